/*
 * Runs the app's home screen: onCreate wires the widgets, builds an empty product list bound to a
 * RecyclerView, and then getUserData reads the stored login fields. If no user is stored it sends
 * the user to Login; otherwise it starts a background POST whose rows fill that list. The list and
 * its adapter are shared state, so setListViewAdapter must run before the fetch starts, because
 * the task's onPostExecute appends to tours and notifies adapter. Taps on cards, icons, the
 * toolbar menu and the bottom bar each open another screen, and most pass the p_id and task fields
 * as extras. The floating button opens a QR scanner, and onActivityResult turns a ZXing result
 * into a QROutput launch.
 */
package com.ralnemex.superpos;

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
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
import com.ralnemex.superpos.shop.ShopAdapter;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The activity is its own click listener for the dashboard widgets and its own toolbar menu
 * listener, so onClick and onMenuItemClick dispatch by view id or item id.
 */
public class Home extends AppCompatActivity implements Toolbar.OnMenuItemClickListener ,View.OnClickListener {
    Context context = null;
    ImageView ivProfileH,ivPOSsell,ivQsell,ivPurchase,ivSales,ivInventory,ivAccounts,ivAcType,ivOrder,ivDelivery;
    TextView tvUName, tvUEmail, tvCredit, tvSee, tvProduct,tvUDate;
    /**
     * getUserData fills these from Preferences. uMobile1 decides whether the screen stays open or
     * hands over to Login.
     */
    String uMobile1,uEmail1,uName1,uImage1,uType1,Sopnoid1;
    CardView cardQuickSell,cardPOSSell;
    String tMessage = null,uAddress1,uDistrict1,uLocation1,uCompany1,uNID1,uBnid1,uPass1,uFnid1,uImageCover1,uNationality1,uProfession1,uVerify1;
    /**
     * adSl is set once in onCreate from date_all and is sent as a form field with the fetch.
     */
    String hk = "", pk = "", adSl = "",uSplan1="",uCplan1="", uLstatus1 = "";
    private RecyclerView recyclerView;
    /**
     * setListViewAdapter creates tours once and hands the list itself to ShopAdapter. It only
     * grows, through onPostExecute, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<AndroidVersiona> tours;
    private ShopAdapter adapter;
    String date,date_all;
    /**
     * page_id and sopnoid both come from the USER_ID_NEW preference. product_ty, vendor_id and
     * MobileNumber go to the server with each fetch, and the navigation helpers copy p_id, task
     * and vendor_id into intent extras.
     */
    String page_id="",product_ty="Vendor",vendor_id="",task="",sopnoid="",MobileNumber="", tvCodeS ="", p_id="", tvIDS = "",tShop;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SCREEN_ORIENTATION_LOCKED keeps the rotation the screen has at the moment this runs.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        boolean isAvail = Utils.isNetworkAvailable(Home.this);
        // Builds the drawer, toolbar menu and bottom-bar handlers before the widgets below. It
        // also registers this activity as the toolbar's menu listener.
        initNavigationDrawer();

        ivProfileH = findViewById(R.id.ivProfileH);
        ivProfileH.setOnClickListener(this);

        tvUEmail = findViewById(R.id.tvUEmail);
        tvUName = findViewById(R.id.tvUName);
        tvUName.setOnClickListener(this);


        // The card and its icon both route to goPos, so a tap on either part of the card opens the
        // POS screen.
        cardPOSSell = findViewById(R.id.cardPOSSell);
        cardPOSSell.setOnClickListener(this);
        ivPOSsell = findViewById(R.id.ivPOSsell);
        ivPOSsell.setOnClickListener(this);

        ivAcType = findViewById(R.id.ivAcType);
        ivAcType.setOnClickListener(this);

        cardQuickSell = findViewById(R.id.cardQuickSell);
        cardQuickSell.setOnClickListener(this);
        ivQsell = findViewById(R.id.ivQsell);
        ivQsell.setOnClickListener(this);


        tvUDate = findViewById(R.id.tvUDate);

        tvCredit = findViewById(R.id.tvCredit);
        TextView tvUCredit = (TextView) findViewById(R.id.tvUCredit);
        // Both credit views start hidden. tvCredit still gets the listener, so if it is made
        // visible, its taps open Accounts through CrDetails.
        tvUCredit.setVisibility(View.GONE);
        tvCredit.setVisibility(View.GONE);
        tvCredit.setOnClickListener(this);



        tvProduct = findViewById(R.id.tvProduct);
        tvProduct.setOnClickListener(this);
        tvSee = findViewById(R.id.tvSee);
        tvSee.setOnClickListener(this);


        ivDelivery = findViewById(R.id.ivDelivery);
        ivDelivery.setOnClickListener(this);

        ivPurchase = findViewById(R.id.ivPurchase);
        ivPurchase.setOnClickListener(this);

        ivSales = findViewById(R.id.ivSales);
        ivSales.setOnClickListener(this);

        ivInventory = findViewById(R.id.ivInventory);
        ivInventory.setOnClickListener(this);


        ivAccounts = findViewById(R.id.ivAccounts);
        ivAccounts.setOnClickListener(this);

        ivOrder = findViewById(R.id.ivOrder);
        ivOrder.setOnClickListener(this);

        // This lookup must happen before setListViewAdapter, which attaches the layout manager and
        // adapter to this view.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);

        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/NotoSansBengali.ttf");

        // Runs before getUserData so that tours and adapter exist by the time the fetch task's
        // onPostExecute uses them.
        setListViewAdapter();

        // Neither pattern pads the day or the month. The first gives a short date for tvUDate. The
        // second gives 9 to 12 digits: 1 or 2 for the day, 1 or 2 for the month, 4 for the year,
        // then 2 each for hour and minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
        SimpleDateFormat dateFormat_all = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
        date = dateFormat.format(Calendar.getInstance().getTime());
        date_all = dateFormat_all.format(Calendar.getInstance().getTime());
        // The compact timestamp becomes the adSl form field. Calling toString on a String returns
        // the same value.
        adSl = date_all.toString();
        tvUDate.setText(date);

        // Called last because it either finishes this activity and opens Login, or starts the
        // network fetch that needs the adapter set up above.
        getUserData();
    }

    /**
     * Loads the saved login fields and picks the screen's path. An empty MOBILE value means no
     * signed-in user, so a toast is shown, Login starts and this activity finishes. Otherwise the
     * fetch starts and the header shows the saved name, email and picture.
     */
    private void getUserData(){
        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences(
                "hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor edPref = prefs1.edit();

        // Each read falls back to an empty string when the key is absent, and the checks below
        // compare against that fallback.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // USER_ID_NEW is copied into three fields. page_id and sopnoid are both sent with the
        // fetch.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals("")) {

            // A new task object is made on each call, because an AsyncTask instance can be
            // executed only once. Its constructor also builds the progress dialog here on the UI
            // thread.
            JSONAsyncTask1 task1 = new JSONAsyncTask1();
            // execute passes this URL to doInBackground as urls[0].
            task1.execute("https://shop.example/api/a_get_item_all_home.php");


            // When no image URL is saved, Picasso is skipped and ivProfileH is left unchanged.
            if (!uImage1.equals("")) {
                // The loaded image passes through CircleTransform before it is set on ivProfileH.
                Picasso.with(Home.this)
                        .load(uImage1)
                        .transform(new CircleTransform())
                        .into(ivProfileH);
            }
            tvUName.setText(uName1);
            tvUEmail.setText(uEmail1);

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent i = new Intent(this, Login.class);
            startActivity(i);
            // finish removes Home from the back stack, so pressing back in Login does not come
            // back to this screen.
            finish();
        }
    }
    /**
     * Dispatches by view id, and several ids share one target. tvProduct, tvSee, ivQsell and
     * cardQuickSell all open QuickSell, and ivAccounts and tvCredit both open Accounts. Ids with
     * no case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivProfileH:
                goProfile();
                break;
            case R.id.tvUName:
                goProfile();
                break;
            case R.id.ivPOSsell:
                goPos();
                break;
            case R.id.cardPOSSell:
                goPos();
                break;

            case R.id.ivAcType:
                goMember();
                break;

            case R.id.ivAccounts:
                openAccount();
                break;
            case R.id.tvCredit:
                CrDetails();
                break;
            case R.id.tvProduct:
                QSellAll();
                break;
            case R.id.tvSee:
                QSellAll();
                break;
            case R.id.ivQsell:
                QSellAll();
                break;
            case R.id.cardQuickSell:
                QSellAll();
                break;
            case R.id.ivPurchase:
                PurchaseAll();
                break;
            case R.id.ivSales:
                OpenSell();
                break;
            case R.id.ivInventory:
                openInventory();
                break;
            case R.id.ivDelivery:
                goDelivery();
                break;
            case R.id.ivOrder:
                openOrder();
                break;

        }
    }

    /**
     * This helper and the ones below share one pattern: an explicit Intent to another screen, with
     * p_id and task as extras, started on top of Home without finishing it.
     */
    private  void goPos(){
        Intent intent=new Intent(Home.this, SalesNewB.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void goDelivery(){
        Intent intent=new Intent(Home.this, Delivery.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void goMember(){
        Intent intent=new Intent(Home.this, MemberShipDetails.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }

    private  void goProfile(){
        Intent intent=new Intent(Home.this, ProfileMy.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void openAccount(){
        Intent intent=new Intent(Home.this, Accounts.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }

    private  void openInventory(){
        Intent intent=new Intent(Home.this, Inventory.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void openOrder(){
        Intent intent=new Intent(Home.this, OrderAll.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void OpenSell(){
        Intent intent=new Intent(Home.this, Sales.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    /**
     * Opens the same Accounts screen with the same extras as openAccount.
     */
    private  void CrDetails(){
        Intent intent=new Intent(Home.this, Accounts.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    private  void QSellAll(){
        Intent intent=new Intent(Home.this, QuickSell.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("task", task );
        startActivity(intent);
    }
    /**
     * Of the helpers, only this one also sends vendor_id.
     */
    private  void PurchaseAll(){
        Intent intent=new Intent(Home.this, Purchase.class);
        intent.putExtra("p_id",p_id );
        intent.putExtra("vendor_id",vendor_id);
        intent.putExtra("task", task );
        startActivity(intent);
    }


    /**
     * Sets up the drawer through NavDrawerHelper, then the toolbar menu and the bottom-bar
     * buttons. Each touch listener returns false, so the view's own touch handling still runs
     * after the callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawer = new NavDrawerHelper(this);
        navDrawer.initNav(drawer, navigationView, toolbar, false);
        // The empty title leaves the toolbar to the menu inflated next. Clicks on that menu reach
        // onMenuItemClick through the listener set below.
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.menu_all);

        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP starts the scan, so one tap opens the scanner once instead of
                // also firing on the down and move events.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView search = (ImageView)findViewById(R.id.btIvSearch);
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView pbt3 = (ImageView)findViewById(R.id.btIvProfile);
        pbt3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                // Calling overridePendingTransition right after startActivity sets the enter and
                // exit animations for this switch.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView pbt2 = (ImageView)findViewById(R.id.btIvHome);
        pbt2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This starts another Home on top of the current one, because no intent flags are
                // set.
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView pbt4 = (ImageView)findViewById(R.id.btIvDashboard);
        pbt4.setOnTouchListener(new View.OnTouchListener() {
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
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.home:
                        break;
                }
            }
        });

    }

    /**
     * Fetches the home product list in the background. A progress dialog shows first,
     * doInBackground posts the form and parses rows into fetched, and onPostExecute merges them
     * into tours on the UI thread. Holding the rows in fetched until then means the adapter's list
     * is only changed on the main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        /**
         * Created when the task is constructed in getUserData, and bound to this activity.
         */
        ProgressDialog pDialog = new ProgressDialog(Home.this);
        ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed with the back key. The request keeps running
            // and onPostExecute still runs afterwards.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // A new client is made for each run. The finally block shuts down its connection
            // manager on every path, including the return inside the try and each caught
            // exception.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                java.util.List<NameValuePair> p = new ArrayList<NameValuePair>();
                // The first two pairs hold credentials read from string resources. The rest carry
                // the user and session fields set in getUserData and onCreate.
                p.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                p.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                p.add(new BasicNameValuePair("page_id", page_id));
                p.add(new BasicNameValuePair("product_ty", product_ty));
                p.add(new BasicNameValuePair("adSl", adSl));
                p.add(new BasicNameValuePair("sopnoid", sopnoid));
                p.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                p.add(new BasicNameValuePair("vendor_id", vendor_id));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost(urls[0]);
                // UrlEncodedFormEntity sends the pairs as an application/x-www-form-urlencoded
                // body.
                httpPost.setEntity(new UrlEncodedFormEntity(p));
                HttpResponse response = httpclient.execute(httpPost);
                // Any status other than 200 skips parsing and falls through to return false, so
                // onPostExecute shows the error toast with an empty fetched list.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject json = new JSONObject(server_response);
                    // The body must be a JSON object holding a report_product array. A body that
                    // is not JSON, or has no such key, throws JSONException, which is caught
                    // below.
                    JSONArray result = json.getJSONArray("report_product");
                    // at most 10 items for the home list
                    int numCombo = Math.min(10, result.length());
                    // With 25 rows, numCombo is 10 and rows 0 to 9 are read. With 4 rows, all 4
                    // are read. An empty array adds nothing and still returns true.
                    for (int i = 0; i < numCombo; i++) {
                        // Every key below is read with getString, which throws JSONException when
                        // the key is missing. Items read before the failing one still reach tours, so
                        // a partial list can be shown together with the error toast.
                        JSONObject e = result.getJSONObject(i);
                        // getString gives each field as text whatever its JSON type, so a numeric
                        // rate or price reaches the item as its decimal string.
                        AndroidVersiona item = new AndroidVersiona();

                        item.setDate(e.getString("timeStamp")); // Date
                        item.setItem_info(e.getString("p_descriptionS"));
                        item.setPr_phone(e.getString("MobileNumber")); //mobile number
                        item.setItem_type(e.getString("sp_catS")); //Product Group
                        item.setItem_name(e.getString("p_nameS"));// product name
                        item.setPos_type(e.getString("posType"));// posType
                        item.setColor_back(e.getString("hexColor"));// hexcode
                        item.setImage_back(e.getString("pr_pic"));// prod pic
                        item.setQuantity(e.getString("p_quantityS")); // Quan
                        item.setRate(e.getString("p_rateS"));
                        item.setItem_price(e.getString("p_priceS"));// total
                        item.setIOpenB(e.getString("p_sQuan"));
                        item.setISellRate(e.getString("p_sell_rate"));//sell rate
                        item.setISellPrice(e.getString("p_sell_price"));//sell total
                        item.setSku(e.getString("p_skuS")); //SKU
                        item.setPr_refer(e.getString("reference"));//Reference
                        item.setAdState(e.getString("subId")); //subId
                        item.setPosterSID(e.getString("p_poster")); //p_poster
                        item.setP_code(e.getString("p_code")); //p_code
                        item.setVendorID(e.getString("vendor_id")); //vendor_id
                        item.setPr_code(e.getString("product_id")); //product_id
                        // tours is not cleared, so onPostExecute adds each run's rows to whatever
                        // is already in the list.
                        fetched.add(item);
                    }
                    // Reached only after every row up to numCombo has been read without an
                    // exception.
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

            // Reached after any caught exception or a non-200 status.
            return false;
        }

        /**
         * Runs on the UI thread after doInBackground. Items read in the background are added to
         * tours here and become visible only after the notify call here.
         */
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed first, so it closes on success and on failure alike.
            pDialog.dismiss();
            tours.addAll(fetched);

            adapter.notifyDataSetChanged();

            // false covers a non-200 status, an I/O failure and a parse failure, so the toast does
            // not say which one happened.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the single list and adapter pair used for the screen's lifetime. The adapter
     * receives the list itself, so later additions to tours appear after notifyDataSetChanged. It
     * must run after recyclerView is looked up and before any fetch completes.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopAdapter(getApplicationContext(), tours);

        recyclerView.setAdapter(adapter);
    }
    /*SCAN QR*/
    private void ScanQR() {
        // QRScanner is started as a plain activity, not for a result. The animation call right
        // after startActivity sets the transition for that switch.
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // ZXing uses the Activity Result mechanic.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the request code is not ZXing's scan code, and
        // that result goes to the superclass. A non-null result with null contents means the scan
        // was cancelled.
        if (scanResult != null) {
            // nothing was scanned
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            }
            // something was scanned
            else {
                Log.e("Scan", "Scanned");
                String contents = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                // The scanned text goes to QROutput under the tripad extra, and Home stays below
                // it in the back stack.
                Intent i = new Intent(this, QROutput.class);
                i.putExtra("tripad", scanResult.getContents());
                startActivity(i);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    /**
     * Shows a dialog with an auto-complete field whose suggestions come from the location string
     * array. Search opens SearchResult with the typed text as the spot extra, even when the field
     * is empty.
     */
    private void SearchDial(){
        AlertDialog.Builder alert = new AlertDialog.Builder(Home.this);
        alert.setTitle("search service");
        // From here on, the UI thread's StrictMode policy permits every operation, and it stays
        // that way after the dialog closes.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(Home.this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        input.setHint("search service");

        // Get the string array
        String[] countries = getResources().getStringArray(R.array.location);
        // Create the adapter and set it to the AutoCompleteTextView
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countries);
        // Suggestions appear once the default threshold of two typed characters is reached. They
        // list entries whose text, or one of whose words, starts with what was typed.
        input.setAdapter(adapter);

        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String spot = input.getText().toString();

                Intent inte = new Intent(getApplicationContext(), SearchResult.class);
                inte.putExtra("spot", spot);
                startActivity(inte);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        // The neutral slot holds cancel. dialog.cancel closes the dialog without opening any
        // screen.
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Handles toolbar menu items. Each handled id returns true. Any other id returns false, so the
     * click is not marked as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // An item with the android.R.id.home id behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.create:
                Intent intent = new Intent(getApplicationContext(), SalesNew.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a running SalesNew instance in this
                // task: the activities above it close and the intent goes to its onNewIntent
                // instead of creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.product:
                Intent intent1 = new Intent(getApplicationContext(), ProductMy.class);
                // Uses the same flags and animation as the create item, here for ProductMy. The
                // video and setting items below repeat the pattern.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.video:
                Intent intent4 = new Intent(getApplicationContext(), ProductVideo.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent4);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent intent5 = new Intent(getApplicationContext(), SettingMy.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent5);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
