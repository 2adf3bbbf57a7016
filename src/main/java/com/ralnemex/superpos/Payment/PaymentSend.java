package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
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
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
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
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSend  extends AppCompatActivity implements Toolbar.OnMenuItemClickListener ,
        View.OnClickListener {

    Button btnMoneyOk,btnMoneyCancel;
    TextView mBkash;
    EditText mAmount,mPassword,mKashCode;

    String userId, userName, userPassword, date, userPhone,date_all;
    String sendAmount, KashCode;
    String page_id = "", product_ty = "Vendor", vendor_id = "";
    String task = "", sopnoid = "", MobileNumber = "", tvCodeS = "";
    String p_id = "", tvIDS = "";
    String message = null, tMessage = null;
    String hk = "", pk = "", adSl = "", MoneyAmount, MoneyCategory;
    String uMobile1, uName1, uEmail1, uImage1, uImageCover1, uType1, uVerify1, Sopnoid1;

    String uSplan1="",uCplan1="",uLstatus1="";

    String uNID1,uBnid1,uFnid1,uNationality1,uProfession1,uPass1,uAddress1,uDistrict1,
            uLocation1,uCompany1;

    String tShop;
    MenuItem msgMenu;



    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_send);

        Utils.isNetworkAvailable(this);

        AnimationUtils.loadAnimation(this, R.anim.milkshake);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Window flags, orientation and system UI visibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        //Navigation Drawer
        initNavigationDrawer();

        // Logged-in user data
        getUserData();



        mBkash =(TextView) findViewById(R.id.mBkash);
        mAmount = (EditText) findViewById(R.id.mAmount);

        mKashCode = (EditText) findViewById(R.id.mKashCode);
        mPassword = (EditText) findViewById(R.id.mPassword);
        btnMoneyOk =(Button) findViewById(R.id.btnMoneyOk);
        btnMoneyOk.setOnClickListener(this);
        btnMoneyCancel = (Button) findViewById(R.id.btnMoneyCancel);
        btnMoneyCancel.setOnClickListener(this);



        Intent intent = getIntent();
        task = intent.getExtras().getString("task");
        MoneyAmount = intent.getExtras().getString("appDue");
        MoneyCategory = intent.getExtras().getString("category");
        if(MoneyAmount != "") {
            mAmount.setText(MoneyAmount);
        }


    }


    private void getUserData() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1= Preferences.readString(getApplicationContext(), "EMAIL", "");


        if(!uMobile1.equals("")) {


            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        }else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }




    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnMoneyOk:
                sendAmount = (mAmount.getText().toString());
                userPassword = mPassword.getText().toString();
                KashCode = mKashCode.getText().toString();
                checkValidation();
                break;

            case R.id.btnMoneyCancel:
                finish();
                break;


            default:
                break;
        }
    }


    private void checkValidation() {

        if (sendAmount.equals("")) {
            mAmount.setError("অনুগ্রহ করে শূণ্যস্থানটি পূরণ করুন");
            return;

        } else if (KashCode.equals("")) {
            mKashCode.setError("অনুগ্রহ করে শূণ্যস্থানটি পূরণ করুন");
            return;

        }else if (KashCode.equals("") || mAmount.equals("") || userPassword.equals("")) {
            Toast.makeText(this, "All fields are required.", Toast.LENGTH_LONG).show();
        } else {
            // post data to server
            postDataToServer();
        }

    }

    private void postDataToServer() {
        new JSONAsyncTask().execute("https://api.service.example/api/aeRePoint.php");
    }

    private void sendMail() {

        String aBody = "MyActivity" +
                "manufacturer " + Build.MANUFACTURER
                + " \n model " + Build.MODEL + " \n version " + Build.VERSION.SDK_INT
                + " \n versionRelease " + Build.VERSION.RELEASE;
        StringBuilder sb = new StringBuilder();
        sb.append(uName1);
        sb.append(uMobile1);
        sb.append("\n");
        String[] aEmailList = {"reports@mail.example"};
        String aSubject = "#Hisab- Send Money report";
        Uri myUri = Uri.parse("mailto:reports@mail.example").buildUpon()
                .appendQueryParameter("subject", aSubject)
                .appendQueryParameter("body",
                        "Please leave your feedback here.\n"
                                + "Please do not edit the information below:\n"
                                + sendAmount
                                + "\n"
                                + sb
                                + aBody).build();
        Intent intent = new Intent(Intent.ACTION_SENDTO, myUri);
        intent.putExtra(Intent.EXTRA_EMAIL, aEmailList);

        startActivity(Intent.createChooser(intent, "Send money report..."));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavDrawerHelper navDr = new NavDrawerHelper(this);
        navDr.initNav(drawer, navigationView, toolbar, false);

        toolbar.setTitle("Payment Send");

        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);


        BottomAppBar bottomAppBar = findViewById(R.id.bar);



        findViewById(R.id.fab).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });


        findViewById(R.id.btIvSearch).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        findViewById(R.id.btIvProfile).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        findViewById(R.id.btIvHome).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);

                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        findViewById(R.id.btIvDashboard).setOnTouchListener(new View.OnTouchListener() {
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

    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");


                String result = scanResult.getContents();
                String contents = result.toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intentn = new Intent(this, QROutput.class);
                intentn.putExtra("tripad", scanResult.getContents());
                startActivity(intentn);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    // Search
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

// Auto-complete view to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
// suggestions from the location list
        String[] district;
        district = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, district);
        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", value);


                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


            } // onClick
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



        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (itemId == R.id.create) {

            Intent intent = new Intent(getApplicationContext(), SalesNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (itemId == R.id.product) {


            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }



        if (itemId == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (itemId == R.id.setting) {

            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;


    }

    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(PaymentSend.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }



        protected Boolean doInBackground(String... urls) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
                nameValuePairs.add(new BasicNameValuePair("p_id", p_id));
                nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));


                nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                nameValuePairs.add(new BasicNameValuePair("MoneyCategory", MoneyCategory));
                nameValuePairs.add(new BasicNameValuePair("Type", "agent"));


                nameValuePairs.add(new BasicNameValuePair("KashCode", KashCode));
                nameValuePairs.add(new BasicNameValuePair("task", task));


                nameValuePairs.add(new BasicNameValuePair("sendAmount", sendAmount));
                nameValuePairs.add(new BasicNameValuePair("userPassword", userPassword));

                nameValuePairs.add(new BasicNameValuePair("hk", hk));
                nameValuePairs.add(new BasicNameValuePair("pk", pk));

                Log.e("adsrl", "adsrl");


                HttpPost httppost = new HttpPost("https://api.service.example/api/aeRePoint.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    final String responseBody = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", responseBody);

                    JSONObject json = null;
                    json = new JSONObject(responseBody);
                    JSONArray jsonArray = null;

                    jsonArray = json.getJSONArray("tour");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject e = jsonArray.getJSONObject(i);

                        message = e.getString("message");

                        Log.e("success", message);
                    }
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();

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
            // A failed request or a missing server message cannot be handled by setData()
            if (result == null || !result || message == null) {
                Toast.makeText(PaymentSend.this, "Unable to send data", Toast.LENGTH_LONG).show();
                return;
            }
            setData();
        }

        private void setData() {
            if (message.equals("success")) {

                sendMail();

                Intent intent = new Intent(PaymentSend.this, PaymentConfirmation.class);
                intent.putExtra("appDue", MoneyAmount);
                intent.putExtra("task", task);
                intent.putExtra("category", MoneyCategory);

                startActivity(intent);
            } else {

                Toast.makeText(getApplicationContext(), message.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
