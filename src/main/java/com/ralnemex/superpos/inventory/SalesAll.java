/*
 * Shows the signed-in user's sales list, together with the app's drawer, toolbar menu and
 * bottom-bar navigation. On creation the activity sets window flags, wires the navigation views,
 * attaches an empty list to a RecyclerView through SalesAdapter, and then reads the stored
 * profile. If a mobile number is stored, JSONAsyncTask1 posts the user's identifiers as a form,
 * parses the JSON reply into AndroidVersiona rows off the UI thread, and appends them to the
 * shared list on the UI thread. If no mobile number is stored, the user is sent to Login instead.
 * Every other handler just opens another screen: scanner, search, profile, home, dashboard or a
 * toolbar-menu target.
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
import java.net.HttpURLConnection;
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
 * Fields hold profile values read in getUserData and the request parameters that JSONAsyncTask1
 * reads on its worker thread. They are all written on the UI thread before the task starts, so the
 * worker sees their final values.
 */
public class SalesAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    String tMessage = null;
    String tShop;
    private RecyclerView recyclerView;
    private SalesAdapter adapter;

    private ArrayList<AndroidVersiona> tours;

    String uEmail1;
    String uName1;

    String uMobile1;

    String uImage1;

    String uImageCover1;

    String uPass1;

    String uType1;

    String uCompany1;

    String uNID1;
    String uNationality1;
    String uProfession1;
    String uLocation1;
    String uBnid1;
    String uFnid1;

    String uDistrict1;

    String uAddress1;
    String uVerify1;


    String Sopnoid1;
    String hk = "";
    String pk = "";
    /**
     * Set in getUserData to the formatted request timestamp and sent as the adSl form field.
     */
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    String date,date_all;
    Context context=null;
    String page_id = "";
    /**
     * Sent unchanged as product_ty in every request; nothing in this class reassigns it.
     */
    String product_ty = "sell_item";
    /**
     * Never assigned here, so the vendor_id form field is always sent empty.
     */
    String vendor_id="";
    /**
     * Copied from the launching intent's "task" extra in getUserData; it is null when that extra
     * is absent.
     */
    String task = "";
    String sopnoid="";
    String MobileNumber="";

    /**
     * Order matters: the list and adapter are created before getUserData starts the fetch, because
     * the task's onPostExecute appends to tours and notifies adapter.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // On KITKAT and later the window draws behind translucent status and navigation bars. Each
        // setFlags call only changes the bits named in its mask argument.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Each setSystemUiVisibility call replaces the whole flag set instead of adding to it,
            // so only the value passed in the last call stays in effect.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(this);

        initNavigationDrawer();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface banglaTypeface = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // Must run before getUserData; otherwise onPostExecute would find tours and adapter still
        // null.
        setListViewAdapter();
        getUserData();
    }

    /**
     * Loads the cached profile through Preferences and acts as a login gate. The same USER_ID_NEW
     * value fills sopnoid, page_id and Sopnoid1, and the same MOBILE value fills uMobile1 and
     * MobileNumber, because the request sends them under separate field names.
     */
    private void getUserData() {
        SharedPreferences sp = this.getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        // The editor is obtained but nothing is written or committed through it, so the
        // "hisab_details" store is left unchanged.
        SharedPreferences.Editor editor = sp.edit();

        uMobile1 = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(this.getApplicationContext(),  "PIMAGE", "");

        sopnoid = Preferences.readString(this.getApplicationContext(),  "USER_ID_NEW", "");
        page_id = Preferences.readString(this.getApplicationContext(),  "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(this.getApplicationContext(),  "NAME", "");
        uEmail1 = Preferences.readString(this.getApplicationContext(), "EMAIL", "");

        // A missing MOBILE entry reads as "" through the default value, which sends the user to
        // Login; finish() removes this screen so Back does not return to an empty list.
        if (!uMobile1.equals("")) {
            task = getIntent().getStringExtra("task");
            // Day and month have no leading zeros, so the result is 10 to 12 characters long: 1 or
            // 2 digits for the day, 1 or 2 for the month, 4 for the year, then 2 each for the hour
            // and minute.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dMyyyyHHmm",Locale.ENGLISH);
            date = df.format(Calendar.getInstance().getTime());
            adSl = date.toString();
            // The fetch starts only after every field it sends has been set above.
            new JSONAsyncTask1().execute("https://api.shop.example/api/a_get_item_all_sales.php");
        } else {
            Toast.makeText(this.getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) { }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Runs a single POST and loads the result. Rows are collected in fetched on the worker thread
     * and only appended to tours in onPostExecute, so the list the adapter reads is changed only
     * on the UI thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Built when the task object is constructed in getUserData, on the UI thread, using the
         * activity as its window context.
         */
        ProgressDialog pDialog = new ProgressDialog(SalesAll.this);
        ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with Back, but that only hides it; the request
            // keeps running and onPostExecute still fills the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls){
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The auth and authk values come from app string resources, so changing them needs
                // no code change here.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk",  getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                nameValuePairs.add(new BasicNameValuePair("vendor_id", vendor_id));
                // When the intent had no "task" extra, this pair carries a null value.
                nameValuePairs.add(new BasicNameValuePair("task", task));

                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost("https://api.shop.example/api/a_get_item_all_sales.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                int statusLine = response.getStatusLine().getStatusCode();
                if (statusLine == HttpURLConnection.HTTP_OK) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", data);
                    JSONObject jsonResponse = new JSONObject(data);
                    // A missing "report_product" key, or a missing field in any entry, throws
                    // JSONException. Entries already added before the failure still go to tours.
                    JSONArray jsonMainNode = jsonResponse.getJSONArray("report_product");
                    // Each array entry becomes one row. Every key below is read with getString, so
                    // it must be present in every entry.
                    for (int i = 0; i < jsonMainNode.length(); i++) {
                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();
                        item.setDate(jsonChildNode.getString("timeStamp").toString());
                        item.setItem_info(jsonChildNode.getString("p_descriptionS").toString());
                        item.setPr_phone(jsonChildNode.getString("MobileNumber").toString());
                        item.setItem_price(jsonChildNode.getString("p_priceS").toString());
                        item.setItem_type(jsonChildNode.getString("sp_catS").toString());
                        item.setItem_name(jsonChildNode.getString("p_nameS").toString());
                        item.setPos_type(jsonChildNode.getString("posType").toString());
                        item.setColor_back(jsonChildNode.getString("hexColor").toString());
                        item.setImage_back(jsonChildNode.getString("pr_pic").toString());
                        item.setQuantity(jsonChildNode.getString("p_quantityS").toString());
                        item.setRate(jsonChildNode.getString("p_rateS").toString());
                        item.setSku(jsonChildNode.getString("p_skuS").toString());
                        // Sets the same sku value a second time; the row keeps the same result
                        // either way.
                        item.setSku(jsonChildNode.getString("p_skuS").toString());
                        item.setPosterSID(jsonChildNode.getString("p_poster").toString());
                        item.setP_code(jsonChildNode.getString("p_code").toString());
                        fetched.add(item);
                    }

                    // The finally block below still runs before this value is returned.
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Releases the client's connections on every path out of the try: success, non-200
                // status or an exception.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached after a non-200 status or after any caught exception; rows parsed before an
            // exception are still kept in fetched.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Appends rather than replaces, so the rows add to anything already in tours.
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (result == false) {
                Toast.makeText(SalesAll.this.getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Sales");
        // Menu item taps go to onMenuItemClick, because this activity is registered as the
        // listener on the next line.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // The scanner opens only on ACTION_UP, so one tap opens one scanner screen.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        // Unlike the scan button, this listener checks no action, so SearchDial runs for every
        // touch event it receives.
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
                // Each touch event that reaches this listener starts a new ProfileMy activity; no
                // action is checked. The home and dashboard buttons below work the same way.
                Intent a = new Intent(SalesAll.this.getApplicationContext(), ProfileMy.class);
                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvHome = findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent a = new Intent(SalesAll.this.getApplicationContext(), Home.class);
                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent a = new Intent(SalesAll.this.getApplicationContext(), DashboardMy.class);
                startActivity(a);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        // Reads the view id but acts on nothing, so taps on the bar's navigation icon have no
        // effect.
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        });
    }

    /**
     * Creates the one list instance that the adapter and JSONAsyncTask1 share; later fetches must
     * add to this same list for notifyDataSetChanged to show them.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();
        LinearLayoutManager llm = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(llm);
        adapter = new SalesAdapter(this.getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens QRScanner with plain startActivity, so no result comes back from it through this
     * method.
     */
    private void ScanQR() {
        Intent setIntent = new Intent(this.getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(setIntent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // parseActivityResult returns null when the request code is not the integrator's own, so
        // results from other requests are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents mean the scan was cancelled; that case is only logged.
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                String qr_code_tA = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();

                Intent passintent = new Intent(this, QROutput.class);
                // QROutput receives the raw scanned text under the "tripad" key.
                passintent.putExtra("tripad", result.getContents());
                startActivity(passintent);
            }
        }
    }

    /**
     * Opens a dialog with an auto-complete field and passes whatever text is entered to
     * SearchResult as the "spot" extra. Cancel only closes the dialog.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        // On any SDK newer than FROYO, this replaces the calling thread's StrictMode policy with
        // one that permits every operation on the main thread, including network and disk access.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the R.array.location string array; the field still accepts any
        // text, and an empty entry is passed on as "".
        String countries[] = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapterview = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,countries);
        input.setAdapter(adapterview);

        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value24 = input.getText().toString();

                Intent intent2 = new Intent(getApplicationContext(), SearchResult.class);
                intent2.putExtra("spot", value24);
                startActivity(intent2);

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
        }
        else if (id == R.id.create) {
            Intent a = new Intent(SalesAll.this.getApplicationContext(), SalesNew.class);
            // CLEAR_TOP with SINGLE_TOP reuses a SalesNew already in the task, clearing the
            // activities above it and delivering the intent to onNewIntent instead of creating a
            // second copy. The other menu targets use the same flags.
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        else if (id == R.id.product) {
            Intent a = new Intent(SalesAll.this.getApplicationContext(), ProductMy.class);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        else if (id == R.id.video) {
            Intent a = new Intent(SalesAll.this.getApplicationContext(), ProductVideo.class);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        else if (id == R.id.setting) {
            Intent a = new Intent(SalesAll.this.getApplicationContext(), SettingMy.class);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(a);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        // Ids not listed above return false, leaving the item unhandled.
        return false;
    }
}
