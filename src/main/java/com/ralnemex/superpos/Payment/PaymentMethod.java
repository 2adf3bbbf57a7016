/*
 * Shows a screen of five payment-channel cards and, when one is tapped, opens PaymentSend with the
 * amount and task this screen was started with, plus a lowercase category string naming the chosen
 * channel. On creation it binds the cards, adjusts window flags, builds the navigation chrome and
 * reads the signed-in user from Preferences, sending anyone without a stored mobile number to
 * Login. Only after that does it read its own "task" and "p_id" extras. The activity also listens
 * to the toolbar menu and wires bottom-bar buttons to profile, home, dashboard, a QR scanner and a
 * search dialog, while barcode results arriving through onActivityResult are forwarded to
 * QROutput.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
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
import androidx.cardview.widget.CardView;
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

public class PaymentMethod extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * task is copied from the launching intent's "task" extra and passed unchanged to PaymentSend
     * by every card handler.
     */
    String page_id = "", product_ty = "Vendor", vendor_id = "", task = "";
    String sopnoid = "", MobileNumber = "", tvCodeS = "", p_id = "", tvIDS = "";
    String uName1, uEmail1, uImage1, uPass1, uMobile1, uType1, uCompany1, uAddress1, uVerify1;
    String uLocation1, uDistrict1, uNID1, uProfession1, uFnid1, uImageCover1, Sopnoid1;
    String uBnid1, uNationality1;
    String sendAmount, tShop, tMessage = null;
    String date_all, date;
    String KashCode;
    String message;
    String userName, userPhone, userPassword, userId;
    /**
     * adSl receives the minute-resolution timestamp string built in getUserData when a mobile
     * number is stored.
     */
    String hk = "", pk = "", adSl = "", uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    /**
     * Set to one of five lowercase channel names just before PaymentSend is started, and sent as
     * its "category" extra.
     */
    String MoneyCategory;
    /**
     * Holds the "p_id" extra from the launching intent; despite that key, it is forwarded to
     * PaymentSend under "appDue".
     */
    String MoneyAmount;

    /**
     * Each card registers this activity as its click listener, so taps arrive in onClick and are
     * told apart by view id.
     */
    CardView cardNagad, cardbkash, cardRocket, cardBank, cardMwallet ;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_method);

        cardNagad = findViewById(R.id.cardNagad);
        cardNagad.setOnClickListener(this);
        cardbkash = findViewById(R.id.cardbkash);
        cardbkash.setOnClickListener(this);
        cardRocket = findViewById(R.id.cardRocket);
        cardRocket.setOnClickListener(this);
        cardMwallet = findViewById(R.id.cardMwallet);
        cardMwallet.setOnClickListener(this);
        cardBank = findViewById(R.id.cardBank);
        cardBank.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The window and system-UI changes below run only on KitKat or newer;
        // setSystemUiVisibility replaces rather than adds flags, so only the value passed in the
        // last call stays in effect.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiOption);
            uiOption = View.SYSTEM_UI_FLAG_VISIBLE;
            getWindow().getDecorView().setSystemUiVisibility(uiOption);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Any value returned by the connectivity check is ignored here, and loading continues
        // either way.
        Utils.isNetworkAvailable(PaymentMethod.this);

        initNavigationDrawer();

        // If this calls finish(), onCreate still runs to the end, because finish() only schedules
        // the activity to close, so the extras below are read in that case too.
        getUserData();

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so this screen expects to be started with an
        // extras bundle; a missing "task" key only yields null.
        task = intent.getExtras().getString("task");
        MoneyAmount = intent.getExtras().getString("p_id");

    }

    /**
     * Loads the stored mobile number, image, user id, name and email, each read with an
     * empty-string default, and then decides whether the user counts as signed in.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same USER_ID_NEW value fills three fields: sopnoid, page_id and Sopnoid1.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // A stored mobile number is the only sign-in test here; when it is empty, a toast is
        // shown, Login is started and this activity is finished.
        if (!uMobile1.equals("")) {

            // Day and month are unpadded, so the string is 10 to 12 characters long; for example,
            // day 5 and month 3 at 14:07 give "5", "3", the four-digit year, "14" and "07" run
            // together.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            CharSequence adSTime = date.toString();
            adSl = adSTime.toString();

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(PaymentMethod.this, Login.class));
            finish();
        }
    }

    /**
     * Maps each card's view id to its handler; clicks from any other view fall through the switch
     * and do nothing.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cardbkash:
                gobkash();
                break;
            case R.id.cardNagad:
                goNagad();
                break;
            case R.id.cardRocket:
                goRocket();
                break;
            case R.id.cardMwallet:
                goWallet();
                break;
            case R.id.cardBank:
                goBank();
                break;
        }
    }

    /**
     * Each go method sets MoneyCategory and starts PaymentSend with the same three extras, and
     * only the category string differs; this activity stays on the back stack beneath it.
     */
    private void goNagad() {

        MoneyCategory = "nagad";

        Intent intent = new Intent(PaymentMethod.this, PaymentSend.class);
        intent.putExtra("appDue", MoneyAmount);
        intent.putExtra("task", task);
        intent.putExtra("category", MoneyCategory);
        startActivity(intent);
    }
    private void gobkash() {

        MoneyCategory = "bkash";

        Intent intent = new Intent(PaymentMethod.this, PaymentSend.class);
        intent.putExtra("appDue", MoneyAmount);
        intent.putExtra("task", task);
        intent.putExtra("category", MoneyCategory);
        startActivity(intent);
    }
    private void goRocket() {

        MoneyCategory = "rocket";

        Intent intent = new Intent(PaymentMethod.this, PaymentSend.class);
        intent.putExtra("appDue", MoneyAmount);
        intent.putExtra("task", task);
        intent.putExtra("category", MoneyCategory);
        startActivity(intent);
    }
    private void goWallet() {
        MoneyCategory = "wallet";

        Intent intent = new Intent(PaymentMethod.this, PaymentSend.class);
        intent.putExtra("appDue", MoneyAmount);
        intent.putExtra("task", task);
        intent.putExtra("category", MoneyCategory);
        startActivity(intent);
    }
    private void goBank() {

        MoneyCategory = "bank";

        Intent intent = new Intent(PaymentMethod.this, PaymentSend.class);
        intent.putExtra("appDue", MoneyAmount);
        intent.putExtra("task", task);
        intent.putExtra("category", MoneyCategory);
        startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navigationDrawer = new NavDrawerHelper(PaymentMethod.this);
        navigationDrawer.initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Payment Method");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Scanning starts only when the finger lifts, not on the press or during movement;
                // returning false leaves the event unconsumed, so the button's own handling still
                // runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }

        });
        ImageView btn = findViewById(R.id.btIvSearch);
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // No action check is made here or in the three listeners below, so each handler
                // runs for every touch event its view receives, not only on release.
                SearchDial();
                return false;
            }
        });

        ImageView btn1 = findViewById(R.id.btIvProfile);
        btn1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btn2 = findViewById(R.id.btIvHome);
        btn2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btn3 = findViewById(R.id.btIvDashboard);
        btn3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens the QRScanner activity with a hold and push-out transition.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when requestCode is not the ZXing integration's scan
        // request code, and in that case the result is passed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents mean the scan finished without data, for example after a cancel; only
            // the log records it.
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String TsopId = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent in = new Intent(this, QROutput.class);
                // The scanned text reaches QROutput under the "tripad" key, after a toast has
                // shown it.
                in.putExtra("tripad", result.getContents());
                startActivity(in);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a dialog around an AutoCompleteTextView that suggests entries from the location
     * string array; on Search, the typed text is sent to SearchResult as "spot", whether or not it
     * matches a suggestion and even when it is empty.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                PaymentMethod.this);
        alert.setTitle("search service");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // Sets a permit-all thread policy on the calling thread, and it stays in force after
            // the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(
                PaymentMethod.this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] districts = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(PaymentMethod.this,
                android.R.layout.simple_list_item_1, districts);
        input.setAdapter(adapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String spot = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", spot);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        // Cancel only dismisses the dialog, and no search is started.
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.create) { //SalesNew
            Intent intent = new Intent(getApplicationContext(), SalesNew.class);
            // With SINGLE_TOP and CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are removed and that instance receives the intent through
            // onNewIntent instead of a new one being created; each menu target below uses the same
            // flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.product) {

            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.video) {

            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.setting) {

            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        // Unrecognised items return false, so other handling may still process them.
        return false;
    }
}
