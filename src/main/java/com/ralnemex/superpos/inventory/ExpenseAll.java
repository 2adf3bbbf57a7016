/*
 * Shows a list of payment or expense records fetched from a backend. onCreate sets window flags,
 * wires the drawer and bottom bar, and attaches an empty list to an ExpenseAdapter; getUserData
 * then reads the stored user, takes p_id and task from the launching Intent, and starts
 * JSONAsyncTask1. That task posts the user and request fields as a form and parses the
 * "user_query" array into AndroidVersiona items off the main thread. Back on the main thread it
 * appends them to the shared list and notifies the adapter. The bar buttons, the FAB and the
 * toolbar menu lead to other screens, a QR scanner and a search dialog.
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own toolbar menu listener, so onMenuItemClick below receives the menu_all item taps.
 */
public class ExpenseAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    ImageView ivCustomer,ivPayment,ivVoucher,ivPAllSales;
    private RecyclerView recyclerView;
    private ArrayList<AndroidVersiona> tours;
    private ExpenseAdapter adapter;
    /**
     * sopnoid, Sopnoid1 and page_id are all filled from the same stored USER_ID_NEW value in
     * getUserData.
     */
    String sopnoid="",Sopnoid1;
      String MobileNumber="";
    TextView tvUDate,tvTotalAmount,tvItemSell,tvPItem,tvExpense;
    String uName1,uEmail1,uPass1;
    String uFnid1,uBnid1,uCompany1,uMobile1,uAddress1,uLocation1,uDistrict1,uVerify1,uNationality1,
            uProfession1,uNID1,uSplan1="",uCplan1="",uLstatus1="",uImage1,uType1,uImageCover1;
    /**
     * adSl is set in getUserData to the formatted timestamp and is posted with the request.
     */
    String hk="",pk="",adSl="";
    String tShop,tMessage=null;
    Context context=null;
    //http
    String task="",page_id="";
    /**
     * date holds the timestamp string built in getUserData; date_all is declared but not set here.
     */
    String date,date_all;
    /**
     * Fixed value sent as product_ty with every request from this screen.
     */
    String product_ty="sell_item";
    String p_id="";
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);



        //options--------------------------------------------------------
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // For API 19 and above, window flags and system UI visibility are applied and the
        // orientation is locked to the current rotation; each setSystemUiVisibility call sets the
        // whole flag value, so the last call's flag is the one left in effect.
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
        //options--------------------------------------------------------


        Utils.isNetworkAvailable(this);


        // The toolbar title set inside is still the empty default task, because getUserData runs
        // afterwards and sets the title again once the Intent extra is read.
        initNavigationDrawer();

        //RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // Must run before getUserData: the task's onPostExecute appends to tours and notifies
        // adapter, and both are created here.
        setListViewAdapter();



        getUserData();

    }

    /**
     * Reads the stored login values through Preferences, with "" as the default for each key.
     */
    private void getUserData() {
       SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW","");

        uName1 = Preferences.readString(getApplicationContext(), "NAME","");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL","");

        // An empty MOBILE value counts as signed out: the Login screen is started and this
        // activity finishes without fetching anything.
        if (!uMobile1.equals("")) {

            Intent intent = getIntent();
            // Both extras are null when the launching Intent lacks them; they are read here so the
            // background task posts the current values.
            p_id=intent.getStringExtra("p_id");
            task=intent.getStringExtra("task");
            ((Toolbar) findViewById(R.id.toolbar)).setTitle(task);

            // d and M are not zero-padded and the pattern has no separators, so the string is 10
            // to 12 characters long (1 or 2 for day, 1 or 2 for month, 4 for year, 2 each for hour
            // and minute).
            date= new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl=date.toString();

            // doInBackground posts to its own fixed address and does not read the argument given
            // to execute.
            new JSONAsyncTask1().execute("https://pos-backend.example/api/a_get_item_all_payment_expense.php");


        } else {

            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ExpenseAll.this, Login.class));
            finish();
        }

    }



    @Override
    public void onClick(View v) {
        int id=v.getId();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout=findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper=new NavDrawerHelper(ExpenseAll.this);
        navDrawerHelper.initNav(drawerLayout,navigationView,toolbar,false);

        // task is still "" at this point, since onCreate calls this before getUserData.
        toolbar.setTitle(task);
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        // Starts the scanner only on ACTION_UP, so a single tap opens it once; returning false
        // leaves the event to the button's normal handling.
        floatingActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView ivSearch = findViewById(R.id.btIvSearch);
        // SearchDial is called for any touch event this view receives, not only on release, unlike
        // the FAB listener.
        ivSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView ivProfile = findViewById(R.id.btIvProfile);
        // Opens the profile on any touch event; the Home and Dashboard icons below follow the same
        // pattern with their own screens.
        ivProfile.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent=new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                // Called right after startActivity so the hold and push-out animations apply to
                // this transition.
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return false;
            }
        });
@SuppressLint("ClickableViewAccessibility")
ImageView ivHome = findViewById(R.id.btIvHome);
        ivHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent=new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);

                return false;
            }
        });

        @SuppressLint("ClickableViewAccessibility") ImageView ivDashbord = findViewById(R.id.btIvDashboard);
        ivDashbord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Intent intent=new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);

                return false;
            }
        });


        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id=v.getId();
            }
        });


    }

    /**
     * Creates the empty backing list and hands that same instance to ExpenseAdapter;
     * JSONAsyncTask1 later appends to tours, so assigning a new list to tours elsewhere would
     * leave the adapter showing the old one.
     */
    private void setListViewAdapter() {

        tours = new ArrayList<AndroidVersiona>();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExpenseAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Opens QRScanner as a plain startActivity launch with the hold and push-out animations.
     */
    private void ScanQR() {

        Intent intent=new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom,R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
    }

    /**
     * IntentIntegrator.parseActivityResult returns null for results that do not belong to its scan
     * request, and those go to the superclass. A non-null result with null contents means the scan
     * was cancelled; otherwise the scanned text goes to QROutput under the "tripad" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
//        we need to know if the result is from the ZXing barcode scanner or not
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {

                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");

                String scanContent = scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();

                Intent intent1=new Intent(this, QROutput.class);
                intent1.putExtra("tripad", scanningResult.getContents());
                startActivity(intent1);


            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a dialog around an AutoCompleteTextView that suggests entries from the location
     * string array; Search passes the typed text to SearchResult under "spot".
     */
    private void SearchDial() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        builder.setTitle("search service");

        // Sets a permit-all StrictMode thread policy on API levels above 8; the policy stays on
        // this thread after the dialog closes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set up the input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

      input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] arr1=getResources().getStringArray(R.array.location);
//adpter seting--------------------------start
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arr1);
        input.setAdapter(arrayAdapter1);
//adpter seting--------------------------stop
        builder.setView(input);


        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {



                // The text is taken as typed, without trimming, and an empty entry still opens
                // SearchResult.
                String searchkey = input.getText().toString();

                    Intent i = new Intent(getApplicationContext(), SearchResult.class);
                    i.putExtra("spot", searchkey);
                    startActivity(i);
                    overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);


            }
        });

        // The neutral button only closes the dialog, with no search.
        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }


    /**
     * Each known item opens its screen with CLEAR_TOP and SINGLE_TOP, so an instance already in
     * the back stack is brought forward and the activities above it are closed. Returns true when
     * an item is handled and false for any other id.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The home id goes back instead of opening a screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

            if(id==R.id.product){


                Intent intent = new Intent(getApplicationContext(), ProductMy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return true;
            }

            else if(id==R.id.video){


                Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return true;
            }

            else if(id==R.id.setting){


                Intent intent = new Intent(getApplicationContext(), SettingMy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold,R.anim.push_out_to_bottom);
                return true;
            }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * An inner class, so it reads the activity's task, page_id, p_id, adSl and user fields when it
     * runs. doInBackground fills only its own fetched list, and tours is touched only in
     * onPostExecute, on the main thread.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Built when the task object is created, which getUserData does on the main thread.
         */
        ProgressDialog pDialog = new ProgressDialog(ExpenseAll.this);
        ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Showing progress dialog before sending http request
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable lets the user dismiss the dialog with Back, while the request keeps
            // running.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {


                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The two credential values come from string resources; the remaining fields come
                // from values set in getUserData.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("task",task));
                nameValuePairs.add(new BasicNameValuePair("page_id",page_id ));
                nameValuePairs.add(new BasicNameValuePair("p_id",p_id ));
                nameValuePairs.add(new BasicNameValuePair("product_ty",product_ty ));
                nameValuePairs.add(new BasicNameValuePair("adSl",adSl ));
                nameValuePairs.add(new BasicNameValuePair("sopnoid",sopnoid ));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber",MobileNumber ));
                Log.e("adsrl", "success");

                HttpPost httpPost = new HttpPost("https://pos-backend.example/api/a_get_item_all_payment_expense.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                // Any status other than 200 skips parsing and falls through to return false, which
                // makes onPostExecute show the failure Toast.
                int statusCode = response.getStatusLine().getStatusCode();


                if (statusCode == 200) {
                   String result = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", result);

                    JSONObject jsonObject = new JSONObject(result);

                    // getJSONArray throws JSONException when "user_query" is missing or not an
                    // array; the catch below handles it and the task returns false.
                    JSONArray jsonArray = jsonObject.getJSONArray("user_query");

                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();

                        // Server keys map onto the shared model's setters: p_nameS to poster name,
                        // p_priceS to price, d_PhoneS to pr_phone (shown as category), and sp_catS
                        // to date. getString throws if a key is absent, which ends the loop early.
                        item.setPosterName(jsonObject1.getString("p_nameS"));
                        item.setItem_price(jsonObject1.getString("p_priceS"));
                        item.setPr_phone(jsonObject1.getString("d_PhoneS"));
                        item.setDate(jsonObject1.getString("sp_catS"));


                        // Items parsed before a failure stay in fetched and are still shown,
                        // because onPostExecute appends fetched whatever the result is.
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
                // Runs on every path, after success or a caught exception, so the client's
                // connections are released.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached after a non-200 status or a caught exception.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();


            // Appends instead of replacing, so running the task again adds the same rows after the
            // existing ones.
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            // Shows the failure Toast when false is returned; rows parsed before the failure have
            // already been added above.
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }


}
