/*
 * Shows the signed-in user's purchases: a swipeable list of recent purchase items, four summary
 * totals and shortcuts to related screens. onCreate binds views, sets up the bars, attaches an
 * empty list to the RecyclerView, then calls getUserData; with no stored mobile number that opens
 * Login and finishes. Otherwise two AsyncTasks post the same form fields: JSONAsyncTask1 appends
 * parsed items to the shared tours list and refreshes the adapter, and JSONAsyncTaskS stores
 * totals in fields that its setData writes to the summary views. The list and adapter must exist
 * before getUserData runs, since the first task's completion uses them.
 */
package com.ralnemex.superpos.inventory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.AsyncTask;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.SwipeToDeleteCallback;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.customer.VendorPro;
import com.ralnemex.superpos.customer.VendorVoucherAllP;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own toolbar menu listener and as the click listener for the six shortcut icons; both
 * are registered with this, so onMenuItemClick and onClick below receive those events.
 */
public class Purchase extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Backing list handed to PurchaseSwipeAdapter in setListViewAdapter; JSONAsyncTask1 appends
     * fetched rows to it on the UI thread, and swipe and undo change it through the adapter.
     */
    private ArrayList<AndroidVersiona> tours;
    private RecyclerView recyclerView;
    private PurchaseSwipeAdapter adapter;
    CoordinatorLayout coordinatorLayout;
    ImageView ivPAll, ivVendor, ivVoucher, ivExpense, ivInventory, ivAccounts;
    TextView tvUDate, tvTotalAmount, tvPItem, tvItemPurchase, tvExpense;

    String tMessage = null;
    String hk = "";
    String pk = "";
    /**
     * Holds the minute-resolution timestamp built in getUserData and is posted as a form field by
     * both tasks; it stays empty until getUserData finds a stored mobile number.
     */
    String adSl = "";
    String Sopnoid1;

    String date;
    String date_all;
    String total_sell, total_due, total_return, totalItem;
    String tShop;
    String uName1, uNID1, uEmail1, uMobile1, uAddress1, uImage1, uImageCover1, uFnid1, uBnid1, uType1, uNationality1, uProfession1, uLocation1, uDistrict1, uCompany1, uVerify1;

    String uPass1, uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";

    String total_remain;
    Context context = null;

    /**
     * page_id and sopnoid both receive the stored USER_ID_NEW value in getUserData and are posted
     * by both tasks. task, p_id and vendor_id start empty and this class never reassigns them, so
     * they are sent and passed on as empty strings.
     */
    String page_id = "";
    /**
     * Fixed item type sent as product_ty by both server requests.
     */
    String product_ty = "purchase_item";
    String p_id = "";
    String vendor_id = "";
    String task = "";
    String sopnoid = "";

    String MobileNumber = "";
    /**
     * The totals below are written by JSONAsyncTaskS on its background thread and read by its
     * setData on the UI thread; any that were never parsed stay null.
     */
    String total_purchase;
    String total_pr_sell;
    String total_pr_shipping;
    String total_prQunatity;
    String total_pr_purchase;
    String total_pr_expense;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase);

        // Summary views filled later: tvUDate by getUserData, the other four by
        // JSONAsyncTaskS.setData.
        tvUDate = (TextView) findViewById(R.id.tvUDate);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvPItem = (TextView) findViewById(R.id.tvPItem);
        tvItemPurchase = (TextView) findViewById(R.id.tvItemPurchase);
        tvExpense = (TextView) findViewById(R.id.tvExpense);

        // Each shortcut icon routes to onClick, which picks the target screen by view id.
        ivPAll = (ImageView) findViewById(R.id.ivPAll);
        ivPAll.setOnClickListener(this);

        ivVendor = (ImageView) findViewById(R.id.ivVendor);
        ivVendor.setOnClickListener(this);

        ivVoucher = (ImageView) findViewById(R.id.ivVoucher);
        ivVoucher.setOnClickListener(this);

        ivExpense = (ImageView) findViewById(R.id.ivExpense);
        ivExpense.setOnClickListener(this);

        ivInventory = (ImageView) findViewById(R.id.ivInventory);
        ivInventory.setOnClickListener(this);

        ivAccounts = (ImageView) findViewById(R.id.ivAccounts);
        ivAccounts.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Window and system-bar adjustments apply only on API 19 and newer; older devices keep the
        // default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // SCREEN_ORIENTATION_LOCKED keeps whichever orientation the screen has when the
            // activity starts.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(Purchase.this);
        initNavigationDrawer();
        // Must be found before setListViewAdapter and enableSwipeToDeleteAndUndo, which both
        // attach to it.
        recyclerView = findViewById(R.id.recyclerHotDeal);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        setListViewAdapter();
        enableSwipeToDeleteAndUndo();

        // Anchor view for the undo Snackbar; it is set before any swipe can happen, because a
        // swipe needs the user to touch the list after onCreate returns.
        coordinatorLayout = findViewById(R.id.rootLayout);

        // Runs last because it may start the fetch tasks, whose completion uses the adapter, the
        // tours list and the summary TextViews set up above; it may also finish the activity.
        getUserData();

    }

    /**
     * Attaches an ItemTouchHelper driven by SwipeToDeleteCallback so a swiped row is removed at
     * once and can be brought back from a Snackbar action. The item and its index are captured
     * before removal so the undo listener can put the same object back at the same index.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // Read the index and the item first, because removeItem is called with that index
                // next and the item must survive for Undo.
                final int position = viewHolder.getAdapterPosition();
                final AndroidVersiona item = adapter.getData().get(position);


                adapter.removeItem(position);


                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);

                // Undo inserts the saved item into the adapter's list at its old index, then calls
                // restoreItem with that index and scrolls it into view. If the Snackbar times out
                // no code runs and the removal stays.
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        adapter.getData().add(position, item);
                        adapter.restoreItem(position);
                        recyclerView.scrollToPosition(position);
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        // Attaching the helper is what turns swipes on for the list; recyclerView must already be
        // set here.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Loads the profile saved through Preferences and decides whether the screen can work: an
     * empty stored mobile number means no sign-in. With a number present it stamps today's date on
     * tvUDate, builds adSl and starts the two server requests.
     */
    private void getUserData() {
        SharedPreferences pref_user = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref_user.edit();


        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");

        // The same USER_ID_NEW value fills sopnoid, page_id and Sopnoid1; the first two are posted
        // by both tasks.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // Empty string is the default passed to readString, so a missing MOBILE key also takes the
        // sign-in branch.
        if (!uMobile1.equals("")) {

            // Locale.ENGLISH keeps the digits fixed whatever the device language. The first
            // pattern gives day/month/year for display; the second packs day, month, year, 24-hour
            // hour and minute with no separators and no zero padding for day or month.
            SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy",
                    Locale.ENGLISH);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dMyyyyHHmm",
                    Locale.ENGLISH);

            date = sdf.format(Calendar.getInstance().getTime());
            date_all = sdf1.format(Calendar.getInstance().getTime());

            adSl= date_all +"";




            tvUDate.setText(date);


            // Both tasks use AsyncTask.execute, which runs them one after another on a single
            // background thread, so the purchase list request is sent before the totals request.
            // The string passed in is not read by either doInBackground; each posts to the
            // endpoint fixed inside it.
            JSONAsyncTask1 task3 = new JSONAsyncTask1();
            task3.execute(
                    new String[]{"https://api.shop.example/api/a_get_item_all_purchase.php"});

            JSONAsyncTaskS task2 = new JSONAsyncTaskS();
            task2.execute(
                    new String[]{"https://api.shop.example/api/a_get_item_all_accounts_states.php"});

        } else {


            // finish removes this screen from the back stack, so Back from Login does not return
            // here.
            Toast.makeText(getApplicationContext(),
                    "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Purchase.this, Login.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Routes a tap on one of the six shortcut icons to the matching navigation helper; taps on any
     * other view fall through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPAll:
                PurchaseAll();
                break;
            case R.id.ivVendor:
                goVendor();
                break;
            case R.id.ivVoucher:

                goVoucher();
                break;
            case R.id.ivExpense:

                goExpense();
                break;
            case R.id.ivInventory:

                openInventory();
                break;
            case R.id.ivAccounts:

                openAccount();
                break;
        }
    }

    /**
     * Each navigation helper below starts one screen with an explicit Intent and passes p_id and
     * task as extras; since both stay empty in this class, the target receives empty strings.
     */
    private void goExpense() {
        Intent intent = new Intent(this, ExpenseAll.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void goVoucher() {
        Intent intent = new Intent(this, VendorVoucherAllP.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void goVendor() {
        Intent intent = new Intent(this, VendorPro.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void goMember() {
        Intent intent = new Intent(this, MemberShipDetails.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void goProfile() {
        Intent intent = new Intent(this, ProfileMy.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void openAccount() {
        Intent intent = new Intent(this, Accounts.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void openInventory() {
        Intent intent = new Intent(this, Inventory.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void openOrder() {
        Intent intent = new Intent(this, OrderAll.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }



    private void OpenSell() {
        Intent intent = new Intent(this, Sales.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void CrDetails() {
        Intent intent = new Intent(this, Accounts.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    private void QSellAll() {
        Intent intent = new Intent(this, QuickSell.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }

    /**
     * The method shares its name with the PurchaseAll class; PurchaseAll.class inside it still
     * refers to the class, not the method.
     */
    private void PurchaseAll() {
        Intent intent = new Intent(this, PurchaseAll.class);

        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);

        startActivity(intent);
    }
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);

        toolbar.setTitle("Purchase");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scanning starts only when the finger lifts, so one tap opens the scanner once.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView searchBT=(ImageView) findViewById(R.id.btIvSearch);
        searchBT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView profileBT=(ImageView) findViewById(R.id.btIvProfile);
        profileBT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView homeBT=(ImageView) findViewById(R.id.btIvHome);
        homeBT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView dashboardBT=(ImageView) findViewById(R.id.btIvDashboard);
        dashboardBT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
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

    /**
     * Creates the empty tours list and binds it to the RecyclerView through PurchaseSwipeAdapter
     * with a vertical LinearLayoutManager; it must run before any task adds rows, since
     * onPostExecute appends to tours and notifies this adapter.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new PurchaseSwipeAdapter(
                getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }

    private void ScanQR() {

        // Started from the floating button's touch handler when the finger lifts.
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);

        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, result);
        // check we have a valid result
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {

                Log.e("Scan", "Scanned");
                String facescan = scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(),
                        Toast.LENGTH_LONG).show();

                Intent i = new Intent(this, QROutput.class);

                // sending data to new activity
                i.putExtra("tripad", scanningResult.getContents());

                startActivity(i);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @SuppressWarnings("static-access")
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");

        // On API levels above FROYO this replaces the calling thread's StrictMode policy with one
        // that permits every operation; the policy stays in force on the UI thread after the
        // dialog closes.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        // AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] location = getResources().getStringArray(R.array.location);
        // This local adapter hides the adapter field only inside this method; the purchase list
        // adapter is unaffected.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, location);

        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                final String value = input.getText().toString();
                Intent i = new Intent(getApplicationContext(), SearchResult.class);

                i.putExtra("spot", value);

                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });


        // The neutral button only cancels the dialog; no search is started.
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        alert.show();


    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up button id; if it arrives it acts like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.create) {
            Intent i = new Intent(getApplicationContext(), VendorPro.class);
            // CLEAR_TOP with SINGLE_TOP means an instance already in the task is brought forward
            // and gets the intent in onNewIntent, with activities above it closed, instead of a
            // second copy being created; the same flags are used for each menu target.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.product) {
            Intent i = new Intent(getApplicationContext(), ProductMy.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.video) {
            Intent i = new Intent(getApplicationContext(), ProductVideo.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.setting) {
            Intent i = new Intent(getApplicationContext(), SettingMy.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }

    /**
     * Empty override; pointer-capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Fetches the purchase items: builds rows off the UI thread, then on completion appends them
     * to tours and refreshes the adapter. Its ProgressDialog is created when the task is
     * constructed, so the task must be constructed on the UI thread, as getUserData does.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {


        ProgressDialog pDialog = new ProgressDialog(Purchase.this);
        /**
         * Rows are collected here rather than in tours so the background thread never touches the
         * list the adapter is showing; onPostExecute hands them over on the UI thread.
         */
        ArrayList<AndroidVersiona> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable means Back can close the dialog while the request keeps running;
            // onPostExecute still updates the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            //Create an HTTP client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {


                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // Two string resources are sent as form fields with every request, ahead of the
                // user and page fields.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                nameValuePairs.add(new BasicNameValuePair("task", task));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));


                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                // vendor_id is always sent as an empty string from this screen.
                nameValuePairs.add(new BasicNameValuePair("vendor_id", vendor_id));

                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://api.shop.example/api/a_get_item_all_purchase.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                HttpResponse response = httpClient.execute(httpPost);

                // A non-200 status skips parsing and reaches return false without throwing.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String server_response = EntityUtils.toString(response.getEntity());

                    Log.v("kkk", server_response);
                    JSONObject jsonObject = new JSONObject(server_response);
                    JSONArray jsonArray = jsonObject.getJSONArray("report_product");

                    // at most the first 10 purchases are listed
                    for (int i = 0; i < 10 && i < jsonArray.length(); i++) {

                        // getString throws when a key is missing, ending the loop: if the 4th
                        // entry lacks p_code, rows keeps 3 items and the result is false, and
                        // onPostExecute still lists those 3 along with the error toast.
                        jsonObject = jsonArray.getJSONObject(i);


                        AndroidVersiona item = new AndroidVersiona();


                        item.setDate(jsonObject.getString("timeStamp"));
                        item.setItem_info(jsonObject.getString("p_descriptionS"));
                        item.setPr_phone(jsonObject.getString("MobileNumber"));
                        item.setItem_price(jsonObject.getString("p_priceS"));
                        item.setItem_type(jsonObject.getString("sp_catS"));
                        item.setItem_name(jsonObject.getString("p_nameS"));
                        item.setPos_type(jsonObject.getString("posType"));
                        item.setColor_back(jsonObject.getString("hexColor"));
                        item.setImage_back(jsonObject.getString("pr_pic"));
                        item.setQuantity(jsonObject.getString("p_quantityS"));

                        item.setDelv_type(jsonObject.getString("p_Delv_type"));
                        item.setRate(jsonObject.getString("p_rateS"));
                        item.setSku(jsonObject.getString("p_skuS"));
                        item.setPosterSID(jsonObject.getString("p_ty"));
                        item.setPosterName(jsonObject.getString("p_poster"));
                        item.setPosterMobile(jsonObject.getString("MobileNumber"));

                        item.setP_code(jsonObject.getString("p_code"));

                        rows.add(item);

                    }

                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so each request releases its connections; a
                // new client is built per task.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * Runs on the UI thread after doInBackground. Rows are appended even when result is false,
         * so items parsed before an error are still listed, and each call adds to what tours
         * already holds rather than replacing it.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(),
                        "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Fetches the account summary for the user and shows it in the four summary views. It posts
     * the same form fields as JSONAsyncTask1, without vendor_id, to a different endpoint and reads
     * report_states.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {


        ProgressDialog pDialog = new ProgressDialog(Purchase.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            //Create an HTTP client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {


                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                nameValuePairs.add(new BasicNameValuePair("task", task));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));


                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));


                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://api.shop.example/api/a_get_item_all_accounts_states.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                HttpResponse response = httpClient.execute(httpPost);

                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String server_response = EntityUtils.toString(response.getEntity());

                    Log.v("kkk", server_response);
                    JSONObject jsonObject = new JSONObject(server_response);
                    // Every element overwrites the same fields, so with several entries the last
                    // one's values are shown; with an empty array the fields keep their previous
                    // values, null on first load, and the task still returns true.
                    JSONArray jsonArray = jsonObject.getJSONArray("report_states");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObject = jsonArray.getJSONObject(i);


                        total_pr_sell = (jsonObject.getString("total_sell"));
                        total_pr_shipping = (jsonObject.getString("total_pr_shipping"));
                        total_prQunatity = (jsonObject.getString("total_prQunatity"));
                        // Server key total_purchase fills total_pr_purchase, and
                        // total_pr_inkeeping fills total_pr_expense.
                        total_pr_purchase = (jsonObject.getString("total_purchase"));
                        total_pr_expense = (jsonObject.getString("total_pr_inkeeping"));


                    }

                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * setData runs even when result is false, so the views get whatever totals were parsed
         * before the failure; a total still null makes TextView.setText show empty text.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (result == false)
                Toast.makeText(getApplicationContext(),
                        "Woops! data network is weak", Toast.LENGTH_LONG).show();
        }

        /**
         * Copies the stored totals into the summary TextViews; it must run on the UI thread, which
         * calling it only from onPostExecute ensures.
         */
        private void setData() {
            tvTotalAmount.setText(total_pr_purchase);
            tvPItem.setText(total_prQunatity);
            tvItemPurchase.setText(total_pr_purchase);
            tvExpense.setText(total_pr_expense);

        }

    }


}
