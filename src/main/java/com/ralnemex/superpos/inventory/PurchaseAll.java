/*
 * Loads the signed-in user's purchase items from the backend into a swipeable list, on a screen
 * with a navigation drawer, a toolbar menu and bottom-bar shortcuts. onCreate sets up the drawer
 * and swipe handling, builds an empty adapter over tours, and then getUserData reads the stored
 * login. With a mobile number present, getUserData starts JSONAsyncTask1; without one, it sends
 * the user to Login and finishes. The task posts the user's identifiers as form fields, parses the
 * reply into AndroidVersiona rows off the UI thread, and appends them to tours on the UI thread.
 * Swiping a row removes it from the adapter, with a Snackbar offering undo, and the floating
 * button opens the QR scanner.
 */
package com.ralnemex.superpos.inventory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.ralnemex.superpos.SwipeToDeleteCallback;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Created in setListViewAdapter and read by both the swipe callback and
     * JSONAsyncTask1.onPostExecute, so it must exist before any swipe happens or any fetch
     * completes.
     */
    private PurchaseSwipeAdapter adapter;
    /**
     * The list handed to the adapter. It starts empty in setListViewAdapter and grows only through
     * onPostExecute, which runs on the UI thread.
     */
    private ArrayList<AndroidVersiona> tours;
    private RecyclerView recyclerView;
    CoordinatorLayout coordinatorLayout;

    TextView tvTotalAmount, tvExpense, tvItemSell, tvPItem, tvUDate;
    ImageView ivPayment, ivVoucher, ivCustomer, ivPAllSales;
    /**
     * Filled in getUserData from the current time, then sent as the "adSl" form field.
     */
    String adSl = "";
    /**
     * Both are read from preferences in getUserData before the fetch starts, and each is posted
     * under a form field of the same name.
     */
    String sopnoid = "", MobileNumber = "";
    /**
     * Copied from the launching intent's "task" extra and null when that extra is absent.
     */
    String task="";
    String date_all, date;
    String tShop;

    String Sopnoid1, uMobile1, uPass1, uName1;
    String uDistrict1, uEmail1, uImage1, uLocation1;
    String uVerify1, uProfession1, uAddress1, uType1;
    String uImageCover1, uBnid1, uCompany1, uFnid1, uNID1;
    String uNationality1;
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    String tMessage = null;
    String hk="", pk="";
    Context context = null;
    /**
     * Constant category sent as "product_ty" with every fetch.
     */
    String product_ty ="purchase_item" ;
    String p_id="";
    /**
     * Read from the same preference key as sopnoid, so both form fields carry the same value.
     */
    String page_id ="";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h_screen = metrics.heightPixels;
        int w_screen = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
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
        initNavigationDrawer();

        recyclerView = findViewById(R.id.recyclerHotDeal);


        Typeface tfen = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");


        // The swipe helper is attached before the adapter exists. This order works because the
        // callback reads adapter only when a swipe actually happens, not when it is attached.
        enableSwipeToDeleteAndUndo();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        // Must run before getUserData: the fetch it starts ends by appending to tours and
        // notifying adapter, and both are created here.
        setListViewAdapter();
        getUserData();
    }


    /**
     * Lets the user swipe a row away with an undo Snackbar, without refetching from the server.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                // The position and the item are captured before removeItem, so undo can put back
                // the same object at the index it had when swiped.
                final int position = viewHolder.getAdapterPosition();
                final AndroidVersiona item = adapter.getData().get(position);
                adapter.removeItem(position);
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Undo first reinserts the saved item into the adapter's data list, then
                        // calls restoreItem with that index. It then scrolls there so the returned
                        // row is visible.
                        adapter.getData().add(position, item);
                        adapter.restoreItem(position);
                        recyclerView.scrollToPosition(position);
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        // Binds the swipe callback to the list, so swipe gestures on its rows reach onSwiped
        // above.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }



    //Get user data start
    private void getUserData() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // MOBILE feeds both uMobile1 and MobileNumber, and USER_ID_NEW feeds sopnoid, page_id and
        // Sopnoid1. A missing key reads as the empty string.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE","");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE","");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE","");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
        uName1 = Preferences.readString(getApplicationContext(), "NAME","");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL","");





        // An empty stored mobile number counts as signed out. In that case no fetch is made, and
        // the activity is replaced by Login.
        if (!uMobile1.equals("")) {
            task = getIntent().getStringExtra("task");
            // d and M are not zero-padded, so the string length varies. For example, day 1 of
            // month 12 and day 11 of month 2 both begin with "112" before the year and the HHmm
            // time.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
            // Runs the request off the UI thread. Rows only appear once onPostExecute adds them to
            // tours.
            new JSONAsyncTask1().execute("https://pos-backend.example/api/a_get_item_all_purchase.php");
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(PurchaseAll.this, Login.class));
            finish();
        }


    }


    @Override
    public void onClick(View view) {

        view.getId();
    }



    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {


        Toolbar toolbar;
        NavigationView navigationView;
        DrawerLayout drawer;


        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Purchase All");
        toolbar.inflateMenu(R.menu.menu_all);
        // Toolbar menu clicks go to this activity's onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);

        floatingActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Filtering for ACTION_UP opens the scanner once per tap, not once on press and
                // again on release.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView SearchDial = findViewById(R.id.btIvSearch);
        SearchDial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This listener has no action filter, so it runs for every touch event the icon
                // receives. Returning false leaves each event unconsumed, so the view's own
                // handling still runs.
                SearchDial();


                return false;
            }
        });

        ImageView Profile = findViewById(R.id.btIvProfile);
        Profile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });

        ImageView btHome = findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView btDashboard = findViewById(R.id.btIvDashboard);
        btDashboard.setOnTouchListener(new View.OnTouchListener() {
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
            public void onClick(View v) {
                v.getId();
            }
        });
    }


    /**
     * Starts with a fresh empty tours list and a vertical layout. Any rows shown later come from
     * the fetch.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PurchaseSwipeAdapter(getApplicationContext(),tours);
        recyclerView.setAdapter(adapter);
    }

    //ScanQR
    private void ScanQR() {
        // Opens QRScanner with startActivity, wrapping the launch in transition animations set
        // before and after the call.
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    //End ScanQR


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // Non-null only when the result belongs to a ZXing scan request. Other results were
        // already passed to the base handler above.
        if (scanningResult != null) {
            // ZXing reports a null content string when the scan was cancelled. Only non-null
            // content is shown and forwarded.
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(this, QROutput.class);
                // The scanned text reaches QROutput under the "tripad" extra.
                intent1.putExtra("tripad", scanningResult.getContents());
                startActivity(intent1);
            }
        }
    }
    //End of Getting Scan Output


    //Search Dial
    private void SearchDial() {
        // Builds a dialog whose text field suggests entries from the location string array, then
        // hands the typed text to SearchResult.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        String[] all = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> nameArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, all);
        input.setAdapter(nameArrayAdapter);
        dialog.setView(input);

        dialog.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is sent as typed, so an empty field still opens SearchResult with an
                // empty "spot" extra.
                String tspot = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", tspot);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }

        });

        dialog.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

            }
        });


        dialog.show();
    }
    //End Search Dial


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each handled item returns true to mark the click as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;


            case R.id.product:
                Intent intent6 = new Intent(getApplicationContext(), ProductMy.class);
                // With CLEAR_TOP and SINGLE_TOP set, an instance of the target already in the task
                // has the activities above it cleared and is reused through onNewIntent, instead
                // of a new copy being created.
                intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent6);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.video:
                Intent intent3 = new Intent(getApplicationContext(), ProductVideo.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;


            case R.id.setting:
                Intent intent8 = new Intent(getApplicationContext(), SettingMy.class);
                intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent8);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;


        }
        // Unknown item ids return false, leaving the click to any other handler.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Fetches the purchase list. onPreExecute and onPostExecute run on the UI thread, and
     * doInBackground runs on a worker thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        ProgressDialog pDialog = null;
        /**
         * Rows are collected here on the worker thread and copied into tours only in
         * onPostExecute, so the adapter's list is never touched off the UI thread.
         */
        ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            //creates a dialog which shows loading messages
            pDialog = new ProgressDialog(PurchaseAll.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Being cancelable, the user can dismiss the dialog, but the request keeps running and
            // its rows are still added when it finishes.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {

                ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                // The first two fields come from string resources, while the rest come from the
                // user data loaded in getUserData.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                // task is the caller's "task" extra; p_id keeps its empty-string initial value.
                nameValuePairs.add(new BasicNameValuePair("task", task));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://pos-backend.example/api/a_get_item_all_purchase.php");


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                final int statusCode = response.getStatusLine().getStatusCode();

                // Any status other than 200 skips parsing and falls through to return false, with
                // fetched left empty.
                if (statusCode == HttpStatus.SC_OK) {

                    String json_string = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", json_string);

                    JSONObject jsonResponse = new JSONObject(json_string);
                    // getJSONArray throws JSONException when "report_product" is missing or is not
                    // an array. That exception is caught below, and the task returns false.
                    JSONArray jsonArray = jsonResponse.getJSONArray("report_product");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        AndroidVersiona item = new AndroidVersiona();

                        // Each getString throws if its key is absent. For example, if the third
                        // object lacks "p_code", the first two rows stay in fetched, the task
                        // returns false, and onPostExecute shows those two rows plus the error
                        // toast.
                        item.setDate(object.getString("timeStamp"));
                        item.setItem_info(object.getString("p_descriptionS"));
                        // The same "MobileNumber" value is stored both here and as the poster
                        // mobile below.
                        item.setPr_phone(object.getString("MobileNumber"));
                        item.setItem_price(object.getString("p_priceS"));
                        item.setItem_type(object.getString("sp_catS"));
                        item.setItem_name(object.getString("p_nameS"));
                        item.setPos_type(object.getString("posType"));
                        item.setColor_back(object.getString("hexColor"));
                        item.setImage_back(object.getString("pr_pic"));
                        item.setQuantity(object.getString("p_quantityS"));

                        item.setDelv_type(object.getString("p_Delv_type"));
                        item.setRate(object.getString("p_rateS"));
                        item.setSku(object.getString("p_skuS"));
                        item.setPosterSID(object.getString("p_ty"));
                        item.setPosterName(object.getString("p_poster"));
                        item.setPosterMobile(object.getString("MobileNumber"));
                        item.setP_code(object.getString("p_code"));

                        fetched.add(item);

                    }
                    // Reached only after every object in the array has been parsed.
                    return true;
                }
            } catch (ParseException e1) {

                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the early return true, so the connection manager
                // is always shut down.
                httpClient.getConnectionManager().shutdown();
            }

            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            // Appends rather than replaces, so rows already in tours remain.
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            // A false result still keeps any rows parsed before the failure. The toast only
            // signals that the fetch did not complete.
            if (!result)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }

    }


}
