/*
 * Shows a signed-in user's pre-orders. On create it builds the screen and navigation, reads the
 * stored account through Preferences, then starts two background POST requests: one fills the
 * order list and one fills the order count labels. The order task parses each row of the
 * "user_query" array into an AndroidVersiona and appends the batch, on the UI thread, to the list
 * shared with OrderAdapter. The count task copies elements of "order_states" into fields that
 * setData shows. Both tasks read the id, mobile number and time stamp fields that getUserData must
 * set before starting them, while the cards, toolbar menu, bottom bar icons and search dialog open
 * other screens.
 */
package com.ralnemex.superpos.Preorder;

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
import androidx.cardview.widget.CardView;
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
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.OrderAdapter;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the toolbar menu listener and the click listener for the cards and labels
 * registered in onCreate, so both callbacks land in methods of this class.
 */
public class PreOrderAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Created once in setListViewAdapter and grown only in JSONAsyncTask1.onPostExecute, so the
     * adapter and this field refer to the same list object.
     */
    private ArrayList<AndroidVersiona> tours;
    private OrderAdapter adapter;
    private RecyclerView recyclerView;
    String tMessage = null;
    String hk = "";
    String pk = "";
    /**
     * Compact time stamp built in getUserData and sent as adSl by both requests.
     */
    String adSl = "";
    String uVerify1;
    String uName1;
    String uEmail1;
    String uPass1;
    String uMobile1;
    String uImage1;
    String uType1;
    String uAddress1;
    String uCompany1;
    String uLocation1;
    String uDistrict1;
    String uImageCover1;
    String uNationality1;
    String uProfession1;
    String uBnid1;
    String uNID1;
    String uFnid1;
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    Context context = null;
    /**
     * The four counts from the order_states response, written by JSONAsyncTaskS in the background
     * and shown by setData; they stay null until that task has read an element.
     */
    String total;
    String total_complete;
    String total_process;
    String total_return;
    /**
     * getUserData sets page_id and sopnoid to the same stored USER_ID_NEW value, and the requests
     * send them as two separate form fields.
     */
    String page_id = "";
    String sopnoid = "";
    String date;
    String date_all;
    /**
     * Fixed filter sent as product_ty by both requests.
     */
    String product_ty = "Pre-Order";
    /**
     * Sent as the task field of the order request and as the task extra by the navigation helpers;
     * goProduct and goProductVideo set it to this same value again before use.
     */
    String task = "Pre-Order";
    /**
     * Not assigned anywhere in this class, so every intent built below carries an empty p_id
     * extra.
     */
    String p_id = "";
    String MobileNumber = "";
    String Sopnoid1;
    String tShop;
    TextView tvTotalItem, tvTotalAmount, tvUDate, tvCustomer, tvPOrder,tvPProcess,tvCOrder,tvCProduct,tvPProduct,tvOProduct,tvRProduct;
    CardView cardProduct,cardProductVideo;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preorder_all);
        cardProductVideo = findViewById(R.id.cardProductVideo);
        cardProductVideo.setOnClickListener(this);
        cardProduct = findViewById(R.id.cardProduct);
        cardProduct.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The window and system UI flags below are applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection deprecation
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //noinspection deprecation
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LOCKED holds whatever orientation the screen has at this moment; the same call is
            // repeated a few lines down.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            //noinspection deprecation
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //noinspection deprecation
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            final View decorView = getWindow().getDecorView();

            //noinspection deprecation
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            //noinspection deprecation
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        Utils.isNetworkAvailable(this);

        //        init navigation
        initNavigationDrawer();

        // The list and the labels are bound before any fetch starts, because the onPostExecute
        // methods of both tasks write to these views.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        tvTotalItem = (TextView) findViewById(R.id.tvTotalItem);
        tvUDate = (TextView) findViewById(R.id.tvUDate);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);

        tvOProduct = (TextView) findViewById(R.id.tvOProduct);
        tvPProduct = (TextView) findViewById(R.id.tvPProduct);
        tvCProduct = (TextView) findViewById(R.id.tvCProduct);
        tvRProduct = (TextView) findViewById(R.id.tvRProduct);

        // The customer label opens Customer through onClick; the order labels below register the
        // same listener.
        tvCustomer = (TextView) findViewById(R.id.tvCustomer);
        tvCustomer.setOnClickListener(this);
        tvCOrder = findViewById(R.id.tvCOrder);
        tvCOrder.setOnClickListener(this);

        tvPProcess = findViewById(R.id.tvPProcess);
        tvPProcess.setOnClickListener(this);
        tvPOrder = findViewById(R.id.tvPOrder);
        tvPOrder.setOnClickListener(this);


        // Create font
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // Runs before getUserData so that tours and adapter already exist when the order task
        // appends to them.
        setListViewAdapter();
        getUserData();


    }

    /**
     * Loads the stored account into fields, then either starts the two fetches or, with no stored
     * mobile number, sends the user to Login and closes this screen. The id is copied into three
     * fields and the mobile number into two, because the requests read them under different names.
     */
    private void getUserData() {
        SharedPreferences prfs3 = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prfs3.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty MOBILE value counts as signed out; empty is also the default that readString is
        // given when the key is missing.
        if (!uMobile1.equals("")) {

            // Neither pattern pads the day or month: day 5 of month 3 gives "5/3/" plus the year,
            // and at 09:07 the time pattern gives "53", then the year, then "0907".
            DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            DateFormat timeFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = dateFormat.format(Calendar.getInstance().getTime());
            date_all = timeFormat.format(Calendar.getInstance().getTime());
            // adSl has to be set before the tasks start, since their background work reads it from
            // this field.
            adSl = date_all.toString();
            // Both tasks are created and started here on the UI thread, as AsyncTask requires;
            // with plain execute on Honeycomb and later they run one after the other on the shared
            // serial executor, the order list first.
            new JSONAsyncTask1().execute("https://pos-api.example/api/a_get_vendor_all.php");
            new JSONAsyncTaskS().execute("https://pos-api.example/api/a_get_item_all_order_states.php");

            tvUDate.setText(date);

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent productDet = new Intent(PreOrderAll.this, Login.class);
            startActivity(productDet);
            // finish removes this screen, so pressing Back on Login does not return to an order
            // list that has no account.
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("PreOrder All");
        // Items of menu_all are dispatched to onMenuItemClick through the listener set on the next
        // line.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        //implement fab click
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event starts the scan, so one tap opens QRScanner once;
                // returning false leaves the event to the button's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        final ImageView btIvSearch = findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }

        });
        final ImageView Profile = findViewById(R.id.btIvProfile);
        Profile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }

        });
        final ImageView Home = findViewById(R.id.btIvHome);
        Home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }

        });
        final ImageView dashboard = findViewById(R.id.btIvDashboard);
        dashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }

        });
        //implement setOnClickListener
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardProductVideo:
                goProductVideo();
                break;
            case R.id.cardProduct:
                goProduct();
                break;
            case R.id.tvCustomer:
                goCustomer();
                break;
        }
    }

    /**
     * Each navigation helper here builds an explicit intent with the same two extras, p_id and
     * task, so the target screens read them under those keys.
     */
    private void goProductVideo() {
        task = "Pre-Order";
        Intent in = new Intent(this, ProductVideo.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void goProduct() {
        task = "Pre-Order";
        Intent in = new Intent(this, PreProduct.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void goCustomer() {
        Intent in = new Intent(this, Customer.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void goMember() {
        Intent in = new Intent(this, MemberShipDetails.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void goProfile() {
        Intent in = new Intent(this, ProfileMy.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void openAccount() {
        Intent in = new Intent(this, Accounts.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void openInventory() {
        Intent in = new Intent(this, Inventory.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void openOrder() {
        Intent in = new Intent(this, OrderAll.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void OpenSell() {
        Intent in = new Intent(this, Sales.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void CrDetails() {
        Intent in = new Intent(this, Accounts.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void QSellAll() {
        Intent in = new Intent(this, QuickSell.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    private void PurchaseAll() {
        Intent in = new Intent(this, Purchase.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }

    /**
     * Creates the empty list and attaches it to the RecyclerView through a vertical
     * LinearLayoutManager; JSONAsyncTask1 later appends rows to this same list object and then
     * calls notifyDataSetChanged on this adapter.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OrderAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens QRScanner with a plain startActivity; overridePendingTransition takes effect when it
     * is called right after startActivity, so the later call sets the animation.
     */
    private void ScanQR() {
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code is not the one zxing's
        // IntentIntegrator uses, and such results go on to the superclass; a non-null result with
        // null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String contain = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                // The scanned text is passed to QROutput under the tripad key.
                Intent i = new Intent(this, QROutput.class);
                i.putExtra("tripad", result.getContents());
                startActivity(i);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }



    /**
     * Shows a dialog with an auto-complete field whose suggestions come from the location string
     * array; pressing Search opens SearchResult with the typed text as the spot extra.
     */
    private void SearchDial() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set up the input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] locs = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, locs);
        input.setAdapter(adapter);
        builder.setView(input);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any free text is accepted, not only a suggested entry, and an empty field sends
                // an empty string.
                String spot = input.getText().toString();
                Intent i = new Intent(getApplicationContext(), SearchResult.class);
                i.putExtra("spot", spot);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the three handled ids and for home, and false for any other item so the
        // toolbar treats it as unhandled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.product:
                Intent category = new Intent(getApplicationContext(), PreProduct.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the back stack: it
                // closes the screens above that instance and hands it the intent through
                // onNewIntent instead of stacking a second copy.
                category.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(category);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return true;
            case R.id.video:
                Intent video = new Intent(getApplicationContext(), ProductVideo.class);
                video.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(video);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent setting = new Intent(getApplicationContext(), SettingMy.class);
                setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(setting);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

        }
        return false;
    }

    /**
     * Fetches the user's orders: it posts the account fields as a form, parses the user_query
     * array into AndroidVersiona rows in the background and hands them to the UI thread in
     * onPostExecute. The result is true only when the status is 200 and every row parses.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog is built when the task is constructed, which happens on the UI thread in
         * getUserData; it can be cancelled, and cancelling it hides it without stopping the
         * request.
         */
        ProgressDialog pDialog = new ProgressDialog(PreOrderAll.this);
        /**
         * Rows are collected here off the UI thread instead of in tours, so the adapter's list
         * changes only on the UI thread, in onPostExecute.
         */
        private final ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... uri) {

            HttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The two auth fields come from string resources; the other fields describe the
                // signed-in account, with page_id and sopnoid carrying the same id.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("task", task));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://pos-api.example/api/a_get_item_all_order.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);


                // Any status other than 200 skips parsing and falls through to return false with
                // no rows collected.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);

                    JSONObject json = new JSONObject(server_response);
                    // getJSONArray throws JSONException when user_query is missing or is not an
                    // array; the catch below handles it and the task returns false.
                    JSONArray jsonArray = json.getJSONArray("user_query");


                    // getString throws when a key is absent, so one incomplete row stops the loop;
                    // rows parsed before it stay in fetched and onPostExecute still shows them
                    // along with the error toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersiona = new AndroidVersiona();
                        // Pulling items from the array
                        androidVersiona.setOrderer(jobj.getString("orderer_id"));
                        androidVersiona.setOrderID(jobj.getString("order_id"));
                        androidVersiona.setDate(jobj.getString("timeStamp"));
                        androidVersiona.setItem_name(jobj.getString("p_nameS"));
                        androidVersiona.setDelv_type(jobj.getString("deliveryType"));
                        androidVersiona.setQuantity(jobj.getString("p_quantityS"));
                        androidVersiona.setSold_type(jobj.getString("sold_type"));
                        androidVersiona.setItem_price(jobj.getString("p_priceS"));
                        androidVersiona.setNet_price(jobj.getString("p_priceS"));
                        androidVersiona.setDel_price(jobj.getString("et_DeliverS"));
                        androidVersiona.setOther_price(jobj.getString("p_otherS"));
                        androidVersiona.setPr_vat(jobj.getString("et_VATS"));
                        androidVersiona.setTotal_price(jobj.getString("et_TotalS"));
                        androidVersiona.setPayment_states(jobj.getString("state"));
                        androidVersiona.setPayment_type(jobj.getString("gateway"));
                        androidVersiona.setAdState(jobj.getString("state"));
                        androidVersiona.setSku(jobj.getString("p_skuS"));
                        androidVersiona.setPr_refer(jobj.getString("reference"));
                        androidVersiona.setPosterSID(jobj.getString("p_poster"));
                        androidVersiona.setP_code(jobj.getString("p_code"));
                        androidVersiona.setVendorID(jobj.getString("pa_id"));
                        androidVersiona.setPr_code(jobj.getString("u_id"));
                        androidVersiona.setPos_type(jobj.getString("posType"));
                        androidVersiona.setColor_back(jobj.getString("hexColor"));
                        androidVersiona.setImage_back(jobj.getString("pr_pic"));
                        androidVersiona.setReciver_id(jobj.getString("orderer_id"));
                        androidVersiona.setPr_name(jobj.getString("d_NameS"));
                        androidVersiona.setPr_email(jobj.getString("d_EmailS"));
                        androidVersiona.setPr_phone(jobj.getString("d_PhoneS"));
                        androidVersiona.setPr_address(jobj.getString("d_AddressS"));

                        fetched.add(androidVersiona);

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
                // Shutting down the connection manager in finally releases the connection after
                // success, after a caught exception and after a non-200 reply alike.
                httpClient.getConnectionManager().shutdown();
            }

            return false;
        }

        /**
         * Runs on the UI thread. It dismisses the dialog, appends whatever rows were collected
         * even when result is false, and refreshes the whole list; a second run would add to the
         * earlier rows rather than replace them.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Empty override: a change in pointer capture needs no action on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Fetches the order counts with the same form fields as the order request minus task, and
     * stores the counts in the activity's total fields for setData.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(PreOrderAll.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... uri) {

            HttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://pos-api.example/api/a_get_item_all_order_states.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);


                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);

                    JSONObject json = new JSONObject(server_response);
                    // A missing order_states key throws JSONException, and the task returns false.
                    JSONArray jsonArray = json.getJSONArray("order_states");


                    // Each element overwrites all four totals, so with several elements the last
                    // one wins; an empty array leaves the fields as they were (null at first) and
                    // still returns true.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersiona = new AndroidVersiona();
                        // Pulling items from the array
                        total = jobj.getString("total");
                        total_complete = jobj.getString("total_complete");
                        total_process = jobj.getString("total_process");
                        total_return = jobj.getString("total_return");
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
         * setData runs whether or not the request succeeded, so after a failure the labels show
         * the fields' current values, which are null if no response was ever read.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }


        }

        /**
         * Copies the counts into the labels: total goes to both the item count and the order
         * label, and total_complete goes to both the amount label and the completed label.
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
