/*
 * Shows the signed-in user's vendor records in a list, fetched from a server, and wraps that list
 * in shared navigation to other screens. onCreate sets window flags, wires the drawer, toolbar and
 * bottom bar, then builds the empty tours list and its adapter before getUserData runs.
 * getUserData reads the login values from Preferences and either sends the user to Login or starts
 * JSONAsyncTask1. That task posts the user's identifiers as a form, turns the "user_query" array
 * into AndroidVersiona items off the UI thread, and in onPostExecute appends them to tours and
 * refreshes the adapter.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import org.apache.http.HttpEntity;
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
 * Serves as its own toolbar menu listener, so the toolbar items inflated in initNavigationDrawer
 * arrive in onMenuItemClick.
 */
public class VendorProAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Set once in onCreate; setListViewAdapter reads it, so the layout must be inflated before
     * that call.
     */
    private RecyclerView recyclerView;
    private VendorAdapter adapter;
    /**
     * Backing list for the adapter; only the UI thread changes it, and only in setListViewAdapter
     * and onPostExecute.
     */
    private ArrayList<AndroidVersiona> tours;
    /**
     * Empty after getUserData means no signed-in user, which routes to Login instead of fetching.
     */
    String uMobile1;
    String uImage1;
    String uName1;
    String tMessage = null;
    String uEmail1;
    String uPass1;
    String uImageCover1;
    String uNationality1;

    String date_all;
    String tShop;
    String uLocation1;
    String uDistrict1;
    String uAddress1;

    String uBnid1;
    String uFnid1;
    String uNID1;

    String uCompany1;
    String uProfession1;
    String uType1;
    String uVerify1;
    String hk = "";
    String pk = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    Context context = null;

    String et_ReceivePrS = "";
    String et_DeliverS = "";
    String et_TotalS = "";
    String et_VATS = "";
    String et_WalletTypeS = "";
    String etWalletNumberS = "";
    String et_TranxIDS = "";
    String et_DueS = "";
    String et_bOtherS = "";

    String tvPriceP = "";
    String tvQuantityP = "";
    String tvRateP = "";


    /**
     * Filled from USER_ID_NEW in getUserData and posted to the server as page_id.
     */
    String page_id = "";
    /**
     * Sent unchanged as the product_ty form field on every request.
     */
    String product_ty = "Vendor";
    String date;
    /**
     * Holds the timestamp string built in getUserData and posted as the adSl field.
     */
    String adSl = "";
    String Sopnoid1;
    String p_id = "";
    String sopnoid = "";
    String MobileNumber = "";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Each setSystemUiVisibility call below replaces the whole flag set rather than adding to
        // it, so of these calls only the final LAYOUT_FULLSCREEN value remains on the decor view.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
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

        // Needs the layout from setContentView, since it looks up the toolbar, drawer, bar and
        // buttons by id.
        initNavigationDrawer();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);


        Typeface menulist = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // Must run before getUserData, because the task started there writes into tours and calls
        // the adapter in onPostExecute; both would still be null otherwise.
        setListViewAdapter();

        getUserData();
    }

    /**
     * Loads the login values into fields, then either leaves for Login or starts the vendor fetch
     * with those fields as request data.
     */
    private void getUserData() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("hisab_details", Activity.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        // MOBILE is read twice: uMobile1 drives the login check below and MobileNumber is posted
        // as a form field.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same USER_ID_NEW value goes into three fields; sopnoid and page_id are both sent in
        // the request.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // A missing MOBILE value reads as "", so that case ends this activity and starts no fetch.
        if (uMobile1.equals("")) {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        } else {
            // Day and month are not zero-padded, so the digits "112" at the start can come from
            // day 1 month 12 or from day 11 month 2.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());

            adSl = date.toString();
            // The URL given here reaches doInBackground as urls, but the request is built from its
            // own URL literal.
            new VendorProAll.JSONAsyncTask1().execute("https://pos.example/api/a_get_vendor_all.php");

        }
    }

    /**
     * Only matches id 0, and does nothing in that case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 0:
                break;
        }
    }

    /**
     * Wires every navigation control on this screen; each touch listener returns false, so the
     * touch is not consumed and the views keep their own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavDrawerHelper helper = new NavDrawerHelper(this);
        // The false argument is passed through to NavDrawerHelper unchanged.
        helper.initNav(drawerLayout, navigationView, toolbar, false);

        toolbar.setTitle("VendorPro");
        // Items in menu_shop come back through onMenuItemClick because this activity is set as the
        // listener on the next line.
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);

        final BottomAppBar bottomAppBar = (BottomAppBar) findViewById(R.id.bar);
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the scanner only on ACTION_UP, so a single tap starts it once.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        final ImageView Iv_Search= (ImageView) findViewById(R.id.btIvSearch);
        Iv_Search.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs on every touch event delivered, DOWN and UP alike, not only on release as
                // the fab listener does.
                SearchDial();
                return false;
            }
        });
        final ImageView Iv_Profile= (ImageView) findViewById(R.id.btIvProfile);
        Iv_Profile.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Like the listeners below it, this one starts its screen on every delivered touch
                // event, without checking the action.
                Intent in = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        final ImageView Iv_Home= (ImageView) findViewById(R.id.btIvHome);
        Iv_Home.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent in = new Intent(getApplicationContext(), Home.class);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        final ImageView Iv_Dashboard= (ImageView) findViewById(R.id.btIvDashboard);
        Iv_Dashboard.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent in = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        // Matches only id 0 and does nothing for it, so the bar's navigation icon has no effect.
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case 0:
                        break;
                }
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //create the empty tour list, the layout manager and the adapter for the recyclerView
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();

        LinearLayoutManager layManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layManager);

        //set the adapter that populates the List
        adapter = new VendorAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens QRScanner with the hold and push-out animation pair applied after startActivity.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        VendorProAll.this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This returns null when the request code is not the scanner's. The result has then
        // already been passed to super above.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // Null contents means the scan was cancelled; otherwise the text goes on to QROutput
            // under the extra key "tripad".
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                Intent intent1 = new Intent(this, QROutput.class);
                intent1.putExtra("tripad", scanResult.getContents());
                startActivity(intent1);

            }
        }
    }

    /**
     * Shows a free-text search with suggestions and opens SearchResult with whatever text is
     * entered.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            // Replaces the current thread's policy with one that allows every operation, and it
            // stays in effect after the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the location string array, but the user may enter any text.
        String[] districts = getResources().getStringArray(R.array.location);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, districts);
        input.setAdapter(adapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Sent as-is, so an empty field still opens SearchResult with spot set to "".
                String spot = input.getText().toString();

                Intent in = new Intent(getApplicationContext(), SearchResult.class);
                in.putExtra("spot", spot);
                startActivity(in);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Returns true for each id it handles and false otherwise, so an unmatched item is left to
     * other handling.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.create) {
            Intent in = new Intent(getApplicationContext(), VendorNew.class);
            // With CLEAR_TOP plus SINGLE_TOP, an instance of the target already in the task is
            // reused and the activities above it are removed.
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.product) {
            Intent in = new Intent(getApplicationContext(), ProductMy.class);
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.video) {
            Intent in = new Intent(getApplicationContext(), ProductVideo.class);
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.setting) {
            Intent in = new Intent(getApplicationContext(), SettingMy.class);
            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }

    /**
     * An inner class, so it reads the activity's fields (page_id, sopnoid, MobileNumber, adSl,
     * product_ty) when doInBackground runs, not when the task is created.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        /**
         * Built when the task object is constructed, so the task has to be created on the UI
         * thread with the activity as context.
         */
        ProgressDialog pDialog = new ProgressDialog(VendorProAll.this);

        /**
         * Filled only on the background thread and read in onPostExecute; AsyncTask makes the
         * writes from doInBackground visible to onPostExecute.
         */
        ArrayList<AndroidVersiona> fetchedTours = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable only dismisses the dialog when the user presses back; the request keeps
            // running.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // Both credentials come from string resources and go out with each request.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                Log.e("adsrl", "success");

                HttpPost httpPostRequest = new HttpPost("https://pos.example/api/a_get_vendor_all.php");
                httpPostRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPostRequest);

                int status = response.getStatusLine().getStatusCode();

                // Any other status, such as 500, skips parsing and returns false with fetchedTours
                // empty.
                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    Log.v("kkk", data);

                    // Throws JSONException when the body is not a JSON object or has no user_query
                    // array; the catch below turns that into false.
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("user_query");

                    for (int i = 0; i < jarray.length(); i++) {
                        // getString throws if any listed key is absent from a record. The loop
                        // then stops, but the records already added are still kept.
                        JSONObject object = jarray.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();

                        item.setDate(object.getString("timeStamp"));

                        item.setItem_name(object.getString("d_name"));
                        item.setPosterEmail(object.getString("d_EmailS"));
                        item.setDelv_type(object.getString("deliveryType"));
                        item.setPr_city(object.getString("d_CityS"));
                        item.setPr_thana(object.getString("d_ThanaS"));
                        item.setPr_address(object.getString("d_AddressS"));
                        item.setPr_phone(object.getString("d_PhoneS"));

                        item.setPr_refer(object.getString("p_refer"));
                        item.setPosterSID(object.getString("poster"));
                        item.setP_code(object.getString("p_procodeS"));

                        // The server's p_mobile value is stored through setPr_code, while
                        // p_procodeS goes through setP_code.
                        item.setPr_code(object.getString("p_mobile"));

                        // The record's p_id becomes the item's vendor id.
                        item.setVendorID(object.getString("p_id"));
                        item.setIOpenB(object.getString("p_openB"));
                        item.setISellB(object.getString("p_sellB"));
                        item.setIPurchB(object.getString("p_PurchB"));

                        // Rows are collected on the background thread and moved into tours in
                        // onPostExecute, before notifyDataSetChanged.
                        fetchedTours.add(item);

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
                // Runs on every exit path, including the return true above, so the client's
                // connections are released each time.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            // Appends even when result is false, so records parsed before a JSON error are shown
            // along with the failure toast; another run would add its rows after the existing
            // ones.
            tours.addAll(fetchedTours);
            adapter.notifyDataSetChanged();
            // result is never null, because doInBackground returns only the literals true or
            // false.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }


}
