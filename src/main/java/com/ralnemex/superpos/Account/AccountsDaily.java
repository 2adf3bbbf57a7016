/*
 * Opens the daily accounts screen. It sets the layout, adjusts window and system UI flags on
 * KitKat and later, then loads the saved login through getUserData. A user with no saved mobile
 * number is sent to Login and this activity finishes; otherwise a minute-level timestamp is stored
 * in date and adSl.
 */
package com.ralnemex.superpos.Account;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountsDaily extends AppCompatActivity{

    String tMessage = null;
    String hk = "", pk = "", adSl = "", uSplan1= "", uCplan1= "", uLstatus1= "";

    String date, date_all;
    //for json
    String Sopnoid1, uPass1, uNID1, uFnid1, uBnid1, uImage1, uImageCover1, uLocation1, tShop, uNationality1, uDistrict1, uMobile1,
            uCompany1, uEmail1, uName1, uProfession1, uAddress1, uVerify1, uType1;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_daily);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int pHeight = displayMetrics.heightPixels;
        int pWidth = displayMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SCREEN_ORIENTATION_LOCKED keeps the screen in whatever rotation it has at this
            // moment.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            // Each setSystemUiVisibility call replaces the previous flags rather than adding to
            // them, so of these four calls only the last, LAYOUT_FULLSCREEN, stays in effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Both branches call getUserData, so the result of the network check does not change what
        // happens.
        boolean isOk = Utils.isNetworkAvailable(AccountsDaily.this);
        if (isOk) {
            getUserData();
        } else {
            getUserData();
        }
    }

    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();

        uMobile1 = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(this.getApplicationContext(), "PIMAGE", "");
        Sopnoid1  = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(this.getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(this.getApplicationContext(), "EMAIL", "");
        if (!uMobile1.equals("")) {
            // Writes the unpadded day and month, the four-digit year, then the 24-hour hour and
            // minute, with no separators; adSl takes the same text.
            DateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Date datef = Calendar.getInstance().getTime();
            date = dateFormat.format(datef);
            adSl =date.toString();

        } else {
            // A blank mobile number is treated as signed out, so the user is sent to Login and
            // this screen closes.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(AccountsDaily.this, Login.class);
            startActivity(intent2);
            finish();
        }
    }
}
