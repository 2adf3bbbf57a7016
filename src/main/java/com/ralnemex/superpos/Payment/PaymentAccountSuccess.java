/*
 * Shows the confirmation screen after a payment-account action. onCreate reads the "category" and
 * "states" extras: the category picks the payment-type icon or an error text, and the state picks
 * the status message. It then sets up the toolbar and reads the stored user profile. If no mobile
 * number is stored, the user is sent to Login and this screen closes. The Back button opens
 * PaymentAccountDetails, and the toolbar's up arrow just finishes.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentAccountSuccess extends AppCompatActivity {

    public Context context;

    Button btnBack;

    TextView   tvStatus,tvSign;
    ImageView ivPayType;

    String    tShop,Sopnoid1,uVerify1,m_Textreq,date,cplan1,splan1,lstatus1;

    MenuItem msgMenu;
    String page_id        			= "";
    String product_ty        		= "user";
    String vendor_id        		= "";
    String task                		= "";
    String sopnoid              	= "";
    String MobileNumber              	= "";
    String tvCodeS              	= "";
    String p_id                     = "";
    String tvIDS                    = "";
    final Context c = this;
    String tMessage                 =null;
    String adSl                     = "";
    String message,pk,hk,date_all,AlertMsg,uType1,uName1,uMobile1,uEmail1,uLocation1,uAddress1,uDistrict1,uCompany1,uSellAd1,uRentAd1,uNationality1,uNID1,uBnid1,uFnid1,uHostel1,uImage1,uImageCover1,uSubType1,uProfession1,uPass1,acType,acStatus;
    String uSplan1 = "", uCplan1 = "",uLstatus1="";

    BottomNavigationView bottomNavigationView;

    Typeface custom_font;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_account_success);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );
        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;
        // This block runs only on KitKat (API 19) and above. Each setSystemUiVisibility call
        // replaces the value set before it, so only the last one, LAYOUT_FULLSCREEN, stays in
        // effect; SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(PaymentAccountSuccess.this);

        tvStatus	= (TextView)findViewById(R.id.tvStatus);
        tvSign	= (TextView)findViewById(R.id.tvSign);
        ivPayType	= (ImageView) findViewById(R.id.ivPayType);

        // This starts PaymentAccountDetails without finishing this activity, so this screen stays
        // on the back stack beneath it.
        btnBack  					= (Button)findViewById(R.id.btnAccountCancel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentAccountSuccess.this, PaymentAccountDetails.class);
                startActivity(intent);
            }
        });

        // The launching intent must carry an extras bundle with "category" and "states". A missing
        // bundle, or a null value for either key, throws a NullPointerException here or at the
        // equals calls below.
        Intent extras = getIntent();
        acType  			= extras.getExtras().getString("category");
        acStatus  			= extras.getExtras().getString("states");

        // Two known category strings get their own icon, and an empty string gets the launcher
        // icon. Any other value leaves the image as the layout defines it and puts an error text
        // in tvSign instead.
        if (acType.equals("nagad")) {
            ivPayType.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));
        }else  if (acType.equals("bkash")) {
            ivPayType.setImageDrawable(getResources().getDrawable(R.drawable.ac_bkash));
        }else  if (acType.equals("")) {
            ivPayType.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }else {
            tvSign.setText("Woops! Something is problem"); }

        // Only the exact state "paymentAc" gets the payment-method message; every other value,
        // including "", gets the generic completion text.
        if (acStatus.equals("paymentAc")) {
            tvStatus.setText("You successfully added your "+'\n' +"Payment Method."); }
        else { tvStatus.setText("The work is done successfully! You will be notified ASAP"); }

        // The toolbar is set up before the sign-in check, because getUserData may call finish()
        // and the activity still completes onCreate after that.
        initInstancesDrawer();
        getUserData();

    }

    /**
     * Loads the profile values saved at login through Preferences, with "" as the default for
     * every key. A non-empty MOBILE value counts as signed in.
     */
    private void getUserData() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        Editor edit = pref.edit();

        uMobile1	 		= Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber		= Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1	 			= Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid		    	= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id		    	= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1		    = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1		 		= Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1		 	    = Preferences.readString(getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals(""))
        {
            // In the "dMyyyyHHmm" pattern, day and month are not zero-padded. The string's length
            // therefore varies, and day 1 of month 12 and day 11 of month 2 both start with "112".
            DateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            date = dateFormat.format(cal.getTime());
            adSl = date.toString();
        }
        else{
            // With no stored mobile number, this opens Login and calls finish(), so pressing back
            // from Login does not return to this screen.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(PaymentAccountSuccess.this,Login.class));
            finish();
        }
    }


    /**
     * Uses the layout's toolbar as the action bar with an empty title and an up arrow. A tap on
     * the arrow only finishes this activity, which returns to whatever screen is below it rather
     * than opening a fixed parent.
     */
    private void initInstancesDrawer() {
        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
