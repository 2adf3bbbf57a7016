/*
 * Shows a list of payment records loaded from a remote backend, inside a screen with a navigation
 * drawer, a bottom app bar and QR and search shortcuts. onCreate sets up the window and drawer,
 * binds an empty list and adapter to the RecyclerView, and then calls getUserData. getUserData
 * reads the stored user identity and, if a mobile number is present, starts JSONAsyncTask1;
 * otherwise it sends the user to Login. The task posts form fields on a background thread and
 * parses the "user_query" array into its own list. On the main thread it then appends that list to
 * the shared tours list and notifies the adapter, so the adapter must exist before the task is
 * started.
 */
package com.ralnemex.superpos.Payment;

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
import com.ralnemex.superpos.customer.CustomerAdapter;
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
 * A single screen that is both the toolbar menu listener and a click listener. Its fields carry
 * user identity from preferences into the POST request built by JSONAsyncTask1.
 */
public class PaymentsAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    ImageView ivVoucher,ivPayment,ivCustomer,ivPAllSales;
    TextView tvUDate,tvItemSell,tvExpense,tvPItem,tvTotalAmount;



    private RecyclerView recyclerView;
    /**
     * The adapter keeps this same list object, so new rows are added to it in place by
     * onPostExecute and it is never reassigned after setListViewAdapter.
     */
    private ArrayList<AndroidVersiona> tours;
    private CustomerAdapter adapter;

    String date, date_all,Sopnoid1;


    String tShop, uName1, uAddress1, uImage1, uImageCover1, uEmail1, uLocation1, uMobile1, uPass1, uVerify1, uType1, uProfession1, uCompany1, uDistrict1, uNationality1, uBnid1, uNID1, uFnid1, tMessage = null,hk="",pk="";
    String adSl = "", uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    Context context=null;

    /**
     * page_id, p_id, product_ty, adSl, sopnoid and MobileNumber are sent as POST fields by
     * doInBackground. Here p_id stays empty and product_ty stays "sell_item", because nothing
     * shown reassigns them.
     */
    String page_id="";
    String product_ty="sell_item";
    String p_id="";
    String sopnoid="";

    String MobileNumber="";


    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The setSystemUiVisibility calls below each replace the whole visibility value instead of
        // adding to it, so once the block ends the decor view carries only
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            int flags = View.SYSTEM_UI_FLAG_VISIBLE;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(flags);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        Utils.isNetworkAvailable(this);

        initNavigationDrawer();

        // recyclerView must be looked up before setListViewAdapter runs, because that method sets
        // its layout manager and adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // The adapter and tours list are created before getUserData, which may start the network
        // task whose onPostExecute writes into both.
        setListViewAdapter();

        getUserData();

    }


    /**
     * Reads the saved identity into fields and chooses between loading the payment list and
     * redirecting to Login. The choice depends only on whether the stored mobile number is empty.
     */
    private void getUserData() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(),"MOBILE","");

        uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");

        // The same stored user id fills three fields. Both sopnoid and page_id are later sent in
        // the request.
        sopnoid= Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");


        // An empty mobile number, which is the default passed to readString, is treated as not
        // signed in.
        if (!uMobile1.equals("")) {
            // The pattern joins day, month, year, hour and minute with no separators, and day and
            // month are not zero-padded. The stamp is therefore between 10 and 12 digits long, for
            // example 10 when both day and month are single-digit.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime());
            adSl = date.toString();

            // execute returns right away. The list fills later, when onPostExecute runs on the
            // main thread.
            new JSONAsyncTask1().execute("https://pos-backend.example/api/a_get_item_all_payment_rec.php");


        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // finish removes this screen from the back stack, so pressing back from Login does not
            // come back to an empty payment list.
            startActivity(new Intent(PaymentsAll.this, Login.class));
            finish();
        }


    }


    /**
     * The switch has only a default branch, so a click on any view does nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Wires the drawer through NavDrawerHelper and routes toolbar menu taps to onMenuItemClick. It
     * also attaches a touch listener to each bottom-bar control, and each listener starts another
     * screen or opens a dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView nv = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawerLayout, nv, toolbar, false);
        toolbar.setTitle("Payments All");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        final BottomAppBar bar = findViewById(R.id.bar);

        final FloatingActionButton fab = findViewById(R.id.fab);
        final ImageView btSearch = findViewById(R.id.btIvSearch);
        final ImageView btProfile = findViewById(R.id.btIvProfile);
        final ImageView btHome = findViewById(R.id.btIvHome);
        final ImageView btDashboard = findViewById(R.id.btIvDashboard);



        // The scanner opens only on ACTION_UP, so it runs once per release. Returning false leaves
        // the event to the view's normal handling.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();

                return false;
            }
        });

        // Unlike the fab listener, this one has no action check, so SearchDial runs for each touch
        // event the view delivers.
        btSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                SearchDial();

                return false;
            }
        });

        // The profile, home and dashboard listeners below also skip the action check. Each one
        // starts its screen with the same hold and push-out animation and returns false.
        btProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent notifyIntent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(notifyIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent notifyIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(notifyIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        btDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent notifyIntent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(notifyIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });



        // The navigation click has only a default branch, so tapping the bar's navigation icon has
        // no effect.
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Creates the shared tours list and a CustomerAdapter over it, laid out vertically, and starts
     * it empty. Rows appear only after JSONAsyncTask1 finishes.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();
        LinearLayoutManager mLLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLLayoutManager);
        adapter = new CustomerAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }




    /**
     * Opens the QRScanner screen. The overridePendingTransition call after startActivity sets the
     * animation used for this launch.
     */
    private void ScanQR() {
        Intent notifyIntent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(notifyIntent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * IntentIntegrator.parseActivityResult returns null for results that do not come from a ZXing
     * scan, and those go to super. A scan result with null contents means the user cancelled.
     * Otherwise the scanned text is shown and passed to QROutput under the "tripad" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                intentResult.getContents().toString();



                Toast.makeText(this, "Scanned: " + intentResult.getContents(), Toast.LENGTH_LONG).show();
                Intent notifyIntent = new Intent(this, QROutput.class);
                notifyIntent.putExtra("tripad", intentResult.getContents());

                this.startActivity(notifyIntent);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }



    /**
     * Builds an input dialog whose suggestions come from the R.array.location resource. Pressing
     * Search opens SearchResult with the typed text as "spot". Empty text is passed on unchanged,
     * since nothing checks it.
     */
    private void SearchDial() {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");

        // The permit-all policy is set on the calling thread, which is the UI thread here, and it
        // remains in effect for that thread after the dialog closes.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");


        String[] vendorList = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(PaymentsAll.this, android.R.layout.simple_list_item_1, vendorList);
        input.setAdapter(adapter1);


        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String value = input.getText().toString();

                Intent notifyIntent = new Intent(getApplicationContext(), SearchResult.class);
                notifyIntent.putExtra("spot", value);
                startActivity(notifyIntent);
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
     * Handles the toolbar menu. CLEAR_TOP with SINGLE_TOP reuses an existing instance of the
     * target screen if one is already in the back stack, instead of stacking a new one. Returning
     * false for any other id lets the default menu handling proceed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.product:
                Intent notifyIntent = new Intent(getApplicationContext(), ProductMy.class);
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(notifyIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.video:
                Intent notifyIntent2 = new Intent(getApplicationContext(), ProductVideo.class);
                notifyIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(notifyIntent2);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.setting:
                Intent notifyIntentm = new Intent(getApplicationContext(), SettingMy.class);
                notifyIntentm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(notifyIntentm);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            default:
                return false;
        }
    }


    /**
     * Fetches payment records on a background thread. Parsed items go into loaded, and loaded is
     * copied into tours only in onPostExecute on the main thread, so the adapter's list is never
     * changed off the UI thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog is built from the activity context when the task object is created, which
         * happens on the main thread in getUserData.
         */
        ProgressDialog pDialog = new ProgressDialog(PaymentsAll.this);
        ArrayList<AndroidVersiona> loaded = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelling the dialog only hides it. The task keeps running and still fills the list
            // when it finishes.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The two credential values come from string resources and are sent with every
                // request, ahead of the user fields.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));

                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl","success");

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://pos-backend.example/api/a_get_item_all_payment_rec.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status = response.getStatusLine().getStatusCode();

                // Only status 200 is parsed. Any other status skips to the shutdown below and the
                // method returns false.
                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    httpclient.getConnectionManager().shutdown();

                    Log.v("kkk", data);

                    JSONObject jsono = new JSONObject(data);

                    // A missing "user_query" key throws JSONException, which is caught below and
                    // makes the method return false.
                    JSONArray jarray = jsono.getJSONArray("user_query");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();
                        // getString throws if a key is absent, which stops the loop midway. For
                        // example, if the third of five records lacks "p_code", loaded keeps the
                        // first two records. onPostExecute then shows those two and also the
                        // failure toast.
                        item.setItem_name(object.getString("p_nameS"));
                        item.setDelv_type(object.getString("deliveryType"));
                        item.setQuantity(object.getString("p_quantityS"));
                        item.setAdState(object.getString("state"));
                        item.setOrderID(object.getString("order_id"));
                        item.setOrderer(object.getString("orderer_id"));
                        item.setSku(object.getString("p_skuS"));
                        item.setPr_refer(object.getString("reference"));
                        item.setPosterSID(object.getString("p_poster"));
                        item.setP_code(object.getString("p_code"));
                        item.setVendorID(object.getString("p_refer"));
                        item.setPr_code(object.getString("u_id"));
                        item.setPr_name(object.getString("d_NameS"));
                        item.setItem_price(object.getString("p_priceS"));
                        item.setPr_phone(object.getString("d_PhoneS"));
                        item.setDate(object.getString("timeStamp"));
                        item.setPr_email(object.getString("d_EmailS"));
                        item.setPr_city(object.getString("d_CityS"));
                        item.setPr_thana(object.getString("d_ThanaS"));
                        item.setPr_address(object.getString("d_AddressS"));


                        loaded.add(item);

                    }
                    // true means the response was 200 and every record parsed. An empty array also
                    // returns true and adds no rows.
                    return true;
                }
                httpclient.getConnectionManager().shutdown();


            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // loaded is appended whether or not the task succeeded, so partial results from a
            // failed parse still reach the list.
            tours.addAll(loaded);
            adapter.notifyDataSetChanged();

            // The toast covers a non-200 status and any caught exception, both of which return
            // false.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }


}
