/*
 * Shows one vendor's purchase list. onCreate reads the vendor and item ids from the launching
 * intent, binds an empty list to a ProductSwipeAdapter, and then getUserData loads the signed-in
 * user's stored values and starts JSONAsyncTask1. The task posts those values as a form, turns
 * each entry of the reply's "report_product" array into an AndroidVersiona, and hands the rows
 * back on the UI thread, where they are appended to the shared tours list and the adapter is
 * refreshed. setListViewAdapter must therefore run before the task can finish. The toolbar menu,
 * the bottom-bar icons, the floating button and a search dialog each lead to other screens.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.ralnemex.superpos.product.ProductNew;
import com.ralnemex.superpos.product.ProductSwipeAdapter;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;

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

public class VendorPurchaseAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {


    String tMessage = null;
    /**
     * Backing list handed to the adapter in setListViewAdapter; onPostExecute appends fetched rows
     * to this same instance, so it is created once and never replaced.
     */
    private ArrayList<AndroidVersiona> tours;
    private ProductSwipeAdapter adapter;
    private RecyclerView recyclerView;
    String hk = "";
    String pk = "";
    String tShop;
    /**
     * Never assigned after this point, so the request always carries an empty adSl value.
     */
    String adSl = "";
    String uName1;
    String uMobile1;
    String uEmail1;
    String uAddress1;
    String uCompany1;
    String uNID1;
    String uImage1;
    String uSplan1 = "";
    String uVerify1;
    String uType1;
    String uImageCover1;
    String Sopnoid1;
    String uBnid1;
    String uCplan1 = "";
    String uLstatus1 = "";
    Context context = null;
    String uProfession1;
    String uLocation1;
    String uNationality1;
    String date_all, date;
    String uFnid1;
    String uPass1;
    String uDistrict1;

    /**
     * page_id is filled from the stored USER_ID_NEW in getUserData; p_id comes from the launching
     * intent and is null when that extra is absent.
     */
    String page_id = "", p_id = "";

    String codeID;
    String tvIDS;

    /**
     * Fixed category value sent with every request, so the server is asked for vendor items only.
     */
    String product_ty = "Vendor";
    /**
     * Set from the "vendor_id" intent extra in onCreate; null if the caller did not supply it, and
     * sent to the server as it stands.
     */
    String vendor_id = "";
    String sopnoid = "";
    String MobileNumber = "";
    /**
     * Order matters here: the drawer and recyclerView must exist before setListViewAdapter uses
     * recyclerView, and the adapter must exist before getUserData starts the background fetch that
     * writes into it.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_purchase_all);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int weight = metrics.widthPixels;
        // On API 19 and above the window is made translucent and drawn under the system bars. Each
        // setSystemUiVisibility call replaces the whole flag set, so only the last value,
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, is left in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(newUiOptions);
        }
        Utils.isNetworkAvailable(VendorPurchaseAll.this);
        initNavigationDrawer();
        recyclerView = findViewById(R.id.recyclerHotDeal);
        Typeface tfb = Typeface.createFromAsset(this.getAssets(), "fonts/NotoSansBengali.ttf");

        // getStringExtra returns null for any extra the caller left out; these values go into the
        // request unchanged.
        Intent myIntent = getIntent(); // gets the previously created intent
        vendor_id = myIntent.getStringExtra("vendor_id");
        p_id = myIntent.getStringExtra("p_id");
        tvIDS = myIntent.getStringExtra("tvIDS");
        codeID = myIntent.getStringExtra("codeID");


        // Creates tours and the adapter first, because the request started by getUserData ends in
        // onPostExecute, which adds to tours and notifies the adapter.
        setListViewAdapter();
        getUserData();

    }

    /**
     * Copies the stored profile into fields. MOBILE is read into both uMobile1 and MobileNumber,
     * and USER_ID_NEW into sopnoid, page_id and Sopnoid1, so the request fields match the stored
     * user. An empty mobile number counts as not signed in: the user is sent to Login and this
     * screen is finished instead of fetching.
     */
    private void getUserData() {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 =   Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        if (!uMobile1.equals("")) {
            // Starts the fetch on a worker thread; the rows reach the list only through
            // onPostExecute.
            new JSONAsyncTask1().execute("https://pos.example/api/a_get_item_all_vendor.php");
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(VendorPurchaseAll.this, Login.class));
            finish();
        }
    }


    /**
     * Wires the toolbar through NavDrawerHelper, gives it the title and menu_shop, and registers
     * this activity as the menu listener so onMenuItemClick handles its items. It also wires the
     * bottom-bar icons and the floating button.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Purchase List");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Only ACTION_UP starts a scan, so one tap starts one scan; returning false leaves the
        // event unconsumed.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        final ImageView btSearch = findViewById(R.id.btIvSearch);
        btSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        // The profile, home and dashboard icons each open their screen over this one, using hold
        // and push_out_to_bottom as the transition.
        final ImageView btProfile = findViewById(R.id.btIvProfile);
        btProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        final ImageView btHome = findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });
        final ImageView btDB = findViewById(R.id.btIvDashboard);
        btDB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        });
    }

    /**
     * Fetches the vendor's items off the UI thread. Rows are gathered in the task's own list and
     * only copied into tours in onPostExecute, so the adapter's list is changed on the UI thread
     * alone.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        /**
         * Built with the activity as context when the task is constructed, which happens on the UI
         * thread in getUserData.
         */
        ProgressDialog pDialog = new ProgressDialog(VendorPurchaseAll.this);
        ArrayList<AndroidVersiona> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable, so the user can dismiss the dialog with back; that only hides the dialog
            // and does not stop the request.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            HttpClient httpClient = new DefaultHttpClient();
            try {

                // Form fields for the POST: two values from string resources, then the user and
                // vendor fields set earlier. Fields that are null or empty are sent as they stand.
                ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                param.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                param.add(new BasicNameValuePair("page_id", page_id));
                param.add(new BasicNameValuePair("product_ty", product_ty));
                param.add(new BasicNameValuePair("adSl", adSl));
                param.add(new BasicNameValuePair("sopnoid", sopnoid));
                param.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                param.add(new BasicNameValuePair("vendor_id", vendor_id));
                param.add(new BasicNameValuePair("p_id", p_id));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost("https://pos.example/api/a_get_item_all_vendor.php");
                httpPost.setEntity(new UrlEncodedFormEntity(param));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // Only a 200 reply is parsed. Any other status, such as 404, skips parsing and
                // reaches the final return false, so onPostExecute shows the error toast.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(httpResponse.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject jsonObject = new JSONObject(server_response);

                    // getJSONArray throws JSONException if the key is missing, which is caught
                    // below and ends in false.
                    JSONArray jsonArray = jsonObject.getJSONArray("report_product");

                    // Each getString throws if its key is absent, ending the loop. For example, if
                    // the 4th of 5 entries lacks "p_code", rows already holds 3 items, the method
                    // returns false, and onPostExecute still shows those 3 along with the toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject post = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersiona = new AndroidVersiona();
                        androidVersiona.setDate(post.getString("timeStamp"));
                        androidVersiona.setItem_price(post.getString("p_priceS"));
                        androidVersiona.setItem_type(post.getString("sp_catS"));
                        androidVersiona.setItem_name(post.getString("p_nameS"));
                        androidVersiona.setItem_info(post.getString("p_descriptionS"));
                        androidVersiona.setPr_phone(post.getString("MobileNumber"));
                        androidVersiona.setPos_type(post.getString("posType"));
                        androidVersiona.setColor_back(post.getString("hexColor"));
                        androidVersiona.setImage_back(post.getString("pr_pic"));
                        androidVersiona.setQuantity(post.getString("p_quantityS"));
                        androidVersiona.setRate(post.getString("p_rateS"));
                        androidVersiona.setSku(post.getString("p_skuS"));
                        androidVersiona.setPosterSID(post.getString("p_poster"));
                        androidVersiona.setP_code(post.getString("p_code"));
                        rows.add(androidVersiona);
                    }
                   // True even when the array is empty; the list then stays blank with no toast.
                   return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, success or exception, so the client's connections are closed
                // before the method returns.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * Runs on the UI thread. The rows are appended whether or not the fetch succeeded, so a
         * partial parse shows its items plus the failure toast.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // tours is the list given to the adapter in setListViewAdapter; appending here and
            // then notifying redraws the whole list.
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Must run after recyclerView is found in onCreate. It gives the RecyclerView a vertical
     * linear layout and an adapter built around tours, which starts empty until onPostExecute
     * fills it.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ProductSwipeAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Opens the QRScanner screen with startActivity, so no result is requested from it.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * IntentIntegrator.parseActivityResult returns null for results that are not scan results, and
     * those go to super. A scan result with null contents means the scan was cancelled and is only
     * logged. Otherwise the scanned text is shown in a toast and passed to QROutput as "tripad".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                String tripads =
                        scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent(this, QROutput.class);
                intent2.putExtra("tripad", scanResult.getContents());
                startActivity(intent2);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a search dialog with suggestions from R.array.location. Search sends the typed text
     * as "spot" to SearchResult; an empty field is sent as an empty string. Cancel only closes the
     * dialog.
     */
    private void SearchDial() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("search service");
        // Sets a permitAll StrictMode policy on the calling thread, which is the UI thread here.
        // The policy stays in effect after the dialog closes.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] country = getResources().getStringArray(R.array.location);
        input.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, country));
        alertDialogBuilder.setView(input);
        alertDialogBuilder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", value);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alertDialogBuilder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Each known item opens its screen with CLEAR_TOP and SINGLE_TOP, so an existing copy in the
     * task is brought forward instead of a new one being stacked. For R.id.product, if this
     * activity is already on top, the intent goes to it and onCreate does not rerun. Unknown ids
     * return false, leaving the event unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.create:
                Intent intent = new Intent(getApplicationContext(), ProductNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return true;
            case R.id.product:
                Intent intent2 = new Intent(getApplicationContext(), VendorPurchaseAll.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.video:
                Intent intent3 = new Intent(getApplicationContext(), ProductVideo.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent intent5 = new Intent(getApplicationContext(), SettingMy.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent5);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
