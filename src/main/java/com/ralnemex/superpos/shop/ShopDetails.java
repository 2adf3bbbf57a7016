/*
 * Shows the signed-in user's shop profile. On creation it sets window flags, the navigation
 * drawer, the toolbar menu and the bottom-bar buttons, then reads the user's mobile and id from
 * stored preferences. With a stored mobile it starts a background POST that parses the shop record
 * into fields; back on the UI thread it writes the name, mobile, type and profile image into the
 * views. Without a mobile it sends the user to the login screen and closes. Menu items, bottom
 * buttons, a search dialog and the scan button each open another screen, and a scanner result
 * arriving through onActivityResult is passed on to the QR output screen.
 */
package com.ralnemex.superpos.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * Serves as both the activity and the toolbar's menu listener: initNavigationDrawer registers this
 * instance with the toolbar, so the shop menu's taps reach onMenuItemClick.
 */
public class ShopDetails extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    String tMessage=null;
    /**
     * Most of these hold values from the last shop record parsed in doInBackground. setData reads
     * only p_mobile, p_name, p_type and p_profile, and these stay null until a fetch fills them.
     */
    String hk = "", pk = "", adSl = "", uSplan1 = "", uCplan1 = "", uLstatus1 = "",Sopnoid1,uAddress1,uImage1,uMobile1,uName1,uEmail1,uImageCover1,uLocation1,uCompany1,uNID1,uProfession1,uType1,uPass1,uBnid1,uFnid1,p_start,p_mobile,p_type,short_info,p_banner,p_profile,d_CityS,d_ThanaS,d_AddressS,d_PhoneS,tShop,p_refer,timeStamp,facebook,youtube,linkden,p_name,p_user,uVerify1,deliveryType,uDistrict1,uNationality1,date,date_all,vendor_id = "",Mobile,Address;
    /**
     * Overwritten with the p_id of each parsed record.
     */
    String p_id = "";
    String task ="";
    /**
     * page_id, sopnoid and MobileNumber are filled by getUserData before the request is built.
     * product_ty keeps "Shop" for every request.
     */
    String page_id="";
    String product_ty="Shop";
    String sopnoid="";
    String MobileNumber="";
    ImageView ivProfile;
    TextView tvMobile,tv_Name,tvBuisnessType;

    /**
     * Order matters here. The four views are bound before getUserData starts the fetch, because
     * the task's onPostExecute calls setData, which writes into them.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,  WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the whole flag set rather than adding to
            // it. After this block and the next, the decor view keeps only
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(uiOptions);

        }

        Utils.isNetworkAvailable(this);

        initNavigationDrawer();

        ivProfile=(ImageView)findViewById(R.id.ivProfile);
        tvMobile=(TextView) findViewById(R.id.tvMobile);
        tv_Name=(TextView)findViewById(R.id.tv_Name);
        tvBuisnessType=(TextView)findViewById(R.id.tvBuisnessType);

        getUserData();



    }

    /**
     * Reads the user's details through Preferences, with an empty default for each key, and treats
     * the stored mobile as the sign-in test.
     */
    private void getUserData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // Both request fields get the same stored user id. JSONAsyncTask1 sends them as page_id
        // and sopnoid.
        page_id = sopnoid = Sopnoid1;
        MobileNumber = uMobile1;

        // A mobile that is missing or empty means no signed-in user. In that case the login screen
        // opens, and finish() removes this activity so that back does not return to it.
        if (!uMobile1.equals("")) {

            // Runs asynchronously, so onCreate returns before any data arrives. The views show
            // their layout content until onPostExecute calls setData.
            new JSONAsyncTask1().execute("https://shop-api.example/api/a_get_mytShop.php");

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ShopDetails.this, Login.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Copies the parsed record into the views. It is called after every fetch, successful or not,
     * so after a failed first fetch these fields may still be null.
     */
    private void setData() {

        tvMobile.setText(p_mobile);
        tv_Name.setText(p_name);
        tvBuisnessType.setText(p_type);


        // Picasso loads only when the response gave a non-empty profile value. Otherwise ivProfile
        // keeps whatever it already shows.
        if (p_profile != null && !p_profile.equals("")) {
            Picasso.with(this).load(p_profile).into(ivProfile);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        new NavDrawerHelper(this).initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("My Shop");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(ShopDetails.this);

        BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP starts the scanner, so a tap opens it once rather than on both
                // press and release.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        //Search Button
        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // No action check here: the dialog is built for each touch event this view
                // receives.
                SearchDial();
                return false;
            }
        });
        //Profile Button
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

        //Home Button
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

        //Dashboard Btn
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


    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * IntentIntegrator.parseActivityResult returns null for request codes other than the ZXing
     * scanner's, and those results go to the superclass. A scanner result with null contents means
     * the scan was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else { //if qr contains data
                Log.e("Scan", "Scanned");
                String urla = (scanResult.getContents().toString());
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intenti = new Intent(this, QROutput.class);
                // The raw scanned text goes to QROutput under the extra key "tripad".
                intenti.putExtra("tripad", scanResult.getContents());
                startActivity(intenti);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a dialog whose auto-complete field suggests entries from the location string array.
     * Search opens SearchResult with the typed text, and cancel just closes the dialog.
     */
    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");


        String[] Automcomplete = this.getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Automcomplete);
        input.setAdapter(adapter);
        builder.setView(input);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String adSl = input.getText().toString();


                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                // The typed text is passed as the extra "spot" without any check, so it may be
                // empty.
                intent.putExtra("spot", adSl);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        builder.setNeutralButton("cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Each handled id opens its screen with CLEAR_TOP and SINGLE_TOP. An instance already in the
     * task is brought forward and the activities above it are closed, instead of stacking a new
     * copy. Unknown ids return false, so the toolbar treats the click as unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home id maps to the same behaviour as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.create) {
            Intent shopNew = new Intent(getApplicationContext(), com.ralnemex.superpos.User.ProfileEdit.class);
            shopNew.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(shopNew);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.product) {
            Intent shop = new Intent(getApplicationContext(), ProductMy.class);
            shop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(shop);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        } else if (id == R.id.video) {
            Intent shop = new Intent(getApplicationContext(), ProductVideo.class);
            shop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(shop);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (id == R.id.setting) {
            Intent shop = new Intent(getApplicationContext(), SettingMy.class);
            shop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(shop);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }




    /**
     * Fetches the shop record off the UI thread. onPreExecute shows a progress dialog,
     * doInBackground posts the form and fills the activity's fields, and onPostExecute hides the
     * dialog and shows the data. The result is true only when the server answered 200 and the body
     * parsed without a caught error.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        /**
         * Created when the task is constructed, which getUserData does on the UI thread.
         */
        ProgressDialog pDialog = new ProgressDialog(ShopDetails.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelable, so backing out only hides the dialog. The request keeps running and
            // onPostExecute still fires.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // auth and authk come from string resources and are sent with every request.
                params.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                params.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                // page_id, adSl, sopnoid and MobileNumber go out exactly as held in this
                // activity's fields: getUserData sets the user's; adSl stays empty, since
                // SearchDial assigns a local adSl and not the field.
                params.add(new BasicNameValuePair("page_id", page_id));
                params.add(new BasicNameValuePair("product_ty", product_ty));
                params.add(new BasicNameValuePair("adSl", adSl));
                params.add(new BasicNameValuePair("sopnoid", sopnoid));
                params.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                Log.e("adsrl", "success");

                //http post
                HttpPost httpPost = new HttpPost("https://shop-api.example/api/a_get_mytShop.php");
                // UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded
                // body.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(httpPost);
                // Any status other than 200 skips parsing and falls through to return false after
                // the finally block.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject jsonObj = new JSONObject(server_response);
                    // The body must be a JSON object holding the array user_query. If the key is
                    // missing, a JSONException is thrown and caught below, giving false.
                    JSONArray jsonArray = jsonObj.getJSONArray("user_query");
                    // Each element overwrites the same fields. With two records, the second one's
                    // p_name is what setData shows. An empty array still returns true and leaves
                    // the fields unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject obj = jsonArray.getJSONObject(i);
                        // getString throws if a key is absent. Fields already assigned from this
                        // record before that point keep their new values.
                        deliveryType = obj.getString("deliveryType");
                        p_start = obj.getString("p_start");
                        p_mobile = obj.getString("p_mobile");
                        Mobile = obj.getString("Mobile");
                        Address = obj.getString("Address");
                        p_type = obj.getString("p_type");
                        short_info = obj.getString("short_info");
                        p_banner = obj.getString("p_banner");
                        p_profile = obj.getString("p_profile");
                        d_CityS = obj.getString("d_CityS");
                        d_ThanaS = obj.getString("d_ThanaS");
                        d_AddressS = obj.getString("d_AddressS");
                        d_PhoneS = obj.getString("d_PhoneS");
                        p_refer = obj.getString("p_refer");
                        timeStamp = obj.getString("timeStamp");
                        facebook = obj.getString("facebook");
                        youtube = obj.getString("youtube");
                        linkden = obj.getString("linkden");
                        p_name = obj.getString("p_name");
                        p_user = obj.getString("p_user");
                        p_id = obj.getString("p_id");

                    }
                    // Reached after the loop. The finally block shuts the connection manager down
                    // before this value is returned.
                    return true;
                }

            } catch (ParseException e1) {
                // The ParseException caught here is the android.net one imported above. Runtime
                // errors of other types are not caught and leave the task.
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path out of the try, including the return true, so the client's
                // connections are released each time.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached after a non-200 status or a caught exception.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

        }
    }
}
