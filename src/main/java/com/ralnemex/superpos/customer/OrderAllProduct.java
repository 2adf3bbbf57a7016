/*
 * Shows the signed-in user's orders in a list and links to the app's other screens. onCreate first
 * attaches an empty list to the RecyclerView. getUserData then reads the saved login values and
 * either starts JSONAsyncTask1 or sends the user to Login. Last, initNavigationDrawer sets up the
 * toolbar, the drawer and the bottom bar. The task posts a form built from the fields getUserData
 * filled in, parses the returned "user_query" array into AndroidVersiona rows off the main thread,
 * and onPostExecute appends them to the shared tours list and refreshes the adapter.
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
import java.util.Date;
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

public class OrderAllProduct extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Profile values read from Preferences in getUserData; only uMobile1 decides whether the order
     * request is sent at all.
     */
    String uEmail1, uName1, uPass1, uMobile1, uLocation1, uAddress1, uImage1, uNationality1, uProfession1, uCompany1, uBnid1, uType1, uVerify1, uImageCover1, uNID1,
            uFnid1, uDistrict1;


    /**
     * date holds the formatted request time built in getUserData, and adSl is a copy of it sent as
     * the "adSl" form field.
     */
    String date, date_all;
    String Sopnoid1;
    String tMessage = null;
    String hk = "";
    String pk = "";
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    private RecyclerView recyclerView;

    /**
     * Backing list for the RecyclerView; it is created empty in setListViewAdapter and only grows
     * when onPostExecute appends a finished request's rows on the main thread.
     */
    private ArrayList<AndroidVersiona> tours;
    private OrderAdapter adapter;
    String tShop;
    Context context = null;
    /**
     * page_id and sopnoid both hold the USER_ID_NEW preference and go to the server as two
     * separate form fields.
     */
    String page_id = "";
    /**
     * Fixed value sent as the "product_ty" form field on every request.
     */
    String product_ty = "sell_item";
    /**
     * p_id and task come from the launching intent; task also prefixes the toolbar title, so both
     * must be read before initNavigationDrawer runs.
     */
    String p_id = "";
    String task = "";
    String sopnoid = "";
    /**
     * Same MOBILE preference as uMobile1, sent to the server as "MobileNumber".
     */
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

        // Each setSystemUiVisibility call replaces the flags set before it, so the decor view
        // keeps only the flags from the last call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        Utils.isNetworkAvailable(OrderAllProduct.this);

        // The adapter has to exist before getUserData starts the request, because onPostExecute
        // writes into tours and notifies this adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        setListViewAdapter();

        // Must run before initNavigationDrawer, which builds the title from the task value read
        // here.
        getUserData();
        initNavigationDrawer();

    }

    /**
     * Loads the saved user values into fields and picks the path. If a mobile number is stored, it
     * reads the intent extras and starts the fetch. Otherwise it shows a toast, opens Login and
     * finishes this activity.
     */
    private void getUserData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        //here checking authentification
        String userMobilePref = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uMobile1 = userMobilePref;


        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        String pagePref = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        sopnoid = pagePref;
        page_id = pagePref;

        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");




        // An empty mobile number, which is also the value when the key is absent, is treated as
        // signed out.
        if (!uMobile1.equals("")) {
            Intent intent = getIntent();
            // getStringExtra returns null when the extra is missing, and that null is what the
            // task later sends and what the title concatenation prints.
            p_id = intent.getStringExtra("p_id");
            task = intent.getStringExtra("task");

            String url = "https://api.shop.example/api/a_get_item_all_order.php";

            // The d and M fields are unpadded, so the result runs from 10 to 12 digits; for
            // example day 5, month 3 at 14:07 starts "53" and ends "1407".
            SimpleDateFormat formatter = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Date now = Calendar.getInstance().getTime();
            date = formatter.format(now);
            adSl = date.toString();

            // The task reads page_id, task, p_id, sopnoid, MobileNumber and adSl from this
            // activity, so every one of them is set above before execute.
            new JSONAsyncTask1().execute(url);

        } else {

            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again",
                    Toast.LENGTH_LONG).show();

            Intent intent = new Intent(OrderAllProduct.this, Login.class);
            startActivity(intent);
            // Finishing here keeps this screen out of the back stack, so Back from Login does not
            // return to an empty order list.
            finish();


        }


    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        new NavDrawerHelper(this).initNav(drawerLayout, navigationView, toolbar, false);

        // With the default empty task the title is just "Order"; a missing intent extra makes it
        // "nullOrder" through string concatenation.
        toolbar.setTitle(task + "Order");
        toolbar.inflateMenu(R.menu.menu_all);
        // Menu clicks are routed to onMenuItemClick below.
        toolbar.setOnMenuItemClickListener(this);


        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The scan starts only on ACTION_UP, so one tap opens the scanner once instead of
                // once for the press and again for each move.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();

                // Returning false leaves the event unconsumed, so the view's normal touch and
                // click handling still runs.
                return false;
            }
        });

        ImageView Btsearch = (ImageView) findViewById(R.id.btIvSearch);
        Btsearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // No action check here, so the dialog is built for each touch event this view
                // receives.
                SearchDial();

                return false;
            }
        });


        ImageView Btprofile = (ImageView) findViewById(R.id.btIvProfile);
        Btprofile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });

        ImageView bthome = (ImageView) findViewById(R.id.btIvHome);
        bthome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });




        ImageView dash = (ImageView) findViewById(R.id.btIvDashboard);
        dash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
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

    /**
     * Creates the empty tours list, a vertical LinearLayoutManager and the OrderAdapter over
     * tours; onPostExecute later fills this same list.
     */
    private void setListViewAdapter() {

        tours = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager((getApplicationContext()));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }


    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        // This transition call comes before startActivity; the call after it sets the animation
        // that is actually used for this switch.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

    }

    /**
     * Handles scanner results. IntentIntegrator.parseActivityResult returns null for request codes
     * that are not its own, so those results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // Null contents means the scan was cancelled; only real content is passed on.
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent in = new Intent(this, QROutput.class);
                // The scanned text goes to QROutput under the "tripad" extra.
                in.putExtra("tripad", scanResult.getContents());
                startActivity(in);
            }
        }
    }

    /**
     * Shows a dialog with an auto-complete box that suggests entries from R.array.location and
     * opens SearchResult with whatever text the user typed.
     */
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);

        alert.setTitle("search service");

        // This test passes on every release after Froyo; it lets the calling thread run any
        // operation without a StrictMode penalty.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode
                    .ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        String[] languages = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, languages);

        input.setAdapter(adapter);

        alert.setView(input);

        alert.setPositiveButton("Search",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        String value_has = input.getText().toString();
                        Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                        // The text is sent unchanged as "spot", even when it is empty or matches
                        // no suggestion.
                        intent.putExtra("spot", value_has);
                        startActivity(intent);
                        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


                    }
                });

        alert.setNeutralButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });

        alert.show();


    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItem.getItemId() == R.id.product) {

            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack and closes the
            // screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;

        } else if (menuItem.getItemId() == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;


        } else if (menuItem.getItemId() == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;


        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    /**
     * Fetches the order list: shows a progress dialog, posts the form and parses rows in the
     * background, then hands the rows over on the main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;
        /**
         * Rows are collected here off the main thread and copied into tours only in onPostExecute,
         * so the adapter's list is never changed from the background thread.
         */
        ArrayList<AndroidVersiona> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(OrderAllProduct.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelled dialog only hides the spinner; the request keeps running and
            // onPostExecute still adds its rows.
            pDialog.setCancelable(true);
            pDialog.show();


        }

        @Override
        protected Boolean doInBackground(String... urls) {

            HttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> params = new ArrayList<>();

                // The two auth values come from string resources and go out as the "auth" and
                // "authk" fields with every request.
                params.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                params.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                params.add(new BasicNameValuePair("page_id", page_id));

                params.add(new BasicNameValuePair("product_ty", product_ty));

                params.add(new BasicNameValuePair("adSl", adSl));


                params.add(new BasicNameValuePair("task", task));

                params.add(new BasicNameValuePair("p_id", p_id));

                params.add(new BasicNameValuePair("sopnoid", sopnoid));

                params.add(new BasicNameValuePair("MobileNumber", MobileNumber));


                Log.e("adsrl", "success");

                HttpPost post = new HttpPost("https://api.shop.example/api/a_get_item_all_order.php");
                // UrlEncodedFormEntity sends the pairs as an application/x-www-form-urlencoded
                // body.
                post.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse response = httpClient.execute(post);

                int status = response.getStatusLine().getStatusCode();
                // Only status 200 is parsed; any other status skips to the finally block and
                // returns false with nothing fetched.
                if (status == 200) {
                    //OK! all data received
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.v("kkk", data);
                    JSONObject root = new JSONObject(data);

                    // A body without a "user_query" array throws JSONException, which is caught
                    // below and gives false.
                    JSONArray itemlist = root.getJSONArray("user_query");

                    for (int i = 0; i < itemlist.length(); i++) {
                        // getString throws on any missing key. Rows already added still go to tours,
                        // so a bad element leaves a partial list alongside the failure toast.
                        JSONObject activity = itemlist.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();

                        // orderer_id fills both the orderer and the receiver id.
                        item.setOrderer(activity.getString("orderer_id"));
                        item.setOrderID(activity.getString("order_id"));
                        item.setDate(activity.getString("timeStamp"));
                        item.setItem_name(activity.getString("p_nameS"));
                        item.setDelv_type(activity.getString("deliveryType"));
                        item.setSold_type(activity.getString("sold_type"));

                        item.setQuantity(activity.getString("p_quantityS"));
                        // p_priceS is both the item and the net price; the charges and the total
                        // have keys of their own.
                        item.setItem_price(activity.getString("p_priceS"));
                        item.setNet_price(activity.getString("p_priceS"));
                        item.setDel_price(activity.getString("et_DeliverS"));
                        item.setOther_price(activity.getString("p_otherS"));
                        item.setPr_vat(activity.getString("et_VATS"));
                        item.setTotal_price(activity.getString("et_TotalS"));

                        // The same "state" value is stored as both the payment state and the ad
                        // state.
                        item.setPayment_states(activity.getString("state"));
                        item.setPayment_type(activity.getString("gateway"));
                        item.setAdState(activity.getString("state"));
                        item.setSku(activity.getString("p_skuS"));
                        item.setPr_refer(activity.getString("reference"));
                        item.setPosterSID(activity.getString("p_poster"));
                        item.setP_code(activity.getString("p_code"));
                        item.setVendorID(activity.getString("pa_id"));
                        item.setPr_code(activity.getString("u_id"));
                        item.setPos_type(activity.getString("posType"));

                        item.setColor_back(activity.getString("hexColor"));
                        item.setImage_back(activity.getString("pr_pic"));
                        item.setReciver_id(activity.getString("orderer_id"));

                        item.setPr_name(activity.getString("d_NameS"));
                        item.setPr_email(activity.getString("d_EmailS"));
                        item.setPr_phone(activity.getString("d_PhoneS"));
                        item.setPr_address(activity.getString("d_AddressS"));

                        fetched.add(item);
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
                // connections are released after each request.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached after any caught exception or a non-200 status.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Rows are appended, not replaced, so anything already in tours stays above the new
            // rows.
            tours.addAll(fetched);
            OrderAllProduct.this.adapter.notifyDataSetChanged();
            // Only false shows the toast; an empty "user_query" array still returns true and
            // leaves the list empty without a message.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();

        }

    }


}
