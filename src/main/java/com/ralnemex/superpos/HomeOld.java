/*
 * Home screen activity whose cards, toolbar menu, navigation drawer and bottom bar each open
 * another screen of the app. onCreate sets the window flags, calls initNavigationDrawer to wire
 * the drawer, toolbar and bottom-bar buttons, then binds each card to onClick. The floating button
 * starts a ZXing barcode scan, whose result returns through onActivityResult and goes on to
 * QROutput. The search icon opens SearchDial, whose typed text goes on to SearchResult. Card and
 * toolbar launches follow one pattern: SINGLE_TOP plus CLEAR_TOP flags, then the
 * hold/push_out_to_bottom transition.
 */
package com.ralnemex.superpos;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductNew;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * The activity listens for both the card clicks and the toolbar menu, so each switch below must
 * name every id it handles. A card id without a case does nothing, and a menu id without a case
 * returns false.
 */
public class HomeOld extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    RecyclerView recOrder, recPro;
    TextView tvDQ,tvOQ,tvCName,tvSQ,tvPQ;
    /**
     * Each card gets this activity as its click listener in onCreate, and onClick tells them apart
     * by view id.
     */
    CardView cardProNew,cardPro,cardSell,cardPurchase,cardOrder,cardDelivery,cardInven;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, including those inside
        // initNavigationDrawer, or every lookup returns null.
        setContentView(R.layout.home);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The window and system-bar changes apply only from KitKat (API 19) up. Older devices keep
        // the theme's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // The second setRequestedOrientation call below requests the same locked orientation;
            // only the last call stays in effect.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // setSystemUiVisibility replaces the whole flag set rather than adding to it, so after
            // this call LIGHT_STATUS_BAR is the only flag that remains in effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Utils.isNetworkAvailable(this);
        // The drawer and bottom bar are wired before the cards. The method finds its own views, so
        // it only depends on the layout already being set.
        initNavigationDrawer();
        tvDQ = (TextView) findViewById(R.id.tvDQ);
        tvOQ = (TextView) findViewById(R.id.tvOQ);
        tvSQ = (TextView) findViewById(R.id.tvSQ);
        tvPQ = (TextView) findViewById(R.id.tvPQ);
        tvCName = (TextView) findViewById(R.id.tvCName);
        cardPurchase = (CardView)findViewById(R.id.cardPurchase);cardPurchase.setOnClickListener(this);
        cardPro = (CardView)findViewById(R.id.cardPro);cardPro.setOnClickListener(this);
        cardSell = (CardView)findViewById(R.id.cardSell);cardSell.setOnClickListener(this);cardInven = (CardView)findViewById(R.id.cardInven);cardInven.setOnClickListener(this);
        cardOrder = (CardView)findViewById(R.id.cardOrder);cardOrder.setOnClickListener(this);cardProNew = (CardView)findViewById(R.id.cardProNew);cardProNew.setOnClickListener(this);
        cardDelivery = (CardView)findViewById(R.id.cardDelivery);cardDelivery.setOnClickListener(this);
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Every branch launches with SINGLE_TOP | CLEAR_TOP. If the target screen is already in
        // the task, the activities above it are removed and the existing instance gets the intent
        // in onNewIntent, instead of a second copy being created. A view id with no case leaves
        // the switch without doing anything.
        switch (view.getId()){
            case R.id.cardPurchase:
                Intent intent = new Intent(getApplicationContext(), Purchase.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The animations apply to the launch just started: the new screen enters with hold
                // and this one leaves with push_out_to_bottom. The call must follow startActivity
                // to affect that launch.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
            case R.id.cardSell:
                Intent intent1 = new Intent(getApplicationContext(), Sales.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
            case R.id.cardInven:
                Intent intent2 = new Intent(getApplicationContext(), Inventory.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
            case R.id.cardProNew:
                Intent intent3 = new Intent(getApplicationContext(), ProductNew.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
            case R.id.cardOrder:
                Intent intent4 = new Intent(getApplicationContext(), OrderAll.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
            case R.id.cardDelivery:
                Intent intent5 = new Intent(getApplicationContext(), Delivery.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                break;
        }
    }

    /**
     * Wires the drawer, the toolbar menu and the bottom-bar controls, and is called once from
     * onCreate. Passing false to initNav keeps this screen on the back stack when a drawer item is
     * picked, so Back returns here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper NavDrawerHelper = new NavDrawerHelper(this);
        NavDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("Home");
        // inflateMenu adds the items of menu_all to the toolbar, and the next line routes their
        // taps to onMenuItemClick below.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The scan starts only on ACTION_UP, so it fires once per press. Returning false
                // leaves the event unconsumed, so the view's own touch handling still runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btIvSearch = (ImageView)findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {SearchDial();
                return false;
            }
        });
        ImageView btPro = (ImageView)findViewById(R.id.btIvProfile);
        btPro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the profile screen with no launch flags, so it is stacked on top of this
                // one.
                Intent intent = new Intent(getApplicationContext(),  ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btHome = (ImageView)findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // No launch flags are set, unlike the card launches, so a new HomeOld is stacked
                // on top of the current one rather than reusing it.
                Intent intent = new Intent(getApplicationContext(), HomeOld.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btDash = (ImageView)findViewById(R.id.btIvDashboard);
        btDash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // DashboardMy is launched the same way, stacked on top with no flags.
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
    }
    /**
     * Launches the ZXing scanner for every barcode format, on camera 0, with the beep and the
     * saved barcode image turned off. The result does not come back from this call; it arrives
     * later in onActivityResult.
     */
    private void ScanQR() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        scanIntegrator.setPrompt("Scan");
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setBarcodeImageEnabled(false);
        scanIntegrator.initiateScan();
    }
    /**
     * parseActivityResult returns null for any request that IntentIntegrator did not start, and
     * such requests go to the superclass. A non-null result with null contents means the user left
     * the scanner without a code. Decoded text is shown in a toast and passed to QROutput under
     * the extra key tripad.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent i = new Intent(this, QROutput.class);
                i.putExtra("tripad", scanningResult.getContents());
                startActivity(i);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    /**
     * Builds and shows a dialog with an autocomplete field. Pressing Search passes the text
     * exactly as entered to SearchResult under the key spot, and cancel only dismisses the dialog.
     * An empty field still launches SearchResult, with an empty string.
     */
    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");
        // From this point StrictMode permits every operation, disk and network included, on the
        // calling thread. That is the UI thread, because this runs from a touch listener, and the
        // setting outlives the dialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy .Builder().permitAll().build(); StrictMode.setThreadPolicy(policy);}
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE); input.setHint("search service");
        String[] country = getResources().getStringArray(R.array.location);
        // Suggestions come from the string array R.array.location and are filtered by the
        // adapter's default prefix matching as the user types. Picking a suggestion only fills the
        // field.
        ArrayAdapter<String> futureStates = new ArrayAdapter<>(HomeOld.this, android.R.layout.simple_list_item_1, country);
        input.setAdapter(futureStates);
        builder.setView(input);
        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @SuppressLint("QueryPermissionsNeeded")
            public void onClick(DialogInterface dialog, int which) {
                // The text is read when the button is pressed, so it holds whatever was last typed
                // or picked.
                String spot = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);intent.putExtra("spot",spot);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true tells the toolbar the item was handled. Ids without a case fall through
        // to the final return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home id behaves like the Back key and returns to the previous screen on the
                // stack.
                onBackPressed();
                return true;
            case R.id.product:
                Intent intent4 = new Intent(getApplicationContext(), ProductMy.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent4);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.video:
                Intent intent7 = new Intent(getApplicationContext(), ProductVideo.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent7);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent intent8 = new Intent(getApplicationContext(), SettingMy.class);
                intent8.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent8);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
        }
        return false;
    }
}
