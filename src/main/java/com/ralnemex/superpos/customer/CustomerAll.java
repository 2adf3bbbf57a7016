/*
 * Shows the logged-in user's customer records in a RecyclerView and links them to the app's other
 * screens. onCreate sets window flags, builds the toolbar and bottom bar, creates an empty row
 * list with its CustomerSwipeAdapter, and then calls getUserData. getUserData reads the stored
 * user values and, when a mobile number is present, starts JSONAsyncTask1. That task posts those
 * values to the backend, parses the "user_query" array into AndroidVersiona rows off the main
 * thread, and appends them to tours in onPostExecute before notifying the adapter. Without a
 * stored mobile number the user is sent to Login and this activity finishes.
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
import android.widget.Button;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * adSl is set in getUserData to a timestamp string and sent as the "adSl" form field.
     */
    String tMessage = null,hk = "", pk = "",adSl = "";;
    /**
     * Filled only in onPostExecute, which runs on the main thread, so rows reach the list from a
     * single thread.
     */
    private ArrayList<AndroidVersiona> tours;
    private CustomerSwipeAdapter adapter;
    private RecyclerView recyclerView;
    String sopnoid = "", date, date_all;
    String uName1, uImage1,uEmail1, uPass1, uMobile1, uType1, uLocation1, uCompany1, uProfession1, uAddress1, uImageCover1, uDistrict1, uBnid1, uNID1, uNationality1, uFnid1;
    String Sopnoid1;
    String uVerify1, uSplan1 = "", uCplan1 = "", uLstatus1 = "";

    Context context = null;

    /**
     * page_id is overwritten with the stored USER_ID_NEW value before the request; product_ty and
     * p_id are sent with these initial values.
     */
    String page_id = "", product_ty = "sell_item", p_id = "",task="";
    /**
     * Read from the same MOBILE key as uMobile1 and sent as the "MobileNumber" form field.
     */
    String MobileNumber = "";

    String tShop;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Each setSystemUiVisibility call replaces the whole value rather than adding to it, so
        // only the last one stays in effect. The later setRequestedOrientation repeats the earlier
        // lock.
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

        Utils.isNetworkAvailable(this);

        // recyclerView must be found before setListViewAdapter runs, because that method sets its
        // layout manager and adapter.
        initNavigationDrawer();
        recyclerView = findViewById(R.id.recyclerHotDeal);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // Has to run before getUserData, since the task started there appends to tours and
        // notifies adapter in onPostExecute.
        setListViewAdapter();
        getUserData();

    }


    /**
     * Reads the stored login values into fields that JSONAsyncTask1 later sends, and either starts
     * the fetch or redirects to Login.
     */
    private void getUserData() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        pref.edit();
        uMobile1 = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(this.getApplicationContext(), "PIMAGE", "");

        // sopnoid, page_id and Sopnoid1 all receive the same USER_ID_NEW value; sopnoid and
        // page_id are both posted.
        sopnoid = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");

        page_id = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");

        Sopnoid1 = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(this.getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(this.getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number is treated as not logged in.
        if (!uMobile1.equals("")) {
            Calendar c = Calendar.getInstance();
            // d and M are not zero-padded, so with a four-digit year the result is 10 to 12
            // characters long, depending on whether the day and month each take one or two digits.
            SimpleDateFormat df = new SimpleDateFormat("dMyyyyHHmm",Locale.ENGLISH);
            date = df.format(c.getTime());
            // date is already a String, so toString returns the same value.
            adSl = date.toString();
            new JSONAsyncTask1().execute("https://backend.example/api/a_get_customer_all.php");

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent next = new Intent(this, Login.class);
            startActivity(next);
            // finish removes this activity, so pressing Back on the Login screen does not return
            // to an empty list.
            finish();
        }
    }

    public void onClick(View v) {
        int id = v.getId();

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        boolean flag = false;
        navDrawerHelper.initNav(drawer, navigationView, toolbar, flag);
        toolbar.setTitle((CharSequence)"Customer");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)this);
        BottomAppBar bar = (BottomAppBar)findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnTouchListener((Button.OnTouchListener)(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The scanner starts only on ACTION_UP, so one tap opens it once; returning false
                // lets the view keep handling the event.
                if (event.getAction() == MotionEvent.ACTION_UP) CustomerAll.this.ScanQR();
                return false;
            }
        }));
        // Unlike the FAB listener, this and the following image listeners run on every touch event
        // the view receives, not only on ACTION_UP.
        ImageView profile = (ImageView)findViewById(R.id.btIvSearch);
        profile.setOnTouchListener((Button.OnTouchListener)(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                CustomerAll.this.SearchDial();
                return false;
            }
        }));
        // The profile variable is reused for each bottom-bar image in turn.
        profile = (ImageView)findViewById(R.id.btIvProfile);
        profile.setOnTouchListener((Button.OnTouchListener)(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent next = new Intent(CustomerAll.this.getApplicationContext(), ProfileMy.class);
                CustomerAll.this.startActivity(next);
                CustomerAll.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        }));
        profile = (ImageView)findViewById(R.id.btIvHome);
        profile.setOnTouchListener((Button.OnTouchListener)(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent next = new Intent(CustomerAll.this.getApplicationContext(), Home.class);
                CustomerAll.this.startActivity(next);
                CustomerAll.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        }));
        profile = (ImageView)findViewById(R.id.btIvDashboard);
        profile.setOnTouchListener((Button.OnTouchListener)(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent next = new Intent(CustomerAll.this.getApplicationContext(), DashboardMy.class);
                CustomerAll.this.startActivity(next);
                CustomerAll.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        }));
        bar.setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
            }
        }));
    }

    /**
     * Each call creates a new empty list and a new adapter, so rows fetched before a second call
     * would no longer be in tours.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);


        // The adapter gets the application context, not this activity.
        adapter = new CustomerSwipeAdapter(getApplicationContext(), tours);

        recyclerView.setAdapter(adapter);


    }




    private void ScanQR() {

        // The scanner is started with startActivity, not startActivityForResult.
        Intent next = new Intent(this.getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(next);
        // Called right after startActivity, so this pair sets the transition for the launch.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not come from the ZXing integrator,
        // and those results go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents with a non-null result mean the scan was cancelled, and only a log
            // line is written.
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");


            } else {
                Log.e("Scan", "Scanned");
                String getQ = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();

                Intent next = new Intent(this, QROutput.class);
                // The scanned text goes to QROutput under the "tripad" key.
                next.putExtra("tripad", result.getContents());
                startActivity(next);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Suggestions come from the R.array.location string array; the user can still type any
        // text.
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] languages = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, languages);
        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is passed as typed, even when empty, under the "spot" key to
                // SearchResult.
                String value = input.getText().toString();

                Intent next = new Intent(getApplicationContext(), SearchResult.class);
                next.putExtra("spot", value);
                startActivity(next);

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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.product) {
            Intent next = new Intent(getApplicationContext(), ProductMy.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing ProductMy already in the task, clearing
            // the activities above it instead of stacking a new copy; the video and setting
            // branches behave the same way.
            next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(next);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }  else if (id == R.id.video) {
            Intent next = new Intent(getApplicationContext(), ProductVideo.class);
            next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(next);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.setting) {
            Intent next = new Intent(getApplicationContext(), SettingMy.class);
            next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(next);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Collects rows into fetched on the background thread and hands them to tours only in
     * onPostExecute, so the background thread never touches the list the adapter reads.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        ProgressDialog pDialog;
        private final ArrayList<AndroidVersiona> fetched = new ArrayList<>();

        /**
         * The dialog is built in the constructor, which runs on the thread that creates the task,
         * here the main thread.
         */
        JSONAsyncTask1() {
            pDialog = new ProgressDialog(CustomerAll.this);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // The user can dismiss the dialog; this does not stop the request, and onPostExecute
            // still runs.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // A new client is made for each run and shut down in the finally block, on success and
            // on every caught failure alike.
            HttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The two auth values come from string resources and are sent with the user fields
                // as a URL-encoded form body.
                nameValuePairs.add(new BasicNameValuePair("auth", CustomerAll.this.getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", CustomerAll.this.getString(R.string.app_key)));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://backend.example/api/a_get_customer_all.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                int Code_information=httpResponse.getStatusLine().getStatusCode();
                // Only status 200 is parsed; any other status skips to the final return false, and
                // the user sees the failure Toast.
                if (Code_information==200) {

                    String result = EntityUtils.toString(httpEntity);

                    Log.v("kkk", result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "user_query" key throws JSONException, which leaves fetched empty
                    // and returns false.
                    JSONArray jsonArray = jsonObject.getJSONArray("user_query");
                    // getString throws JSONException on any missing key, which ends the loop. Rows
                    // added before that are still shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersiona = new AndroidVersiona();
                        // Each array element becomes one AndroidVersiona, with server keys mapped
                        // to the matching setters in this order.
                        androidVersiona.setDate(object.getString("timeStamp"));

                        androidVersiona.setISellB(object.getString("sell_product"));
                        androidVersiona.setISellPrice(object.getString("total_sell"));
                        androidVersiona.setIDuePro(object.getString("total_due"));
                        androidVersiona.setIReturn(object.getString("total_return"));
                        androidVersiona.setAdState(object.getString("payment_state"));

                        androidVersiona.setPosterSID(object.getString("p_poster"));

                        androidVersiona.setReciver_id(object.getString("orderer_id"));
                        androidVersiona.setPr_city(object.getString("d_CityS"));
                        androidVersiona.setPr_thana(object.getString("d_ThanaS"));
                        androidVersiona.setPr_address(object.getString("d_AddressS"));
                        androidVersiona.setPr_name(object.getString("d_NameS"));
                        androidVersiona.setPr_email(object.getString("d_EmailS"));
                        androidVersiona.setPr_phone(object.getString("d_PhoneS"));
                        androidVersiona.setPr_address(object.getString("d_AddressS"));

                        fetched.add(androidVersiona);
                    }
                    // True only when every element was read; an exception partway through reaches
                    // the return false below instead.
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
            // Reached after a non-200 status or any caught ParseException, IOException or
            // JSONException.
            return false;
        }

        /**
         * Runs on the main thread once doInBackground returns, whatever the outcome.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Rows are added even when result is false; for example, if the fourth of five
            // elements fails, three rows appear together with the failure Toast.
            tours.addAll(fetched);
            // Without this call the RecyclerView would not show the rows just added to tours.
            adapter.notifyDataSetChanged();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

            }
        }
    }


}
