/*
 * Shows a scrollable list of product videos fetched from a server, plus the app's shared toolbar,
 * drawer and bottom-bar navigation. onCreate sets up the window and views, reads the signed-in
 * user's values from Preferences, then starts JSONAsyncTask1. That task posts those values as a
 * form on a worker thread, turns each object of the JSON "report_video" array into an
 * AndroidVersiona, and on the UI thread appends them to the same list the ProductVideoAdapter
 * displays. If no mobile number is stored, the user is sent to Login. Menu items, the floating
 * button and the bottom icons open other screens, and a zxing scan result is passed on to
 * QROutput.
 */
package com.ralnemex.superpos.product;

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
import android.view.Display;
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
 * Also serves as the toolbar's menu listener. The nested fetch task is the only code that adds
 * rows to tours.
 */
public class ProductVideo extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    private RecyclerView recyclerView;
    private ProductVideoAdapter adapter;
    /**
     * The adapter is built around this exact list object, so rows must be added to it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<AndroidVersiona> tours;
    Context context = null;
    String tMessage = null, tShop;

    /**
     * getUserData fills uName1, uEmail1, uImage1, uMobile1 and Sopnoid1, and derives date and
     * adSl. Of this group, only adSl is sent to the server.
     */
    String uName1,
            uEmail1, uProfession1, uNationality1, uNID1, uType1,
            uFnid1, uBnid1, uImage1, uImageCover1, uCompany1,
            uAddress1, uMobile1, uLocation1, uDistrict1, uVerify1, uPass1,

    hk = "", pk = "", date, date_all, adSl = "", Sopnoid1,
            uSplan1 = "", uCplan1 = "", uLstatus1 = "";

    /**
     * page_id and sopnoid are both read from the USER_ID_NEW preference, and each is posted as its
     * own form field.
     */
    String page_id = "";
    /**
     * Sent unchanged as the product_ty form field of every fetch.
     */
    String product_ty = "item_video";
    String task = "";
    String p_id = "";
    String sopnoid = "";
    String MobileNumber = "";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initNavigationDrawer and the RecyclerView lookup, because
        // those look views up by id in it.
        setContentView(R.layout.product_video);

        final DisplayMetrics DimEx = new DisplayMetrics();
        Display mdisp = getWindowManager().getDefaultDisplay();
        mdisp.getMetrics(DimEx);
        int myHeight = DimEx.heightPixels, myWidth = DimEx.widthPixels;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // SCREEN_ORIENTATION_LOCKED keeps the orientation the screen has at this moment, so
            // the list does not rotate or restart on device turns.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // This work only for android 4.4+
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // Each setSystemUiVisibility call replaces the earlier flags rather than adding to
            // them. After this block, only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN from the last call
            // stays set.
            decorView.setSystemUiVisibility(uiOptions);
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        Utils.isNetworkAvailable(this);

        initNavigationDrawer();

        // recyclerView must be assigned before setListViewAdapter, which sets its layout manager
        // and adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface font = Typeface.createFromAsset(ProductVideo.this.getAssets(), "fonts/NotoSansBengali.ttf");
        setListViewAdapter();

        // Must come before the task starts, since doInBackground reads page_id, sopnoid,
        // MobileNumber and adSl. When no mobile is stored, finish() only schedules the close, so
        // the next line still runs, with those fields left at their initial values.
        getUserData();

        new ProductVideo.JSONAsyncTask1().execute("https://app.example/api/a_get_item_video_all.php");
    }

    private void getUserData() {
        SharedPreferences User_Details = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = User_Details.edit();

        // Each read passes "" as its fallback value. The sign-in check below tests the mobile
        // number against "".
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        /**
         * check user is sign in or not
         **/
        if (!uMobile1.equals("")) {
            Locale l = new Locale("en");
            // d and M are not zero-padded, so the stamp ranges from 10 characters (single-digit
            // day and month) to 12 characters (two-digit day and month). The fixed English locale
            // keeps the digits ASCII whatever the device language.
            SimpleDateFormat df = new SimpleDateFormat("dMyyyyHHmm", l);
            date = df.format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            // The Login screen is started and this one is finished, so going back from Login does
            // not return here.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ProductVideo.this, Login.class);
            startActivity(intent);
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper drawerHelper = new NavDrawerHelper(this);
        // Drawer toggling and drawer item handling are left to NavDrawerHelper. This method only
        // adds the toolbar title, menu and bottom-bar listeners.
        drawerHelper.initNav(drawerLayout, navigationView, toolbar, false);

        toolbar.setTitle("Video");
        toolbar.inflateMenu(R.menu.menu_shop);
        // Clicks on the inflated menu_shop items arrive in onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton mButton = findViewById(R.id.fab);

        mButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch gesture delivers several events. Checking for ACTION_UP opens the
                // scanner once, when the finger lifts. Returning false leaves the event unconsumed
                // by this listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This listener does not check the action, so it runs for whichever touch event
                // reaches it.
                SearchDial();
                return false;
            }
        });
        // The profile, home and dashboard icons each start their screen without finishing this
        // one, so this list stays in the back stack underneath.
        ImageView btIvProfile = findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvHome = findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
            }
        });

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * This must run before the fetch task ends, because onPostExecute adds the fetched rows to
     * tours. The adapter holds that same list, so the rows appear once onPostExecute calls
     * notifyDataSetChanged.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManger = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManger);
        adapter = new ProductVideoAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        ProductVideo.this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        // overridePendingTransition applies to the transition just started. This call, not the one
        // before startActivity, sets the animation for opening the scanner.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                String scanContent = scanningResult.getContents().toString();

                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1m = new Intent(this, QROutput.class);
                // QROutput receives the raw scanned text under the "tripad" extra.
                intent1m.putExtra("tripad", scanningResult.getContents());
                startActivity(intent1m);
            }
        } else {
            //invalid scan data or scan canceled
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.create:
                Intent intent = new Intent(getApplicationContext(), ProductNewVideo.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in this
                // task. Activities above it are closed, and it gets onNewIntent instead of being
                // created again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.product:
                Intent product_all = new Intent(getApplicationContext(), ProductMy.class);
                product_all.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(product_all);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return true;
            case R.id.video:
                // The target is this same class. When this screen is on top, SINGLE_TOP hands the
                // intent to this instance through onNewIntent, so onCreate and its fetch do not
                // run again.
                Intent product_video = new Intent(getApplicationContext(), ProductVideo.class);
                product_video.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(product_video);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent goSetting = new Intent(getApplicationContext(), SettingMy.class);
                goSetting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(goSetting);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            default:
                // Returning false tells the toolbar that this listener did not handle the item.
                return false;
        }
    }

    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // permitAll lifts StrictMode checks on the calling thread, here the UI thread, for as
            // long as the policy stays in place.
            StrictMode.ThreadPolicy policy = new StrictMode.
                    ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Suggestions come from the location string array. The user may still type any text,
        // including none.
        String[] str2 = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, str2);

        input.setAdapter(adapter2);

        builder.setView(input);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int p) {
                String tSearch = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                // The typed text, possibly empty, goes to SearchResult as the "spot" extra, with
                // no checks.
                intent.putExtra("spot", tSearch);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int p) {
                // cancel() closes the dialog without starting a search.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread. rows is filled only on the worker and read only after it finishes, then merged into
     * tours in one step.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ProductVideo.this);
        /**
         * Rows are collected here rather than directly into tours, so the adapter's list never
         * changes while the worker is still parsing.
         */
        ArrayList<AndroidVersiona> rows = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with back. The task keeps running, and
            // onPostExecute still adds its rows.
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... urls) {

            // A new client is built for each run and its connection manager is shut down in
            // finally, on success, on non-200 and on exceptions alike.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(urls[0]);

                List<NameValuePair> pairs = new ArrayList<NameValuePair>();

                // Both credentials come from string resources. The remaining pairs carry the user
                // values that getUserData read before the task started.
                pairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                pairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                pairs.add(new BasicNameValuePair("page_id", page_id));
                pairs.add(new BasicNameValuePair("product_ty", product_ty));
                pairs.add(new BasicNameValuePair("adSl", adSl));
                pairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                pairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");
                httppost.setEntity(new UrlEncodedFormEntity(pairs));
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);

                // Any other status skips parsing and falls through to return false. rows stays
                // empty, so only the failure toast appears.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());

                    Log.v("kkk", server_response);

                    JSONObject object = new JSONObject(server_response);

                    // getJSONArray throws JSONException when "report_video" is missing or not an
                    // array. That ends the method with false and no rows.
                    JSONArray jsonArray = object.getJSONArray("report_video");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_data = jsonArray.getJSONObject(i);

                        // Each array element becomes one list row, in server order.
                        AndroidVersiona item = new AndroidVersiona();

                        // getString throws JSONException when a key is absent, so every key read
                        // below must be present in every item. Items added before a failing item
                        // stay in rows. For example, if the third item lacks "p_code", the first
                        // two rows are still shown, along with the failure toast.
                        item.setDate(json_data.getString("timeStamp"));
                        item.setItem_price(json_data.getString("p_priceS"));
                        item.setItem_type(json_data.getString("sp_catS"));
                        item.setItem_name(json_data.getString("p_nameS"));
                        item.setPos_type(json_data.getString("posType"));

                        item.setColor_back(json_data.getString("hexColor"));
                        item.setImage_back(json_data.getString("pr_pic"));
                        item.setQuantity(json_data.getString("p_quantityS"));


                        item.setRate(json_data.getString("p_rateS"));
                        item.setSku(json_data.getString("p_skuS"));
                        item.setPosterSID(json_data.getString("p_poster"));
                        item.setP_code(json_data.getString("p_code"));
                        item.setItem_info(json_data.getString("p_descriptionS"));
                        item.setPr_phone(json_data.getString("MobileNumber"));
                        item.setVideo_type(json_data.getString("p_video_type"));
                        item.setPr_fb(json_data.getString("p_video_id"));
                        item.setFb_url(json_data.getString("p_video_url"));

                        rows.add(item);


                    }
                    // true is returned only when every element was parsed. An empty "report_video"
                    // array still gives true, with an empty list and no toast.
                    return true;

                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs after return true too, so the connection is released before onPostExecute
                // receives the result.
                httpclient.getConnectionManager().shutdown();
            }
            // Reached after a caught exception or a non-200 status. rows keeps whatever it
            // collected before that point.
            return false;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Rows are appended, not replaced. A second run of this task would add its rows after
            // the first run's.
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            // The toast shows only for false. Partial rows from a failed parse are still displayed
            // alongside it.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
    }

}
