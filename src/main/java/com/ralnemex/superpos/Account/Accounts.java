/*
 * Shows an accounts screen for the signed-in user, filled by two background POST requests: one
 * returns a per-product report list for a RecyclerView, the other a set of totals for a group of
 * summary TextViews. onCreate binds the views, builds the empty list and its adapter through
 * setListViewAdapter, then calls getUserData. getUserData reads the stored profile, stamps the
 * requests with the current time and starts both tasks, or sends the user to Login when no mobile
 * number is stored. The tasks share the activity's fields: they read page_id, sopnoid,
 * MobileNumber and adSl, and write tours and the total_pr_* strings, which their onPostExecute
 * hands to the views. Taps on the summary rows, toolbar menu and bottom bar icons open other
 * screens, and a result parsed by IntentIntegrator is forwarded to QROutput.
 */
package com.ralnemex.superpos.Account;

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
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.Preorder.PreOrderAll;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.customer.VendorPro;
import com.ralnemex.superpos.inventory.ExpenseAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.PurchaseAll;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.inventory.SalesAll;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
import com.ralnemex.superpos.shop.ShopDetails;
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

/**
 * Acts as its own click listener for the summary rows and as the toolbar's menu listener, so
 * onClick and onMenuItemClick below receive those events directly.
 */
@SuppressWarnings("ALL")
public class Accounts extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * PurchasePro, SellToday, DueToday and tvExpense act as buttons handled in onClick, and
     * tvUDate shows the date that getUserData formats.
     */
    TextView SellToday,DueToday,PurchasePro,tvExpense,tvUDate;
    String totalItem;
    String tShop;
    /**
     * Each of these views shows one raw string from the totals request, set in
     * JSONAsyncTaskS.setData.
     */
    TextView tvTotalProfit,tvTotalCost,tvItemPurchase,tvItemSell,tvRemainItem,tvPExpense,tvPvat,tvDProduct,tvRProduct;
    String total_purchase,total_sell,total_remain,total_return,total_due,total_pur_rate;
    /**
     * Written by JSONAsyncTaskS.doInBackground on the worker thread, together with total_pur_rate
     * above, and read by setData on the main thread after the task ends; they stay null until the
     * first totals row arrives.
     */
    String total_pr_sell,total_pr_shipping,total_prQunatity,total_pr_purchase,total_pr_profit,total_pr_expense,total_pr_due,total_pr_vat,total_pr_return,total_pr_process,total_pr_price,total_p_sellRate;
    /**
     * date is the day shown in tvUDate; date_all adds hour and minute and is copied into adSl for
     * the requests.
     */
    String date,date_all;
    String tMessage = null;
    String hk = "";
    String pk = "";
    /**
     * Sent as the adSl form parameter by both tasks; getUserData sets it before either task
     * starts.
     */
    String adSl = "";
    String uSplan1 = "";
    String uName1,uMobile1,uEmail1,uPass1,uAddress1,uCompany1,uDistrict1,uNationality1,uProfession1,uNID1,uBnid1,uFnid1,uVerify1,uType1;
    String uImage1,uImageCover1,uLocation1;
    String uCplan1 = "";
    String uLstatus1 = "";
    Context context = null;

    String Sopnoid1;
    /**
     * page_id, sopnoid and Sopnoid1 all receive the same stored USER_ID_NEW value in getUserData;
     * page_id and sopnoid are both sent to the server.
     */
    String page_id = "";
    /**
     * Sent unchanged as the product_ty parameter of both requests.
     */
    String product_ty = "Vendor";
    String vendor_id = "";
    /**
     * No method of this class assigns p_id, so the p_id extra passed to every other screen is the
     * empty string set here.
     */
    String p_id = "";
    /**
     * onClick sets this before launching a screen; goPreOrder passes whatever value the last
     * onClick left, or the empty string if no row was tapped yet.
     */
    String task = "";
    String sopnoid = "";
    /**
     * Sent as the MobileNumber parameter; getUserData reads it from the same MOBILE key as
     * uMobile1.
     */
    String MobileNumber = "";
    private RecyclerView recyclerView;
    /**
     * Row list handed to AccountsAdapter in setListViewAdapter; JSONAsyncTask1.onPostExecute
     * appends fetched rows and then calls notifyDataSetChanged on the adapter.
     */
    private ArrayList<AndroidVersiona> tours;
    private AccountsAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the whole visibility value, so after this
            // sequence only the last value passed, SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, is in effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // This request repeats the SCREEN_ORIENTATION_LOCKED request made above.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(this);
        // Wires the drawer, toolbar menu, floating scan button and bottom bar icons before the
        // content views below are bound.
        initNavigationDrawer();

        recyclerView = findViewById(R.id.recyclerHotDeal);
        tvTotalCost = (TextView) findViewById(R.id.tvTotalCost);
        tvUDate = (TextView) findViewById(R.id.tvUDate);
        tvTotalProfit = (TextView) findViewById(R.id.tvTotalProfit);
        tvItemPurchase = (TextView) findViewById(R.id.tvItemPurchase);
        tvItemSell = (TextView) findViewById(R.id.tvItemSell);
        tvRemainItem = (TextView) findViewById(R.id.tvRemainItem);
        tvPExpense = (TextView) findViewById(R.id.tvPExpense);
        tvPvat = (TextView) findViewById(R.id.tvPvat);
        tvDProduct= (TextView) findViewById(R.id.tvDProduct);
        tvRProduct= (TextView) findViewById(R.id.tvRProduct);

        // The four summary rows share this activity as click listener; onClick tells them apart by
        // view id.
        PurchasePro = (TextView) findViewById(R.id.PurchasePro);
        PurchasePro.setOnClickListener(this);
        SellToday = (TextView) findViewById(R.id.SellToday);
        SellToday.setOnClickListener(this);
        DueToday = (TextView) findViewById(R.id.DueToday);
        DueToday.setOnClickListener(this);
        tvExpense = (TextView) findViewById(R.id.tvExpense);
        tvExpense.setOnClickListener(this);

        String customFont = "fonts/NotoSansBengali.ttf";
        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), customFont);
        // Order matters: recyclerView must already be bound for setListViewAdapter, and tours and
        // adapter must exist before getUserData starts the list task whose onPostExecute writes to
        // them.
        setListViewAdapter();
        getUserData();
    }
    private void getUserData() {
        SharedPreferences hisab_details = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = hisab_details.edit();
        // The stored mobile number decides whether the user counts as signed in; an absent key
        // yields the empty string passed as the fallback.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // Only a non-empty mobile number starts the requests; otherwise a toast is shown, Login is
        // started and finish removes this screen from the back stack.
        if (!uMobile1.equals("")){
            // Neither pattern pads day or month with zeros, so date varies in length and date_all
            // runs day, month, year, hour and minute together with no separators; Locale.ENGLISH
            // keeps the digits ASCII whatever the device language.
            SimpleDateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            SimpleDateFormat dom = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = df.format(Calendar.getInstance().getTime());
            date_all = dom.format(Calendar.getInstance().getTime());
            adSl = date_all.toString();
            tvUDate.setText(date);

            // The two tasks are independent: one fills the list, the other the totals. With the
            // default AsyncTask.execute on modern Android they run one after the other on a single
            // background thread, so the totals request starts only after the list request
            // finishes, and each task shows its own progress dialog.
            JSONAsyncTask1 task1 = new JSONAsyncTask1();
            task1.execute("https://pos.example/api/a_get_item_all_accounts.php");
            JSONAsyncTaskS taskS = new JSONAsyncTaskS();
            taskS.execute("https://pos.example/api/a_get_item_all_accounts_states.php");

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent login = new Intent(Accounts.this, Login.class);
            startActivity(login);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Each summary row records a task value and opens a list screen with it; DueToday and
        // tvExpense both open ExpenseAll and differ only in the task extra, "due" versus
        // "expense". Any other id does nothing.
        switch (v.getId()) {

            case R.id.PurchasePro:
                task = "stock";
                Intent product = new Intent(Accounts.this, PurchaseAll.class);
                product.putExtra("p_id",p_id);
                product.putExtra("task",task);
                startActivity(product);
                break;

            case R.id.SellToday:
                task = "sell_today";
                Intent sell = new Intent(Accounts.this, SalesAll.class);
                sell.putExtra("p_id",p_id);
                sell.putExtra("task",task);
                startActivity(sell);
                break;

            case R.id.DueToday:
                task = "due";
                Intent due = new Intent(Accounts.this, ExpenseAll.class);
                due.putExtra("p_id",p_id);
                due.putExtra("task",task);
                startActivity(due);
                break;

            case R.id.tvExpense:
                task = "expense";
                Intent tvExpense = new Intent(Accounts.this, ExpenseAll.class);
                tvExpense.putExtra("p_id",p_id);
                tvExpense.putExtra("task",task);
                startActivity(tvExpense);
                break;

        }
    }


    /**
     * Opens PreOrderAll and, unlike the other go helpers, also passes the current task value.
     */
    private void goPreOrder() {
        Intent order = new Intent(Accounts.this, PreOrderAll.class);
        order.putExtra("p_id",p_id);
        order.putExtra("task",task);
        startActivity(order);
    }

    /**
     * Each of the following helpers starts one screen and passes the p_id extra.
     */
    private void goDelivery() {
        Intent order = new Intent(Accounts.this, Delivery.class);
        order.putExtra("p_id",p_id);
        startActivity(order);
    }

    private void goSales() {
        Intent sales = new Intent(Accounts.this, Sales.class);
        sales.putExtra("p_id",p_id);
        startActivity(sales);
    }

    private void goQuickSell() {
        Intent quick = new Intent(Accounts.this, QuickSell.class);
        quick.putExtra("p_id",p_id);
        startActivity(quick);
    }

    private void goShopDetail() {
        Intent shop = new Intent(Accounts.this, ShopDetails.class);
        shop.putExtra("p_id",p_id);
        startActivity(shop);
    }

    private void goProductVideo() {
        Intent video = new Intent(Accounts.this, ProductVideo.class);
        video.putExtra("p_id",p_id);
        startActivity(video);
    }

    private void goProduct() {
        Intent product = new Intent(Accounts.this, ProductMy.class);
        product.putExtra("p_id",p_id);
        startActivity(product);
    }

    private void goSupplier() {
        Intent my = new Intent(Accounts.this, VendorPro.class);
        my.putExtra("p_id",p_id);
        startActivity(my);
    }

    /**
     * Opens ExpenseAll with only p_id, so unlike the rows in onClick it passes no task extra.
     */
    private void OpenExpense() {
        Intent expense = null;
        expense = new Intent(Accounts.this, ExpenseAll.class);
        expense.putExtra("p_id",p_id);
        startActivity(expense);
    }

    /**
     * Despite its name, this starts the Purchase screen, not PurchaseAll.
     */
    private void PurchaseAll() {
        Intent purchase = null;
        purchase = new Intent(Accounts.this, Purchase.class);
        purchase.putExtra("p_id",p_id);
        startActivity(purchase);
    }

    private void goCustomer() {
        Intent my = new Intent(Accounts.this, Customer.class);
        my.putExtra("p_id",p_id);
        startActivity(my);
    }

    private void goMember() {
        Intent member_details = new Intent(Accounts.this, MemberShipDetails.class);
        member_details.putExtra("p_id",p_id);
        startActivity(member_details);
    }

    private void goProfile() {
        Intent profile = new Intent(Accounts.this, ProfileMy.class);
        profile.putExtra("p_id",p_id);
        startActivity(profile);
    }

    /**
     * Starts a new Accounts instance on top of this one, which repeats both server requests in its
     * own onCreate.
     */
    private void openAccount() {
        Intent accounts = new Intent(Accounts.this, Accounts.class);
        accounts.putExtra("p_id",p_id);
        startActivity(accounts);
    }

    private void openInventory() {
        Intent inventory = new Intent(Accounts.this, Inventory.class);
        inventory.putExtra("p_id",p_id);
        startActivity(inventory);
    }

    private void openOrder() {
        Intent angon_baji = new Intent(Accounts.this, OrderAll.class);
        angon_baji.putExtra("p_id",p_id);
        startActivity(angon_baji);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Accounts");
        // Items of menu_all are routed to onMenuItemClick because this activity is set as the
        // toolbar's menu listener on the next line.
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        // Acts only on ACTION_UP, so the scanner opens once when the finger lifts; returning false
        // leaves the event to the button's normal touch handling.
        floatingActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView btIvSearch = (ImageView) findViewById(R.id.btIvSearch);
        // Unlike the floating button, this listener does not check the action, so SearchDial runs
        // for each touch event delivered to the icon.
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);
        // Opens the profile on any touch event delivered, using the hold and push-out animations
        // shared by the other bottom bar icons.
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);
        // Opens Home with the same touch handling and animations as the profile icon.
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        // Opens DashboardMy with the same touch handling and animations as the profile icon.
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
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
                view.getId();
            }
        });
    }

    /**
     * Posts the form parameters to the URL passed to execute and turns each element of the
     * report_product array into an AndroidVersiona row for the list.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;
        /**
         * Per-task buffer filled off the main thread; tours receives its contents only in
         * onPostExecute.
         */
        ArrayList<AndroidVersiona> rows = new ArrayList<>();

        public JSONAsyncTask1() {
            // The dialog is built when the task is constructed, which here happens on the main
            // thread inside getUserData.
            pDialog = new ProgressDialog(Accounts.this);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Being cancelable, the dialog can be dismissed with Back, but that does not stop the
            // request; onPostExecute still runs and updates the list.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                List<NameValuePair> paramapter = new ArrayList();
                // Both credentials come from string resources and are sent as form fields with
                // every request.
                paramapter.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                paramapter.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                paramapter.add(new BasicNameValuePair("page_id", page_id));
                paramapter.add(new BasicNameValuePair("product_ty", product_ty));
                paramapter.add(new BasicNameValuePair("adSl", adSl));
                paramapter.add(new BasicNameValuePair("sopnoid", sopnoid));
                paramapter.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                Log.e("adsrl", "success");

                // A new legacy Apache HTTP client is created per request and its connection
                // manager is shut down once the response is read.
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(urls[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(paramapter));

                HttpResponse response = httpClient.execute(httpPost);
                int status = response.getStatusLine().getStatusCode();

                // Only status 200 is parsed; any other status shuts the client down and falls
                // through to return false with rows still empty.
                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    httpClient.getConnectionManager().shutdown();

                    Log.v("kkk", data);
                    // The body must be a JSON object holding a report_product array; a malformed
                    // body or a missing array throws JSONException before any row is added.
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("report_product");
                    // Rows are collected on the worker thread; tours and the adapter receive them
                    // only in onPostExecute on the main thread.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();

                        // getString throws JSONException when a key is missing from any row. The
                        // loop then stops and false is returned, but rows added before that stay
                        // in rows and are shown, because onPostExecute adds them to tours and
                        // notifies the adapter either way.
                        item.setDate(object.getString("timeStamp"));
                        item.setItem_price(object.getString("p_priceS"));
                        item.setItem_purchase(object.getString("pr_purchaseA"));
                        item.setItem_sell(object.getString("pr_sellA"));
                        item.setItem_due(object.getString("pr_dueA"));
                        item.setItem_Profit(object.getString("pr_profitA"));
                        item.setItem_sType(object.getString("ps_by"));
                        // The same pr_sellA value fills item_sell, ISellB, IOpenB and ICloseB, and
                        // pr_dueA fills both item_due and IDuePro.
                        item.setISellB(object.getString("pr_sellA"));
                        item.setIVat(object.getString("pr_vatA"));
                        item.setIOpenB(object.getString("pr_sellA"));
                        item.setICloseB(object.getString("pr_sellA"));
                        item.setIExpense(object.getString("pr_processA"));
                        item.setIReturn(object.getString("pr_returnA"));
                        // ILoan is filled from pr_shippingA and IExpense, above, from pr_processA;
                        // this is where server keys map onto the row's setters.
                        item.setILoan(object.getString("pr_shippingA"));
                        item.setIDuePro(object.getString("pr_dueA"));
                        item.setISellRate(object.getString("p_sellRateA"));
                        item.setISellPrice(object.getString("pr_priceA"));
                        item.setItem_type(object.getString("sp_catS"));
                        item.setItem_name(object.getString("p_nameS"));
                        item.setItem_info(object.getString("p_descriptionS"));
                        item.setPr_phone(object.getString("MobileNumber"));
                        item.setPos_type(object.getString("posType"));
                        item.setColor_back(object.getString("hexColor"));
                        item.setImage_back(object.getString("pr_pic"));
                        item.setQuantity(object.getString("p_quantityS"));
                        item.setRate(object.getString("p_rateS"));
                        item.setSku(object.getString("p_skuS"));
                        item.setPosterSID(object.getString("p_poster"));
                        item.setP_code(object.getString("p_code"));
                        rows.add(item);
                    }
                    return true;
                }
                httpClient.getConnectionManager().shutdown();

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Starts tours as a new empty list and attaches it, through AccountsAdapter, to recyclerView
     * with a vertical LinearLayoutManager; recyclerView must be bound before this runs.
     */
    private void setListViewAdapter() {
        tours = null;
        tours = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AccountsAdapter(getApplicationContext(), tours);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the same parameters as JSONAsyncTask1 to another endpoint and copies the totals from
     * the report_states array into the activity's total fields.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;

        public JSONAsyncTaskS() {
            pDialog = new ProgressDialog(Accounts.this);

        }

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
            try {
                List<NameValuePair> paramapterS = new ArrayList();
                paramapterS.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                paramapterS.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                paramapterS.add(new BasicNameValuePair("page_id", page_id));
                paramapterS.add(new BasicNameValuePair("product_ty", product_ty));
                paramapterS.add(new BasicNameValuePair("adSl", adSl));
                paramapterS.add(new BasicNameValuePair("sopnoid", sopnoid));
                paramapterS.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(urls[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(paramapterS));

                HttpResponse response = httpClient.execute(httpPost);
                int status = response.getStatusLine().getStatusCode();

                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    httpClient.getConnectionManager().shutdown();

                    Log.v("kkk", data);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("report_states");
                    // Each element overwrites the same fields, so with several elements the last
                    // one wins. With an empty array the fields keep earlier values, null on the
                    // first run, and setData then shows empty text.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject objectS = jarray.getJSONObject(i);

                        // Server keys and field names differ here, for example total_sell into
                        // total_pr_sell and total_pr_inkeeping into total_pr_expense; this loop is
                        // where that mapping is defined.
                        total_pr_sell = objectS.getString("total_sell");
                        total_pr_shipping = objectS.getString("total_pr_shipping");
                        total_prQunatity = objectS.getString("total_prQunatity");
                        total_pr_purchase = objectS.getString("total_purchase");
                        total_pr_expense = objectS.getString("total_pr_inkeeping");
                        total_pr_due = objectS.getString("total_due");
                        total_pur_rate = objectS.getString("total_pur_rate");
                        total_pr_vat = objectS.getString("total_vat");
                        total_pr_return = objectS.getString("total_return");
                        total_pr_process = objectS.getString("total_pr_process");
                        total_pr_profit = objectS.getString("total_pr_profit");
                        total_pr_price = objectS.getString("total_pr_price");
                        total_p_sellRate = objectS.getString("total_p_sellRate");
                    }
                    return true;
                }
                httpClient.getConnectionManager().shutdown();

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // setData runs even when the request failed, so the views show whatever the fields
            // hold, possibly null, before the toast.
            setData();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }

        /**
         * Some views share a value: tvTotalCost and tvItemPurchase both show total_pr_purchase,
         * and tvRemainItem and tvDProduct both show total_pr_due. Values appear as the server's
         * strings, with no number formatting.
         */
        private void setData() {

            tvTotalCost.setText(total_pr_purchase);
            tvTotalProfit.setText(total_pr_profit);
            tvItemPurchase.setText(total_pr_purchase);
            tvItemSell.setText(total_pr_sell);
            tvRemainItem.setText(total_pr_due);
            tvPExpense.setText(total_pr_expense);
            tvPvat.setText(total_pr_vat);
            tvDProduct.setText(total_pr_due);
            tvRProduct.setText(total_pr_return);

        }
    }
    /**
     * Opens the scanner screen with the pull-up and push-out animations.
     */
    private void ScanQR() {
        Intent intentQR = new Intent(getApplicationContext(),QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intentQR);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the request code is not the one IntentIntegrator
        // uses, so only scanner results are handled here and all others go to super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        //holds the scanned result
        if (scanResult != null) {
            // Null contents with a non-null result means the scan was cancelled; only a scanned
            // value is forwarded.
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String displayFormat = scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(Accounts.this, QROutput.class);
                // The scanned text goes to QROutput under the tripad extra.
                intent.putExtra("tripad",scanResult.getContents());
                startActivity(intent);
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data);

        }
    }
    /**
     * Builds a dialog whose AutoCompleteTextView suggests entries from R.array.location and, on
     * Search, opens SearchResult with the entered text.
     */
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
        {
            // permitAll lifts every StrictMode thread check, including network access, for the
            // calling main thread from now on, not only inside this dialog.
            StrictMode.ThreadPolicy policy = new StrictMode. ThreadPolicy. Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input= new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        String[] countries = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countries);
        input.setAdapter(dataAdapter);

        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Any text, including an empty one, is passed on as the spot extra; no input is
                // checked before SearchResult opens.
                String value = input.getText().toString();

                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot",value);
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
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The home item simply performs Back, closing this screen unless Back is handled
        // elsewhere.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.product) {
            Intent PRO = new Intent(getApplicationContext(), ProductMy.class);
            PRO.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(PRO);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (item.getItemId() == R.id.video) {
            Intent VI = new Intent(getApplicationContext(), ProductVideo.class);
            VI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(VI);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (item.getItemId() == R.id.setting) {
            Intent SE = new Intent(getApplicationContext(), SettingMy.class);
            SE.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(SE);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }

    /**
     * Overridden with an empty body, so pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
