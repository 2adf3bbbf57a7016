/*
 * Shows a customer summary screen for a signed-in shop user. It reads the stored login values,
 * stamps the current date, and starts three background POST requests whose JSON replies fill a
 * customer list and several summary figures. onCreate binds the views, sets up the drawer and
 * bars, and builds the empty list adapter before getUserData runs, because the tasks' UI-thread
 * callbacks write into that adapter's list and into the summary TextViews. All three tasks send
 * the same form fields, read from instance fields that getUserData fills, so those fields must be
 * set before any execute call. The header texts and icons open other screens with the same two
 * extras. A missing stored mobile number sends the user to Login instead.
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

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Payment.PaymentsAll;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.SalesAll;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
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

/**
 * Serves as its own listener in two roles: toolbar menu taps arrive in onMenuItemClick, and taps
 * on the header texts and the four icons arrive in onClick.
 */
public class Customer extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Of these profile strings, getUserData fills only uMobile1, uName1, uEmail1 and uImage1 from
     * Preferences.
     */
    String uNID1, uFnid1, uLocation1, uPass1, uMobile1, uBnid1, uProfession1, uEmail1, uNationality1, uName1, uCompany1;
    String uType1, uAddress1, uDistrict1, uImage1, uImageCover1, uVerify1;
    String tMessage = null;
    /**
     * adSl receives the minute-resolution timestamp built in getUserData and is posted as the
     * "adSl" form field by every task.
     */
    String hk = "", pk = "", adSl = "";
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    Context context = null;
    /**
     * Set to the stored USER_ID_NEW value and posted as "page_id"; sopnoid and Sopnoid1 hold the
     * same value.
     */
    String page_id = "";
    /**
     * Fixed value posted as "product_ty" with each of the three requests.
     */
    String product_ty = "sell_item";
    /**
     * Forwarded as the "p_id" extra by the four navigation methods; neither p_id nor task is
     * reassigned in this class, so the extras carry their initial values.
     */
    String p_id = "";
    TextView tvHead, tvSee;
    ImageView ivVoucher, ivPAllSales, ivPayment, ivCustomer;
    private RecyclerView recyclerView;
    private CustomerSwipeAdapter adapter;
    /**
     * The list handed to the adapter in setListViewAdapter; JSONAsyncTask1 appends its parsed rows
     * to it on the UI thread and then notifies the adapter.
     */
    private ArrayList<AndroidVersiona> tours;

    String sopnoid = "";
    /**
     * Copy of the stored mobile number, posted as "MobileNumber".
     */
    String MobileNumber = "";
    String task = "";
    String Sopnoid1;
    /**
     * date is the short form shown in tvUDate; date_all is the digits-only stamp copied into adSl.
     */
    String date, date_all;

    TextView tvUDate, tvTotalAmount, tvPItem,tvItemSell,tvExpense;
    /**
     * Written from doInBackground threads and read back in onPostExecute through setData;
     * totalCustomer starts as "", so a failed request leaves its view blank rather than showing
     * stale text.
     */
    String totalCustomer = "",total_prQunatity,total_sell,total_pr_expense;
    String tShop;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.customer);


        // Three views, tvHead, tvSee and ivCustomer, are wired to the same handler and all open
        // the full customer list.
        tvHead = findViewById(R.id.tvHead);
        tvHead.setOnClickListener(this);

        tvSee = findViewById(R.id.tvSee);
        tvSee.setOnClickListener(this);

        ivCustomer = findViewById(R.id.ivCustomer);
        ivCustomer.setOnClickListener(this);

        ivVoucher = findViewById(R.id.ivVoucher);
        ivVoucher.setOnClickListener(this);

        ivPAllSales = findViewById(R.id.ivPAllSales);
        ivPAllSales.setOnClickListener(this);

        ivPayment = findViewById(R.id.ivPayment);
        ivPayment.setOnClickListener(this);


        tvUDate = findViewById(R.id.tvUDate);

        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvPItem = findViewById(R.id.tvPItem);
        tvItemSell = findViewById(R.id.tvItemSell);
        tvExpense = findViewById(R.id.tvExpense);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Each setSystemUiVisibility call replaces the whole flag set instead of adding to it, so
        // after this block the decor view holds only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has at this moment.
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

        // recyclerView must be assigned before setListViewAdapter, which attaches the layout
        // manager and adapter to it.
        recyclerView = findViewById(R.id.recyclerHotDeal);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // The adapter and its list must exist before getUserData starts JSONAsyncTask1, whose
        // onPostExecute adds rows to tours and notifies the adapter.
        setListViewAdapter();
        getUserData();
    }

    /**
     * Loads the session values that the network tasks post, then either starts the three tasks or
     * sends the user to Login.
     */
    private void getUserData() {

        SharedPreferences pre = this.getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        // readString is given "" as the default, so an absent key yields an empty string, and the
        // check below treats that as not signed in.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty stored mobile number is the only test for a signed-in user here.
        if (!(uMobile1).equals("")) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; the d and M
            // patterns add no zero padding.
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            SimpleDateFormat format_all = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = (format.format(Calendar.getInstance().getTime()));
            date_all = (format_all.format(Calendar.getInstance().getTime()));
            adSl = date_all.toString();
            tvUDate.setText(date);

            // Since API 11, AsyncTask.execute queues tasks on one shared serial executor, so these
            // requests run one after another in this order. Each task still shows its own progress
            // dialog from onPreExecute, and each updates its own views when it finishes.
            new JSONAsyncTask1().execute("https://pos-api.example/api/a_get_customer_all.php");
            new JSONAsyncTaskS().execute("https://pos-api.example/api/a_get_customer_all_states.php");
            new JSONAsyncTaskK().execute("https://pos-api.example/api/a_get_item_all_accounts_states.php");

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // finish removes this screen so Back from Login doesn't return to a screen with no
            // session data.
            startActivity(new Intent(Customer.this, Login.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvHead:
                goCustomer();
                break;
            case R.id.tvSee:
                goCustomer();
                break;
            case R.id.ivCustomer:
                goCustomer();
                break;
            case R.id.ivVoucher:
                goVoucherC();
                break;
            case R.id.ivPAllSales:
                OpenSell();
                break;
            case R.id.ivPayment:
                PaymentAll();
                break;
        }
    }
    /**
     * Opens the full customer list, passing p_id and task as extras.
     */
    private void goCustomer() {
        Intent intent = new Intent(Customer.this, CustomerAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }
    /**
     * Opens the customer voucher list with the same two extras.
     */
    private void goVoucherC() {
        Intent intent = new Intent(Customer.this, CustomerVoucherAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }
    /**
     * Opens the payments list with the same two extras.
     */
    private void PaymentAll() {
        Intent intent = new Intent(Customer.this, PaymentsAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }
    /**
     * Opens the sales list with the same two extras.
     */
    private void OpenSell() {
        Intent intent = new Intent(Customer.this, SalesAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Wires the drawer, the toolbar menu, the floating scan button and the bottom-bar icons;
     * onCreate calls it once after the views are bound.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper drawerHelper = new NavDrawerHelper(this);
        drawerHelper.initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("Customer");

        // The inflated menu's taps go to this activity's onMenuItemClick through the listener set
        // on the next line.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomNavigation = findViewById(R.id.bar);

        FloatingActionButton fbQR = findViewById(R.id.fab);
        fbQR.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP starts the scanner once per tap instead of also on the
                // down event. Returning false leaves the event to the button's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView btIvProfile = findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getApplicationContext is used to build the intent, but startActivity is called
                // on the activity, so the new screen joins the current task.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvHome = findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bottomNavigation.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Creates the empty list and binds it, through a vertical LinearLayoutManager, to the recycler
     * view; rows only appear after JSONAsyncTask1 finishes.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CustomerSwipeAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * overridePendingTransition only takes effect when called right after startActivity or finish,
     * so the call after startActivity is the one that sets the animation.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // parseActivityResult returns null when requestCode is not the scanner's request code.
        // That case is handed to super, and any other result is treated as a scan.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, i);
        if (scanResult != null) {
            // Null contents means the scan was cancelled; only a log entry is made.
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String qrcode = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Customer.this, QROutput.class);
                // The raw scanned text goes to QROutput under the "tripad" key without checks.
                intent.putExtra("tripad", scanResult.getContents());
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, i);
        }
    }

    /**
     * Builds a dialog with an auto-complete field whose suggestions come from R.array.location.
     * Search opens SearchResult with the typed text as "spot", even when the text is empty or
     * matches no suggestion.
     */
    private void SearchDial() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(Customer.this);
        builder2.setTitle("search service");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set up the input
        final AutoCompleteTextView loc_txt = new AutoCompleteTextView(Customer.this);
        loc_txt.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        loc_txt.setHint("search service");
        String[] Location = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (Customer.this, android.R.layout.simple_list_item_1, Location);
        loc_txt.setAdapter(adapter);

        builder2.setView(loc_txt);
        // Set up the buttons
        builder2.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String serCate = loc_txt.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", serCate);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });
        builder2.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // cancel closes the dialog without starting any search.
                dialogInterface.cancel();
            }

        });


        builder2.show();
    }

    /**
     * Returns true for the back, product, video and setting items and false for any other item, so
     * unhandled items can still reach other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target screen in the task
            // is reused and receives onNewIntent, and the screens above it are removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }
    /**
     * Fetches the customer rows into a private list on the background thread and moves them into
     * tours only in onPostExecute, so the adapter's list is changed only on the UI thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Created when the task is constructed in getUserData, which runs on the UI thread as the
         * dialog requires.
         */
        ProgressDialog pDialog = new ProgressDialog(Customer.this);
        ArrayList<AndroidVersiona> loaded = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancellable dialog can be dismissed with Back, but dismissing it does not stop the
            // request.
            pDialog.setCancelable(true);
            pDialog.show();


        }

        @Override
        protected Boolean doInBackground(String... rd) {

            // The only argument is the endpoint URL passed to execute.
            final String filepath = rd[0];
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                List<NameValuePair> post = new ArrayList<NameValuePair>();
                // Both credential values come from string resources and go out with the session
                // fields as form parameters.
                post.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                post.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                post.add(new BasicNameValuePair("page_id", page_id));
                post.add(new BasicNameValuePair("product_ty", product_ty));
                post.add(new BasicNameValuePair("adSl", adSl));
                post.add(new BasicNameValuePair("sopnoid", sopnoid));
                post.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");
                HttpPost httppost = new HttpPost(filepath);
                httppost.setEntity(new UrlEncodedFormEntity(post));
                // This blocking call is safe to make here because doInBackground runs off the main
                // thread.
                HttpResponse response = client.execute(httppost);

                // Any status other than 200 skips parsing and falls through to return false with
                // no rows loaded.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    JSONObject jsonObj = new JSONObject(server_response);
                    // The reply must be a JSON object holding a "user_query" array; if the key is
                    // absent, JSONException is thrown and the task reports failure.
                    JSONArray jsonArray = jsonObj.getJSONArray("user_query");

                    // An empty array yields true with nothing added, so the list stays empty and
                    // no error toast appears.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        AndroidVersiona td = new AndroidVersiona();
                        // getString throws JSONException when a key is absent, so one row missing
                        // any of these keys ends the whole parse with false. Rows parsed before
                        // that one are still added to tours by onPostExecute.
                        td.setDate(obj.getString("timeStamp"));
                        td.setISellB(obj.getString("sell_product"));
                        td.setISellPrice(obj.getString("total_sell"));
                        td.setIDuePro(obj.getString("total_due"));
                        td.setIReturn(obj.getString("total_return"));
                        td.setAdState(obj.getString("payment_state"));
                        td.setPosterSID(obj.getString("p_poster"));
                        td.setReciver_id(obj.getString("orderer_id"));
                        td.setPr_city(obj.getString("d_CityS"));
                        td.setPr_thana(obj.getString("d_ThanaS"));
                        td.setPr_address(obj.getString("d_AddressS"));
                        td.setPr_name(obj.getString("d_NameS"));
                        td.setPr_email(obj.getString("d_EmailS"));
                        td.setPr_phone(obj.getString("d_PhoneS"));
                        td.setPr_address(obj.getString("d_AddressS"));
                        loaded.add(td);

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
                // finally runs after return true as well, so the client's connections are released
                // on every path out of the try.
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * The adapter is notified even when the task failed, because partial rows may already have
         * been parsed and are appended to tours here.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(loaded);
            adapter.notifyDataSetChanged();
            // A false result means a non-200 status or a caught exception; the toast text is the
            // same for both.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Fetches the customer count from the "customer_states" array and shows it in tvTotalAmount.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(Customer.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();


        }

        @Override
        protected Boolean doInBackground(String... rd) {

            final String filepath = rd[0];
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                List<NameValuePair> post = new ArrayList<NameValuePair>();
                post.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                post.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                post.add(new BasicNameValuePair("page_id", page_id));
                post.add(new BasicNameValuePair("product_ty", product_ty));
                post.add(new BasicNameValuePair("adSl", adSl));
                post.add(new BasicNameValuePair("sopnoid", sopnoid));
                post.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");
                HttpPost httppost = new HttpPost(filepath);
                httppost.setEntity(new UrlEncodedFormEntity(post));
                HttpResponse response = client.execute(httppost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    JSONObject jsonObj = new JSONObject(server_response);
                    JSONArray jsonArray = jsonObj.getJSONArray("customer_states");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        AndroidVersiona td = new AndroidVersiona();
                        // Each row overwrites totalCustomer, so the last row wins: rows with total
                        // "4" and then "7" display "7".
                        totalCustomer = (obj.getString("total"));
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
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * setData runs even after a failure. It then shows whatever totalCustomer holds, which is
         * "" if no row was read.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }
        /**
         * Runs on the UI thread from onPostExecute, the only place where the view may be touched.
         */
        private void setData() {
            tvTotalAmount.setText(totalCustomer);
        }
    }

    /**
     * Fetches the item totals from the "report_states" array and shows quantity, sales and the
     * shipping-based expense figure in three TextViews.
     */
    protected class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(Customer.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();


        }

        @Override
        protected Boolean doInBackground(String... rd) {

            final String filepath = rd[0];
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                List<NameValuePair> post = new ArrayList<NameValuePair>();
                post.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                post.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                post.add(new BasicNameValuePair("page_id", page_id));
                post.add(new BasicNameValuePair("product_ty", product_ty));
                post.add(new BasicNameValuePair("adSl", adSl));
                post.add(new BasicNameValuePair("sopnoid", sopnoid));
                post.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");
                HttpPost httppost = new HttpPost(filepath);
                httppost.setEntity(new UrlEncodedFormEntity(post));
                HttpResponse response = client.execute(httppost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    JSONObject jsonObj = new JSONObject(server_response);
                    JSONArray jsonArray = jsonObj.getJSONArray("report_states");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        // As in JSONAsyncTaskS, each row overwrites all three values, so only the
                        // last row's figures are shown.
                        total_prQunatity = (obj.getString("total_prQunatity"));
                        total_sell = (obj.getString("total_sell"));
                        // The expense field is filled from the "total_pr_shipping" key, so
                        // tvExpense shows that server value.
                        total_pr_expense = (obj.getString("total_pr_shipping"));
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
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * Runs on the UI thread. The dialog is dismissed first, and the views are then updated
         * whether the task succeeded or failed.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }
        /**
         * The three totals start as null and stay null if no row was parsed; TextView shows null
         * as empty text.
         */
        private void setData() {

            tvPItem.setText(total_prQunatity);
            tvItemSell.setText(total_sell);
            tvExpense.setText(total_pr_expense);
        }
    }


}
