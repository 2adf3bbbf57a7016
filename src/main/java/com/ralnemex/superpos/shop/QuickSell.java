/*
 * Shows the user's items from a server in a swipeable list on a "Quick Sell" screen, and links out
 * to scanning, search, profile, home, dashboard and other screens. onCreate builds the drawer,
 * toolbar and bottom-bar buttons, attaches the swipe-to-delete helper, creates the empty list and
 * its adapter, and last reads the stored user data. If a mobile number is stored, JSONAsyncTask1
 * posts form fields to the server and parses the "report_product" array into AndroidVersiona rows,
 * which are appended to the shared tours list on the UI thread. With no stored mobile number the
 * user is sent to Login and this activity finishes. The swipe callback, the fetch task and the
 * adapter setup all work on the shared tours, adapter and recyclerView fields.
 */
package com.ralnemex.superpos.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.cardview.widget.CardView;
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

/**
 * Implements Toolbar.OnMenuItemClickListener so that initNavigationDrawer can register this
 * activity itself as the handler for the toolbar menu inflated there.
 */
public class QuickSell extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{

    /**
     * Root view that anchors the undo Snackbar shown after a swipe; it is looked up in onCreate
     * after the swipe helper is attached, which works because the callback reads it only when a
     * swipe actually happens.
     */
    CoordinatorLayout coordinatorLayout;

    TextView tvUName,tvUEmail,tvUDate;
    ImageView ivAcType,ivPurchase,ivInventory,ivSales,ivOrder,ivAccounts,ivQsell,ivProfileH;

    String uName1,uEmail1,uMobile1,uCompany1,uType1,uBnid1,uNID1,uFnid1,uLocation1,uDistrict1,uVerify1,uImage1,uImageCover1,uAddress1,uProfession1,uNationality1,uPass1;

    String date_all,date;
    String Sopnoid1;

    TextView tvProduct, tvCredit, tvSee;
    CardView cardQuickSell;

    String tShop;

    /**
     * The String fields from page_id down to adSl are the request state for JSONAsyncTask1:
     * page_id, sopnoid and MobileNumber are filled from Preferences in getUserData, product_ty is
     * fixed at "Vendor", and vendor_id and adSl are not reassigned in this class, so they are
     * posted as empty strings.
     */
    Context context=null;
    String page_id = "";
    String product_ty="Vendor";
    String vendor_id = "";
    String task = "";
    String sopnoid = "";
    String MobileNumber = "";
    String tvCodeS="";
    String p_id="";
    String tvIDS = "";
    String tMessage = null;
    String hk="",pk="";
    String adSl="";

    String uSplan1="", uCplan1="", uLstatus1="";

    /**
     * Backing list for the RecyclerView; it starts empty in setListViewAdapter and grows only when
     * onPostExecute appends the fetched rows.
     */
    private ArrayList<AndroidVersiona> tours;
    private RecyclerView recyclerView;
    /**
     * Adapter whose getData list is read and changed by the swipe callback, and which is notified
     * after each fetch.
     */
    private QuickSellSwipeAdapter adapter;


    /**
     * Setup order matters: recyclerView must be found before enableSwipeToDeleteAndUndo attaches
     * the ItemTouchHelper to it, and setListViewAdapter must create tours and adapter before
     * getUserData starts the fetch that fills them.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_sell);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


// window flags, orientation and system UI visibility -----------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView(). setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView(). setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

// check Network availability --------------------------------------------------------------
        Utils.isNetworkAvailable(this);

        // Builds the drawer, toolbar menu and bottom-bar button listeners before the list is set
        // up, so navigation works even while the fetch is running.
        initNavigationDrawer();
        recyclerView = findViewById(R.id.recyclerHotDeal);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        // Attaching the swipe helper before the adapter exists is fine, because onSwiped reads the
        // adapter field only at swipe time.
        enableSwipeToDeleteAndUndo();        // -----------------------------------

        coordinatorLayout = findViewById(R.id.rootLayout);

        setListViewAdapter(); // ------------------------------------------------

        // get user profile data
        getUserData();

   }



//---------------------------------------------------------------------------------------------------

    private void getUserData() {


        getApplicationContext().getSharedPreferences("hisab_details",MODE_PRIVATE).edit();
        // The stored mobile number is the sign-in check used below; MOBILE is read twice, once for
        // the check and once for the MobileNumber form field.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");

        // The same USER_ID_NEW value fills sopnoid, page_id and Sopnoid1, so the request's page_id
        // and sopnoid fields always carry the same id.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty string is the Preferences default, so a missing MOBILE key counts as not signed
        // in; for example, after the stored keys are cleared, the toast shows, Login starts and
        // finish() removes this screen from the back stack.
        if(!uMobile1.equals("")){
            new JSONAsyncTask1().execute("https://api.example/api/a_get_item_all_home.php");
        }else {
            Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again",Toast.LENGTH_LONG).show();
            Intent addIntent = new Intent(this, Login.class);
            startActivity(addIntent);
            this.finish();
        }
    }

// swipe action -----------------------------------------------------------------------------
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position and the item are captured before removeItem runs, because the undo
                // click needs both after the row is gone from the adapter.
                final int position = viewHolder.getAdapterPosition();
                final AndroidVersiona item = adapter.getData().get(position);

                adapter.removeItem(position);

                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Undo first reinserts the saved item into the adapter's data at the old
                        // index and then calls restoreItem with that index; scrolling there makes
                        // the restored row visible, e.g. an item swiped at position 7 comes back
                        // at position 7.
                        adapter.getData().add(position, item);
                        adapter.restoreItem(position);
                        recyclerView.scrollToPosition(position);
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }

//------------------------------------------------------------------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        new NavDrawerHelper(QuickSell.this).initNav(drawerLayout,navigationView,toolbar,false);

        toolbar.setTitle("Quick Sell");
        toolbar.inflateMenu(R.menu.menu_all);

        toolbar.setOnMenuItemClickListener(this);

        final BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Scanning starts only when the finger lifts (ACTION_UP); returning false leaves the touch
        // event unconsumed, so the view's normal touch handling still runs.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView btIvSearch = (ImageView) findViewById(R.id.btIvSearch);

        // The search, profile, home and dashboard listeners below all return false, so each leaves
        // the touch event unconsumed after acting on it.
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);

        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Profile, home and dashboard are opened with plain intents and no flags, so each
                // tap adds a new activity on top of this one.
                Intent addIntent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(addIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);

        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent addIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(addIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvDashboard = (ImageView) findViewById(R.id.btIvDashboard);

        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent addIntent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(addIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();

            }
        });
    }

    /**
     * Opens the QRScanner screen with a slide-up entry animation and the shared hold/push-out exit
     * animation.
     */
    private void ScanQR() {

        Intent addIntent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(addIntent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

// recycler view setup ------------------------------------------------------------------------
    private void setListViewAdapter() {

        tours = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickSellSwipeAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }

    //Async Task to get data from Server
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean>
    {

        /**
         * The progress dialog is built with the activity as context when the task object is
         * created, and is shown in onPreExecute before any network work starts.
         */
        ProgressDialog pDialog = new ProgressDialog(QuickSell.this);
        ArrayList<AndroidVersiona> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable means a back press hides the dialog, but the request itself keeps running
            // and its rows are still added.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {

            // A new DefaultHttpClient is made for each run and its connection manager is shut down
            // in the finally block, on success and on failure alike.
            HttpClient httpclient = new DefaultHttpClient();
            try {

                // The request is a URL-encoded form POST: two values from string resources first,
                // then the page, product type, ad, user id, mobile and vendor fields taken from
                // the activity's fields.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                nameValuePairs.add(new BasicNameValuePair("vendor_id", vendor_id));

                Log.e("adsrl", "success");


                HttpPost httpPost = new HttpPost("https://api.example/api/a_get_item_all_home.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httpPost);
                StatusLine statusLine = response.getStatusLine();
                // Only a 200 status is parsed; any other status skips the block and the method
                // returns false with rows still empty.
                if (statusLine.getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    Log.v("kkk", data);

                    // The body must be a JSON object holding a "report_product" array, otherwise
                    // getJSONObject or getJSONArray throws JSONException and the method returns
                    // false.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("report_product");

                    // Each array entry becomes one AndroidVersiona; every getString throws
                    // JSONException if its key is missing, and numeric fields such as quantity,
                    // rate and price are kept as strings.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        AndroidVersiona androidVersiona = new AndroidVersiona();

                        androidVersiona.setDate(jsonObject1.getString("timeStamp"));
                        androidVersiona.setItem_info(jsonObject1.getString("p_descriptionS"));
                        androidVersiona.setPr_phone(jsonObject1.getString("MobileNumber"));

                        androidVersiona.setItem_type(jsonObject1.getString("sp_catS"));
                        androidVersiona.setItem_name(jsonObject1.getString("p_nameS"));
                        androidVersiona.setPos_type(jsonObject1.getString("posType"));
                        androidVersiona.setColor_back(jsonObject1.getString("hexColor"));

                        androidVersiona.setImage_back(jsonObject1.getString("pr_pic"));
                        androidVersiona.setQuantity(jsonObject1.getString("p_quantityS"));
                        androidVersiona.setRate(jsonObject1.getString("p_rateS"));
                        androidVersiona.setItem_price(jsonObject1.getString("p_priceS"));

                        androidVersiona.setIOpenB(jsonObject1.getString("p_sQuan"));
                        androidVersiona.setISellRate(jsonObject1.getString("p_sell_rate"));
                        androidVersiona.setISellPrice(jsonObject1.getString("p_sell_price"));
                        androidVersiona.setSku(jsonObject1.getString("p_skuS"));

                        androidVersiona.setPr_refer(jsonObject1.getString("reference"));

                        androidVersiona.setAdState(jsonObject1.getString("subId"));
                        androidVersiona.setPosterSID(jsonObject1.getString("p_poster"));

                        androidVersiona.setP_code(jsonObject1.getString("p_code"));
                        androidVersiona.setVendorID(jsonObject1.getString("vendor_id"));
                        androidVersiona.setPr_code(jsonObject1.getString("product_id"));

                        // Rows are added one at a time, so a failure part way keeps the earlier
                        // rows: with three entries where the third lacks "p_code", rows holds two,
                        // the method returns false, and onPostExecute still shows those two next
                        // to the error toast.
                        rows.add(androidVersiona);

                    }

                    // True is returned only when the status was 200 and every entry parsed.
                    return true;
                }

            } catch (ParseException ex1) {
                ex1.printStackTrace();
            } catch (IOException ex2) {
                ex2.printStackTrace();
            } catch (JSONException ex3) {
                ex3.printStackTrace();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result ) {

            pDialog.dismiss();
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            //if result is false
            if (result == false) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null for results that are not a ZXing scan, which are then
        // passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            //we have a result
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                String scanContent = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();

                // The scanned text is shown in a toast and passed to QROutput under the "tripad"
                // extra.
                Intent intentQR = new Intent(this, QROutput.class);
                intentQR.putExtra("tripad", result.getContents());
                startActivity(intentQR);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Shows a dialog with an auto-complete field and opens SearchResult with whatever text was
     * typed.
     */
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(QuickSell.this);
        alert.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // permitAll turns off all StrictMode checks for the calling thread, here the UI
            // thread, from this point on and not just for this dialog.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set an ArrayAdapter with suggestions on the input field
        final AutoCompleteTextView input = new AutoCompleteTextView(QuickSell.this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Suggestions come from the R.array.location string array; the field accepts any text, not
        // just the suggestions.
        String[] couponsArray = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> couponsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, couponsArray);
        input.setAdapter(couponsAdapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // The text is passed as typed under the "spot" extra, so an empty field sends an
                // empty string.
                String value = input.getText().toString();
                Intent addIntent = new Intent(getApplicationContext(), SearchResult.class);

                addIntent.putExtra("spot", value);
                startActivity(addIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        // The neutral button only cancels the dialog; it has no other effect.
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

// toolbar menu ------------------------------------

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each known menu id starts its screen and returns true; any other id returns false so the
        // event can be handled elsewhere.
        int itemId = menuItem.getItemId();
        // Handle the menu item
        if (itemId == android.R.id.home) {
            // Handle Drawer Navigation Icon click.
            onBackPressed();
            return true;
        }else if (itemId == R.id.create) {
            // Because this activity is on top when its own menu is used, SINGLE_TOP with CLEAR_TOP
            // gives the intent to this same instance instead of creating a new one, so onCreate
            // and the fetch do not run again.
            Intent addIntent = new Intent(getApplicationContext(), QuickSell.class);
            addIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(addIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }else if (itemId == R.id.product) {
            // For the other targets, CLEAR_TOP removes any activities above an existing instance
            // of that screen, and SINGLE_TOP reuses that instance once it is on top.
            Intent addIntent = new Intent(getApplicationContext(), ProductMy.class);
            addIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(addIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.video) {
            Intent addIntent = new Intent(getApplicationContext(), ProductVideo.class);
            addIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(addIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }else if (itemId == R.id.setting) {
            Intent addIntent = new Intent(getApplicationContext(), SettingMy.class);
            addIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(addIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }





}
