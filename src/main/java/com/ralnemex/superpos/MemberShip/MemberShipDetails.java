/*
 * Shows the membership plan choices and routes the user on: the no-plan card or the choose button
 * opens MembershipAll, while each paid plan's card or button opens PaymentMethod with a plan code
 * in the "task" extra. onCreate inflates the layout, wires every card and button to the single
 * onClick dispatcher, adjusts window flags, loads the signed-in user's details from Preferences
 * and then builds the toolbar and bottom bar. If no mobile number is stored, the screen sends the
 * user to Login and closes. Toolbar menu items and action-bar options both end in onMenuItemClick,
 * so they share one set of destinations.
 */
package com.ralnemex.superpos.MemberShip;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.Payment.PaymentMethod;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Acts as the click listener for every plan card and button and as the toolbar's menu listener, so
 * all taps land in this class's own handlers.
 */
public class MemberShipDetails extends AppCompatActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener{


    CardView cardNoPlan,cardBasic, cardEnterprise, cardStandard;
    Button btnChose, btnBasic, btnEnterprise, btnStandard;

    String page_id = "";
    String product_ty = "Vendor";
    String vendor_id = "";
    /**
     * Holds the plan code of the most recent selection; each go method writes it just before
     * sending it as the "task" extra.
     */
    String task = "";
    String sopnoid = "";
    String MobileNumber = "";
    String tvCodeS = "";
    /**
     * Sent as the "p_id" extra with every plan intent.
     */
    String p_id = "";
    String tvIDS = "";
    String tMessage = null;
    String hk = "";
    String pk = "";
    String adSl = "";
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";

    String uMobile1, uName1, uEmail1, uType1, uImage1, uImageCover1, date;
    String uAddress1, uDistrict1,uLocation1,  uCompany1;
    String uBnid1, uProfession1, uNationality1, uNID1, uPass1, tShop, Sopnoid1;
    String uFnid1;
    String uVerify1;
    String date_all;



    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_ship_details);

        cardNoPlan = findViewById(R.id.cardNoPlan);
        cardNoPlan.setOnClickListener(this);

        btnChose = (Button) findViewById(R.id.btnChose);
        btnChose.setOnClickListener(this);

        // Each paid plan's button and card share one case in onClick, so tapping either opens the
        // same plan.
        btnEnterprise = findViewById(R.id.btnEnterprise);
        btnEnterprise.setOnClickListener(this);
        btnStandard = findViewById(R.id.btnStandard);
        btnStandard.setOnClickListener(this);
        btnBasic = findViewById(R.id.btnBasic);
        btnBasic.setOnClickListener(this);

        cardEnterprise = findViewById(R.id.cardEnterprise);
        cardEnterprise.setOnClickListener(this);
        cardStandard = findViewById(R.id.cardStandard);
        cardStandard.setOnClickListener(this);
        cardBasic = findViewById(R.id.cardBasic);
        cardBasic.setOnClickListener(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int Screenheight = displayMetrics.heightPixels;
        int Screenwidth = displayMetrics.widthPixels;

        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it, so
        // only the last flag applied to the decor view stays in effect. The second
        // setRequestedOrientation repeats the same lock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        Utils.isNetworkAvailable(this);

        // When no mobile number is stored, this starts Login and calls finish(); finish only
        // schedules the close, so onCreate still goes on to build the toolbar and bottom bar
        // below.
        getUserData();




        // Navigation drawer
        initNavigationDrawer();


    }


    /**
     * Loads the signed-in user's details from Preferences into fields: the MOBILE value fills both
     * uMobile1 and MobileNumber, and USER_ID_NEW fills sopnoid, page_id and Sopnoid1.
     */
    private void getUserData() {


        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();


        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // readString is given an empty default, so a missing MOBILE key ends up here too and
        // counts as not signed in.
        if (uMobile1.equals("")) {


            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();

        }

    }


    @Override
    public void onClick(View view) {

        // Views whose ids are not listed below match no case and do nothing.
        switch (view.getId()) {

            case R.id.cardNoPlan:
                goPlan();
                break;
            case R.id.btnChose:
                goPlan();
                break;
            case R.id.btnEnterprise: case R.id.cardEnterprise:
                goEnterprise();
                break;
            case R.id.btnStandard: case R.id.cardStandard:
                goStandard();
                break;
            case R.id.btnBasic: case R.id.cardBasic:
                goBasic();
                break;

        }
    }

    /**
     * Code "0" goes with the no-plan choice and opens MembershipAll rather than PaymentMethod.
     */
    private void goPlan() {
        task = "0";
        Intent c = new Intent(this, MembershipAll.class);
        c.putExtra("p_id", p_id);
        c.putExtra("task", task);
        startActivity(c);
    }

    /**
     * The paid plans send PaymentMethod the codes "3" for basic, "2" for standard and "1" for
     * enterprise; only the task value differs between these three methods.
     */
    private void goBasic() {
        task = "3";
        Intent c = new Intent(this, PaymentMethod.class);
        c.putExtra("p_id", p_id);
        c.putExtra("task", task);
        startActivity(c);
    }

    private void goStandard() {
        task = "2";
        Intent c = new Intent(this, PaymentMethod.class);
        c.putExtra("p_id", p_id);
        c.putExtra("task", task);
        startActivity(c);
    }

    private void goEnterprise() {
        task = "1";
        Intent c = new Intent(this, PaymentMethod.class);
        c.putExtra("p_id", p_id);
        c.putExtra("task", task);
        startActivity(c);
    }

    private void goDelivery(){
        Intent C = new Intent(this, Delivery.class);
        C.putExtra("p_id", p_id);
        C.putExtra("task", task);
        startActivity(C);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when onMenuItemClick recognised the item; otherwise the superclass gets the
        // chance to handle it.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Plan");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        // Once the toolbar becomes the support action bar, its menu comes from onCreateOptionsMenu
        // and selections arrive in onOptionsItemSelected, which forwards them to onMenuItemClick,
        // so both paths end in the same handler.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar's navigation icon closes this screen, returning to whatever is beneath it in
        // the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release event starts the scanner, so one tap opens it once; returning
                // false leaves the event unconsumed so the button keeps its normal touch handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView imageViewSearch = findViewById(R.id.btIvSearch);
        imageViewSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the search dialog built in SearchDial.
                SearchDial();

                return false;
            }
        });

        ImageView imageViewNotification = findViewById(R.id.btIvProfile);
        imageViewNotification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each bottom-bar icon starts its target activity and then applies the hold and
                // push-out-to-bottom animations to that transition; returning false leaves the
                // touch unconsumed.
                Intent a = new Intent(getApplicationContext(), ProfileMy.class);

                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView imageViewHome = findViewById(R.id.btIvHome);
        imageViewHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent a = new Intent(getApplicationContext(), Home.class);
                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView imageViewNetwork = findViewById(R.id.btIvDashboard);
        imageViewNetwork.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent a = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                }
            }
        });


    }

    private void ScanQR() {
        Intent scanQRIntent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(scanQRIntent);
        // Called after startActivity, this sets the enter and exit animations used for the scanner
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }


    /**
     * Builds and shows a search dialog whose text box suggests entries from the location string
     * array; pressing Search sends the typed text to SearchResult, and cancel simply dismisses the
     * dialog.
     */
    private void SearchDial() {


        final AlertDialog.Builder alert = new AlertDialog.Builder(this);


        String tittle = "Search";
        alert.setTitle(tittle);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        final AutoCompleteTextView input = new AutoCompleteTextView(this);


        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");


        // The suggestions only help typing; the user may enter any text, not just a listed
        // location.
        final String[] LOADGROUP = getResources().getStringArray(R.array.location);


        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LOADGROUP);

        input.setAdapter(adapter1);
        alert.setView(input);


        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is taken exactly as typed, so an empty box still starts SearchResult
                // with an empty "spot" extra.
                String spot = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", spot);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });


        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();

            }
        });

        alert.show();


    }



    /**
     * Maps a toolbar or action-bar item to a destination: the up arrow acts as Back, and the
     * create, product, video and setting items each open their activity with the hold and push-out
     * animations.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            this.onBackPressed();
            return true;
        }
        if(id == R.id.create){
            Intent goShop = new Intent(getApplicationContext(), MembershipAll.class);
            // With CLEAR_TOP and SINGLE_TOP, if MembershipAll is already in the task's back stack
            // the activities above it are cleared and the existing instance receives the intent
            // instead of a new one being created.
            goShop.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goShop);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if(id == R.id.product){
            Intent a = new Intent(getApplicationContext(), ProductMy.class);
            a.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if(id == R.id.video){

            Intent a = new Intent(getApplicationContext(), ProductVideo.class);
            a.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if(id == R.id.setting){
            Intent a = new Intent(getApplicationContext(), SettingMy.class);
            a.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        // Returning false for any other id lets onOptionsItemSelected fall back to the superclass
        // handling.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
