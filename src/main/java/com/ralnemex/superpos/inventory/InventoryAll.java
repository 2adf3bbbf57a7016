/*
 * Shows the signed-in user's inventory records, fetched from a server endpoint, in a RecyclerView,
 * and links to the app's other screens. onCreate sets the window flags, builds the drawer, toolbar
 * and bottom bar, and attaches an empty list to the adapter. It then calls getUserData, which
 * reads the stored user values and either starts JSONAsyncTask1 or sends the user to Login. The
 * task posts form fields taken from this activity's fields on a background thread and parses the
 * "report_product" array into AndroidVersiona objects. Back on the UI thread it appends them to
 * the shared tours list and refreshes the adapter.
 */
package com.ralnemex.superpos.inventory;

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
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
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
 * Implements Toolbar.OnMenuItemClickListener so that onMenuItemClick receives taps on the menu
 * that initNavigationDrawer inflates into the toolbar.
 */
public class InventoryAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener  {
    Context context = null;
    private InventoryAdapter adapter;
    /**
     * The list behind the adapter. setListViewAdapter creates it and only onPostExecute appends to
     * it, so it must exist before the fetch task finishes.
     */
    private ArrayList<AndroidVersiona> tours;
    /**
     * page_id, sopnoid, MobileNumber, vendor_id, product_ty, adSl and task are all read by
     * doInBackground as POST fields. vendor_id is never assigned here, so it is always sent as an
     * empty string, and product_ty is always "Vendor".
     */
    String page_id = "";
    String product_ty = "Vendor";
    String vendor_id = "";
    String task = "";
    String sopnoid = "";
    String MobileNumber = "";
    String tMessage = null;

    String Sopnoid1;

    String uImage1, uName1, uMobile1, uEmail1, uImageCover1, uType1, uFnid1, uAddress1, uLocation1, uVerify1, uPass1, uDistrict1,
            uNationality1, uProfession1, uBnid1, uNID1,uCompany1;

    String hk = "";
    String pk = "";
    String adSl = "";
    String tShop;
    String uSplan1 = "";
    String uCplan1 = "";

    /**
     * Holds the timestamp built in getUserData, which is copied into adSl before the request is
     * sent.
     */
    String date;
    String uLstatus1 = "";
    TextView ProductToday, StockToday, SellToday, DueToday;
    TextView tvUDate,tvTotalItem,tvRemainItem,tvTotalAmount,tvItemPurchase,tvItemSell,tvOProduct,tvSProduct,tvDProduct, tvRProduct;

    private RecyclerView recyclerView;
    String date_all;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Each setSystemUiVisibility call replaces the value set by the one before it, so the
        // value left in effect at the end of this block is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The return value is not checked, so the fetch below starts whether or not this call
        // reports a network.
        Utils.isNetworkAvailable(InventoryAll.this);

        //Navigation Drawer
        initNavigationDrawer();


        // The RecyclerView must be looked up before setListViewAdapter, which calls
        // setLayoutManager and setAdapter on it.
        recyclerView = findViewById(R.id.recyclerHotDeal);
        String fontPath = "fonts/NotoSansBengali.ttf";
        Typeface plain = Typeface.createFromAsset(this.getAssets(), fontPath);

        // The adapter and tours list are created before getUserData starts the task, so
        // onPostExecute always has a list and adapter to fill.
        setListViewAdapter();
        getUserData();

    }

    /**
     * Loads the signed-in user's stored values into the fields the request uses, then either
     * starts the inventory fetch or leaves for the login screen. USER_ID_NEW fills sopnoid,
     * page_id and Sopnoid1 alike, and MOBILE fills both uMobile1 and MobileNumber.
     */
    private void getUserData() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number counts as not signed in. finish() removes this screen so
        // that Back from Login does not return to an empty list.
        if (!uMobile1.equals("")) {
            // Sets the field that is sent as the "task" POST value. The local variable named task
            // two lines below is a separate object, the AsyncTask.
            this.task = getIntent().getStringExtra("task");
            // The pattern "dMyyyyHHmm" puts no leading zero on day or month. Day 5 of month 3 at
            // 14:07 therefore gives "53", then the four-digit year, then "1407", and the length
            // varies from 10 to 12 characters.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
            JSONAsyncTask1 task = new JSONAsyncTask1();
            // doInBackground posts to its own hard-coded URL and does not read the argument given
            // here. Changing the endpoint means editing both places.
            task.execute(new String[]{"https://pos-server.example/api/a_get_item_all_inventory.php"});
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent i = new Intent(InventoryAll.this, Login.class);
            startActivity(i);
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Inventory");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scanner opens only on ACTION_UP, so one tap starts it once. Returning false
                // leaves the touch event unconsumed for the view's default handling.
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

                // Opens the profile screen with a hold/push-out transition. The same pattern
                // follows for Home and Dashboard.
                Intent i = new Intent(InventoryAll.this.getApplicationContext(), ProfileMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvHome = findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(InventoryAll.this.getApplicationContext(), Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(InventoryAll.this.getApplicationContext(), DashboardMy.class);
                startActivity(i);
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Builds a new tours list and an InventoryAdapter over it. onPostExecute depends on appending
     * to this same list object and then calling notifyDataSetChanged to show new rows.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new InventoryAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An inner AsyncTask that uses the enclosing activity's fields as request values. Parsed rows
     * go into its own fetched list on the worker thread, so tours is only changed on the UI thread
     * in onPostExecute.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Created when the task object is constructed, which happens on the UI thread in
         * getUserData, and shown in onPreExecute before the request starts.
         */
        ProgressDialog pDialog = new ProgressDialog(InventoryAll.this);
        ArrayList<AndroidVersiona> fetched = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // The user can dismiss the dialog with Back. That does not cancel the task, which
            // still runs and fills the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // Both credential values come from string resources, not from the stored user
                // data.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                nameValuePairs.add(new BasicNameValuePair("vendor_id", vendor_id));
                nameValuePairs.add(new BasicNameValuePair("task", task));

                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://pos-server.example/api/a_get_item_all_inventory.php");
                // UrlEncodedFormEntity sends the pairs as an application/x-www-form-urlencoded
                // body.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);

                int statusCode = response.getStatusLine().getStatusCode();

                // Any other status code skips reading the body and falls through to return false.
                if (statusCode == 200) {
                    String v = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", v);
                    JSONObject object = new JSONObject(v);
                    // getJSONArray throws JSONException if "report_product" is missing or is not
                    // an array. That is caught, and the method returns false with nothing fetched.
                    JSONArray array = object.getJSONArray("report_product");
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject ob = array.getJSONObject(i);

                        AndroidVersiona t = new AndroidVersiona();

                        // Every getString here throws if its key is missing, so each item must
                        // carry all of these keys. If item 3 lacks one, items 0 to 2 are already
                        // in fetched. onPostExecute still shows those three rows and also shows
                        // the error toast.
                        t.setDate(ob.getString("timeStamp"));
                        t.setItem_price(ob.getString("p_priceS"));
                        t.setItem_type(ob.getString("sp_catS"));
                        t.setItem_name(ob.getString("p_nameS"));
                        t.setItem_info(ob.getString("p_descriptionS"));
                        t.setPr_phone(ob.getString("MobileNumber"));
                        // "pr_sell" and "pr_remain" each feed two setters, setISellB/setItem_sell
                        // and setIOpenB/setItem_stock.
                        t.setISellB(ob.getString("pr_sell"));
                        t.setIOpenB(ob.getString("pr_remain"));
                        t.setIReturn(ob.getString("pr_return"));
                        t.setIDuePro(ob.getString("pr_due"));
                        t.setPos_type(ob.getString("posType"));
                        t.setColor_back(ob.getString("hexColor"));
                        t.setImage_back(ob.getString("pr_pic"));
                        t.setQuantity(ob.getString("p_quantityS"));
                        t.setRate(ob.getString("p_rateS"));
                        t.setItem_purchase(ob.getString("pr_purchase"));
                        t.setItem_sell(ob.getString("pr_sell"));
                        t.setItem_stock(ob.getString("pr_remain"));
                        t.setItem_Profit(ob.getString("pr_profitA"));
                        t.setItem_sType(ob.getString("ps_by"));
                        t.setIVat(ob.getString("pr_vatA"));
                        t.setISellRate(ob.getString("p_sellRateA"));
                        t.setISellPrice(ob.getString("pr_priceA"));
                        t.setIExpense(ob.getString("pr_processA"));
                        t.setILoan(ob.getString("pr_shippingA"));
                        t.setSku(ob.getString("p_skuS"));
                        t.setPosterSID(ob.getString("p_poster"));
                        t.setP_code(ob.getString("p_code"));

                        fetched.add(t);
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
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();

            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the QRScanner activity with slide transitions. Whatever that screen shows or returns
     * is handled there.
     */
    private void ScanQR(){
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if(scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                String Shop_value = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent i = new Intent(InventoryAll.this, QROutput.class);
                i.putExtra("tripad", scanResult.getContents());
                startActivity(i);
            }
        }
    }

    /**
     * Shows a dialog with an AutoCompleteTextView whose suggestions come from R.array.location.
     * Search passes the typed text, even if empty, to SearchResult as the "spot" extra. Cancel
     * just closes the dialog.
     */
    private void SearchDial(){
        AlertDialog.Builder alert = new AlertDialog.Builder(InventoryAll.this);
        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(InventoryAll.this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] language = this.getResources().getStringArray(R.array.location);
        ArrayAdapter langAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, language);
        input.setAdapter(langAdapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                Intent i = new Intent(InventoryAll.this.getApplicationContext(), SearchResult.class);
                i.putExtra("spot", value);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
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
        } else {
            return false;
        }
    }

}
