/*
 * Shows a membership screen with three plan choices, each offered both as a button and as a card,
 * and opens the payment screen with a fixed pair of string extras for the chosen plan. onCreate
 * inflates the layout, wires click listeners, adjusts window flags, sets up the drawer, toolbar
 * menu and bottom bar, and then reads the stored user profile. If no mobile number is stored, it
 * sends the user to Login and closes. The bottom bar offers a QR scan whose parsed result goes to
 * QROutput, a search dialog that opens SearchResult, and shortcuts to the profile, home and
 * dashboard screens. The toolbar menu routes to sales, product, video and settings screens.
 */
package com.ralnemex.superpos.MemberShip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Payment.PaymentMethod;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.inventory.SalesNew;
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

/**
 * Activity for the membership screen; the suppression covers deprecated framework calls used
 * below, such as getDefaultDisplay, setSystemUiVisibility, onActivityResult and onBackPressed.
 */
@SuppressWarnings("deprecation")
public class MembershipAll extends AppCompatActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {


    String userName,userId,userPhone,userPassword;
    /**
     * getUserData fills page_id, sopnoid and MobileNumber; task and p_id start empty and are
     * overwritten by whichever plan method ran last.
     */
    String  page_id = "",product_ty = "Vendor",vendor_id = "",task = "",sopnoid = "",MobileNumber = "";
    /**
     * adSl receives the timestamp string built in getUserData; p_id is shared between the plan
     * methods and goDelivery.
     */
    String date, tvCodeS ="", p_id = "", message, tvIDS = "",date_all, tMessage = null, hk = "",pk = "", MoneyAmount,tShop;
    String Sopnoid1, adSl ="",KashCode;
    String uMobile1,uEmail1,uImage1,uName1, uPass1,uImageCover1, uType1;
    String uBnid1, uFnid1, uNID1,uLocation1, uAddress1, uDistrict1, uCompany1, uNationality1, uProfession1,sendAmount;
    String uVerify1, uSplan1 = "", uCplan1 = "", uLstatus1 = "";

    /**
     * Each button has a card of the same tier, and onClick maps both to one handler.
     */
    Button btnStandard,btnBasic,btnEnterprise;



    CardView cardStandard, cardBasic, cardEnterprise;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById here and before initNavigationDrawer,
        // or the lookups return null and the listener calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membership_all);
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
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // On API 19 and above this adjusts window flags, locks orientation and sets system UI
        // visibility; each setSystemUiVisibility call replaces the previous value, so on this
        // decor view only LAYOUT_FULLSCREEN remains in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView1 = getWindow().getDecorView();
            decorView1.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView1.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);

        initNavigationDrawer();
        // Runs last, so the screen is fully built even when the session check then finishes the
        // activity.
        getUserData();
    }


    //Fetch User Data
    private void  getUserData(){
        SharedPreferences.Editor editor;
        editor =  this.getApplicationContext().getSharedPreferences("hisab_details",Context.MODE_PRIVATE).edit();


        // Preferences.readString is given "" as the default, so a missing MOBILE key yields an
        // empty string, which the check below treats as signed out.
        uMobile1 = Preferences.readString(getApplicationContext(),"MOBILE","");
        MobileNumber = Preferences.readString(getApplicationContext(),"MOBILE","");
        uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");
        // The same USER_ID_NEW value is copied into three fields.
        sopnoid = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        uName1 = Preferences.readString(getApplicationContext(),"NAME","");
        uEmail1 = Preferences.readString(getApplicationContext(),"EMAIL","");



        // An empty stored mobile number is the only signal of a missing session here; any
        // non-empty value passes.
        if((!uMobile1.equals(""))){
            //get Date
            date = new SimpleDateFormat("dMyyyyHHmm",
                    Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // The pattern does not zero-pad day or month, so the string is 10 to 12 digits long: 1
            // or 2 for the day, 1 or 2 for the month, 4 for the year and 2 each for hour and
            // minute.
            adSl = date.toString();
        }else {
            // finish() after starting Login removes this screen from the back stack, so Back from
            // Login does not return here.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent i = new Intent(this, Login.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons and cards for the same tier call the same method, so tapping either has the same
        // effect; any other view id falls through with no action.
        int id = view.getId();
        if (id == R.id.btnEnterprise) {
            goEnterprise();

        } else if (id == R.id.btnStandard) {
            goStandard();
        }
        else if (id == R.id.btnBasic) {
             goBasic();
        }
        else if (id == R.id.cardEnterprise) {
            goEnterprise();
        }
        else if (id == R.id.cardStandard) {
            goStandard();
        }
        else if (id == R.id.cardBasic) {
            goBasic();
        }


    }
    /**
     * Sets the shared task and p_id fields first and then sends them as string extras, so the
     * fields keep these values after PaymentMethod starts. Here task is "3" and p_id is "60".
     */
    private void goBasic() {
        task = "3";
        p_id = "60";

        Intent tIntent = new Intent(this, PaymentMethod.class);
        tIntent.putExtra("p_id", p_id);
        tIntent.putExtra("task", task);
        startActivity(tIntent);
    }
    /**
     * Same flow as goBasic, with task "2" and p_id "150".
     */
    private void goStandard() {
        task = "2";
        p_id = "150";

        Intent tIntent = new Intent(this, PaymentMethod.class);
        tIntent.putExtra("p_id", p_id);
        tIntent.putExtra("task", task);
        startActivity(tIntent);
    }
    /**
     * Same flow as goBasic, with task "1" and p_id "360".
     */
    private void goEnterprise() {
        task = "1";
        p_id = "360";
        Intent tIntent = new Intent(this, PaymentMethod.class);
        tIntent.putExtra("p_id", p_id);
        tIntent.putExtra("task", task);
        startActivity(tIntent);
    }
    /**
     * Sends whatever task and p_id the last plan method stored, or two empty strings if no plan
     * was chosen in this instance.
     */
    private void goDelivery() {
        Intent tIntent = new Intent(this, Delivery.class);
        tIntent.putExtra("p_id", p_id);
        tIntent.putExtra("task", task);
        startActivity(tIntent);
    }



    //Start functionality
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The helper owns the drawer wiring; this method adds the toolbar menu and the bottom-bar
        // actions on top of it.
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawerLayout, navView, toolbar, false);
        //Inflate a menu to be displayed in the toolbar
        toolbar.setTitle("Home");
        // The menu inflated here is handled by onMenuItemClick, because this activity is
        // registered as the toolbar's item listener on the next line.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);


        //BottomBar
        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP starts the scan, so a single tap opens one scanner; returning
                // false leaves the event unconsumed for the view's default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();

                return false;
            }
        });


        //Search Bar
        ImageView IvSearch = (ImageView) findViewById(R.id.btIvSearch);
        IvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();

                return false;
            }
        });
        //profile
        ImageView IvProfile = (ImageView) findViewById(R.id.btIvProfile);
        IvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the profile from this touch callback; returning false leaves the event
                // unconsumed, and the same pattern is used for the home and dashboard icons below.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });
        //home
        ImageView IvHome = (ImageView) findViewById(R.id.btIvHome);
        IvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });
        //Dashboard
        ImageView IvDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        IvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });





        // Tapping the bottom bar's navigation icon reads the view id and discards it, so it has no
        // visible effect.
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });

    }
    //Scann Code
    private void ScanQR() {
        Intent productsIntent = new Intent(getApplicationContext(), QRScanner.class);
        // overridePendingTransition applies to the transition that follows startActivity, so the
        // call after the launch sets the animation used for the scanner.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(productsIntent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

    }

    /**
     * Left empty; the annotation silences the lint warning about not calling super.
     */
    @SuppressWarnings("MissingSuperCall")
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code is not the one IntentIntegrator
        // uses, and those results are passed to super in the else branch.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,     resultCode, intent);
        if (scanResult != null) {
            //when the user cancel scanning
            if (scanResult.getContents()==null)
            {
                Log.e("Scan*******", "Cancelled scan");
            }
            else
            {
                Log.e("Scan", "Scanned");
                String barcode = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(),Toast.LENGTH_LONG).show();
                Intent ISecond = new Intent(this, QROutput.class);
                // The raw scanned text is forwarded under the "tripad" key; the local barcode
                // string is not used.
                ISecond.putExtra("tripad", scanResult.getContents());
                startActivity(ISecond);

            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(MembershipAll.this);
        alert.setTitle("search service");
        // On API levels above 8 this replaces the current thread's policy with one that permits
        // everything, and it stays in place after the dialog closes.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the location string array, and the adapter filters them as the
        // user types.
        String[] spotnames = getResources().getStringArray(R.array.location);
        //Creating the instance of ArrayAdapter containing list of location names
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this,android.R.layout.simple_list_item_1,spotnames);

        input.setAdapter(adapter);

        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is sent as-is under "spot", including when it is empty or not one
                // of the suggestions.
                String value = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(),
                        SearchResult.class);
                intent.putExtra("spot", value);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //cancel
                dialog.cancel();
            }
        });

        //display the dialog
        alert.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        // The up/home item goes back through the standard back handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.create) {
            Intent intent = new Intent(getApplicationContext(), SalesNew.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task,
            // clearing the activities above it, instead of stacking a new copy. The same flags are
            // used for each menu target below.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        // Returning false reports the item as unhandled, so other handlers may act on ids not
        // listed here.
        return false;
    }


}
