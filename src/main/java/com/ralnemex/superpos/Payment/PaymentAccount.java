/*
 * Shows the payment account layout after the same window setup and network check as Payment, then
 * loads the signed-in user's stored details. getUserData copies the mobile number, profile image,
 * user id, name and email from Preferences into fields. When a mobile number is present, it also
 * stamps date and adSl with the current time. An empty stored mobile number is treated as no
 * login: a toast is shown, Login is started and this screen finishes.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class PaymentAccount extends AppCompatActivity {

    String page_id = "", product_ty ="Vendor", vendor_id="",tShop;
    String task="", sopnoid="", MobileNumber="", tvCodeS="", p_id = "", tvIDS="", date, date_all,	tMessage = null, hk = "",pk ="";

    String Sopnoid1, uName1,uEmail1, uMobile1,	uAddress1,uLocation1, uDistrict1,uNationality1, uNID1,	uImage1, uImageCover1,	uProfession1,uCompany1,adSl = "";
    String uType1,uBnid1,uFnid1, uPass1, uVerify1, uSplan1 = "",uCplan1 = "", uLstatus1 = "";


    /**
     * setContentView comes first, and getUserData runs last so that it can close the screen once
     * setup is done.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_account);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        Utils.isNetworkAvailable(this);
        getUserData();

    }

    /**
     * Passes an empty-string default for every key. The stored mobile number alone decides whether
     * the screen stays open.
     */
    private void getUserData() {

        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

        uMobile1		= Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber	= Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 		= Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid			= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id			= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1		= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1			= Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1			= Preferences.readString(getApplicationContext(), "EMAIL", "");


        if(!uMobile1.equals("")) {
            // With unpadded day and month, the stamp is 10 to 12 characters long.
            date		= new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again" , Toast.LENGTH_LONG). show ();
            startActivity (new Intent (PaymentAccount.this, Login.class)) ;
            // Finishing after starting Login keeps this screen off the back stack.
            finish();
        }
    }

}
