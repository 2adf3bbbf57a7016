/*
 * Shows the payment screen and links it to the rest of the app. onCreate loads the payment layout,
 * sets window flags, checks the network, wires the drawer, toolbar menu and bottom bar, then loads
 * the signed-in user's stored details. An empty stored mobile number sends the user to Login and
 * closes this screen. The floating button opens the QR scanner screen, and the search icon opens a
 * dialog whose text goes to SearchResult. The other icons and the menu items start the profile,
 * home, dashboard, product, video and settings screens, and a ZXing scan result arriving in
 * onActivityResult is forwarded to QROutput.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Payment extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{

    /**
     * page_id is filled by getUserData from the same USER_ID_NEW key as sopnoid.
     */
    String page_id = "", product_ty ="Vendor", vendor_id="",tShop;
    /**
     * getUserData fills sopnoid and MobileNumber from the same keys as Sopnoid1 and uMobile1; date
     * holds the timestamp it formats.
     */
    String task="", sopnoid="", MobileNumber="", tvCodeS="", p_id = "", tvIDS="", date, date_all,	tMessage = null, hk = "",pk ="";

    /**
     * getUserData fills Sopnoid1, uName1, uEmail1, uMobile1 and uImage1 from Preferences, and
     * fills adSl from the current time when a mobile number is stored.
     */
    String Sopnoid1, uName1,uEmail1, uMobile1,	uAddress1,uLocation1, uDistrict1,uNationality1, uNID1,	uImage1, uImageCover1,	uProfession1,uCompany1,adSl = "";
    String uType1,uBnid1,uFnid1, uPass1, uVerify1, uSplan1 = "",uCplan1 = "", uLstatus1 = "";


    /**
     * Order matters here: setContentView must come first so that findViewById in
     * initNavigationDrawer finds the toolbar, drawer and buttons. getUserData runs last, so the
     * screen is fully wired even when it finishes the activity for a missing login.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // The block below runs only on KitKat and later, the level where the translucent status
        // and navigation flags were added.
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
        initNavigationDrawer();
        getUserData();

    }

    /**
     * Copies the signed-in user's values from Preferences, passing an empty-string default for
     * each key. The mobile number decides whether this screen may stay open.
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


        // An empty stored mobile number is taken to mean no login is stored.
        if(!uMobile1.equals("")) {
            // Day and month are unpadded while the year, hour and minute are fixed width, so the
            // stamp is 10 to 12 characters long.
            date		= new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            // finish() closes this screen after Login is started, so Back does not return here.
            // The rest of onCreate still runs after this method returns.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again" , Toast.LENGTH_LONG). show ();
            startActivity (new Intent (Payment.this, Login.class)) ;
            finish();
        }
    }

    /**
     * Hands the drawer, navigation view and toolbar to NavDrawerHelper, gives the toolbar its
     * title and menu, and attaches touch handlers to the bottom-bar buttons. Every id used here
     * must exist in R.layout.payment, or findViewById returns null and the following setter call
     * throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar			= (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView 	= (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawer 		= (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper DrawNav 	= new NavDrawerHelper(this);
        DrawNav.initNav(drawer, navigationView, toolbar, false);

        toolbar.setTitle("Payment");
        toolbar.inflateMenu(R.menu.menu_all);
        // Menu clicks come back to onMenuItemClick, which this activity implements.
        toolbar.setOnMenuItemClickListener(this);

        final BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch listener receives down, move and up events separately. Acting only on
                // ACTION_UP starts one scanner per tap, and returning false leaves the event to
                // the button's own handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView btIvSearch	= (ImageView)	findViewById(R.id.btIvSearch);
        // Returning false from onTouch leaves the event for the view's own handling as well.
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SearchDial();
                return false;
            }
        });

        ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intentProfile = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intentProfile);
                // These animations replace the default transition of the activity just started, so
                // the call has to follow startActivity.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intentHome = new Intent(getApplicationContext(), Home.class);
                startActivity(intentHome);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView btIvDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intentDashboard = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intentDashboard);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        });

    }

    /**
     * Starts QRScanner with plain startActivity, so no request code is attached.
     */
    private void ScanQR() {
        Intent intentQR = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intentQR);
        // Sets the transition animation for the scanner that has just been started.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }


    /**
     * Handles a ZXing IntentIntegrator result. parseActivityResult returns null for request codes
     * it does not own, and those go to the superclass. A result with null contents means the scan
     * was cancelled. Otherwise the scanned text is shown in a toast and passed to QROutput under
     * the extra key tripad.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult fetchContts = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (fetchContts != null) {
            if (fetchContts.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String ads = fetchContts.getContents().toString();
                Toast.makeText(this, "Scanned: " + fetchContts.getContents(), Toast.LENGTH_LONG).show();

                Intent intent1	= new Intent  (this, QROutput.class);
                intent1.putExtra("tripad", fetchContts.getContents());
                startActivity(intent1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a search dialog around an AutoCompleteTextView that suggests entries of
     * R.array.location. Search passes whatever text was typed, empty text included, to
     * SearchResult under the extra key spot. The cancel button only closes the dialog.
     */
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        // Suggestions appear once the typed text, by default at least two characters, matches the
        // start of an entry.
        String[] location = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter	= new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, location);
        input.setAdapter(adapter);

        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


                String ads = input.getText().toString();
                Intent intent	= new Intent (getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", ads);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,	R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener () {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Returns true for the four ids it handles and false for any other, which tells the toolbar
     * the click was not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int	id	= item.getItemId();

        // The home id is handled as a Back press.
        if		(id == android.R.id.home) 		{	onBackPressed();  return true; }
        else if	(id == R.id.product) {
            Intent intent	= new Intent (getApplicationContext(), ProductMy.class);
            // Together, CLEAR_TOP and SINGLE_TOP reuse a ProductMy already in the task. The
            // activities above it are finished, and it receives this intent in onNewIntent instead
            // of being created again. The video and settings branches below work the same way.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,	R.anim.push_out_to_bottom);
            return	true;
        }
        else if(id == R.id.video) {
            Intent intent	= new Intent (getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,	R.anim.push_out_to_bottom);
            return	true;
        }
        else if(id == R.id.setting) {
            Intent intent	= new Intent (getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,	R.anim.push_out_to_bottom);
            return	true;
        }


        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
