/*
 * Shows a shop dashboard. It binds the screen's cards, icons and total labels, sets up the
 * toolbar, drawer and bottom bar, then reads the signed-in user from stored preferences. When a
 * mobile number is stored, getUserData starts five AsyncTask classes, and each one posts the same
 * form fields to its own endpoint and parses the JSON reply. JSONAsyncTask1 turns product rows
 * into list items for the RecyclerView, while the other four copy summary totals into activity
 * fields and then into text views. Each task's onPostExecute on the UI thread reads the String
 * fields its doInBackground wrote on the worker thread. onCreate must bind views and build the
 * adapter before getUserData starts the tasks, because their results are written straight into
 * those objects.
 */
package com.ralnemex.superpos.shop;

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
import android.widget.EditText;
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
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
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
 * Implements both listener interfaces itself, so toolbar menu clicks land in onMenuItemClick and
 * dashboard view clicks land in onClick, with no per-view anonymous click listeners for the tiles.
 */
public class ShopMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    Context context = null;
    /**
     * Backing list for the recycler adapter. It starts empty in setListViewAdapter and grows only
     * when JSONAsyncTask1 finishes, on the UI thread.
     */
    private ArrayList<AndroidVersiona> tours;
    private ShopAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * date is the display date shown in tvUDate. date_all is a compact timestamp that is copied
     * into adSl and posted with every request.
     */
    String date,date_all;
    TextView tvHead,tvSN,tvCredit,tvProTotalS,tvSellTotal,tvCustomerTotal,tvVendorTotal,tvPurTotal,tvProTotal,tvUName,tvUEmail,tvSee;
    ImageView ivProfileS,ivAcType,ivQsell,ivPurchase,ivOrder,ivInventory,ivSales,ivAccounts,ivCustomer,ivVendor,ivPreOrder,ivDelivery;
    Button btnSetProfit;
    CardView cardProductVideo,cardProduct,cardQuickSell;
    TextView tvUDate;

    /**
     * Order matters here. Views are bound first, then the drawer, then the RecyclerView and its
     * adapter, and getUserData comes last. getUserData may start network tasks whose results go
     * into those views, or it may finish the activity and open Login.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_my);

        // Every view given this activity as its click listener is dispatched by id in onClick, so
        // a view bound here without a matching case there would do nothing on tap.
        cardProductVideo = (CardView) findViewById(R.id.cardProductVideo);
        cardProductVideo.setOnClickListener(this);

        cardProduct = (CardView) findViewById(R.id.cardProduct);
        cardProduct.setOnClickListener(this);

        // Filled by JSONAsyncTaskS with the profit total from the accounts reply.
        tvCredit = (TextView) findViewById(R.id.tvCredit);

        ivProfileS = (ImageView) findViewById(R.id.ivProfileS);
        ivProfileS.setOnClickListener(this);

        tvUName = (TextView) findViewById(R.id.tvUName);
        tvUName.setOnClickListener(this);

        tvUEmail = (TextView) findViewById(R.id.tvUEmail);

        ivAcType = (ImageView) findViewById(R.id.ivAcType);
        ivAcType.setOnClickListener(this);

        cardQuickSell = (CardView) findViewById(R.id.cardQuickSell);
        cardQuickSell.setOnClickListener(this);

        ivQsell = (ImageView) findViewById(R.id.ivQsell);
        ivQsell.setOnClickListener(this);

        tvHead = (TextView) findViewById(R.id.tvHead);
        tvHead.setOnClickListener(this);

        tvSee = (TextView) findViewById(R.id.tvSee);
        tvSee.setOnClickListener(this);

        // These total labels have no click listener and are written only by the tasks' setData
        // methods. JSONAsyncTaskK fills tvProTotalS and tvProTotal, JSONAsyncTaskS fills
        // tvSellTotal and tvPurTotal, JSONAsyncTaskC fills tvCustomerTotal and JSONAsyncTaskV
        // fills tvVendorTotal.
        tvProTotalS = (TextView) findViewById(R.id.tvProTotalS);
        tvSellTotal = (TextView) findViewById(R.id.tvSellTotal);
        tvCustomerTotal = (TextView) findViewById(R.id.tvCustomerTotal);

        ivCustomer = (ImageView) findViewById(R.id.ivCustomer);
        ivCustomer.setOnClickListener(this);

        ivVendor = (ImageView) findViewById(R.id.ivVendor);
        ivVendor.setOnClickListener(this);

        tvVendorTotal = (TextView) findViewById(R.id.tvVendorTotal);
        tvPurTotal = (TextView) findViewById(R.id.tvPurTotal);
        tvProTotal = (TextView) findViewById(R.id.tvProTotal);

        ivPreOrder = (ImageView) findViewById(R.id.ivPreOrder);
        ivPreOrder.setOnClickListener(this);

        ivDelivery = (ImageView) findViewById(R.id.ivDelivery);
        ivDelivery.setOnClickListener(this);

        ivPurchase = (ImageView) findViewById(R.id.ivPurchase);
        ivPurchase.setOnClickListener(this);

        ivSales = (ImageView) findViewById(R.id.ivSales);
        ivSales.setOnClickListener(this);

        ivOrder = (ImageView) findViewById(R.id.ivOrder);
        ivOrder.setOnClickListener(this);

        ivAccounts = (ImageView) findViewById(R.id.ivAccounts);
        ivAccounts.setOnClickListener(this);

        ivInventory = (ImageView) findViewById(R.id.ivInventory);
        ivInventory.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int deviceHeight = metrics.heightPixels;
        int deviceWidth = metrics.widthPixels;

        // Window flags, orientation and system UI visibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Window.setFlags takes the flag values first and a mask second. Only bits that are
            // set in the mask change, and each one takes the value it has in the first argument.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has at this point;
            // the later call in this block repeats the same request.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the whole visibility value rather than
            // adding to it. Of the four calls in this block, only the last one,
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, is in effect when onCreate returns.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        Utils.isNetworkAvailable(this);
        initNavigationDrawer();
        // Bound before setListViewAdapter, which needs it to attach the layout manager and the
        // adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        setListViewAdapter();
        // The first pattern gives day and month without leading zeros plus a four-digit year, for
        // display. The second adds hours and minutes with no separators, so its length varies with
        // the date and time.
        DateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
        DateFormat df1 = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);

        date = df.format(Calendar.getInstance().getTime());
        date_all = df1.format(Calendar.getInstance().getTime());
        // adSl is posted as a form field by each task. It is set here, before getUserData starts
        // them, so no request goes out with its declared initial value.
        adSl = date_all.toString();

        tvUDate = (TextView) findViewById(R.id.tvUDate);
        tvUDate.setText(date);

        // Runs last because it may call finish() and open Login, so nothing placed after it in
        // onCreate should assume the activity stays open.
        getUserData();


    }

    /**
     * Copies the stored profile into the fields the tasks post. It then either starts the five
     * network tasks and fills the header, or sends the user to Login. A non-empty MOBILE value is
     * the only sign-in test used.
     */
    private void getUserData() {
        SharedPreferences userDetails;
        userDetails = getApplicationContext().getSharedPreferences("hisab_details",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = userDetails.edit();
        // MOBILE is read twice: into uMobile1 for the sign-in check and into MobileNumber for the
        // requests. page_id, sopnoid and Sopnoid1 all receive the same USER_ID_NEW value. A
        // missing key yields the empty default passed to readString.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");

        MobileNumber = Preferences.readString(getApplicationContext(),"MOBILE","");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");


        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals("")) {
            // By default, AsyncTask.execute runs tasks one at a time on a single shared background
            // thread, so the five requests go out in this order. Each onPreExecute still runs
            // right away and shows its own progress dialog. The address passed here reaches
            // doInBackground as urls, but each task posts to the address written inside it, so an
            // endpoint change must be made in that task.
            new JSONAsyncTask1().execute("https://pos-api.example/api/a_get_item_sales.php");
            new JSONAsyncTaskS().execute("https://pos-api.example/api/a_get_item_all_accounts_states.php");
            new JSONAsyncTaskK().execute("https://pos-api.example/api/a_get_item_all_inventory_states.php");
            new JSONAsyncTaskV().execute("https://pos-api.example/api/a_get_vendor_all_states.php");
            new JSONAsyncTaskC().execute("https://pos-api.example/api/a_get_customer_all_states.php");



            // Picasso loads the stored image address asynchronously, passes it through
            // CircleTransform, and sets the result on ivProfileS.
            Picasso.with(this)
                    .load(uImage1)
                    .transform(new CircleTransform())
                    .into(ivProfileS);
            // The name line shows the stored SHOPNAME value, not the uName1 read above; uEmail1
            // goes to the line under it.
            tvUName.setText(Preferences.readString(getApplicationContext(),"SHOPNAME",""));
            tvUEmail.setText(uEmail1);
        } else {
            // With no stored mobile number, Login is opened and finish() removes this screen, so
            // Back does not return to a dashboard with no user.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent ins = new Intent(this, Login.class);
            startActivity(ins);
            finish();
        }
    }

    /**
     * Dispatches by view id, and several views share a destination. tvSee, cardQuickSell, ivQsell
     * and tvHead all open QuickSell, while ivProfileS and tvUName both open ShopDetails. Each view
     * given this listener in onCreate has a case here; any other id falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardProduct:
                goProduct();
                break;
            case R.id.tvSee:
                goQuickSell();
                break;
            case R.id.ivVendor:
                goSupplier();
                break;
            case R.id.ivCustomer:
                goCustomer();
                break;
            case R.id.ivAcType:
                goMember();
                break;
            case R.id.ivProfileS:
                goShopDetail();
                break;
            case R.id.tvUName:
                goShopDetail();
                break;
            case R.id.cardProductVideo:
                goProductVideo();
                break;
            case R.id.cardQuickSell:
                goQuickSell();
                break;
            case R.id.ivQsell:
                goQuickSell();
                break;
            case R.id.tvHead:
                goQuickSell();
                break;
            case R.id.ivAccounts:
                openAccount();
                break;
            case R.id.ivInventory:
                openInventory();
                break;
            case R.id.ivOrder:
                openOrder();
                break;
            case R.id.ivSales:
                goSales();
                break;
            case R.id.ivPurchase:
                PurchaseAll();
                break;
            case R.id.ivDelivery:
                goDelivery();
                break;
            case R.id.ivPreOrder:
                goPreOrder();
                break;
            default:
                break;
        }

    }

    /**
     * Each go/open helper follows one pattern: an explicit Intent to a screen with p_id and task
     * as string extras. Neither field is reassigned anywhere in this class, so every receiver gets
     * the values from their declaration.
     */
    private void goPreOrder() {
        Intent intent = new Intent(this, PreOrderAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goDelivery() {
        Intent intent = new Intent(this, Delivery.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goSales() {
        Intent intent = new Intent(this, Sales.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goQuickSell() {
        Intent intent = new Intent(this, QuickSell.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goShopDetail() {
        Intent intent = new Intent(this, ShopDetails.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goProductVideo() {
        Intent intent = new Intent(this, ProductVideo.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goProduct() {
        Intent intent = new Intent(this, ProductMy.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goSupplier() {
        Intent intent = new Intent(this, VendorPro.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * Unlike the other helpers, it adds only p_id, so ExpenseAll receives no task extra.
     */
    private void OpenExpense() {
        Intent intent = new Intent(this, ExpenseAll.class);
        intent.putExtra("p_id", p_id);
        startActivity(intent);
    }

    private void PurchaseAll() {
        Intent intent = new Intent(this, Purchase.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goCustomer() {
        Intent intent = new Intent(this, Customer.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goMember() {
        Intent intent = new Intent(this, MemberShipDetails.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * Opens ProfileMy with the p_id and task extras. The bottom bar's profile button opens the
     * same screen without any extras.
     */
    private void goProfile() {
        Intent intent = new Intent(this, ProfileMy.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void openAccount() {
        Intent intent = new Intent(this, Accounts.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void openInventory() {
        Intent intent = new Intent(this, Inventory.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void openOrder() {
        Intent intent = new Intent(this, OrderAll.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * Asks for a profit percentage and stores it in profRate as a fraction. Only JSONAsyncTask1
     * reads profRate, while parsing, so the value changes the prices of rows parsed after it is
     * set, not rows already in the list.
     */
    private void setProfitNew() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Profit");
        builder.setMessage("Please insert Profit %Percent for today");

        final EditText input = new EditText(this);
        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard, so only whole
        // percentages can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("eg: '10 for 10%'");
        builder.setView(input);

        builder.setPositiveButton("%Percent", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                // Example: typing 10 gives 10.0 / 100 = 0.1 in profRate. Pressing the button with
                // the field empty makes parseDouble throw NumberFormatException, which this
                // listener does not catch.
                m_Text = input.getText().toString();
                Double pro = Double.parseDouble(m_Text);
                Double pro_rate = pro / 100;
                profRate = pro_rate;
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    String tMessage = null;
    /**
     * Markup fraction applied by JSONAsyncTask1 to each price and rate. At the default 0.0, every
     * value is shown unchanged.
     */
    Double profRate = 0.0;
    /**
     * Marked-up rate of the row parsed last. Like profPrice, it is overwritten for every row, and
     * each row keeps its own copy as a string.
     */
    Double profRateS = 0.0;
    String m_Text;
    /**
     * Vendor count from JSONAsyncTaskV. It is written on the worker thread and shown by that
     * task's setData.
     */
    String TotalVendor;

    /**
     * Wires the toolbar menu, the drawer through NavDrawerHelper, and the bottom bar's floating
     * button and icons. It must run after setContentView, since every view here is looked up by id
     * in the inflated layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawer, navigationView, toolbar, false);

        toolbar.setTitle("My Shop");
        // Items from menu_shop are handled by onMenuItemClick, because this activity is set as the
        // menu listener on the next line.
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bar = findViewById(R.id.bar);


        FloatingActionButton fab = findViewById(R.id.fab);

        // Opens the scanner only on ACTION_UP, so a single tap launches it once. Returning false
        // leaves the event unconsumed, so the button's own touch handling still runs.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView buttomSearch = findViewById(R.id.btIvSearch);

        buttomSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SearchDial();

                return false;
            }
        });



        ImageView bottomProfile = findViewById(R.id.btIvProfile);

        // Opens ProfileMy without extras and applies the hold/push_out_to_bottom transition right
        // after startActivity.
        bottomProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        // The Home and Dashboard buttons below use the same pattern as the profile button: an
        // explicit Intent built from the application context, then the hold/push_out_to_bottom
        // animation pair.
        ImageView buttomHome = findViewById(R.id.btIvHome);

        buttomHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView buttomBusiness = findViewById(R.id.btIvDashboard);

        buttomBusiness.setOnTouchListener(new View.OnTouchListener() {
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
                int id = view.getId();

            }
        });

    }

    /**
     * Holds profile values from getUserData and totals from the tasks. The total_* strings,
     * totalItem and totalCustomer are written in doInBackground on the worker thread and read in
     * onPostExecute on the UI thread. AsyncTask orders those two calls, so each task sees its own
     * writes. product_ty starts as Vendor and is posted under that name.
     */
    String uName1, uEmail1, uDistrict1, uAddress1, uImage1, uImageCover1, uPass1, uLocation1, uVerify1, uType1, uMobile1, uCompany1, uNationality1,
            uProfession1, uFnid1, uBnid1, uNID1, hk = "", pk = "", adSl = "", uSplan1 = "", uCplan1 = "", uLstatus1 = "", p_id = "", vendor_id = "", task = "",
            total_prQunatity, total_p_sellRate, tShop, page_id = "", product_ty = "Vendor", sopnoid = "", MobileNumber = "", total_purchase,
            total_due, total_remain, total_sell, total_return, totalItem, totalCustomer, total_pr_due, total_pr_expense, total_pr_purchase,
            total_pr_shipping, total_pur_rate, total_pr_sell, total_pr_vat, total_pr_return,
            total_pr_profit, total_pr_price, total_pr_process, Sopnoid1;
    /**
     * Marked-up price of the row parsed last. Each row's value is copied into its item as a string
     * before the next row overwrites it.
     */
    Double profPrice = 0.0;

    /**
     * Creates tours empty and attaches a vertical LinearLayoutManager and a ShopAdapter built with
     * that list. It must run before any task finishes, because JSONAsyncTask1's onPostExecute adds
     * to tours and calls notifyDataSetChanged on adapter. tours should keep this instance, since
     * the adapter was constructed with it.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ShopAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Opens the QRScanner activity directly with an explicit Intent. overridePendingTransition is
     * documented to apply when called right after startActivity or finish, so the pair called
     * after the launch is the one that matters for this transition.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);

        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * IntentIntegrator.parseActivityResult returns null for request codes other than the ZXing
     * scan request, and those results go to the superclass. A result with null contents is a
     * cancelled scan and is only logged. Otherwise the scanned text is shown in a toast and passed
     * to QROutput under the tripad extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {

            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent service = new Intent(this, QROutput.class);
                service.putExtra("tripad", (result.getContents()));
                startActivity(service);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a dialog with an AutoCompleteTextView whose suggestions come from the location string
     * array. Search opens SearchResult with whatever text is in the field, under the spot extra;
     * an empty field passes an empty string. Cancel only dismisses the dialog.
     */
    private void SearchDial() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("search service");

        // ThreadPolicy permitAll turns off every thread-policy check for the calling thread, which
        // here is the main thread. The policy stays in force after the dialog closes, not just for
        // this method.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        // Text auto complete
        String[] members = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, members);
        input.setAdapter(adapter); // Adapter added with auto complete list

        builderSingle.setView(input);

        builderSingle.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String spot = input.getText().toString();
                Intent service = new Intent(getApplicationContext(), SearchResult.class);
                service.putExtra("spot", (spot));
                startActivity(service);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }


        });

        builderSingle.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }


        });

        builderSingle.show();
    }

    /**
     * Returns true for the items it handles and false for anything else. android.R.id.home goes
     * back; create, product, video and setting each open a screen. CLEAR_TOP with SINGLE_TOP means
     * that if the target already runs in this task, the activities above it are closed and that
     * existing instance receives the intent instead of a new one being created.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.create) {
            Intent service = new Intent(getApplicationContext(), com.ralnemex.superpos.User.ProfileEdit.class);
            service.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(service);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.product) {
            Intent service = new Intent(getApplicationContext(), ProductMy.class);
            service.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(service);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;

        }
        if (id == R.id.video) {
            Intent service = new Intent(getApplicationContext(), ProductVideo.class);
            service.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(service);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        if (id == R.id.setting) {
            Intent service = new Intent(getApplicationContext(), SettingMy.class);
            service.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(service);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }

    /**
     * Fetches product sales rows, applies the profRate markup to each price and rate, and hands
     * the built items to the list. rows is filled on the worker thread and merged into tours only
     * in onPostExecute on the UI thread, so the adapter's list is touched only on the main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Created when the task object is constructed, which happens in getUserData on the UI
         * thread, so the dialog is built there too.
         */
        ProgressDialog pDialog = new ProgressDialog(ShopMy.this);
        ArrayList<AndroidVersiona> rows = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Returns true only when the server answers 200 and the whole report_product array parses.
         * A 401, a 404, any other status and the caught exceptions all reach the return false at
         * the end. The urls argument is not read.
         */
        @Override
        protected Boolean doInBackground(String... urls) {
            // A new DefaultHttpClient is created per run. The finally block shuts down its
            // connection manager on every path, including the return true inside the switch.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // Both credentials come from string resources. They are sent as the auth and authk
                // form fields, exactly as in the other four tasks.
                String SAuth = getString(R.string.app_sa);
                String SAuthK = getString(R.string.app_key);
                nameValuePairs.add(new BasicNameValuePair("auth", SAuth));
                nameValuePairs.add(new BasicNameValuePair("authk", SAuthK));

                // These five fields are identical across all tasks. page_id and sopnoid carry the
                // same stored user id, and adSl is the timestamp set in onCreate.
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_sales.php");
                // UrlEncodedFormEntity sends the pairs as an application/x-www-form-urlencoded
                // POST body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();

                switch (responseCode) {
                    case 200:
                        HttpEntity entity = response.getEntity();
                        String responseBody = EntityUtils.toString(entity);
                        Log.v("kkk", responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        // A reply without report_product throws JSONException, which is caught
                        // below, and the task returns false with rows still empty.
                        JSONArray postsarray = jsonObject.getJSONArray("report_product");
                        for (int i = 0; i < postsarray.length(); i++) {
                            JSONObject post = postsarray.getJSONObject(i);

                            AndroidVersiona androidVersion = new AndroidVersiona();

                            // Worked example with profRate 0.1 and p_priceS "250": 0.1 * 250 = 25,
                            // plus 250 gives 275.0, stored as "275.0". With the default 0.0, the
                            // same row shows "250.0". p_rateS goes through the same steps into
                            // profRateS. A value that is not a number throws
                            // NumberFormatException, which none of the catch clauses below handle.
                            Double kk = Double.parseDouble(post.getString("p_priceS"));
                            profPrice = profRate * kk;

                            profPrice = profPrice + kk;

                            Double kkk = Double.parseDouble(post.getString("p_rateS"));
                            profRateS = profRate * kkk;
                            profRateS = profRateS + kkk;

                            // Every other field is copied as text. A missing key throws
                            // JSONException, which ends the loop; the rows already built stay in
                            // rows.
                            androidVersion.setDate(post.getString("timeStamp"));
                            androidVersion.setItem_info(post.getString("p_descriptionS"));
                            androidVersion.setPr_phone(post.getString("MobileNumber"));
                            androidVersion.setItem_price(String.valueOf(profPrice));
                            androidVersion.setRate(String.valueOf(profRateS));
                            androidVersion.setItem_type(post.getString("sp_catS"));
                            androidVersion.setItem_name(post.getString("p_nameS"));
                            androidVersion.setPos_type(post.getString("posType"));
                            androidVersion.setColor_back(post.getString("hexColor"));
                            androidVersion.setImage_back(post.getString("pr_pic"));

                            androidVersion.setQuantity(post.getString("p_quantityS"));
                            androidVersion.setSku(post.getString("p_skuS"));
                            androidVersion.setPosterSID(post.getString("p_poster"));
                            androidVersion.setP_code(post.getString("p_code"));
                            androidVersion.setIOpenB(post.getString("p_sQuan"));
                            androidVersion.setISellRate(post.getString("p_sell_rate"));
                            androidVersion.setISellPrice(post.getString("p_sell_price"));
                            androidVersion.setPr_refer(post.getString("reference"));
                            androidVersion.setAdState(post.getString("subId"));
                            androidVersion.setVendorID(post.getString("vendor_id"));
                            androidVersion.setPr_code(post.getString("product_id"));

                            rows.add(androidVersion);

                        }

                        return true;
                    case 401:
                        break;
                    case 404:

                        break;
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
         * Runs on the UI thread. Rows are added and the adapter notified even when result is
         * false, so a reply that failed part-way still shows the rows parsed before the failure,
         * along with the error toast.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(rows);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches inventory totals from report_states. Each array element overwrites the same fields,
     * so with several elements the last one wins. An empty array leaves the fields as they were
     * and still returns true.
     */
    protected class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ShopMy.this);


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
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                String SAuth = getString(R.string.app_sa);
                String SAuthK = getString(R.string.app_key);
                nameValuePairs.add(new BasicNameValuePair("auth", SAuth));
                nameValuePairs.add(new BasicNameValuePair("authk", SAuthK));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_inventory_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();

                switch (responseCode) {
                    case 200:
                        HttpEntity entity = response.getEntity();
                        String responseBody = EntityUtils.toString(entity);
                        Log.v("kkk", responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        JSONArray postsarray = jsonObject.getJSONArray("report_states");
                        for (int i = 0; i < postsarray.length(); i++) {
                            JSONObject post = postsarray.getJSONObject(i);

                            AndroidVersiona androidVersion = new AndroidVersiona();

                            // totalItem, total_due, total_remain and total_return are stored in
                            // fields, but setData shows only total_purchase and total_sell.
                            totalItem = post.getString("total");
                            total_purchase = post.getString("total_purchase");
                            total_sell = post.getString("total_sell");
                            total_due = post.getString("total_due");
                            total_remain = post.getString("total_remain");
                            total_return = post.getString("total_return");

                        }

                        return true;
                    case 401:
                        break;
                    case 404:

                        break;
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
         * setData runs whether or not the request succeeded. After a failure, the fields keep
         * their previous values, which are null on the first run, and TextView.setText shows null
         * as empty text.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            setData();

            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }

        /**
         * tvProTotal gets the purchase total and tvProTotalS the sell total, both as the raw
         * strings from the reply.
         */
        private void setData() {
            tvProTotal.setText(total_purchase);
            tvProTotalS.setText(total_sell);
        }
    }

    /**
     * Fetches account totals from the accounts endpoint, which also answers under report_states.
     * It writes a separate set of total_pr_* fields, so it does not clash with JSONAsyncTaskK's
     * total_purchase and total_sell even though the JSON keys share those names.
     */
    protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ShopMy.this);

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
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                String SAuth = getString(R.string.app_sa);
                String SAuthK = getString(R.string.app_key);
                nameValuePairs.add(new BasicNameValuePair("auth", SAuth));
                nameValuePairs.add(new BasicNameValuePair("authk", SAuthK));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_accounts_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();

                switch (responseCode) {
                    case 200:
                        HttpEntity entity = response.getEntity();
                        String responseBody = EntityUtils.toString(entity);
                        Log.v("kkk", responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        JSONArray postsarray = jsonObject.getJSONArray("report_states");
                        for (int i = 0; i < postsarray.length(); i++) {
                            JSONObject post = postsarray.getJSONObject(i);

                            // JSON keys and field names do not line up one to one. total_sell
                            // fills total_pr_sell, total_purchase fills total_pr_purchase,
                            // total_due fills total_pr_due, total_vat fills total_pr_vat,
                            // total_return fills total_pr_return, and total_pr_inkeeping fills
                            // total_pr_expense. As in the other summary tasks, the last array
                            // element wins.
                            total_pr_sell = post.getString("total_sell");
                            total_pr_shipping = post.getString("total_pr_shipping");
                            total_prQunatity = post.getString("total_prQunatity");
                            total_pr_purchase = post.getString("total_purchase");
                            total_pr_expense = post.getString("total_pr_inkeeping");
                            total_pr_due = post.getString("total_due");
                            total_pur_rate = post.getString("total_pur_rate");
                            total_pr_vat = post.getString("total_vat");
                            total_pr_return = post.getString("total_return");
                            total_pr_process = post.getString("total_pr_process");
                            total_pr_profit = post.getString("total_pr_profit");
                            total_pr_price = post.getString("total_pr_price");
                            total_p_sellRate = post.getString("total_p_sellRate");

                        }

                        return true;
                    case 401:
                        break;
                    case 404:

                        break;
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
         * Same pattern as JSONAsyncTaskK: dismiss the dialog, show whatever the fields hold, then
         * toast on failure.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            setData();

            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }

        /**
         * Shows the purchase, profit and sell totals from the accounts reply; tvCredit gets
         * total_pr_profit.
         */
        private void setData() {
            tvPurTotal.setText(total_pr_purchase);
            tvCredit.setText(total_pr_profit);
            tvSellTotal.setText(total_pr_sell);
        }
    }

    /**
     * Fetches the vendor count from vendor_states into TotalVendor and shows it in tvVendorTotal.
     * The request, status handling and failure path match the other summary tasks.
     */
    protected class JSONAsyncTaskV extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ShopMy.this);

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
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                String SAuth = getString(R.string.app_sa);
                String SAuthK = getString(R.string.app_key);
                nameValuePairs.add(new BasicNameValuePair("auth", SAuth));
                nameValuePairs.add(new BasicNameValuePair("authk", SAuthK));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_vendor_all_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();

                switch (responseCode) {
                    case 200:
                        HttpEntity entity = response.getEntity();
                        String responseBody = EntityUtils.toString(entity);
                        Log.v("kkk", responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        JSONArray postsarray = jsonObject.getJSONArray("vendor_states");
                        for (int i = 0; i < postsarray.length(); i++) {
                            JSONObject post = postsarray.getJSONObject(i);

                            AndroidVersiona androidVersion = new AndroidVersiona();


                            // Only the total key is read, and with several elements the last value
                            // is kept.
                            TotalVendor = post.getString("total");

                        }

                        return true;
                    case 401:
                        break;
                    case 404:

                        break;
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

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            setData();

            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }

        /**
         * tvVendorTotal shows TotalVendor as received, or empty text if no reply has set it yet.
         */
        private void setData() {
            tvVendorTotal.setText(TotalVendor);
        }
    }

    /**
     * Customer counterpart of JSONAsyncTaskV: it reads total from customer_states into
     * totalCustomer, which is shown in tvCustomerTotal. It is the last of the five tasks started
     * by getUserData, so on the default serial executor its request goes out after the other four
     * finish.
     */
    protected class JSONAsyncTaskC extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ShopMy.this);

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
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                String SAuth = getString(R.string.app_sa);
                String SAuthK = getString(R.string.app_key);
                nameValuePairs.add(new BasicNameValuePair("auth", SAuth));
                nameValuePairs.add(new BasicNameValuePair("authk", SAuthK));

                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_customer_all_states.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();

                switch (responseCode) {
                    case 200:
                        HttpEntity entity = response.getEntity();
                        String responseBody = EntityUtils.toString(entity);
                        Log.v("kkk", responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        JSONArray postsarray = jsonObject.getJSONArray("customer_states");
                        for (int i = 0; i < postsarray.length(); i++) {
                            JSONObject post = postsarray.getJSONObject(i);

                            AndroidVersiona androidVersion = new AndroidVersiona();


                            totalCustomer = post.getString("total");

                        }

                        return true;
                    case 401:
                        break;
                    case 404:

                        break;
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

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            setData();

            if (result == false)
                Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

        }

        /**
         * Shows totalCustomer as the raw string from the reply, or empty text while it is still
         * null.
         */
        private void setData() {
            tvCustomerTotal.setText(totalCustomer);
        }
    }
}
