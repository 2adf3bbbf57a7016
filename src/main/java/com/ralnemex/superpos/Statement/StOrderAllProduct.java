/*
 * Shows a list of order rows fetched from a server for the user stored in preferences. onCreate
 * sets up the window, the toolbar, the drawer and the bottom bar. It then binds an empty list to
 * the RecyclerView adapter, and only after that reads the stored user values and starts
 * JSONAsyncTask1. That task posts the user id, the mobile number and a minute-resolution timestamp
 * as form fields. It parses the JSON reply into AndroidVersiona rows off the main thread, then
 * appends them to the shared list on the main thread and refreshes the adapter. The remaining
 * methods route toolbar, bottom-bar, QR-scan and search actions to other activities.
 */
package com.ralnemex.superpos.Statement;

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

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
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

public class StOrderAllProduct extends AppCompatActivity  implements Toolbar.OnMenuItemClickListener{
    String   uType1,uLocation1,uName1,uImage1,uImageCover1,uAddress1,uMobile1,uVerify1,uCompany1,uPass1,
            uEmail1,uNID1,uDistrict1,uBnid1,uFnid1,uNationality1,uProfession1,date_all,tShop,date,Sopnoid1;
    String tMessage=null;
    private RecyclerView recyclerView;
    /**
     * Backing list for the RecyclerView; the adapter holds this same reference, so rows must be
     * added to this list, not to a new one, for them to appear.
     */
    private ArrayList<AndroidVersiona> tours;
    String uSplan1="",uCplan1="",uLstatus1="";

    private StOrderAllProductAdapter adapter;
    Context context= null;
    /**
     * page_id is filled from the stored user id in getUserData; product_ty is fixed at
     * "sell_item". Both are sent as form fields in each fetch.
     */
    String page_id="",product_ty="sell_item";

    /**
     * Passed as extras by every navigation helper below; no method in this class assigns them, so
     * they stay empty strings.
     */
    String p_id="",task="";
    String sopnoid="";
    String MobileNumber = "";
    String hk="", pk="";

    /**
     * Timestamp string built in getUserData just before the fetch starts, and posted with it as
     * the adSl field.
     */
    String adSl ="";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // Window and system-UI changes are applied only on API 19 and above; the orientation is
        // locked to whatever it is when the screen opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);}
        Utils.isNetworkAvailable(this);
        initNavigationDrawer();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerHotDeal);
        Typeface myKholaText = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        setListViewAdapter();
        getUserData();

    }

    /**
     * Loads the stored user values, then either starts the order fetch or sends the user to Login.
     * The same USER_ID_NEW value lands in sopnoid, page_id and Sopnoid1, and MOBILE in both
     * uMobile1 and MobileNumber.
     */
    private void getUserData(){
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences("hisab_details", MODE_PRIVATE)
                .edit();
        uMobile1 =  Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber =  Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");
        sopnoid = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        page_id= Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 =  Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number is treated as signed out: a toast is shown, Login opens,
        // and finish removes this screen so back does not return to it.
        if (!uMobile1.equals(""))
        {
            Calendar c = Calendar.getInstance();
            // The pattern gives unpadded day and month, a four-digit year, then zero-padded
            // 24-hour hour and minute. For day 5, month 3, 09:07, the result is "53", then the
            // year, then "0907".
            SimpleDateFormat df = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = df.format(c.getTime());
            adSl = date.toString();
            new JSONAsyncTask1().execute("https://shop.example/api/a_get_item_all_order.php");
        }
        else
            {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent new_intent = new Intent(this, Login.class);
            startActivity(new_intent);
            finish();
        }

    }
    /**
     * Each helper opens one activity with the empty p_id and task extras and leaves this activity
     * on the back stack.
     */
    private void goMember(){
        Intent i = new Intent(this, MemberShipDetails.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }


    private void goProfile(){
        Intent i = new Intent(this, ProfileMy.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void openAccount(){
        Intent i = new Intent(this, Accounts.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void openInventory(){
        Intent i = new Intent(this, Inventory.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    /**
     * Starts another instance of this same activity, which repeats the fetch in its own onCreate.
     */
    private void openOrder(){
        Intent i = new Intent(this, StOrderAllProduct.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void OpenSell(){
        Intent i = new Intent(this,Sales.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    /**
     * Opens Accounts, the same target as openAccount.
     */
    private void CrDetails(){
        Intent i = new Intent(this,Accounts.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void QSellAll(){
        Intent i = new Intent(this,QuickSell.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }
    private void PurchaseAll(){
        Intent i = new Intent(this,Purchase.class);
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        startActivity(i);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView nav_view = (NavigationView)findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawer, nav_view, toolbar, false);
        String tTitle="Order";

        toolbar.setTitle(tTitle);

        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        BottomAppBar bottomAppBar=findViewById(R.id.bar);
        FloatingActionButton floatingActionButton=findViewById(R.id.fab);
        // Only ACTION_UP starts a scan, so a single tap launches one scanner rather than one per
        // touch event. Returning false leaves the event to the button's own handling.
        floatingActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView ivSearch = (ImageView) findViewById(R.id.btIvSearch);
        ivSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView profile = (ImageView) findViewById(R.id.btIvProfile);
        profile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The profile, home and dashboard icons start their activity with the hold and
                // push_out_to_bottom pair of transitions.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView home = (ImageView) findViewById(R.id.btIvHome);
        home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView dash = (ImageView) findViewById(R.id.btIvDashboard);
        dash.setOnTouchListener(new View.OnTouchListener() {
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
                int menuItemId = v.getId();
            }
        });

    }



    /**
     * Creates an empty list and the adapter over that same list. Later, the async task fills the
     * list in place and notifies the adapter instead of creating a new adapter.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        //adding adapter
        adapter=new StOrderAllProductAdapter(getApplicationContext(),tours);
        //Setting list adapter
        recyclerView.setAdapter(adapter);
    }


    /**
     * QRScanner is started with startActivity, not for a result; onActivityResult below handles
     * results that reach this activity through the zxing request code.
     */
    private void ScanQR() {
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code is not the zxing one; such
        // results fall through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan was cancelled; nothing opens in that case.
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                int cont = result.getContents().length();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                // The scanned text is handed to QROutput under the "tripad" extra.
                Intent i = new Intent(this, QROutput.class);
                i.putExtra("tripad", result.getContents());
                startActivity(i);
            }


        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }


    }

    /**
     * Builds a dialog whose text field suggests entries from the location string array. The local
     * adapter here shadows the field of the same name, so the RecyclerView adapter is not touched.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        String[] array = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, array);
        input.setAdapter(adapter);

        alert.setView(input);
        // Whatever was typed, including an empty string, is passed to SearchResult as the "spot"
        // extra.
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String srcPlace = input.getText().toString();
                Intent iSearch = new Intent(getApplicationContext(), SearchResult.class);
                iSearch.putExtra("spot", srcPlace);
                startActivity(iSearch);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });
        alert.setNeutralButton("cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (i == R.id.product) {
            Intent intentTr = new Intent(getApplicationContext(), ProductMy.class);
            intentTr.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentTr);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (i == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (i == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs the order fetch: onPreExecute shows a progress dialog on the main thread,
     * doInBackground posts and parses off it, and onPostExecute merges results on the main thread
     * again.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean>{
        /**
         * Created when the task object is constructed, which happens on the main thread in
         * getUserData.
         */
        ProgressDialog pDialog = new ProgressDialog(StOrderAllProduct.this);
        /**
         * Parsed rows collect here rather than in tours, so the background thread never touches
         * the list the adapter reads; AsyncTask makes them visible to onPostExecute.
         */
        private final ArrayList<AndroidVersiona> fetched = new ArrayList<>();
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Back can dismiss the dialog, but that does not cancel the task; the request still
            // completes and onPostExecute still runs.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // A new client is made per fetch and its connection manager is shut down in finally,
            // on success and failure alike.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // auth and authk come from string resources; the other fields come from values set
                // in getUserData before execute.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));

                Log.e("adsrl","success");

                //url with the post data
                HttpPost post = new HttpPost("https://shop.example/api/a_get_item_all_order.php");
                //passes the results to a string builder/entity
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
                post.setEntity(entity);

                //sends the post request to the server getting results as string
                HttpResponse response = httpClient.execute(post);

                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Only status 200 is parsed; any other status skips the body and ends in return
                // false after finally runs.
                if (statusCode == 200) {
                    String result = EntityUtils.toString(response.getEntity());
                    Log.v("kkk",result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "user_query" key, or a missing field in any row, throws
                    // JSONException. Rows parsed before that point still go to tours.
                    JSONArray jsonArray = jsonObject.getJSONArray("user_query");
                    // Each array element becomes one row. "state" fills both the payment state and
                    // the ad state, and "orderer_id" fills both the orderer and the receiver id.
                    for(int i=0;i< jsonArray.length();i++){
                        JSONObject jDetail = jsonArray.getJSONObject(i);
                        AndroidVersiona android = new AndroidVersiona();
                        android.setOrderer(jDetail.getString("orderer_id"));
                        android.setOrderID(jDetail.getString("order_id"));
                        android.setDate(jDetail.getString("timeStamp"));
                        android.setItem_name(jDetail.getString("p_nameS"));
                        android.setDelv_type(jDetail.getString("deliveryType"));
                        android.setQuantity(jDetail.getString("p_quantityS"));
                        android.setItem_price(jDetail.getString("p_priceS"));
                        // The net price is filled from p_priceS, the same value as item price.
                        android.setNet_price(jDetail.getString("p_priceS"));
                        android.setDel_price(jDetail.getString("et_DeliverS"));
                        android.setOther_price(jDetail.getString("p_otherS"));
                        android.setPr_vat(jDetail.getString("et_VATS"));
                        android.setTotal_price(jDetail.getString("et_TotalS"));
                        android.setPayment_states(jDetail.getString("state"));
                        android.setPayment_type(jDetail.getString("gateway"));
                        android.setAdState(jDetail.getString("state"));
                        android.setSku(jDetail.getString("p_skuS"));

                        android.setPr_refer(jDetail.getString("reference"));
                        android.setPosterSID(jDetail.getString("p_poster"));
                        android.setP_code(jDetail.getString("p_code"));
                        android.setVendorID(jDetail.getString("pa_id"));

                        android.setPr_code(jDetail.getString("u_id"));
                        android.setPos_type(jDetail.getString("posType"));
                        android.setColor_back(jDetail.getString("hexColor"));
                        android.setImage_back(jDetail.getString("pr_pic"));
                        android.setReciver_id(jDetail.getString("orderer_id"));
                        android.setPr_name(jDetail.getString("d_NameS"));
                        android.setPr_email(jDetail.getString("d_EmailS"));
                        android.setPr_phone(jDetail.getString("d_PhoneS"));
                        android.setPr_address(jDetail.getString("d_AddressS"));
                        fetched.add(android);
                    }
                    // True even for an empty array, which leaves the list empty without the
                    // failure toast.
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return false;
        }

        /**
         * Runs on the main thread. Rows in fetched are appended even when result is false, so a
         * partly parsed reply still shows its rows alongside the toast.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            tours.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
    }
}
