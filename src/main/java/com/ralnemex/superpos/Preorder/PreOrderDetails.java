/*
 * Shows the pre-order details screen and makes sure a user is signed in before it stays open.
 * onCreate inflates the layout, sets up the window on API 19 and later, runs the network check and
 * then calls getUserData. getUserData loads the stored profile values and uses the mobile number
 * as the sign-in test. With a number, it builds a minute-level serial into date and adSl. Without
 * one, it opens Login and closes this screen.
 */
package com.ralnemex.superpos.Preorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PreOrderDetails extends AppCompatActivity {
    String date, uName1, uImage1, uEmail1, uMobile1, date_all, Sopnoid1, tMessage = null, hk = "", pk = "", adSl = "",
            uLstatus1 = "",  uNID1, uType1, uAddress1, uFnid1, uBnid1, uNationality1, uProfession1, uPass1, uVerify1, uImageCover1, uSplan1 = "", uCplan1 = "", uCompany1, uDistrict1, uLocation1;
    String tShop;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting content view for our activity
        setContentView(R.layout.pre_order_details);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The window and system UI changes apply only on API 19 and later. Older devices keep
        // their default bars and orientation handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // This call repeats the lock requested on the line above.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);
        // This must run after setContentView: when no user is found it calls finish(), and the
        // layout has already been set by then.
        getUserData();  //get user data from sharedPref

    }

    //====================get userdata =================
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();

        // Each key is read with "" as its default. These five strings are the only profile fields
        // filled here; the rest keep their declared values.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty mobile number is the only thing that sends the user to Login. Name, email and
        // user id are not checked.
        if (!uMobile1.equals("")) {
            // Day and month have no zero padding, so the text length varies. Day 1 of month 11 and
            // day 11 of month 1 both start with "111". Minutes are the finest unit.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // adSl gets the same text as date. Two openings within the same minute produce the
            // same serial.
            adSl = date.toString();

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(PreOrderDetails.this, Login.class));
            // Calling finish() after starting Login takes this screen off the back stack, so
            // pressing Back on Login does not return here.
            finish();

        }

    }


}
