/*
 * Full-screen order screen that inflates product_video_order and applies the same window setup as
 * ProductVideoDetails, then calls Utils.isNetworkAvailable. It reads no Intent extras and
 * registers no listeners.
 */
package com.ralnemex.superpos.product;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;

public class ProductVideoOrder extends AppCompatActivity {

    String date;
    String adSl = "";
    String tShop, Sopnoid1, uAddress1, uBnid1, uCompany1, uDistrict1, uEmail1;
    String uFnid1, uImage1, uImageCover1, uLocation1;
    String uMobile1, uNID1, uName1, uType1, uProfession1;

    String uNationality1, uPass1;
    String uVerify1;
    String tMessage = null;
    String hk = "";
    String pk = "";
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    String date_all;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_video_order);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mToolBarNavigationIconSize = metrics.heightPixels;
        int mWidth = metrics.widthPixels;
        //noinspection ConstantConditions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on this sets window flags, locks the orientation to the current one and
            // sets system UI flags. Each setSystemUiVisibility call replaces the previous flag
            // set, so after this block the decor view keeps only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // This work only for android 4.4+
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Checked once, at creation only, after the layout is set.
        Utils.isNetworkAvailable(this);
    }

}
