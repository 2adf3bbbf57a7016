/*
 * Sets up the payment-creation screen: a top toolbar with a shop menu, and a bottom bar whose
 * buttons open QR scanning, a search dialog, and the profile, home and dashboard screens. onCreate
 * sets the layout and window flags, wires all navigation in initNavigationDrawer, and then calls
 * getUserData, which reads the signed-in user from Preferences. If no mobile number is stored, it
 * shows a toast, starts Login and finishes this activity. Otherwise it builds a minute-resolution
 * timestamp into date and adSl. Menu selections from the toolbar listener and from the action bar
 * callback both pass through onMenuItemClick.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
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

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.Preferences;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentNew extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Set in getUserData from the current time, and only when a mobile number is stored; adSl
     * receives the same string.
     */
    String date;
    String date_all;
    String Sopnoid1;
    /**
     * MobileNumber, sopnoid and page_id are filled from Preferences in getUserData; the others
     * keep these initial values in this class.
     */
    String page_id = "", product_ty = "Vendor", vendor_id = "", task = "", sopnoid = "", MobileNumber = "", tvCodeS = "", p_id = "", tvIDS = "", tShop;
    String tMessage = null;
    String uEmail1,uImageCover1,uNID1,uBnid1,uFnid1,uPass1,uImage1,uName1,uType1,uAddress1;
    String uLocation1,uVerify1,uDistrict1,uMobile1,uNationality1,uCompany1,uProfession1,hk="",pk="",adSl="";
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initNavigationDrawer, because that method looks up the
        // toolbar, bar and buttons by id from it.
        setContentView(R.layout.payment_new);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Locks the screen to the rotation it has when the activity starts.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        Utils.isNetworkAvailable(this);
        // Navigation is wired before the login check, so the views are already set up even when
        // getUserData finishes the activity straight away.
        initNavigationDrawer();
        getUserData();
    }

    @SuppressLint("CommitPrefEdits")
    private void getUserData() {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The stored mobile number decides whether the user counts as signed in; an empty value,
        // which is also the default when the key is missing, leads to Login.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same USER_ID_NEW value is copied into three fields.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 =  Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals("")) {
            // Day and month are not zero-padded, so the length varies: day 1 of month 1 gives
            // 1+1+4+2+2 = 10 characters, and day 31 of month 12 gives 2+2+4+2+2 = 12.
            String strDateFormat1 = "dMyyyyHHmm";
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat1, Locale.ENGLISH);
            date = sdf1.format(Calendar.getInstance().getTime());
            adSl = date.toString();

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // The user is redirected to Login, and finish() removes this screen so that Back does
            // not return to it.
            Intent intent = new Intent(PaymentNew.this, Login.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar's up arrow both end this screen, so the user returns to the
        // previous activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids that onMenuItemClick does not handle return false from it, and only then does
        // the superclass get the item.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Create Payment");
        toolbar.inflateMenu(R.menu.menu_shop);
        // The toolbar's own menu items go to onMenuItemClick through this listener, which is the
        // same handler the options-menu callback uses.
        toolbar.setOnMenuItemClickListener(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        // bottom toolbar
        BottomAppBar bar=findViewById(R.id.bar);
        FloatingActionButton floatingActionButton=findViewById(R.id.fab);
        floatingActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_UP starts one scan per tap rather than one per touch
                // event; returning false leaves the event unconsumed, so the button's normal press
                // handling still runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView BtIvSearch=findViewById(R.id.btIvSearch);
        BtIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the dialog from the touch callback without checking the action type, and
                // returns false so the image view still receives the event.
                SearchDial();
                return false;
            }
        });
        ImageView BtIvProfile=findViewById(R.id.btIvProfile);
        BtIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Profile, home and dashboard each open a new activity on top of this one without
                // finishing it, with a hold/push-out transition.
                Intent i = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView BtIvShop =findViewById(R.id.btIvHome);
        BtIvShop.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView BtIvDashboard =findViewById(R.id.btIvDashboard);
        BtIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
            }
        });

    }

    private void ScanQR() {
        // Starts the QR scanner screen; the transition set after startActivity is the one applied
        // to this launch.
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom,R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
    }

    private void SearchDial() {
        AlertDialog.Builder mBilder=new AlertDialog.Builder(this);
        mBilder.setTitle("search service");
        /**For RestrictionPolicy**/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // A free-text field with suggestions. The user may type text that is not in the suggestion
        // list, and that text is still sent.
        AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        // Suggestions come from the location string array resource.
        String[] country = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, country);
        input.setAdapter(adapter);
        mBilder.setView(input);
        mBilder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed text goes to SearchResult unchanged, under the key spot; an empty
                // field sends an empty string.
                String tSpot=input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot",tSpot);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
            }
        });
        mBilder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Cancel only closes the dialog, and nothing is launched.
                dialog.cancel();

            }
        });

        mBilder.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id=item.getItemId();
        // The up arrow is routed through onBackPressed, so it behaves exactly like the Back key.
        if (id==android.R.id.home){
            onBackPressed();
            return true;
        }
        if (id==R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // If ProductMy is already in the task, CLEAR_TOP removes the activities above it, and
            // SINGLE_TOP hands the intent to that instance instead of creating a new one; the
            // video and setting items use the same flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
            return true;
        }
        if (id==R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
            return true;
        }
        if (id==R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
            return true;
        }

        // Returning false for any other id lets onOptionsItemSelected pass the item on to the
        // superclass.
        return false;    }

}
