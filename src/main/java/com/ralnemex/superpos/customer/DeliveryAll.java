/*
 * Shows the signed-in user's delivery orders in a list and links out to other screens of the app.
 * onCreate first builds an empty list and adapter, reads p_id and task from the launching intent,
 * and wires the toolbar, drawer and bottom bar. Then getUserData loads the stored identity. With
 * no stored mobile number it sends the user to Login; otherwise it starts JSONAsyncTask1, which
 * posts those values as form fields, turns each row of the "user_query" array into an
 * AndroidVersiona, and appends the rows to the shared list on the UI thread. The remaining members
 * open the QR scanner, a search dialog or menu screens, and pass scan results on to QROutput.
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

public class DeliveryAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Built once in setListViewAdapter over tours; onPostExecute calls notifyDataSetChanged on it
     * after appending fetched rows.
     */
    private DeliveryAdapter adapter;
    /**
     * Backing list for the adapter. It is created before any fetch starts and is only changed in
     * onPostExecute, on the UI thread.
     */
    private ArrayList<AndroidVersiona> tours;
    private RecyclerView recyclerView;
    Context context=null;
    /**
     * Set from the stored USER_ID_NEW value in getUserData and posted as the page_id form field.
     */
    String page_id = "";
    /**
     * Fixed value posted as product_ty on every fetch; nothing in this class changes it.
     */
    String product_ty = "sell_item";
    /**
     * p_id and task come from the launching intent's extras in onCreate and are posted unchanged.
     * task also prefixes the toolbar title.
     */
    String p_id = "";
    String task = "";
    String sopnoid="";
    String date,  date_all,  MobileNumber="";
    /**
     * adSl holds the request timestamp built in getUserData and is sent as the adSl form field.
     */
    String tShop = null, tMessage = null,  hk="",  pk="",  adSl="";
    String uMobile1,uImage1,uName1,uEmail1, uFnid1, uBnid1, uDistrict1, uLocation1, uAddress1, uProfession1, uNationality1, uPass1, uType1, uImageCover1, uNID1, uVerify1, uCompany1, uSplan1="", uCplan1="", uLstatus1="", Sopnoid1;
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        // Get display height and width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Window and system UI flags (API >= 19)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View w = getWindow().getDecorView();
            w.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            w.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The return value is not used here, so the fetch is still attempted whatever it reports.
        Utils.isNetworkAvailable(DeliveryAll.this);
        recyclerView = findViewById(R.id.recyclerHotDeal);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // The adapter and tours have to exist before getUserData starts the fetch, because
        // onPostExecute writes into them.
        setListViewAdapter();
        Intent intent = getIntent();
        // Missing extras leave p_id and task null. String concatenation then puts the literal text
        // null in front of Delivery in the toolbar title.
        p_id  = intent.getStringExtra("p_id");
        task  = intent.getStringExtra("task");
        // Runs after task is read, because the toolbar title is built from it.
        initNavigationDrawer();
        getUserData();
    }
    //get user data from local storage
    private void getUserData() {
        // The editor is obtained but nothing is written, so stored preferences stay unchanged
        // here.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Mobile and user id are each read into several fields. Later code reads uMobile1 for the
        // sign-in check, and MobileNumber, sopnoid and page_id for the request.
        uMobile1    = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber    = Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1     = Preferences.readString(getApplicationContext(), "PIMAGE", "");

        sopnoid     = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id     = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1     = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1      = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1     = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty mobile number is the signed-out case, which includes a missing key because the
        // default passed is an empty string.
        if(!uMobile1.equals("")){
            // The day and month have no zero padding, followed by a four-digit year and a
            // two-digit hour and minute. The string is therefore 10 to 12 digits long: 1+1+4+2+2
            // at the shortest and 2+2+4+2+2 at the longest.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
            // Runs on a background thread. The list stays empty until onPostExecute runs, and the
            // progress dialog covers that wait.
            new JSONAsyncTask1().execute( "https://shop.example/api/a_get_item_all_delivery.php");
        }else{
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(DeliveryAll.this, Login.class);
            startActivity(intent);
            // finish() removes this screen, so pressing back from Login does not return to an
            // empty delivery list.
            finish();
        }

    }
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        // The false argument is passed through to NavDrawerHelper, whose handling of it is not
        // visible here.
        navDrawerHelper.initNav(drawer, navigationView, toolbar,false);
        toolbar.setTitle(task + "Delivery");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        final BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                // The scanner opens only when the finger lifts. This keeps one tap from starting
                // the scanner for both the down and the up event.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btIvSearch = (ImageView) findViewById(R.id.btIvSearch);
        // Unlike the fab, this listener and the profile, home and dashboard listeners below do not
        // check the action. They act on whatever touch event arrives first. Returning false leaves
        // the event to the view's own handling.
        btIvSearch.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvDash = (ImageView) findViewById(R.id.btIvDashboard);
        btIvDash.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        });
    }
    private void setListViewAdapter() {
        // The list is created empty here and handed to the adapter. The fetch later appends to
        // this same field instead of replacing it.
        tours = new ArrayList<AndroidVersiona>();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new  DeliveryAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    private void ScanQR() {
        // Opens the app's own QRScanner activity with a plain startActivity, not for a result.
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Created when the task is constructed, on the UI thread in getUserData, because a dialog
         * needs the activity context.
         */
        ProgressDialog pDialog = new ProgressDialog(DeliveryAll.this);
        /**
         * Filled only on the background thread and merged into tours in onPostExecute, so the
         * background thread never touches the adapter's list.
         */
        ArrayList<AndroidVersiona> rows = new ArrayList<AndroidVersiona>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Back can dismiss the dialog, but the request keeps running and onPostExecute still
            // fills the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> data = new ArrayList<NameValuePair>();
                // The two credential fields are read from string resources, and the rest of the
                // fields carry this screen's state. All fields are sent URL-encoded in a POST
                // body.
                data.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                data.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                data.add(new BasicNameValuePair("page_id", page_id));
                data.add(new BasicNameValuePair("product_ty", product_ty));
                data.add(new BasicNameValuePair("adSl", adSl));
                data.add(new BasicNameValuePair("task", task));
                data.add(new BasicNameValuePair("p_id", p_id));
                data.add(new BasicNameValuePair("sopnoid", sopnoid));
                data.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");
                HttpPost httpPost = new HttpPost("https://shop.example/api/a_get_item_all_delivery.php");
                httpPost.setEntity(new UrlEncodedFormEntity(data));
                HttpResponse response = httpClient.execute(httpPost);
                // Any status other than 200 skips parsing and reaches return false with no rows,
                // which brings the failure toast.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject jsonObject = new JSONObject(server_response);
                    // A missing "user_query" key or a body that is not JSON throws JSONException,
                    // which is caught below; the task then returns false.
                    JSONArray result = jsonObject.getJSONArray("user_query");
                    for (int i = 0; i < result.length(); i++) {
                        // Every listed key must be present in each row, or getString throws and
                        // parsing stops; rows parsed before that are still added to tours and shown,
                        // alongside the failure toast.
                        JSONObject jsonChildNode = result.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();
                        item.setOrderer(jsonChildNode.getString("orderer_id"));
                        item.setOrderID(jsonChildNode.getString("order_id"));
                        item.setDate(jsonChildNode.getString("timeStamp"));
                        item.setItem_name(jsonChildNode.getString("p_nameS"));
                        item.setDelv_type(jsonChildNode.getString("deliveryType"));
                        item.setQuantity(jsonChildNode.getString("p_quantityS"));
                        // Item and net price are both p_priceS, and "state" feeds both payment
                        // state and ad state.
                        item.setItem_price(jsonChildNode.getString("p_priceS"));
                        item.setNet_price(jsonChildNode.getString("p_priceS"));
                        item.setDel_price(jsonChildNode.getString("et_DeliverS"));
                        item.setOther_price(jsonChildNode.getString("p_otherS"));
                        item.setPr_vat(jsonChildNode.getString("et_VATS"));
                        item.setTotal_price(jsonChildNode.getString("et_TotalS"));
                        item.setPayment_states(jsonChildNode.getString("state"));
                        item.setPayment_type(jsonChildNode.getString("gateway"));
                        item.setAdState(jsonChildNode.getString("state"));
                        item.setSku(jsonChildNode.getString("p_skuS"));
                        item.setPr_refer(jsonChildNode.getString("reference"));
                        item.setPosterSID(jsonChildNode.getString("p_poster"));
                        item.setP_code(jsonChildNode.getString("p_code"));
                        item.setVendorID(jsonChildNode.getString("pa_id"));
                        item.setPr_code(jsonChildNode.getString("u_id"));
                        item.setPos_type(jsonChildNode.getString("posType"));

                        item.setColor_back(jsonChildNode.getString("hexColor"));
                        item.setImage_back(jsonChildNode.getString("pr_pic"));
                        item.setReciver_id(jsonChildNode.getString("orderer_id"));
                        item.setPr_name(jsonChildNode.getString("d_NameS"));
                        item.setPr_email(jsonChildNode.getString("d_EmailS"));
                        item.setPr_phone(jsonChildNode.getString("d_PhoneS"));
                        item.setPr_address(jsonChildNode.getString("d_AddressS"));
                        rows.add(item);
                    }
                    // Returns true only when every row parsed. An empty array returns true and
                    // shows an empty list with no toast.
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the successful return, so the client's connections
                // are released each time.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Rows are appended even when result is false, so anything parsed before a failure
            // still appears.
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult gives null for request codes that are not the scanner library's.
        // Those results go on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the user left the scanner without reading a code.
            if(result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");

                String tripad = result.getContents().toString();
                Toast.makeText(DeliveryAll.this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent(this, QROutput.class);
                // The raw scanned text is passed to QROutput under the key "tripad".
                intent2.putExtra("tripad", result.getContents());
                startActivity(intent2);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            // From here on the StrictMode thread policy for the calling thread, here the UI
            // thread, permits all operations. This is not limited to the dialog.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set an AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the "location" string array; the user can still type free text
        // that is not in the list.
        String[] bin = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, bin);
        input.setAdapter(adapter);

        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is sent as "spot" even when empty. The dropdown only helps fill
                // the field.
                String search = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot",search);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        alert.setNeutralButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel only closes the dialog; no search starts.
                        dialog.cancel();
                    }
                });
        alert.show();
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home id triggers the normal back behaviour instead of opening a screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing ProductMy on the back stack and removes
            // the activities above it, instead of stacking a new copy. The video and setting
            // branches below work the same way.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }  else if (id == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        // Returning false for any other id tells the toolbar the click was not handled here.
        return false;
    }


}
