/*
 * Shows the signed-in user's vouchers in a scrolling list fetched from a server, and wires the
 * shared drawer, toolbar menu and bottom-bar buttons to other screens. onCreate reads the code,
 * product and vendor IDs from the launching Intent and binds an empty list to the adapter.
 * getUserData then reads the stored login values and starts a background POST, but only when a
 * mobile number is stored. The task parses the response's "user_query" array into items on a
 * worker thread, then on the UI thread appends them to the list the adapter shares and refreshes
 * it.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerVoucherAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{
    Context context = null;
    String Sopnoid1;
    String uImage1, uImageCover1, uEmail1, uMobile1,  uName1, uAddress1, uLocation1,
            uFnid1, uBnid1,  uNID1, uDistrict1, uNationality1, uPass1, uVerify1,
            uType1, uCompany1, uProfession1;
    /**
     * product_ty is fixed at "Vendor" and is sent with every fetch. The other fields start empty
     * and are filled from the Intent or from Preferences before the request is built.
     */
    String product_ty="Vendor", sopnoid="", MobileNumber="", p_id="", vendor_id="",tvCodeS="", tvIDS="";
    String tShop, date_all;
    String date;
    String tMessage = null;
    /**
     * The same list instance is handed to the adapter in setListViewAdapter. Only onPostExecute
     * adds to it.
     */
    private ArrayList<AndroidVersiona> tours;
    private VendorVoucherAdapter adapter;
    private RecyclerView recyclerView;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        // initialize displayMetrics to fetch the screen size of device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The window flags and system UI visibility are changed only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // setSystemUiVisibility sets the whole flag value each time, so this call replaces the
            // one just before it. The decor view ends with only the layout-fullscreen flag set.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // check network connection
        Utils.isNetworkAvailable(this);
        // Add drawer section here...
        initNavigationDrawer();

        // The RecyclerView must be looked up before setListViewAdapter runs, because that method
        // sets its layout manager and adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        Intent intent = getIntent();
        // getStringExtra returns null when the launching Intent lacks the key, so these fields can
        // become null rather than empty.
        tvCodeS = intent.getStringExtra("tvCodeS");
        p_id = intent.getStringExtra("p_id");
        vendor_id = intent.getStringExtra("vendor_id");
        tvIDS = intent.getStringExtra("tvIDS");
        // The adapter and its backing list must exist before getUserData starts the fetch, because
        // onPostExecute writes into tours and notifies adapter.
        setListViewAdapter();
        getUserData();
    }

    /**
     * Reads the stored login values, then either starts the voucher fetch or sends the user to
     * Login. page_id and sopnoid both take the "USER_ID_NEW" value, and both are sent in the
     * request.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        // fetch logged in credential stored in Share Preference
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty stored mobile number is treated as "not signed in".
        if(!uMobile1.equals("")){
            String url = "https://pos.example/api/a_get_voucher_all.php";
            // The pattern writes day and month without leading zeros, so the prefix can be
            // ambiguous: day 1 of month 12 and day 11 of month 2 both begin with "112" before the
            // year.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // This timestamp is sent as the "adSl" form field with the fetch.
            adSl = date.toString();
            // fetch the vouchers from the server
            new JSONAsyncTask1().execute(url);
        }else{
            // user is not signin yet
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent go_signin = new Intent(CustomerVoucherAll.this, Login.class);
            startActivity(go_signin);
            // finish removes this screen from the back stack, so pressing back from Login does not
            // return to it.
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper navigationDrawer = new NavDrawerHelper(this);
        navigationDrawer.initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("Voucher");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The scanner opens only on ACTION_UP, so a single tap starts it once. Returning
                // false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView IvSearch = findViewById(R.id.btIvSearch);
        IvSearch.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView Iv_profile = findViewById(R.id.btIvProfile);
        Iv_profile.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent goProfile = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(goProfile);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView Iv_support = findViewById(R.id.btIvHome);
        Iv_support.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent goHome = new Intent(getApplicationContext(), Home.class);
                startActivity(goHome);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView Iv_shop = findViewById(R.id.btIvDashboard);
        Iv_shop.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent goDashboard = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(goDashboard);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
    }

    /**
     * Creates an empty tours list and passes that same instance to VendorVoucherAdapter. Later
     * additions to tours appear only after notifyDataSetChanged. Calling this again would replace
     * both the list and the adapter.
     */
    private void setListViewAdapter() {
        // recrod-list here...
        tours = new  ArrayList<AndroidVersiona>();
        // set the layout manager to recyclerViewAll
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter object to the Recyclerview
        adapter = new  VendorVoucherAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the QR scanner screen, with slide animations around the start.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled, so nothing is opened.
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent_qrout = new Intent(CustomerVoucherAll.this, QROutput.class);
                // The scanned text is handed to QROutput under the "tripad" extra.
                intent_qrout.putExtra("tripad",result.getContents());
                startActivity(intent_qrout);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Shows a dialog with an auto-complete field that suggests entries from R.array.location.
     * Search sends whatever text is typed, even if it is not a suggestion, to SearchResult as
     * "spot".
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set an EditText view to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] item;
        item = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, item);
        input.setAdapter(adapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is read when the button is pressed. An empty field is passed on as an
                // empty string.
                String tSpot = input.getText().toString();
                Intent goSearched = new Intent(getApplicationContext(), SearchResult.class);
                goSearched.putExtra("spot", tSpot);
                startActivity(goSearched);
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

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.create) {
            Intent go_register_frm = new Intent(getApplicationContext(), VendorNew.class);
            // With SINGLE_TOP and CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are removed and the existing instance is reused instead of
            // creating a new one.
            go_register_frm.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(go_register_frm);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.product) {
            Intent go_product_frm = new Intent(getApplicationContext(), ProductMy.class);
            go_product_frm.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(go_product_frm);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.video) {
            Intent go_video = new Intent(getApplicationContext(), ProductVideo.class);
            go_video.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(go_video);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.setting) {
            Intent go_setting = new Intent(getApplicationContext(), SettingMy.class);
            go_setting.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(go_setting);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Filled in getUserData from the stored user id and sent as the "page_id" form field.
     */
    String page_id = "";
    String hk = "";
    String pk = "";
    /**
     * Holds the timestamp string built in getUserData. It is sent as "adSl".
     */
    String adSl = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    String uSplan1="";

    /**
     * Async Task to get data by making HTTP call
     * */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog is built with the activity as its context when the task is constructed. It is
         * cancelable, but nothing listens for cancel, so dismissing it does not stop the request.
         */
        ProgressDialog dialog = new ProgressDialog(CustomerVoucherAll.this);
        /**
         * Items collect here on the worker thread and move into tours only in onPostExecute on the
         * UI thread. The adapter's list is therefore changed only on the UI thread.
         */
        ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

        /**
         * progress dialog to show user that the vouchers are loading.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                String url_select = params[0];
                // Building Parameters
                List<NameValuePair> pa_vendorcat = new ArrayList<NameValuePair>();
                // auth and authk come from string resources and are sent with each request.
                pa_vendorcat.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                pa_vendorcat.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                pa_vendorcat.add(new BasicNameValuePair("page_id", page_id));
                pa_vendorcat.add(new BasicNameValuePair("tvCodeS", tvCodeS));
                pa_vendorcat.add(new BasicNameValuePair("vendor_id", vendor_id));
                pa_vendorcat.add(new BasicNameValuePair("product_ty", product_ty));
                pa_vendorcat.add(new BasicNameValuePair("adSl", adSl));
                pa_vendorcat.add(new BasicNameValuePair("sopnoid", sopnoid));
                pa_vendorcat.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");
                // request method is defined here...
                HttpPost httppost = new HttpPost(url_select);
                // UrlEncodedFormEntity sends the pairs as a form-encoded body. Its encoding
                // exception is an IOException, so it is caught below.
                httppost.setEntity(new UrlEncodedFormEntity(pa_vendorcat));
                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httppost);
                // Any status other than 200 skips parsing and falls through to return false.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",server_response);
                    // The body must be a top-level JSON object. Anything else throws JSONException
                    // and gives false with no items.
                    JSONObject json = new JSONObject(server_response);

                    // the vouchers, a JSON Array
                    JSONArray vouchers = json.getJSONArray("user_query");
                    for (int i = 0; i < vouchers.length(); i++) {
                        // getString throws when a key is missing, so a bad item stops the loop.
                        // Items added before it still reach tours even though the result is false.
                        JSONObject e = vouchers.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();
                        item.setDate(e.getString("voucher_date"));
                        item.setItem_name(e.getString("voucher_no"));
                        item.setPosterEmail(e.getString("d_EmailS"));
                        item.setDelv_type(e.getString("deliveryType"));
                        // The "refer" value goes into the city field, while "p_refer" goes into
                        // the refer field. Map any new keys the same way, by setter.
                        item.setPr_city(e.getString("refer"));
                        item.setPr_phone(e.getString("d_PhoneS"));
                        item.setPr_refer(e.getString("p_refer"));
                        item.setPosterSID(e.getString("poster"));
                        item.setP_code(e.getString("p_id"));
                        item.setImage_back(e.getString("p_voucher"));
                        // The vendor id comes from the launching Intent, not from the response, so
                        // every row gets the same value.
                        item.setVendorID(vendor_id);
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
                // The connection manager is shut down on every path, including the return inside
                // the try.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        // onPostExecute  displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed before the list is updated, on success and failure alike.
            dialog.dismiss();
            // The adapter holds the same tours list, so adding the fetched rows and notifying shows
            // them. It runs on failure too, so rows added before an error still appear.
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();

            // Only a false result shows the toast. A successful fetch with an empty array adds no
            // rows and shows no message.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }
}
