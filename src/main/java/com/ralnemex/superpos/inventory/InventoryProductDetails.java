/*
 * Opens the inventory product-details layout after window setup, a network check and the same
 * stored-login check used by InventoryDetails. It reads no intent extras and fills no views.
 * getUserData reads the stored user fields, and when no mobile number is stored it shows a toast,
 * starts Login and finishes.
 */
package com.ralnemex.superpos.inventory;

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

public class InventoryProductDetails extends AppCompatActivity {
    String tMessage=null,uImageCover1,hk="",pk="",adSl="",uSplan1="",uCplan1="",uLstatus1="";
                    String date,Sopnoid1;
                String uName1,uEmail1,date_all,uMobile1,uAddress1,uPass1,uFnid1,uNID1,uImage1,uBnid1,tShop,uDistrict1;
                String uNationality1,uVerify1,uLocation1,uProfession1,uType1,uCompany1;

                @SuppressLint("WrongConstant")
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.inventory_product_details);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;
                // On API 19 and later the window and system-bar flags are changed, and the
                // orientation is locked to its current rotation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);


                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                Utils.isNetworkAvailable(InventoryProductDetails.this);
                // This is called last, so the layout is already set when a signed-out user is
                // redirected.
                getUserData();


                }
                /**
                 * The stored mobile number decides the outcome, and an empty value means not
                 * signed in. Each read passes an empty string as its default.
                 */
                private void getUserData() {
                getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
                uMobile1 = Preferences.readString(getApplicationContext(),"MOBILE","");
                uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");
                Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
                uName1 = Preferences.readString(getApplicationContext(),"NAME","");
                uEmail1 = Preferences.readString(getApplicationContext(),"EMAIL","");

                if(!uMobile1.equals("")){
                // With a number stored, adSl holds the current time as digits for day, month,
                // year, hour and minute. Locale.ENGLISH keeps those digits ASCII on any device
                // locale.
                date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                adSl = date.toString();
                }else{


                Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
                // Login is started before finish(), so this screen is removed and Back from Login
                // does not return here.
                Intent intent = new Intent(InventoryProductDetails.this, Login.class);
                startActivity(intent);
                finish();
                }

                }

}
