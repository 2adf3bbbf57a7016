/*
 * Entry screen that shows a swipeable ViewPager of slides from SlideAdapter and an enter button
 * that opens Login. It also implements ColorPickerDialog's callback, so a chosen color is applied
 * to the enter button's background and reported as a hex string.
 */
package com.ralnemex.superpos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralnemex.superpos.ImageSwiper.SlideAdapter;
import com.ralnemex.superpos.logup.Login;

public class MainActivity extends AppCompatActivity implements ColorPickerDialog.OnColorChangedListener {
    private ViewPager viewPager;Button btnEnter;
    private SlideAdapter myadapter;
    private Paint                mPaint;
    int ck;
    ColorPickerDialog color;
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With FLAG_LAYOUT_NO_LIMITS as both value and mask, the window may extend past the
            // screen edges, under the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Utils.isNetworkAvailable(this);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // The adapter gets this activity as its context, and the pager requests pages from it as
        // the user swipes.
        myadapter = new SlideAdapter(this);
        viewPager.setAdapter(myadapter);
        // GET a REFERENCE TO the BUTTON
        btnEnter = (Button)findViewById(R.id.btnEnter);
        // onTouch fires on each touch event of a press: Login starts once, when the finger lifts.
        // Only the transition set after startActivity belongs to that launch.
        btnEnter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
                Intent intent1 = new Intent(MainActivity.this, Login.class);
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
                startActivity(intent1);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
    }
    @Override
    public void colorChanged(int color) {
        btnEnter.setBackgroundColor(color);
        // setBackgroundColor leaves a ColorDrawable as the background, and the cast relies on
        // that. The mask drops the alpha byte so that six hex digits remain: for example,
        // 0xFF3366CC gives #3366CC.
        String str=String.format("#%06X", 0xFFFFFF & ((ColorDrawable) btnEnter.getBackground()).getColor());
        Toast.makeText(MainActivity.this,str,Toast.LENGTH_LONG).show();
        Log.e("kolor",str);
    }
}
