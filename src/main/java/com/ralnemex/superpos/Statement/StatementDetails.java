/*
 * Shows the statement entries recorded for one order. onCreate reads the order, customer and shop
 * ids from the launching Intent, fills three header labels, sets up the drawer, toolbar menu and
 * bottom bar buttons, and attaches an empty list to the RecyclerView. getUserData then reads the
 * signed-in user from Preferences and either starts JSONAsyncTask1 or sends the user to Login. The
 * task posts the ids to the server on a background thread, parses the returned "statement_query"
 * array into AndroidVersiona items, and on the main thread appends them to the shared tours list
 * that StatementDetailsAdapter displays. The toolbar's create item and each list row open
 * StatementNew with the same three ids.
 */
package com.ralnemex.superpos.Statement;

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
 * Implements Toolbar.OnMenuItemClickListener so that initNavigationDrawer can register the
 * activity itself as the handler for the inflated toolbar menu.
 */
public class StatementDetails extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{

    String Sopnoid1;
    private RecyclerView recyclerView;
    private StatementDetailsAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; it is created in setListViewAdapter and
     * grows only in JSONAsyncTask1.onPostExecute.
     */
    private ArrayList<AndroidVersiona> tours;
    TextView tvDate;
    TextView tvCustomerID;
    TextView tvOrderID;
    String uMobile1, uName1, uEmail1, uPass1, uNID1, uImage1,
            uVerify1, uFnid1, uBnid1,
            uAddress1, uNationality1, uDistrict1, uLocation1, uCompany1, uProfession1,
            uType1, uImageCover1;
    String tShop = null;
    String tMessage = null;
    String hk = "";
    String pk = "";
    /**
     * Set in getUserData to a timestamp just before the request starts, then sent as the adSl form
     * field.
     */
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    /**
     * order_id, orderer_id and poster_id come from Intent extras in onCreate, are sent in the POST
     * body and are forwarded to StatementNew; a missing extra leaves the field null, and the
     * header then shows the text "null" through string concatenation.
     */
    String order_id = "";
    String orderer_id = "";
    String poster_id = "";
    Context context = null;
    /**
     * page_id, sopnoid and Sopnoid1 are all filled from the same stored "USER_ID_NEW" value, and
     * page_id and sopnoid are posted as separate fields.
     */
    String page_id = "";
    /**
     * Fixed value sent as the product_ty field of every request from this screen.
     */
    String product_ty = "sell_item";
    String p_id = "";
    String task = "";
    String sopnoid = "";
    /**
     * Stored mobile number, posted as MobileNumber; uMobile1 holds the same value and is used for
     * the sign-in check.
     */
    String MobileNumber = "";
    String date_all,date;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_details);
        tvCustomerID=(TextView)findViewById(R.id.tvCustomerID);
        tvOrderID = (TextView)findViewById(R.id.tvOrderID);
        tvDate = (TextView)findViewById(R.id.tvDate);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // The window flags and the locked orientation are applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // check internet connection
        Utils.isNetworkAvailable(this);
        Typeface customFont1 = null;
        // Must run after setContentView, because it looks up the toolbar, drawer and bottom bar
        // views from this layout.
        initNavigationDrawer();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerHotDeal);
        customFont1 = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        Intent in = getIntent();
        // The three extras are read before the adapter and request are set up, since both the
        // header labels and the POST body use them.
        order_id = in.getStringExtra("order_id");
        orderer_id = in.getStringExtra("orderer_id");
        poster_id = in.getStringExtra("p_poster");
        tvCustomerID.setText("Customer Id: "+ orderer_id);
        tvOrderID.setText("Order Id: "+ order_id);
        tvDate.setText("Shop Id: "+ poster_id);
        // Must run before getUserData: onPostExecute adds to tours and calls
        // adapter.notifyDataSetChanged, so both must already exist when the task finishes.
        setListViewAdapter();
        getUserData();
    }
    /**
     * Loads the signed-in user's values from Preferences and starts the fetch only when a mobile
     * number is stored; an empty default means no signed-in user.
     */
    private void getUserData(){
        SharedPreferences settings = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        if (!uMobile1.equals("")) {
            // Builds the timestamp from unpadded day and month followed by year, hour and minute;
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
            // Runs the request off the main thread; results reach the list through onPostExecute.
            new JSONAsyncTask1().execute("https://api.shopapp.example/api/a_get_item_all_order_statement_details.php");
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again",
                    Toast.LENGTH_LONG).show();
            // With no stored mobile number the user is sent to Login, and finish removes this
            // screen so Back does not return to an empty statement list.
            Intent in = new Intent(StatementDetails.this, Login.class);
            startActivity(in);
            finish();
        }
    }
    /**
     * Each of these helpers starts another screen with p_id and task as extras; both fields start
     * as empty strings and nothing in this class assigns them.
     */
    private void goMember() {
        Intent intent = new Intent(StatementDetails.this, MemberShipDetails.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }
    private void goProfile() {
        Intent intent = new Intent(StatementDetails.this, ProfileMy.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }
    private void openAccount() {
        Intent in = new Intent(StatementDetails.this, Accounts.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void openInventory() {
        Intent in = new Intent(StatementDetails.this, Inventory.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void openOrder() {
        Intent in = new Intent(StatementDetails.this, StatementDetails.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void OpenSell() {
        Intent in = new Intent(StatementDetails.this, Sales.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void CrDetails() {
        Intent in = new Intent(StatementDetails.this, Accounts.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void QSellAll() {
        Intent in = new Intent(StatementDetails.this, QuickSell.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    private void PurchaseAll() {
        Intent in = new Intent(StatementDetails.this, Purchase.class);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        startActivity(in);
    }
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(mDrawerLayout, mNavigationView, mToolbar, false);
        mToolbar.setTitle("Statement Details");
        mToolbar.inflateMenu(R.menu.menu_shop);
        mToolbar.setOnMenuItemClickListener(this);
        BottomAppBar bottomAppBar = (BottomAppBar) findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on ACTION_UP, so one tap opens one scanner rather than one per touch
                // event; returning false leaves the event to the button's default handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btnSearch = (ImageView) findViewById(R.id.btIvSearch);
        btnSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false from these touch listeners lets the views still receive the
                // event for their own handling.
                SearchDial();
                return false;
            }
        });
        ImageView btnProfile = (ImageView) findViewById(R.id.btIvProfile);
        btnProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent in = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(in);
                // Called right after startActivity so that it sets the enter and exit animations
                // for this screen change.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btnHome = (ImageView) findViewById(R.id.btIvHome);
        btnHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent in = new Intent(getApplicationContext(), Home.class);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btnDash = (ImageView) findViewById(R.id.btIvDashboard);
        btnDash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent in = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
    }
    /**
     * Creates the list and hands that same ArrayList to the adapter, so later additions to tours
     * show up after notifyDataSetChanged without rebinding the adapter.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        adapter = new StatementDetailsAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Opens the QRScanner activity with a plain startActivity.
     */
    private void ScanQR() {
            Intent qrScan = new Intent(getApplicationContext(), QRScanner.class);
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
            startActivity(qrScan);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // we have a result
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent output = new Intent(StatementDetails.this, QROutput.class);
                // The scanned text is passed on to QROutput under the "tripad" key.
                output.putExtra("tripad", scanResult.getContents());
                startActivity(output);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    /**
     * Shows a dialog with an auto-complete field fed from R.array.location and opens SearchResult
     * with whatever was typed, possibly empty, as the "spot" extra.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > Build.VERSION_CODES.FROYO) {
            // permitAll lifts StrictMode's network-on-main-thread check for this thread, and the
            // policy stays in place after the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set up the input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] location = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, location);
        input.setAdapter(adapter1);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String shopName1 = input.getText().toString();
                Intent in = new Intent(getApplicationContext(), SearchResult.class);
                in.putExtra("spot", shopName1);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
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
        // Handle the menu item
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.create) {
            // Forwards the same three ids this screen was opened with, so StatementNew works on
            // the same order; CLEAR_TOP with SINGLE_TOP reuses an existing StatementNew from the
            // back stack instead of stacking a second one.
            Intent CreateNew = new Intent(getApplicationContext(), StatementNew.class);
            CreateNew.putExtra("orderer_id", orderer_id);
            CreateNew.putExtra("order_id", order_id);
            CreateNew.putExtra("p_poster", poster_id);
            CreateNew.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(CreateNew);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (item.getItemId() == R.id.product) {
            Intent in = new Intent(getApplicationContext(), ProductMy.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (item.getItemId() == R.id.video) {
            Intent in = new Intent(getApplicationContext(), ProductVideo.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (item.getItemId() == R.id.setting) {
            Intent in = new Intent(getApplicationContext(), SettingMy.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    /**
     * Fetches the order's statements: onPreExecute shows a progress dialog, doInBackground posts
     * the form and parses the reply into fetched, and onPostExecute copies fetched into tours on
     * the main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;
        /**
         * Filled only on the background thread and read only in onPostExecute, so tours, which the
         * RecyclerView reads, is changed only on the main thread.
         */
        private final ArrayList<AndroidVersiona> fetched = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(StatementDetails.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with Back, but the request keeps running and
            // its results are still added.
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... urls) {
            // A new client is created for each run and its connection manager is shut down in the
            // finally block on every path.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                //------------------
                //  Post Data
                //------------------
                List<NameValuePair> nameValuePairs = null;
                //-----------------------
                //  Execute Http Post Request
                //-----------------------
                nameValuePairs = new ArrayList<NameValuePair>();
                // Both credential values are read from string resources and sent as form fields
                // alongside the order ids.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("order_id", order_id));
                nameValuePairs.add(new BasicNameValuePair("orderer_id", orderer_id));
                nameValuePairs.add(new BasicNameValuePair("poster_id", poster_id));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost("https://api.shopapp.example/api/a_get_item_all_order_statement_details.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // Only a 200 reply is parsed; any other status skips to the final return false.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    final String response = EntityUtils.toString(httpResponse.getEntity());
                    Log.v("kkk", response);
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray statements = jsonObj.getJSONArray("statement_query");
                    // Each element becomes one list item; getString throws JSONException if a key
                    // is missing, which ends the loop, and the items added before that point stay
                    // in fetched.
                    for (int i = 0; i < statements.length(); i++) {
                        JSONObject c = statements.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();
                        item.setState_Title(c.getString("state_subject"));
                        item.setState_Info(c.getString("story_line"));
                        item.setState_State(c.getString("state"));
                        item.setState_Date(c.getString("publish_date"));
                        item.setState_Id(c.getString("state_id"));
                        item.setState_Poster(c.getString("poster_id"));
                        item.setOrderer(c.getString("orderer_id"));
                        item.setOrderID(c.getString("order_id"));
                        fetched.add(item);
                    }
                    // true marks a completed parse; every exception path and non-200 reply ends at
                    // return false.
                    return true;
                }
            }catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // Appends whatever was fetched even when result is false, then shows a toast for
            // failure; for example, 3 statements parsed before a bad entry adds 3 rows and still
            // shows the error. Each run appends without clearing tours.
            pDialog.dismiss();
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
    }
}
