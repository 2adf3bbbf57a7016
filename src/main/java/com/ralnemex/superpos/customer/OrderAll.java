/*
 * An Android screen that lists a shop's orders and shows order totals, then routes taps to other
 * screens. onCreate builds the window, wires the drawer, toolbar and bottom bar, and binds an
 * empty list to the RecyclerView. It then reads the signed-in user from preferences; with no
 * stored mobile number it sends the user to Login, otherwise it starts two background tasks that
 * POST form data. JSONAsyncTask1 appends "user_query" rows to the shared tours list, and
 * JSONAsyncTaskS fills four total strings and writes them into the summary views. The user-id,
 * mobile and timestamp fields must be set before either task reads them.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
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

/**
 * Acts as the click handler for both the toolbar menu (onMenuItemClick) and the summary text views
 * (onClick), so both are routed to this instance.
 */
public class OrderAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Wraps the same list object held in tours, so appending to tours and calling
     * notifyDataSetChanged is enough to refresh the screen.
     */
    private OrderAdapter adapter;
    /**
     * Backing list for the adapter; it is appended to only in JSONAsyncTask1.onPostExecute, which
     * runs on the main thread.
     */
    private ArrayList<AndroidVersiona> tours;
    TextView tvTotalItem, tvUDate, tvTotalAmount, tvOProduct, tvPProduct, tvCProduct, tvRProduct, tvCustomer, tvCOrder, tvPProcess, tvPOrder;
    String uName1, uEmail1, uPass1, uType1, uAddress1, uDistrict1, uCompany1, uImage1, uMobile1, uImageCover1, uVerify1, uBnid1, uNID1, uLocation1, uNationality1, uFnid1, uProfession1;
    String Sopnoid1;
    /**
     * date is the day shown in tvUDate; date_all is the compact timestamp that getUserData copies
     * into adSl.
     */
    String date, date_all;
    String tMessage = null;
    String hk = "";
    String pk = "";
    /**
     * Filled in getUserData with the minute-precision timestamp and sent as the adSl form field by
     * both tasks.
     */
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    Context context = null;
    /**
     * Holds the stored user id; it is read by both tasks as the page_id form field.
     */
    String page_id = "";
    /**
     * Sent unchanged as product_ty in both requests.
     */
    String product_ty = "sell_item";
    /**
     * Written by JSONAsyncTaskS on its worker thread and read by setData on the main thread after
     * doInBackground returns; they stay null until a response has been parsed.
     */
    String total, total_complete, total_process, total_return;
    /**
     * p_id and task are forwarded as extras by every navigation helper, so whichever values were
     * set last (by onClick, openOrder or JSONAsyncTask1) go to the next screen.
     */
    String p_id = "";
    String task = "";
    String tShop;
    String sopnoid = "";
    String MobileNumber = "";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int h;
        int w;
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById below, including those in
        // initNavigationDrawer, looks views up in this layout.
        setContentView(R.layout.order_all);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The orientation lock is applied inside the API check, so it is set only on KitKat
            // and later.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // Each setSystemUiVisibility call replaces the previous flag set, so only this last
            // value remains. The later setRequestedOrientation call repeats the earlier lock.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        h = metrics.heightPixels;
        w = metrics.widthPixels;

        Utils.isNetworkAvailable(this);
        // Needs the layout inflated above, since it looks up the toolbar, drawer, fab and
        // bottom-bar views.
        initNavigationDrawer();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        tvTotalItem = (TextView) findViewById(R.id.tvTotalItem);
        tvUDate = (TextView) findViewById(R.id.tvUDate);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvOProduct = (TextView) findViewById(R.id.tvOProduct);
        tvPProduct = (TextView) findViewById(R.id.tvPProduct);
        tvCProduct = (TextView) findViewById(R.id.tvCProduct);
        tvRProduct = (TextView) findViewById(R.id.tvRProduct);
        tvCustomer = (TextView) findViewById(R.id.tvCustomer);
        // The four summary views share this activity as listener; onClick tells them apart by view
        // id.
        tvCustomer.setOnClickListener(this);

        tvCOrder = (TextView) findViewById(R.id.tvCOrder);
        tvCOrder.setOnClickListener(this);
        tvPProcess = (TextView) findViewById(R.id.tvPProcess);
        tvPProcess.setOnClickListener(this);

        tvPOrder = (TextView) findViewById(R.id.tvPOrder);
        tvPOrder.setOnClickListener(this);


        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // Runs before getUserData so that tours and adapter exist before either background task
        // can finish and touch them.
        setListViewAdapter();
        getUserData();
    }

    /**
     * Reads the stored user into fields, then either starts loading or redirects to login.
     */
    private void getUserData() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same USER_ID_NEW value is copied into sopnoid, page_id and Sopnoid1; the tasks send
        // sopnoid and page_id.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number is treated as not signed in.
        if (!uMobile1.equals("")) {

            // Neither pattern pads with zeros, so a one-digit day or month is written as a single
            // digit.
            DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            // Day, month, year, 24-hour hour and minute are run together with no separators.
            DateFormat dateFormats = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = dateFormat.format(Calendar.getInstance().getTime());
            date_all = dateFormats.format(Calendar.getInstance().getTime());
            adSl = date_all.toString();
            // With the default AsyncTask.execute the tasks share one serial executor, so the
            // totals request starts only after the list task's doInBackground has returned.
            new JSONAsyncTask1().execute("https://shop.example/api/a_get_item_all_order.php");
            new JSONAsyncTaskS().execute("https://shop.example/api/a_get_item_all_order_states.php");
            tvUDate.setText(date);
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // finish() removes this screen, so Back from Login does not return to an order list
            // with no user.
            startActivity(new Intent(this, Login.class));
            finish();
        }

    }


    /**
     * Each summary view opens OrderAllProduct with a status code and label: "3"/"Complete",
     * "2"/"Process", and via openOrder "0"/"All"; tvCustomer goes to Customer instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCustomer:
                goCustomer();
                break;
            case R.id.tvCOrder:
                // These values stay in the fields after the screen opens, so later helpers such as
                // goCustomer forward them too.
                task = "Complete";
                p_id = "3";
                Intent pcI = new Intent(this, OrderAllProduct.class);
                pcI.putExtra("p_id", p_id);
                pcI.putExtra("task", task);
                startActivity(pcI);
                break;
            case R.id.tvPOrder:
                openOrder();
                break;
            case R.id.tvPProcess:
                task = "Process";
                p_id = "2";
                Intent pI = new Intent(this, OrderAllProduct.class);
                pI.putExtra("p_id", p_id);
                pI.putExtra("task", task);
                startActivity(pI);
                break;
        }
    }

    /**
     * Forwards the current p_id and task; before any summary tap this is p_id "0" if
     * JSONAsyncTask1 has run, and task "".
     */
    private void goCustomer() {
        Intent crI = new Intent(OrderAll.this, com.ralnemex.superpos.customer.Customer.class);
        crI.putExtra("p_id", p_id);
        crI.putExtra("task", task);
        startActivity(crI);
    }

    /**
     * Like the other go and open helpers, this starts its screen and passes the current p_id and
     * task as extras.
     */
    private void goMember() {
        Intent memberI = new Intent(OrderAll.this, MemberShipDetails.class);
        memberI.putExtra("p_id", p_id);
        memberI.putExtra("task", task);
        startActivity(memberI);
    }



    private void goProfile() {
        Intent intent = new Intent(OrderAll.this, ProfileMy.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void openAccount() {
        Intent intent = new Intent(OrderAll.this, Accounts.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void openInventory() {
        Intent intent = new Intent(OrderAll.this, Inventory.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * Sets the fields rather than locals, so "0" and "All" persist for any later navigation.
     */
    private void openOrder() {
        p_id = "0";
        task = "All";
        Intent intent = new Intent(OrderAll.this, OrderAllProduct.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void OpenSell() {
        Intent sI = new Intent(OrderAll.this, Sales.class);
        sI.putExtra("p_id", p_id);
        sI.putExtra("task", task);
        startActivity(sI);
    }

    /**
     * Opens the same Accounts screen as openAccount, with the same extras.
     */
    private void CrDetails() {
        Intent cIntent = new Intent(OrderAll.this, Accounts.class);
        cIntent.putExtra("p_id", p_id);
        cIntent.putExtra("task", task);
        startActivity(cIntent);
    }

    private void QSellAll() {
        Intent qIntent = new Intent(OrderAll.this, QuickSell.class);
        qIntent.putExtra("p_id", p_id);
        qIntent.putExtra("task", task);
        startActivity(qIntent);
    }

    private void PurchaseAll() {
        Intent qIntent = new Intent(OrderAll.this, Purchase.class);
        qIntent.putExtra("p_id", p_id);
        qIntent.putExtra("task", task);
        startActivity(qIntent);
    }

    /**
     * Sets the toolbar title and menu, and attaches touch listeners to the fab and the bottom-bar
     * icons.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawerLayout, navigationView, toolbar1, false);
        toolbar1.setTitle("Order");
        // Items of menu_all are handled by onMenuItemClick, registered on the next line.
        toolbar1.inflateMenu(R.menu.menu_all);
        toolbar1.setOnMenuItemClickListener(this);
        final BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Starts the scanner only on ACTION_UP, so one tap launches it once; returning false
        // leaves the event to the view's normal handling.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.btIvSearch);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SearchDial();
                return false;
            }
        });
        ImageView imgP = (ImageView) findViewById(R.id.btIvProfile);
        imgP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Profile, home and dashboard icons each start their screen from the touch
                // listener and return false so the touch is not consumed.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });
        ImageView imgHome = (ImageView) findViewById(R.id.btIvHome);
        imgHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });


        ImageView imgBoard = (ImageView) findViewById(R.id.btIvDashboard);
        imgBoard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Returning true marks the item as handled; unknown ids return false so the framework can
     * handle them.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target in the task is
            // brought forward and given the intent, and the activities above it are closed.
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
        return false;
    }


    /**
     * Creates a fresh empty list and adapter, so it must run once before the tasks add rows.
     */
    private void setListViewAdapter() {

        tours = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new OrderAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the in-app QRScanner screen with a plain startActivity.
     */
    private void ScanQR() {

        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);

        startActivity(intent);
        // Applies the enter and exit animations to the launch just started.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Handles results in the ZXing IntentIntegrator format; parseActivityResult returns null for
     * request codes that are not the integrator's, which are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(this, QROutput.class);
                // The scanned text is passed to QROutput under the key "tripad".
                intent1.putExtra("tripad", scanningResult.getContents());
                startActivity(intent1);
            }
        }
    }

    /**
     * Builds a search dialog with suggestions; the search itself happens in SearchResult.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            // From here on the calling thread's StrictMode policy permits all operations,
            // including disk and network access.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set an AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the R.array.location string array.
        String[] language = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, language);
        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is passed as "spot" even when it is empty.
                String spot = input.getText().toString();
                Intent sdI = new Intent(getApplicationContext(), SearchResult.class);
                sdI.putExtra("spot", spot);
                startActivity(sdI);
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


    // Loads all orders of the shop into the list
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Built when the task object is created, so the task must be constructed on the main
         * thread while the activity is alive.
         */
        ProgressDialog pDialog = new ProgressDialog(OrderAll.this);
        /**
         * Rows are collected here on the worker thread and handed to tours only in onPostExecute,
         * so the adapter's list is changed only on the main thread.
         */
        private final ArrayList<AndroidVersiona> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with Back, but the request keeps running and
            // onPostExecute still fills the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                // Copies the outer fields into locals for building the request.
                String page_id = OrderAll.this.page_id;
                String product_ty = OrderAll.this.product_ty;
                String adSl = OrderAll.this.adSl;
                // Writes the outer p_id field from the worker thread; that "0" is what later
                // navigation forwards until a summary tap changes it.
                p_id = "0";
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost("https://shop.example/api/a_get_item_all_order.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // Any status other than 200 skips reading the body and falls through to return
                // false.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(httpResponse.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject json = new JSONObject(server_response);
                    // A missing key makes getString throw JSONException. Rows parsed before that
                    // one still go to tours and are shown, while the task still reports failure.
                    JSONArray jsonArray = json.getJSONArray("user_query");
                    // One AndroidVersiona per array element, kept in the server's order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();
                        // orderer_id fills both the orderer and, below, the receiver id; "state"
                        // likewise fills both the payment state and the ad state.
                        item.setOrderer(jsonObject.getString("orderer_id"));
                        item.setOrderID(jsonObject.getString("order_id"));
                        item.setDate(jsonObject.getString("timeStamp"));
                        item.setItem_name(jsonObject.getString("p_nameS"));
                        item.setDelv_type(jsonObject.getString("deliveryType"));
                        item.setQuantity(jsonObject.getString("p_quantityS"));
                        item.setSold_type(jsonObject.getString("sold_type"));
                        item.setItem_price(jsonObject.getString("p_priceS"));
                        // Net price is the item price (p_priceS); delivery, other, VAT and total
                        // have keys of their own.
                        item.setNet_price(jsonObject.getString("p_priceS"));
                        item.setDel_price(jsonObject.getString("et_DeliverS"));
                        item.setOther_price(jsonObject.getString("p_otherS"));
                        item.setPr_vat(jsonObject.getString("et_VATS"));
                        item.setTotal_price(jsonObject.getString("et_TotalS"));
                        item.setPayment_states(jsonObject.getString("state"));
                        item.setPayment_type(jsonObject.getString("gateway"));
                        item.setAdState(jsonObject.getString("state"));


  item.setSku(jsonObject.getString("p_skuS"));
  item.setPr_refer(jsonObject.getString("reference"));

                        item.setPosterSID(jsonObject.getString("p_poster"));
                        item.setP_code(jsonObject.getString("p_code"));
                        item.setVendorID(jsonObject.getString("pa_id"));
                        item.setPr_code(jsonObject.getString("u_id"));

              item.setPos_type(jsonObject.getString("posType"));
                        item.setColor_back(jsonObject.getString("hexColor"));

                        item.setImage_back(jsonObject.getString("pr_pic"));

                        item.setReciver_id(jsonObject.getString("orderer_id"));
                        item.setPr_name(jsonObject.getString("d_NameS"));
                        item.setPr_email(jsonObject.getString("d_EmailS"));
                        item.setPr_phone(jsonObject.getString("d_PhoneS"));
                        item.setPr_address(jsonObject.getString("d_AddressS"));

                        loaded.add(item);
                    }
                    // Reached only after every element has been parsed without an exception.
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including returns and caught exceptions, so each task's
                // client is shut down after its single request.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Appends whatever was parsed even when result is false, so a partial list can appear
            // alongside the error toast.
            tours.addAll(loaded);
            adapter.notifyDataSetChanged();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }

    // Loads the order totals shown in the summary views
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(OrderAll.this);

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
                String page_id = OrderAll.this.page_id;
                String product_ty = OrderAll.this.product_ty;
                String adSl = OrderAll.this.adSl;

                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost("https://shop.example/api/a_get_item_all_order_states.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(httpResponse.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject json = new JSONObject(server_response);
                    // Each element overwrites the same four fields, so with several elements the
                    // last one wins; an empty array leaves them unchanged yet still returns true.
                    JSONArray jsonArray = json.getJSONArray("order_states");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();

                        total = jsonObject.getString("total");
                        total_complete = jsonObject.getString("total_complete");
                        total_process = jsonObject.getString("total_process");
                        total_return = jsonObject.getString("total_return");

                    }
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Called whatever the result, so after a failure the views show the previous totals,
            // which are null on the first load.
            setData();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * total feeds two views and total_complete feeds two; for example, totals of 10, 6, 3 and
         * 1 put 10 in tvTotalItem and tvOProduct, 6 in tvTotalAmount and tvCProduct, 3 in
         * tvPProduct and 1 in tvRProduct.
         */
        private void setData() {
            tvTotalItem.setText(total);
            tvTotalAmount.setText(total_complete);
            tvOProduct.setText(total);
            tvPProduct.setText(total_process);
            tvCProduct.setText(total_complete);
            tvRProduct.setText(total_return);
        }
    }


}
