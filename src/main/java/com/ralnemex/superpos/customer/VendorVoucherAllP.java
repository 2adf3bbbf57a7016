/*
 * Lists the vouchers the server returns for the signed-in vendor and provides the shared toolbar,
 * drawer and bottom-bar navigation. onCreate builds the views and an empty adapter backed by the
 * tours list. getUserData then reads the stored account values and, if a mobile number is stored,
 * starts JSONAsyncTask1; otherwise it sends the user to Login. The task posts form fields on a
 * worker thread, parses the user_query array into AndroidVersiona rows, and appends them to tours
 * on the UI thread before refreshing the adapter. Toolbar items, bottom-bar icons, the scan button
 * and a search dialog each open other screens.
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
import java.util.ArrayList;
import java.util.List;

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

public class VendorVoucherAllP  extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    Context context = null;
    String page_id = "";
    /**
     * Sent as the product_ty form field on every voucher request; the value is fixed here.
     */
    String product_ty = "Vendor";;
    /**
     * Like tvCodeS and vendor_id, this is posted as a form field, and nothing in this class
     * assigns it, so it goes out as an empty string.
     */
    String adSl="";
    String sopnoid = "";
    String MobileNumber = "";
    String p_id = "";
    String vendor_id = "";
    String tvCodeS ="";
    String tvIDS = "";
    String date;
    String date_all;
    String tMessage =null;
    String hk = "";
    String pk = "";
    /**
     * The recycler, its adapter and the tours list form one chain: the adapter holds a reference
     * to tours, so rows appear only after tours is filled and the adapter is notified.
     */
    private RecyclerView recyclerView;
    private VendorVoucherAdapter adapter;
    /**
     * Kept so onDestroy can reach the task's progress dialog. It stays null when getUserData
     * redirects to Login instead of starting a request.
     */
    private JSONAsyncTask1 voucherTask;

    String Sopnoid1;
    String uCompany1;
    String uDistrict1;
    /**
     * Owned by the UI thread: the background task collects rows in its own list and merges them
     * here only in onPostExecute.
     */
    private ArrayList<AndroidVersiona> tours;
    String uName1;
    String uMobile1;
    String uPass1;
    String uEmail1;
    String uImage1;
    String uImageCover1;
    String uProfession1;
    String uAddress1;
    String uLocation1;
    String uVerify1;
    String uNID1;
    String uType1;
    String uBnid1;
    String uFnid1;
    String uNationality1;
    String uSplan1="";
    String uCplan1="";
    String uLstatus1="";
    String tShop;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setListViewAdapter must run before getUserData, because the task started there writes
        // into tours and calls notifyDataSetChanged on the adapter, both of which are created by
        // setListViewAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_voucher_all);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Window flags, orientation and system UI visibility given as raw values
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the previous value rather than adding to
            // it, so the decor view keeps only the last flag set in this block.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);

        initNavigationDrawer();

        this.recyclerView = ((RecyclerView)findViewById(R.id.recyclerHotDeal));

        String fontPath = "fonts/NotoSansBengali.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        setListViewAdapter();
        getUserData();
    }

    /**
     * The same USER_ID_NEW value is copied into sopnoid, page_id and Sopnoid1. The first two are
     * sent to the server as separate form fields, so both must be filled before the task runs.
     */
    private void getUserData() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber =  Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 =  Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // A stored mobile number is the only sign-in check here. An empty value, which is also the
        // default when the key is missing, ends this screen and opens Login.
        if (!uMobile1.equals("")) {
            voucherTask = new JSONAsyncTask1();
            voucherTask
                    .execute("https://api.shop.example/api/a_get_voucher_all_vendor.php");
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // NavDrawerHelper wires the drawer to the toolbar. The toolbar menu is then inflated, and
        // this activity handles its clicks through onMenuItemClick.
        new NavDrawerHelper(this).initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Voucher");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);

        final BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton scanQr = findViewById(R.id.fab);
        // The scanner opens only on ACTION_UP, so one tap starts one scan. Returning false leaves
        // the event unconsumed, so the view's own click handling still runs.
        scanQr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView SearchIcon = findViewById(R.id.btIvSearch);
        // This listener and the ones below act on every touch event delivered, not only on
        // release, because they do not check the action as the scan button does.
        SearchIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView ProfileIcon = findViewById(R.id.btIvProfile);
        ProfileIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView HomeIcon = findViewById(R.id.btIvHome);
        HomeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView DashboardIcon = findViewById(R.id.btIvDashboard);
        DashboardIcon.setOnTouchListener(new View.OnTouchListener() {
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
            public void onClick(View view) {
                int id = view.getId();
            }
        });
    }

    /**
     * The adapter is given the same list object that onPostExecute later appends to. Replacing
     * tours with a new list after this point would leave the adapter showing the old one.
     */
    private void setListViewAdapter(){
        this.tours = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        this.recyclerView.setLayoutManager(layoutManager);

        this.adapter = new VendorVoucherAdapter(this.getApplicationContext(), this.tours);

        this.recyclerView.setAdapter(this.adapter);
    }
    /**
     * The first overridePendingTransition runs before startActivity, so only the second call
     * applies to this launch.
     */
    private void ScanQR() {
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult yields null for results that are not scanner results, so those are
        // ignored. A non-null result with null contents means the scan was cancelled. Otherwise
        // the scanned text is passed to QROutput under the extra key "tripad".
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");


            } else {
                Log.e("Scan", "Scanned");

                String contents = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(VendorVoucherAllP.this, QROutput.class);
                intent1.putExtra("tripad", scanResult.getContents());
                startActivity(intent1);
            }
        }
    }
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        // Relaxes the calling thread's StrictMode policy to permit all operations. This is set on
        // the UI thread and stays in effect after the dialog closes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the location string array. The user may type anything, and
        // whatever text is present, including an empty string, is sent to SearchResult as the
        // "spot" extra.
        String list[] = VendorVoucherAllP.this.getResources().getStringArray(R.array.location);
        ArrayAdapter<String> locAdapter = new ArrayAdapter<String>(VendorVoucherAllP.this,
                android.R.layout.simple_list_item_1, list);
        input.setAdapter(locAdapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", value);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }
    /**
     * Runs one voucher fetch. The progress dialog is created when the task is constructed in
     * getUserData, shown in onPreExecute and dismissed in onPostExecute or onDestroy.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(VendorVoucherAllP.this);
        /**
         * Filled only on the worker thread and read only in onPostExecute, after doInBackground
         * has returned, so the adapter's list is never touched off the UI thread.
         */
        private final ArrayList<AndroidVersiona> fetched = new ArrayList<>();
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
            HttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                // Two credentials come from string resources, and the rest are this activity's
                // fields, sent URL-encoded as a form POST.
                postParameters.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                postParameters.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                postParameters.add(new BasicNameValuePair("page_id", page_id));
                postParameters.add(new BasicNameValuePair("tvCodeS", tvCodeS));
                postParameters.add(new BasicNameValuePair("vendor_id", vendor_id));
                postParameters.add(new BasicNameValuePair("product_ty", product_ty));
                postParameters.add(new BasicNameValuePair("adSl", adSl));
                postParameters.add(new BasicNameValuePair("sopnoid", sopnoid));
                postParameters.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                Log.e("adsrl", "success" );

                HttpPost httpPost = new HttpPost("https://api.shop.example/api/a_get_voucher_all_vendor.php");

                httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
                HttpResponse response = httpClient.execute(httpPost);

                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Any status other than 200 skips parsing and falls through to return false,
                // leaving fetched empty.
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    String dataUrl = EntityUtils.toString(entity);
                    Log.v("kkk", dataUrl);
                    JSONObject json = new JSONObject(dataUrl);

                    // getJSONArray and each getString throw JSONException when a key is missing,
                    // which ends the loop early. Rows added before the failure stay in fetched.
                    // For example, with five elements where the third lacks "refer", two rows are
                    // shown and the error toast still appears.
                    JSONArray jsonArray = json.getJSONArray("user_query");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();
                        item.setDate(jsonObject.getString("voucher_date"));
                        item.setItem_name(jsonObject.getString("voucher_no"));

                        item.setPosterEmail(jsonObject.getString("d_EmailS"));
                        item.setDelv_type(jsonObject.getString("deliveryType"));
                        item.setPr_city(jsonObject.getString("refer"));
                        item.setPr_phone(jsonObject.getString("d_PhoneS"));
                        item.setPr_refer(jsonObject.getString("p_refer"));
                        item.setPosterSID(jsonObject.getString("poster"));
                        // The server's p_id value fills both the product code and the vendor ID of
                        // each row.
                        item.setP_code(jsonObject.getString("p_id"));
                        item.setImage_back(jsonObject.getString("p_voucher"));
                        item.setVendorID(jsonObject.getString("p_id"));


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
                // Runs on every path, including success and each caught exception, so the client's
                // connections are released once per task.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog may already have been closed by the user, because it is cancelable, so it
            // is dismissed only while still showing.
            if (pDialog.isShowing()) pDialog.dismiss();
            // Partial results are merged even when result is false, so the list shows whatever
            // rows were parsed before an error.
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the task's dialog so its window is not left attached after the activity is
        // destroyed. The task itself is not cancelled and may still reach onPostExecute.
        if (voucherTask != null) voucherTask.pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItemId == R.id.create) {
            Intent intent = new Intent(getApplicationContext(), VendorNew.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target in the back stack
            // is brought forward, and the activities above it are removed, instead of stacking a
            // new copy. The same flags are used for each menu destination below.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }else if (menuItemId == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        else if (menuItemId == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;

        }else if (menuItemId == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;

        }
        return false;
    }
}
