/*
 * Shows a dashboard of shop totals for the signed-in user and routes taps to the app's other
 * screens. On creation it binds the summary views and shortcut icons, sets window and system UI
 * flags, and builds the toolbar, drawer and bottom bar. It then reads the stored user fields from
 * Preferences. With a stored mobile number, it starts two background tasks that POST the user id,
 * mobile number, a time stamp and a fixed product type to two report endpoints. Each task reads a
 * "report_states" array into its own set of String fields, then copies them into the text views on
 * the UI thread. Without a mobile number the user is sent to Login and this screen finishes.
 */
package com.ralnemex.superpos;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.view.Window;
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

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.customer.OrderAll;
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
 * The activity is its own listener twice over: onMenuItemClick handles toolbar menu items and
 * onClick handles the five shortcut icons registered in onCreate.
 */
public class DashboardMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    TextView tvExpenseTotal,tvPurTotal,tvProTotal,tvEarnTotal,tvSellTotal,tvProTotalS;
    ImageView ivExpense,ivIncome,ivPurchase,ivSales,ivOrder,ivInventory,ivAccounts;
    /**
     * Inventory report values written by JSONAsyncTaskK on its worker thread and read by its
     * setData on the UI thread; they stay null until a 200 response with at least one row has been
     * parsed.
     */
    String totalItem,total_purchase,total_sell,tMessage=null,total_due,total_remain,total_return;
    String uMobile1, uEmail1,uType1, uName1,uLocation1,uAddress1,uNID1,uImage1,uImageCover1,uPass1,
            uDistrict1,uFnid1,uBnid1,uVerify1,uNationality1,uCompany1,uProfession1;
    String Sopnoid1,date,date_all;
    /**
     * These strings start empty; adSl is set to the formatted time stamp in getUserData before
     * either request is sent.
     */
    String hk = "";
    String pk = "";
    String adSl = "";
    String uSplan1="";
    String uCplan1="";
    String uLstatus1="";
    String p_id = "";
    /**
     * Accounts report values written only by JSONAsyncTaskS, so the two tasks never write the same
     * field.
     */
    String total_pr_sell;
    String total_pr_shipping;
    String total_prQunatity;
    String total_pr_purchase;
    String total_pr_expense;
    String total_pr_due;
    String total_pur_rate;
    String total_pr_vat;
    String total_pr_return;
    String total_pr_process,total_pr_profit,total_pr_price,total_p_sellRate;
    /**
     * No code in this class assigns p_id or task, so every screen opened by the helper methods
     * below receives them as empty strings.
     */
    String vendor_id="";
    String task="";
    String page_id = "";
    String tShop;
    /**
     * Constant product type sent as the "product_ty" form field in both report requests.
     */
    String product_ty = "Vendor";
    /**
     * Filled from the stored "USER_ID_NEW" and "MOBILE" values in getUserData and sent with both
     * report requests.
     */
    String sopnoid="";
    String MobileNumber="";
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null
        // and the setOnClickListener calls would throw.
        setContentView(R.layout.dashboard_my);
        tvExpenseTotal=(TextView)findViewById(R.id.tvExpenseTotal);
        tvPurTotal=(TextView)findViewById(R.id.tvPurTotal);
        tvProTotal=(TextView)findViewById(R.id.tvProTotal);
        ivExpense=(ImageView)findViewById(R.id.ivExpense);
        ivIncome=(ImageView)findViewById(R.id.ivIncome);
        tvEarnTotal=(TextView)findViewById(R.id.tvEarnTotal);
        tvSellTotal=(TextView)findViewById(R.id.tvSellTotal);
        tvProTotalS=(TextView)findViewById(R.id.tvProTotalS);
        ivPurchase=(ImageView)findViewById(R.id.ivPurchase);
        // Each shortcut icon registers this activity as its listener, and onClick picks the target
        // screen by view id.
        ivPurchase.setOnClickListener(this);
        ivSales=(ImageView)findViewById(R.id.ivSales);
        ivSales.setOnClickListener(this);
        ivOrder=(ImageView)findViewById(R.id.ivOrder);
        ivOrder.setOnClickListener(this);
        ivInventory=(ImageView)findViewById(R.id.ivInventory);
        ivInventory.setOnClickListener(this);
        ivAccounts=(ImageView)findViewById(R.id.ivAccounts);
        ivAccounts.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeightPxl = metrics.heightPixels;
        int screenWidthPxl = metrics.widthPixels;
        // Window flags, orientation and system UI layout
        int currentVersion = Build.VERSION.SDK_INT;
        // On KITKAT and above the window is laid out under the system bars; setFlags takes the new
        // bits and a mask, and only bits inside the mask are changed.
        if(currentVersion >= Build.VERSION_CODES.KITKAT){
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the whole visibility value, so within each
            // series only the flags from the last call stay in effect.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Network check
        Utils.isNetworkAvailable(this);
        // The toolbars and drawer are set up before getUserData, which may start Login and finish
        // this activity.
        initNavigationDrawer();
        // Get User Data
        getUserData();

    }

    private void getUserData() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Each read passes "" as its default, which getUserData then treats as "not signed in" for
        // the mobile number.
        uMobile1 =Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber =Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1= Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same stored user id is copied into three fields; page_id and sopnoid are the copies
        // sent to the server.
        sopnoid =Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id =Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1=Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1=Preferences.readString(getApplicationContext(),"EMAIL", "");
        // An empty stored mobile number is treated as signed out, and no report request is made.
        if(!uMobile1.equals("")){
            // Day and month are not zero-padded, so stamps vary in length; day 1 of month 11 and
            // day 11 of month 1 both begin with "111".
            SimpleDateFormat sdf1 = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            date = sdf1.format(cal.getTime());
            adSl =date.toString();
            // Both tasks read adSl, page_id, sopnoid and MobileNumber, so these must be set before
            // execute; each task shows its own progress dialog.
            new JSONAsyncTaskS().execute("https://pos.example/api/a_get_item_all_accounts_states.php");
            new JSONAsyncTaskK().execute("https://pos.example/api/a_get_item_all_inventory_states.php");
        }else {
            Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again",Toast.LENGTH_LONG).show();
            // Finishing after starting Login removes the dashboard from the back stack, so Back
            // does not return to a screen with no user.
            Intent intent=new Intent(this, Login.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the five registered icons reach this switch; any other view id does nothing.
        switch (v.getId()){
            case R.id.ivAccounts:
                openAccount();
                break;
            case R.id.ivInventory:
                openInventory();
                break;
            case R.id.ivOrder:
                openOrder();
                break;
            case R.id.ivPurchase:
                PurchaseAll();
                break;
            case R.id.ivSales:
                OpenSell();
                break;

        }
    }
    /**
     * Each helper starts its screen with the same two extras, "p_id" and "task", taken from this
     * activity's fields at call time.
     */
    private void goMember() {
        Intent intent = new Intent(this, MemberShipDetails.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);

    }

    private void goProfile() {
        Intent intent = new Intent(this, ProfileMy.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    /**
     * Opens the accounts screen; CrDetails below starts the same screen with the same extras.
     */
    private void openAccount() {
        Intent intent = new Intent(this, Accounts.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    private void openInventory() {
        Intent intent = new Intent(this, Inventory.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    /**
     * Opens the customer order list with the shared p_id and task extras.
     */
    private void openOrder() {
        Intent intent = new Intent(this, OrderAll.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    private void OpenSell() {
        Intent intent = new Intent(this, Sales.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    private void CrDetails() {
        Intent intent = new Intent(this,Accounts.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }
    private void QSellAll() {
        Intent intent = new Intent(this, QuickSell.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }

    private void PurchaseAll() {
        Intent intent = new Intent(this, Purchase.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }

    /**
     * Builds the top toolbar with the drawer and menu, then wires the floating button and the
     * bottom bar icons to their screens.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        // initialise views
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        // The shared drawer helper gets the layout, the navigation view and this toolbar; the
        // final flag is passed as given.
        navDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("Dashboard");
        toolbar.inflateMenu(R.menu.menu_all);
        // Toolbar menu taps go to onMenuItemClick on this activity.
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bottomAppbar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scanner opens only on ACTION_UP, so a press-and-release opens it once;
                // returning false leaves the event unconsumed for the button's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btSearh =findViewById(R.id.btIvSearch);
        btSearh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the search dialog from the touch listener; the listener returns false, so
                // the event is not consumed.
                SearchDial();
                return false;
            }
        });
        ImageView btProfile =findViewById(R.id.btIvProfile);
        btProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Profile opens with no extras, unlike goProfile, which passes p_id and task.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btHome =findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btDetails =findViewById(R.id.btIvDashboard);
        btDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts a new instance of this same activity, which runs onCreate again and so
                // repeats both report requests.
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bottomAppbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        });
    }
    private void ScanQR() {
        // The QRScanner screen is started with a plain startActivity; the transition set right
        // after startActivity gives the opening animation.
        Intent intent=new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom,R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // ZXing returns null when the request code is not its own, so only those results fall
        // through to the superclass below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,intent);
        if(result != null)
        {
            // Null contents means the scan was cancelled and nothing is opened.
            if(result.getContents() == null)
            {
                Log.e("Scan*******", "Cancelled scan");
            }
            else
            {
                Log.e("Scan", "Scanned");
                String scanData=result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent(this, QROutput.class);
                // The scanned text is handed to QROutput under the "tripad" extra; the local
                // scanData copy is not passed anywhere.
                intent2.putExtra("tripad",result.getContents());
                startActivity(intent2);
            } }
        else
        {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // Every release above FROYO passes this check; permitAll lifts all StrictMode thread
        // checks on the calling thread, here the main thread, from this point on.
        if (SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input .setHint("search service");
        // Suggestions come from the "location" string array resource and are matched as the user
        // types.
        String[] locations = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, locations);
        input.setAdapter(arrayAdapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is sent as-is, even when empty, in the "spot" extra to
                // SearchResult.
                String quser = input.getText().toString();

                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot",quser );
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }});
        alert.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true to consume the click; any other id falls through to return
        // false.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.product:
                Intent intent = new Intent(getApplicationContext(), ProductMy.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task,
                // clearing activities above it and delivering the intent to it, instead of
                // stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.video:
                Intent intent2 = new Intent(getApplicationContext(), ProductVideo.class);

                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent intent3 = new Intent(getApplicationContext(), SettingMy.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            default:

                break;
        }

        return false;
    }

    /**
     * Fetches inventory totals. The progress dialog is built when the task object is created, with
     * this activity as its context, and is shown on the UI thread in onPreExecute.
     */
    protected class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(DashboardMy.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... args) {
            // A new client is made for each run, and the finally block shuts down its connection
            // manager on every path, including failures.
            HttpClient httpClient =  new DefaultHttpClient();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Credentials come from string resources; the user fields come from values set in
                // getUserData before execute.
                params.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                params.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                params.add(new BasicNameValuePair("page_id", page_id));
                params.add(new BasicNameValuePair("product_ty", product_ty));
                params.add(new BasicNameValuePair("adSl", adSl));
                params.add(new BasicNameValuePair("sopnoid", sopnoid));
                params.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");

                HttpPost request = new HttpPost("https://pos.example/api/a_get_item_all_inventory_states.php");
                request.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(request);
                // Only status 200 is parsed; any other status skips to return false with the
                // fields unchanged.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    JSONObject jj = new JSONObject(server_response);
                    JSONArray reportStates = jj.getJSONArray("report_states");

                    // Each row overwrites the same fields, so with several rows the last one wins;
                    // an empty array leaves them unchanged and still returns true.
                    for (int i = 0; i < reportStates.length(); i++) {
                        JSONObject c = reportStates.getJSONObject(i);
                        // Store the JSON values in fields
                        totalItem = c.getString("total");
                        total_purchase = c.getString("total_purchase");
                        total_sell = c.getString("total_sell");
                        total_due = c.getString("total_due");
                        total_remain = c.getString("total_remain");
                        total_return = c.getString("total_return");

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

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed and setData runs whether or not the request succeeded, so
            // the views get whatever the fields hold, null before any success.
            pDialog.dismiss();
            setData();
            if (!result) {
                Toast.makeText(getApplicationContext(),"Woops! data network is weak", Toast.LENGTH_LONG).show();

            }

        }

        /**
         * Shows two of the six parsed inventory values: the purchase total and the sell total.
         */
        private void setData() {
            tvProTotal.setText(total_purchase);
            tvProTotalS.setText(total_sell);
        }
    }

    /**
     * Fetches accounts totals; it runs the same request, dialog and cleanup steps as
     * JSONAsyncTaskK, but posts to the accounts endpoint and reads different keys.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(DashboardMy.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... args) {
            HttpClient httpClient =  new DefaultHttpClient();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                params.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                params.add(new BasicNameValuePair("page_id", page_id));
                params.add(new BasicNameValuePair("product_ty", product_ty));
                params.add(new BasicNameValuePair("adSl", adSl));
                params.add(new BasicNameValuePair("sopnoid", sopnoid));
                params.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");

                HttpPost request = new HttpPost("https://pos.example/api/a_get_item_all_accounts_states.php");
                request.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(request);
                // Only status 200 is parsed; on any other status the fields keep their earlier
                // values and the task returns false.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    JSONObject jj = new JSONObject(server_response);
                    JSONArray reportStates = jj.getJSONArray("report_states");

                    for (int i = 0; i < reportStates.length(); i++) {
                        JSONObject c = reportStates.getJSONObject(i);
                        // Store the JSON values in fields
                        total_pr_sell = c.getString("total_sell");
                        total_pr_shipping = c.getString("total_pr_shipping");
                        total_prQunatity = c.getString("total_prQunatity");
                        total_pr_purchase = c.getString("total_purchase");
                        total_pr_expense = c.getString("total_pr_inkeeping");
                        total_pr_due = c.getString("total_due");
                        total_pur_rate = c.getString("total_pur_rate");
                        total_pr_vat = c.getString("total_vat");
                        total_pr_return = c.getString("total_return");
                        total_pr_process = c.getString("total_pr_process");
                        total_pr_profit = c.getString("total_pr_profit");
                        total_pr_price=c.getString("total_pr_price");
                        total_p_sellRate=c.getString("total_p_sellRate");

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

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is always dismissed, and setData runs before the failure toast, so the
            // views are refreshed even when the request failed.
            pDialog.dismiss();
            setData();
            if (!result) {
                Toast.makeText(getApplicationContext(),"Woops! data network is weak", Toast.LENGTH_LONG).show();

            }

        }

        private void setData() {
            // Totals are missing when the request failed or returned no rows
            if (total_pr_expense != null && total_pr_process != null && total_pr_shipping != null) {
                // Example: "100", "20" and "5" sum to 125.0, shown as "125.0". An empty or
                // non-numeric value leaves the expense total unset.
                try {
                    Double exTotal=Double.parseDouble(total_pr_expense)+Double.parseDouble(total_pr_process)+Double.parseDouble(total_pr_shipping);
                    String exT=String.valueOf(exTotal);
                    tvExpenseTotal.setText(exT);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // These three are set without a null check; before any successful response they hold
            // null.
            tvPurTotal.setText(total_pr_purchase);
            tvEarnTotal.setText(total_pr_profit);
            tvSellTotal.setText(total_pr_sell);
        }
    }
}
