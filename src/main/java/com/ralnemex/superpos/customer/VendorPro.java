/*
 * Shows a vendor summary screen for the signed-in user, with a scrollable vendor list, a vendor
 * count total and three purchase/expense totals. onCreate binds the views, sets up the drawer and
 * bars, and creates an empty list adapter, then getUserData reads the stored user. With a stored
 * mobile number it starts three background POST requests; without one it sends the user to Login
 * and finishes. The three requests send the same form fields, and each writes its results into
 * views from onPostExecute on the UI thread. Clicks on the summary views and the toolbar menu open
 * other screens, passing the p_id and task fields as extras.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.ExpenseAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.SalesAll;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorPro extends AppCompatActivity implements Toolbar.OnMenuItemClickListener,  View.OnClickListener {
    /**
     * date holds the day shown in tvUDate; date_all is a compact timestamp that getUserData copies
     * into adSl before any request is sent.
     */
    String tMessage=null, date,date_all;
    /**
     * adSl is sent as a form field by all three background tasks, so it must be set before they
     * are started in getUserData.
     */
    String uMobile1,uName1,uEmail1,uImage1,hk="",pk="", adSl="";
    String uImageCover1, uNID1, uFnid1, uBnid1, uType1, uPass1, uCompany1, uProfession1, uVerify1, uLocation1,uAddress1, uNationality1, uDistrict1 ;
    String uSplan1="",uCplan1="",uLstatus1="";
    TextView tvUDate,tvTotalAmount,tvPItem,tvItemPurchase,tvExpense,tvHead,tvSee;
    ImageView ivVendor,ivVoucher,ivPAll,ivExpense;


    private RecyclerView recyclerView;
    private VendorAdapter adapter;
    /**
     * Backing list for adapter; only JSONAsyncTask1.onPostExecute adds to it, on the UI thread.
     */
    private ArrayList<AndroidVersiona> tours;
    String Sopnoid1,et_ReceivePrS="",et_DeliverS="",et_TotalS="",et_VATS="",et_WalletTypeS="", etWalletNumberS="",et_TranxIDS="",et_DueS="",et_bOtherS="";
    /**
     * page_id is filled from the stored USER_ID_NEW value; product_ty stays "Vendor" and goes out
     * with every request.
     */
    String tvPriceP="",tvQuantityP="",tvRateP="",page_id="",product_ty="Vendor";
    /**
     * The totals are assigned in doInBackground on a worker thread and read in onPostExecute,
     * which AsyncTask runs on the UI thread after doInBackground returns, so the values written
     * are visible there.
     */
    String p_id = "",total_prQunatity,total_purchase,total_pr_expense,TotalVendor;
    /**
     * sopnoid and MobileNumber are read from Preferences in getUserData and are sent with every
     * request; task and p_id start empty and are passed on to every opened screen.
     */
    String task ="",sopnoid="", MobileNumber="";

    Context context=null;
    String tShop;
    /**
     * Binds every view before getUserData runs, because the tasks it starts write into
     * tvTotalAmount, tvPItem, tvItemPurchase, tvExpense and the adapter.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.vendor);
        tvUDate = (TextView)findViewById(R.id.tvUDate);
        tvTotalAmount=(TextView)findViewById(R.id.tvTotalAmount);
        tvPItem=(TextView)findViewById(R.id.tvPItem);
        tvItemPurchase=(TextView)findViewById(R.id.tvItemPurchase);
        tvExpense=(TextView)findViewById(R.id.tvExpense);
        tvHead=(TextView)findViewById(R.id.tvHead);
        tvHead.setOnClickListener(this);
        tvSee=(TextView)findViewById(R.id.tvSee);
        tvSee.setOnClickListener(this);
        ivVendor=(ImageView)findViewById(R.id.ivVendor);
        ivVendor.setOnClickListener(this);
        ivVoucher=(ImageView)findViewById(R.id.ivVoucher);
        ivVoucher.setOnClickListener(this);
        ivPAll=(ImageView)findViewById(R.id.ivPAll);
        ivPAll.setOnClickListener(this);
        ivExpense=(ImageView)findViewById(R.id.ivExpense);
        ivExpense.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int heigth = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Window flags and a locked orientation are applied only on API 19 and above.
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
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // Creates tours and adapter before getUserData starts the task that fills them.
        setListViewAdapter();
        getUserData();
    }


    /**
     * Loads the signed-in user's values from Preferences and, if a mobile number is present,
     * starts the three data requests; otherwise it redirects to Login.
     */
    private void getUserData() {
        // Shared Preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Get the value from Preferences
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        // Every read passes "" as the default, so the equals("") test below treats a missing
        // mobile number as not signed in.
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same USER_ID_NEW value is kept in three fields; page_id and sopnoid both go into the
        // request body.
        sopnoid= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id= Preferences. readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1= Preferences. readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1= Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number is the only sign-out condition checked here.
        if (!uMobile1.equals("")) {

            // Day and month are not zero-padded, so single-digit values print as one digit.
            DateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            // No separators and unpadded day and month give strings from 9 characters (one-digit
            // day and month, then 4+2+2) up to 12.
            DateFormat dd = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);

            date = df.format(Calendar.getInstance().getTime());
            date_all= dd.format(Calendar.getInstance().getTime());
            adSl=date_all.toString();
            // The three tasks use AsyncTask's default executor, which runs them one after another
            // in the order started, each showing its own progress dialog.
            new  JSONAsyncTask1().execute("https://pos-backend.example/api/a_get_vendor_all.php");
            new JSONAsyncTaskS().execute("https://pos-backend.example/api/a_get_vendor_all_states.php");
            new JSONAsyncTaskK().execute("https://pos-backend.example/api/a_get_item_all_accounts_states.php");
            // The date label is set at once and does not wait for any request to finish.
            tvUDate.setText(date);
        }
        else {
            // finish() after starting Login removes this screen, so Back does not return to it
            // without a user.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent LIntent = new Intent(this, Login.class);
            startActivity(LIntent);
            finish();

        }


    }
    @Override
    public void onClick(View v) {
        // tvHead, tvSee and ivVendor all open the same vendor list; the other two images open
        // vouchers and purchases, and the expense list.
        switch (v.getId()) {
            case R.id.tvHead:
                goSupplier();
                break;
            case R.id.tvSee:
                goSupplier();
                break;
            case R.id.ivVendor:
                goSupplier();
                break;
            case R.id.ivVoucher:
                goVoucher();
                break;
            case R.id.ivPAll:
                PurchaseAll();
                break;
            case R.id.ivExpense:
                OpenExpense();
                break;

        }

    }

    /**
     * Each navigation helper starts its target with explicit extras p_id and task, which hold
     * their empty initial values unless changed elsewhere.
     */
    private void goVoucher() {
        Intent i = new Intent(this, VendorVoucherAllP.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    /**
     * VendorProAll is not imported, so it resolves from this class's own package.
     */
    private void goSupplier() {
        Intent i = new Intent(this, VendorProAll.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void OpenExpense() {
        Intent i = new Intent(this, ExpenseAll.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void PurchaseAll() {
        // Fully qualified because the inventory PurchaseAll class is not imported, and this method
        // shares its simple name.
        Intent i = new Intent(this, com.ralnemex.superpos.inventory.PurchaseAll.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void goCustomer() {
        // Customer, like OrderAll and VendorVoucherAllP, is resolved from the customer package
        // without an import.
        Intent i = new Intent(this, Customer.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }


    private void goMember() {
        Intent i = new Intent(this, MemberShipDetails.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void goProfile() {
        Intent i = new Intent(this, ProfileMy.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void openAccount() {
        Intent i = new Intent(this, Accounts.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void openInventory() {
        Intent i = new Intent(this, Inventory.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void openOrder() {
        Intent i = new Intent(this, OrderAll.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    private void OpenSell() {
        Intent i = new Intent(this, SalesAll.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    /**
     * Opens the same Accounts screen with the same extras as openAccount.
     */
    private void CrDetails() {
        Intent i = new Intent(this, Accounts.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void QSellAll() {
        Intent i = new Intent(this, QuickSell.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }


    /**
     * Wires the drawer, toolbar menu and bottom bar; it must run after setContentView, since every
     * view is looked up by id.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        // The drawer, navigation view and toolbar are handed to NavDrawerHelper together with the
        // false flag.
        navDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);

        toolbar.setTitle("VendorPro");
        // Items of menu_shop are dispatched to onMenuItemClick because this activity is set as the
        // listener just below.
        toolbar.inflateMenu(R.menu. menu_shop);  //set the create shop menu here
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 // Starts the scanner only when the finger lifts, so one tap opens it once;
                 // returning false leaves the event to the button's own handling.
                 if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView imgSearch = (ImageView)findViewById(R.id.btIvSearch);
        imgSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the search dialog from the touch listener, not a click listener; returning
                // false does not consume the event.
                SearchDial();
                return false;
            }
        });

        ImageView imgPro = (ImageView)findViewById(R.id.btIvProfile);
        imgPro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new  Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                // Called after startActivity so it applies to this launch: the new screen holds
                // while this one slides out downward.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView imgHo= (ImageView)findViewById(R.id.btIvHome);
        imgHo.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new  Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView imgDash= (ImageView)findViewById(R.id.btIvDashboard );
        imgDash.setOnTouchListener(new View.OnTouchListener() {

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
                v.getId();
            }
        });

    }

    private void setListViewAdapter() {

        // The list starts empty, so the screen shows no rows until JSONAsyncTask1 finishes.
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter =new VendorAdapter(getApplicationContext(),tours);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens QRScanner with startActivity, so no result comes back through this launch.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        // Only the call made after startActivity sets the animations for this transition.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Handles results in the ZXing format and opens QROutput with the scanned text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the request code is not the ZXing one, so all
        // other results are ignored here.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            // Null contents means the scan was cancelled; only a log line is written.
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String result=scanningResult.getContents().toString();

                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(this, QROutput.class);
                // The raw scanned text is passed unchanged under the extra "tripad".
                intent1.putExtra("tripad",scanningResult.getContents());
                startActivity(intent1);
            }
        }}

    /**
     * Builds and shows a dialog with an auto-complete field; the entered text goes to
     * SearchResult.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");

        // On API levels above 8 this replaces the thread policy of the calling (main) thread with
        // one that allows every operation, and the policy stays in force after the dialog closes.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Auto-completing text view for the search term
        final AutoCompleteTextView input = new AutoCompleteTextView(this);


        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        Resources res = getResources();

        // Suggestions come from the string-array resource location; any other text, including an
        // empty one, can still be submitted.
        String[] ccAvailable = res.getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,android.R.layout.simple_list_item_1, ccAvailable);

        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is read when Search is pressed, so an empty field sends an empty "spot"
                // extra.
                String spot = input.getText().toString();
                Intent i = new Intent(getApplicationContext(), SearchResult.class);

                i.putExtra("spot", spot);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Handles toolbar menu taps; true means the tap was handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        // The home id is also checked here, and it maps to the normal Back behaviour.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        else if(id == R.id.create){

            Intent intent = new Intent(getApplicationContext(), VendorNew.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task,
            // delivering the intent to it and closing the screens above it instead of stacking a
            // new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        else if(id == R.id.product){
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        else if(id == R.id.video){
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        else if(id == R.id.setting){
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        // Unknown ids return false so the tap goes on to default menu handling.
        return false;
    }
    /**
     * Downloads the vendor rows. Parsing fills a private list on the worker thread, and
     * onPostExecute adds it to tours on the UI thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Built in the field initializer, so the task must be created on the UI thread, as
         * getUserData does.
         */
        ProgressDialog pDialog = new ProgressDialog(VendorPro.this);
        /**
         * Rows are collected here and not in tours, so the adapter's list is only changed on the
         * UI thread.
         */
        ArrayList<AndroidVersiona> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with Back, but the request keeps running and
            // onPostExecute still updates the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // A new client per request; the finally block shuts its connection manager down after
            // success or failure.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                //Create Array toSend Data
                List<NameValuePair> nameValuePairs1 = new ArrayList< NameValuePair >();
                // Credentials come from string resources, and the rest are the user and request
                // fields set in getUserData.
                nameValuePairs1.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs1.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs1.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs1.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs1.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs1.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs1.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");


                // Execute HTTP Post Request
                HttpPost httppost = new HttpPost("https://pos-backend.example/api/a_get_vendor_all.php");
                // The pairs are sent as an application/x-www-form-urlencoded body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs1));


                HttpResponse response = httpClient.execute(httppost);
                int response1 = response.getStatusLine().getStatusCode();

                // Any status other than 200 skips parsing and falls through to return false, so
                // the list stays unchanged and a toast appears.
                if (response1 == 200) {
                    // Reads the whole response body into a string before parsing.
                    String result1 = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", result1);

                    JSONObject jObject = new JSONObject(result1);
                    // A body without a user_query array throws JSONException, which gives false.
                    JSONArray jsonArray = jObject.getJSONArray("user_query");
                    // Extract data from json and store into ArrayList as class objects
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws JSONException when a key is missing. That ends the loop
                        // and marks the fetch as failed, but rows added before that entry still go
                        // to tours.
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersion = new AndroidVersiona();
                        // Each server key is copied into one AndroidVersiona setter; p_mobile goes
                        // to setPr_code and p_id to setVendorID.
                        androidVersion.setDate(json_data.getString("timeStamp"));
                        androidVersion.setItem_name(json_data.getString("d_name"));
                        androidVersion.setPosterEmail(json_data.getString("d_EmailS"));
                        androidVersion.setDelv_type(json_data.getString("deliveryType"));
                        androidVersion.setPr_city(json_data.getString("d_CityS"));
                        androidVersion.setPr_thana(json_data.getString("d_ThanaS"));
                        androidVersion.setPr_address(json_data.getString("d_AddressS"));
                        androidVersion.setPr_phone(json_data.getString("d_PhoneS"));
                        androidVersion.setPr_refer(json_data.getString("p_refer"));
                        androidVersion.setPosterSID(json_data.getString("poster"));
                        androidVersion.setP_code(json_data.getString("p_procodeS"));
                        androidVersion.setPr_code(json_data.getString("p_mobile"));
                        androidVersion.setVendorID(json_data.getString("p_id"));
                        androidVersion.setIOpenB(json_data.getString("p_openB"));
                        androidVersion.setISellB(json_data.getString("p_sellB"));
                        androidVersion.setIPurchB(json_data.getString("p_PurchB"));
                        rows.add(androidVersion);
                    }

                    // An empty array still returns true, so nothing is added and no error toast
                    // appears.
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs whether the request succeeded, failed or threw.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * Runs on the UI thread after doInBackground; the dialog is dismissed first in every case.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Runs on failure too, when rows is empty or holds only the entries parsed before an
            // error.
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (!result)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fetches one count and shows it in tvTotalAmount, with the same request, status check and
     * error handling as the vendor list task.
     */
    protected  class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(VendorPro.this);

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

            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                //Create Array toSend Data
                List<NameValuePair> nameValuePairs1 = new ArrayList< NameValuePair >();
                nameValuePairs1.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs1.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs1.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs1.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs1.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs1.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs1.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");


                // Execute HTTP Post Request
                HttpPost httppost = new HttpPost("https://pos-backend.example/api/a_get_vendor_all_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs1));


                HttpResponse response = httpClient.execute(httppost);
                int response1 = response.getStatusLine().getStatusCode();

                if (response1 == 200) {
                    String result1 = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", result1);

                    JSONObject jObject = new JSONObject(result1);
                    // Expects an array named vendor_states; if it is missing the task returns
                    // false.
                    JSONArray jsonArray = jObject.getJSONArray("vendor_states");
                    // Extract the vendor total from json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_data = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersion = new AndroidVersiona();
                        // Each element overwrites TotalVendor, so the last one wins: for totals
                        // "3" then "5" the label shows 5; an empty array leaves the field
                        // unchanged.
                        TotalVendor=json_data.getString("total");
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

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // setData runs even after a failure; if TotalVendor was never set it is null, and
            // TextView shows null as empty text.
            setData();
            if (!result)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();
        }

        private void setData() {
            tvTotalAmount.setText(TotalVendor);

        }
    }

    /**
     * Fetches three report totals and shows them in tvPItem, tvItemPurchase and tvExpense,
     * following the same request and failure flow as the other two tasks.
     */
    protected  class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(VendorPro.this);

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

            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                //Create Array toSend Data
                List<NameValuePair> nameValuePairs1 = new ArrayList< NameValuePair >();
                nameValuePairs1.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs1.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs1.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs1.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs1.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs1.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs1.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");


                // Execute HTTP Post Request
                HttpPost httppost = new HttpPost("https://pos-backend.example/api/a_get_item_all_accounts_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs1));


                HttpResponse response = httpClient.execute(httppost);
                int response1 = response.getStatusLine().getStatusCode();

                if (response1 == 200) {
                    String result1 = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", result1);

                    JSONObject jObject = new JSONObject(result1);
                    // Expects an array named report_states; the last element's values are the ones
                    // kept.
                    JSONArray jsonArray = jObject.getJSONArray("report_states");
                    // Extract the report totals from json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_data = jsonArray.getJSONObject(i);

                        total_prQunatity=json_data.getString("total_prQunatity");
                        total_purchase=json_data.getString("total_purchase");
                        // The expense total is read from the key total_pr_inkeeping. If an element
                        // lacks a key, the fields assigned before it in that element keep their
                        // new values and the rest keep their old ones.
                        total_pr_expense=json_data.getString("total_pr_inkeeping");
                    }

                    // Returns true for an empty array too, so the labels keep whatever values the
                    // fields already had.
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

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Writes all three labels before the failure toast, so fields not set by the request
            // show as empty.
            setData();
            if (!result)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();
        }

        private void setData() {
            tvPItem.setText(total_prQunatity);
            tvItemPurchase.setText(total_purchase);
            tvExpense.setText(total_pr_expense);

        }
    }

}
