/*
 * Shows a delivery summary screen for the signed-in user: a scrollable list of delivery items plus
 * counters for total, processing, completed and returned orders. On creation it binds the counter
 * TextViews, sets up the toolbar, drawer and bottom bar, and installs an empty list adapter. It
 * then reads the user's mobile number and id from Preferences. If the mobile number is empty it
 * sends the user to Login and finishes; otherwise it starts two background POST tasks, one that
 * appends rows to the shared tours list and one that fills the counters. Tapping a counter opens
 * DeliveryAll with a p_id/task pair that is also kept in fields and reused when opening
 * CustomerAll.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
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
 * Acts as its own toolbar menu listener and as the click listener for the four counter TextViews,
 * so both kinds of tap are routed to methods of this activity.
 */
public class Delivery  extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    Context context = null;

    /**
     * Built by setListViewAdapter over the same tours instance, so appending to tours and calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private DeliveryAdapter adapter;
    /**
     * Only mutated on the main thread, in JSONAsyncTask1.onPostExecute; background work collects
     * into a separate list first.
     */
    private ArrayList<AndroidVersiona> tours;


    /**
     * Set in getUserData from USER_ID_NEW, the same value as sopnoid; both are sent to the server.
     */
    String page_id="";
    /**
     * Constant sent as product_ty by both background requests.
     */
    String product_ty="sell_item";
    String date_all;
    String date;
    /**
     * p_id and task start as "0" and "All", so the list request started from onCreate sends these
     * defaults; onClick overwrites them and they persist for later goCustomer calls.
     */
    String p_id ="0";
    String task="All";
    String sopnoid="";
    String MobileNumber="";
    String tMessage=null;

    String hk="";
    String pk="";
    /**
     * Filled from date_all in getUserData, so it is a minute-resolution timestamp string sent with
     * both requests.
     */
    String adSl="";
    String uName1;
    String uMobile1;
    String uEmail1;
    String uDistrict1;
    String uCompany1;
    String uLocation1;
    String uNID1;
    String uProfession1;
    String uAddress1;
    String uPass1;
    String uVerify1;
    String uImage1;
    String uNationality1;
    String uBnid1;
    String uFnid1;
    String uType1;
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    String uImageCover1;
    String Sopnoid1;
    /**
     * These four counters are written by JSONAsyncTaskS on its background thread and read on the
     * main thread by setData; they stay null until a response with at least one order_states row
     * arrives.
     */
    String total ;
    String total_complete ;
    String total_process ;
    String total_return ;

    /**
     * tvPDelivery gets the fixed text "New"; the other counter views are filled by setData.
     */
    TextView tvUDate, tvTotalItem, tvTotalAmount, tvDProduct, tvPProduct,tvCProduct,tvRProduct,tvCustomer,tvCOrder,tvPProcess,tvPDelivery;

    private RecyclerView recyclerView;
    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, and the views must be found before
        // setListViewAdapter and getUserData use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery);

        tvUDate = (TextView)findViewById(R.id.tvUDate);
        tvTotalItem = (TextView)findViewById(R.id.tvTotalItem);
        tvTotalAmount = (TextView)findViewById(R.id.tvTotalAmount);
        tvDProduct = (TextView)findViewById(R.id.tvDProduct);
        tvPProduct = (TextView)findViewById(R.id.tvPProduct);
        tvCProduct = (TextView)findViewById(R.id.tvCProduct);
        tvRProduct = (TextView)findViewById(R.id.tvRProduct);
        tvCustomer = (TextView)findViewById(R.id.tvCustomer);
        tvCustomer.setOnClickListener(this);
        tvCOrder = (TextView)findViewById(R.id.tvCOrder);
        tvCOrder.setOnClickListener(this);
        tvPProcess = (TextView)findViewById(R.id.tvPProcess);
        tvPProcess.setOnClickListener(this);
        tvPDelivery = (TextView)findViewById(R.id.tvPDelivery);
        tvPDelivery.setOnClickListener(this);
        tvPDelivery.setText("New");


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The window flags and system UI changes below apply only on KitKat and later; older
        // devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // setSystemUiVisibility replaces the whole flag set on each call, so this last call's
            // flag is the one that stays in effect.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        Utils.isNetworkAvailable(Delivery.this);
        initNavigationDrawer();


        // Must be assigned before setListViewAdapter, which calls setLayoutManager and setAdapter
        // on it.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);

        Typeface mTf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");


        // Order matters: the adapter and tours list have to exist before getUserData starts
        // JSONAsyncTask1, whose onPostExecute appends to tours and notifies the adapter.
        setListViewAdapter();
        getUserData();



    }




    /**
     * Loads identity fields from Preferences, then either starts both network tasks or redirects
     * to Login, depending only on whether MOBILE is empty.
     */
    private void getUserData() {
        SharedPreferences preferences1 = getApplicationContext().getSharedPreferences("hisab_details",Context.MODE_PRIVATE);
        //get the editor
        SharedPreferences.Editor editor1 = preferences1.edit();

        // MOBILE is the sign-in check below: an empty string (the read default) means no user is
        // stored.
        uMobile1 = Preferences.readString(getApplicationContext(),"MOBILE","");

        MobileNumber = Preferences.readString(getApplicationContext(),"MOBILE","");
        uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");
        // The same stored id fills sopnoid, page_id and Sopnoid1.
        sopnoid = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        uName1 = Preferences.readString(getApplicationContext(),"NAME","");
        uEmail1 = Preferences.readString(getApplicationContext(),"EMAIL","");
        if(!uMobile1.equals("")){
            // Neither pattern pads with zeros; the second joins day, month, year, hour and minute
            // with no separators, so different days can share a prefix, e.g. day 1 of month 12 and
            // day 11 of month 2 both give 112.
            DateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            DateFormat dft = new SimpleDateFormat("dMyyyyHHmm",Locale.ENGLISH);
            date= df.format(Calendar.getInstance().getTime());
            date_all= dft.format(Calendar.getInstance().getTime());

            adSl = date_all.toString();
            // Both tasks run without waiting on each other and each shows its own progress dialog.
            // Each doInBackground posts to its own URL literal and does not read the argument
            // passed here.
            new JSONAsyncTask1().execute("https://pos-server.example/api/a_get_item_all_delivery.php");
            new JSONAsyncTaskS().execute("https://pos-server.example/api/a_get_item_all_order_states.php");
            tvUDate.setText(date);

        }else{
            // Not signed in: show a message, open Login and finish this activity so Back does not
            // return to an empty screen.
            Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            finish();
        }
    }





    @Override
    public void onClick(View view) {
        // Each counter sets task and p_id before launching DeliveryAll: Complete/3, New
        // Delivery/1, Process/2. Because these are fields, the last choice stays and is later
        // passed by goCustomer. Views with other ids do nothing here.
        switch (view.getId()){
            case R.id.tvCOrder:
                task="Complete";
                p_id ="3";
                Intent intent1 = new Intent(Delivery.this,DeliveryAll.class);
                intent1.putExtra("p_id",p_id);
                intent1.putExtra("task",task);
                startActivity(intent1);

                break;
            case R.id.tvCustomer:
                goCustomer();
                break;
            case R.id.tvPDelivery:
                task="New Delivery";
                p_id ="1";
                Intent intent3 = new Intent(Delivery.this,DeliveryAll.class);
                intent3.putExtra("p_id",p_id);
                intent3.putExtra("task",task);
                startActivity(intent3);
                break;
            case R.id.tvPProcess:
                task="Process";
                p_id ="2";
                Intent intent2 = new Intent(Delivery.this,DeliveryAll.class);
                intent2.putExtra("p_id",p_id);
                intent2.putExtra("task",task);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Opens CustomerAll with the current p_id and task, which are "0" and "All" unless a counter
     * was tapped earlier in this activity's life.
     */
    private void goCustomer() {
        Intent intent = new Intent(Delivery.this,CustomerAll.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("task",task);
        startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        new NavDrawerHelper(this)
                .initNav(drawer, navigationView, toolbar, false);

        toolbar.setTitle("Delivery");
        toolbar.inflateMenu(R.menu.menu_all);
        // Menu item taps go to onMenuItemClick below.
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar ba = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ScanQR runs only on ACTION_UP, so one tap starts the scanner once; returning
                // false leaves the event unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Unlike the scan button, there is no action check here, so SearchDial runs on
                // each touch event this view receives, not only on release.
                SearchDial();
                return false;
            }
        });
        ImageView btIvProfile = findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The profile, home and dashboard buttons follow the same pattern: no action
                // check, start the target activity, and play the hold/push-out animation.
                Intent intent = new Intent(getApplicationContext(),ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvHome = findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(),Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(),DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ba.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        });


    }

    /**
     * Creates a fresh empty tours list and a new adapter bound to it; calling this again would
     * drop any rows already loaded.
     */
    private void setListViewAdapter(){
        tours = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DeliveryAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Starts the QRScanner activity directly with startActivity; the transitions around it set the
     * slide animations.
     */
    private void ScanQR(){
        Intent intent1 = new Intent(getApplicationContext(),QRScanner.class);
        overridePendingTransition( R.anim.pull_up_from_bottom,R.anim.hold );
        startActivity(intent1);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator returns null when the request code is not its own, and such results are
        // passed to the superclass below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            // Null contents means the scan was cancelled, so nothing is opened.
            if(result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                String Qr = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, QROutput.class);
                // The scanned text is handed to QROutput under the extra key "tripad".
                intent.putExtra("tripad",result.getContents());
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Builds a dialog with an auto-complete field whose suggestions come from R.array.location;
     * Search opens SearchResult with the typed text.
     */
    private void SearchDial(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)

        {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);

        }
        // Set an AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] COUNTRIES = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, COUNTRIES);

        input.setAdapter(adapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is sent as is, including an empty string if nothing was typed; there is
                // no check before starting SearchResult.
                String srcText = input.getText().toString();




                Intent intent = new Intent(getApplicationContext(),SearchResult.class);
                intent.putExtra("spot",srcText);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });



        alert.show();

    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true for the ids it handles and false otherwise, so unhandled items fall back to
        // default processing.
        int id = menuItem.getItemId();

        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if(id == R.id.product) {
            Intent intent = new Intent(this.getApplicationContext(),ProductMy.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in this
            // task instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if(id == R.id.video) {
            Intent intent = new Intent(this.getApplicationContext(),ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if(id == R.id.setting) {
            Intent intent = new Intent(this.getApplicationContext(),SettingMy.class);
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
     * Fetches delivery rows for the user. Rows are parsed on the background thread into loaded and
     * only merged into tours on the main thread, so the adapter's list is never touched off the
     * main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        private final ArrayList<AndroidVersiona> loaded = new ArrayList<>();

        /**
         * Created when the task object is constructed, which happens on the main thread in
         * getUserData.
         */
        ProgressDialog pDialog = new ProgressDialog(Delivery.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable lets the user dismiss the dialog, but this does not stop the request;
            // onPostExecute still runs and dismisses it.
            pDialog.setCancelable(true);
            pDialog.show();
        }


        @Override
        protected Boolean doInBackground(String... urls) {
            // A new client per request; the finally block shuts down its connection manager
            // whether the request succeeds, fails or throws.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // The two credentials come from string resources; the other values are the
                // activity's fields, read here from the background thread at the moment the task
                // runs.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("task", task));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));


                Log.e("adsrl", "success");
                // Create the Post Header



                HttpPost httppost = new HttpPost("https://pos-server.example/api/a_get_item_all_delivery.php");

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Any status other than 200 skips parsing and falls through to return false with
                // loaded still empty.
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.v("kkk", data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing user_query key throws JSONException, which is caught and leads to
                    // return false.
                    JSONArray jsonArray = jsonObject.getJSONArray("user_query");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        AndroidVersiona androidVersiona = new AndroidVersiona();

                        // getString throws if any of these keys is absent, ending the loop; rows
                        // added before that row stay in loaded and are still shown. Some setters
                        // are fed from the same key: p_priceS fills both item and net price, state
                        // fills both payment state and ad state, and orderer_id fills both orderer
                        // and receiver.
                        androidVersiona.setOrderer(object.getString("orderer_id"));
                        androidVersiona.setOrderID(object.getString("order_id"));
                        androidVersiona.setDate(object.getString("timeStamp"));
                        androidVersiona.setItem_name(object.getString("p_nameS"));
                        androidVersiona.setDelv_type(object.getString("deliveryType"));
                        androidVersiona.setQuantity(object.getString("p_quantityS"));
                        androidVersiona.setItem_price(object.getString("p_priceS"));
                        androidVersiona.setNet_price(object.getString("p_priceS"));
                        androidVersiona.setDel_price(object.getString("et_DeliverS"));
                        androidVersiona.setOther_price(object.getString("p_otherS"));
                        androidVersiona.setPr_vat(object.getString("et_VATS"));
                        androidVersiona.setTotal_price(object.getString("et_TotalS"));
                        androidVersiona.setPayment_states(object.getString("state"));
                        androidVersiona.setPayment_type(object.getString("gateway"));
                        androidVersiona.setAdState(object.getString("state"));
                        androidVersiona.setSku(object.getString("p_skuS"));
                        androidVersiona.setPr_refer(object.getString("reference"));
                        androidVersiona.setPosterSID(object.getString("p_poster"));
                        androidVersiona.setP_code(object.getString("p_code"));
                        androidVersiona.setVendorID(object.getString("pa_id"));
                        androidVersiona.setPr_code(object.getString("u_id"));
                        androidVersiona.setPos_type(object.getString("posType"));
                        androidVersiona.setColor_back(object.getString("hexColor"));
                        androidVersiona.setImage_back(object.getString("pr_pic"));

                        androidVersiona.setReciver_id(object.getString("orderer_id"));
                        androidVersiona.setPr_name(object.getString("d_NameS"));
                        androidVersiona.setPr_email(object.getString("d_EmailS"));
                        androidVersiona.setPr_phone(object.getString("d_PhoneS"));
                        androidVersiona.setPr_address(object.getString("d_AddressS"));

                        loaded.add(androidVersiona);
                    }

                    // Returns true even for an empty array, which leaves the list empty with no
                    // error toast.
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return false;
        }

        /**
         * Appends rather than replaces, so running this task twice on the same activity would show
         * every row twice. Any rows parsed before a failure are shown together with the error
         * toast.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();


            tours.addAll(loaded);
            adapter.notifyDataSetChanged();

            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }

    }
    /**
     * Fetches order totals for the counter views. It sends the same fields as the list request
     * except task and p_id.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {

        ProgressDialog pDialog = new ProgressDialog(Delivery.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }


        @Override
        protected Boolean doInBackground(String... urls) {
            // Same client lifecycle as the list task: created here and shut down in the finally
            // block.
            HttpClient httpclient = new DefaultHttpClient();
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
                // Create the Post Header



                HttpPost httppost = new HttpPost("https://pos-server.example/api/a_get_item_all_order_states.php");

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.v("kkk", data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing order_states key throws JSONException and the task returns false.
                    JSONArray jsonArray = jsonObject.getJSONArray("order_states");

                    // Each row overwrites the four counter fields, so after the loop they hold the
                    // values of the last row. With an empty array they keep their previous values,
                    // null on the first run, and the task still returns true.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        AndroidVersiona androidVersiona = new AndroidVersiona();
                        total = object.getString("total");
                        total_complete = object.getString("total_complete");
                        total_process = object.getString("total_process");
                        total_return = object.getString("total_return");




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
                httpclient.getConnectionManager().shutdown();
            }

            return false;
        }

        /**
         * setData runs even when the request failed, so the counters show whatever the fields held
         * before; on a first failed load that is null.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            setData();


            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * total fills both tvTotalItem and tvDProduct, total_complete fills both tvTotalAmount and
         * tvCProduct, total_process fills tvPProduct and total_return fills tvRProduct. It must
         * run on the main thread, which onPostExecute guarantees.
         */
        private void setData() {
            tvTotalItem.setText(total);
            tvTotalAmount.setText(total_complete);

            tvDProduct.setText(total);
            tvPProduct.setText(total_process);

            tvCProduct.setText(total_complete);
            tvRProduct.setText(total_return);
        }

    }

}
