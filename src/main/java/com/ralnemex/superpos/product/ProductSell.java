/*
 * Shows the product_sell layout after the same window setup the other product screens use, and
 * then checks for a stored mobile number. If one is found, getUserData builds the adSl timestamp
 * string. If none is stored, the user is sent to Login and this screen finishes.
 */
package com.ralnemex.superpos.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ProductSell extends AppCompatActivity {
	

    String tMessage = null;
	String hk = "";
	String pk = "";
	/**
	 * Left empty unless getUserData finds a stored mobile number and formats the current time into
	 * it.
	 */
	String adSl = "";

	String uSplan1 = "";
	String uCplan1 = "";
	String uLstatus1 = "";

	String uMobile1;
	String uImage1;
	String uName1;
	String uEmail1;
	String uCompany1;
	String uType1;
	String uLocation1;
	String uNID1;
	String uPass1;
	String uAddress1;
	String uProfession1;
	String uDistrict1;
	String uFnid1;
	String uBnid1;
	String uImageCover1;
	String uVerify1;
	String uNationality1;
	String Sopnoid1;


	String date;
	String date_all;


	String tShop;


	@SuppressLint("WrongConstant")
	@SuppressWarnings("deprecation")
	@Override protected void onCreate(Bundle savedInstanceState) {		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_sell);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int height = metrics.heightPixels;
		final int width = metrics.widthPixels;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// setFlags changes only the bits in its mask, and each flag here differs from its
			// mask, so these two calls clear the translucent navigation and status flags.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			// Each setSystemUiVisibility call replaces the previous flags, so only the last one
			// stays in effect. The second setRequestedOrientation call repeats the first
			// lock.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		Utils.isNetworkAvailable(this);



		// Runs after setContentView and the window setup. If it redirects to Login, finish still
		// lets onCreate return normally.
		getUserData();

	}
	/**
	 * Reads the mobile number, picture, USER_ID_NEW, name and email from Preferences; only an
	 * empty mobile number sends the user back to Login.
	 */
	private void getUserData() {
		SharedPreferences.Editor preff = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();
		uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
		uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
		Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
		uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");


		if (!(uMobile1.equals(""))) {

			// d and M are unpadded while HH and mm are padded, so day 1 of month 12 at 09:30 gives
			// 1, 12, the four-digit year, then 0930.
			date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
			adSl = date.toString();





		}else{
			// An empty mobile number shows a toast, opens Login and finishes this screen so that
			// Back does not return to it.
			Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, Login.class));
			finish();
		}
	}







}
