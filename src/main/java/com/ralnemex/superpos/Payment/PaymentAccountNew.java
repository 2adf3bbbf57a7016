package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpEntity;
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

public class PaymentAccountNew extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    BottomNavigationView bottomNavigationView;

    Typeface custom_font;
    MenuItem msgMenu;

    Button btnAccountCancel, btnAccountSave;


    public Context context;

    EditText mAcNumber,mPassword;

    String Cid;
    String AlertMsg;
    String m_Textreq;

    String uCompany1;
    String uName1;
    String uDistrict1;
    String uMobile1;
    String uType1;
    String uFnid1;
    String uBnid1;
    String uImageCover1;
    String uImage1;
    String uLocation1;
    String uEmail1;
    String uPass1;
    String uVerify1;
    String uNationality1;
    String uNID1;
    String uAddress1;
    String uProfession1;

    TextView tvAcType, tvAc_Name;
    String acNumber,acPass, acSid, acName, acType, acSection;

    String page_id = "";
    String product_ty = "Vendor";
    String vendor_id = "";

    String task = "";


    String sopnoid = "";

    String MobileNumber = "";
    String tvCodeS = "";
    String p_id = "";

    String tvIDS = "";
    String message;
    String Sopnoid1;
    String tMessage = null;
    String tMsg, tShop;
    String date, date_all;

    String hk = "";
    String pk = "";

    String adSl ="";

    String catType;
    String uSplan1 = "";

    String uCplan1 = "";
    String uLstatus1 = "";


    final  Context c = this;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_account_new);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);

        initNavigationDrawer();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.milkshake);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        btnAccountCancel = (Button) findViewById(R.id.btnAccountCancel);
        btnAccountCancel.setOnClickListener(this);

        btnAccountSave = (Button) findViewById(R.id.btnAccountSave);
        btnAccountSave.setOnClickListener(this);
        getUserData();

        tvAcType= (TextView) findViewById(R.id.tvAcType);
        tvAc_Name= (TextView) findViewById(R.id.tvAc_Name);
        mAcNumber= (EditText) findViewById(R.id.mAcNumber);
        mPassword= (EditText) findViewById(R.id.mPassword);

        Intent intent = getIntent();
        acType = intent.getExtras().getString("category");
        acSection = intent.getExtras().getString("section");

        if (acType!= ""){
            tvAcType.setText(acType);
            tvAc_Name.setText(uName1);

        }
    }

    private void getUserData() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        uPass1 = Preferences.readString(getApplicationContext(), "UPASS", "");

        if (!uMobile1.equals("")) {

            DateFormat df = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar calobj1 = Calendar.getInstance();
            date= df.format(calobj1.getTime());
            adSl= date.toString();
        } else {

            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intents = new Intent(PaymentAccountNew.this, Login.class);
            startActivity(intents);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Account");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final BottomAppBar bar = findViewById(R.id.bar);

        final FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });



        ImageView ivSearch =  findViewById(R.id.btIvSearch);
        ivSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView btIvProfile =  findViewById(R.id.btIvProfile);
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent myIntent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvHome =  findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent myIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView btIvDashboard =  findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent myIntent = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bar:
                        break;
                }
            }
        });
    }

    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);

        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null) {
            if(result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                String tripad = result.getContents().toString();

                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(this, QROutput.class);
                myIntent.putExtra("tripad", result.getContents());
                startActivity(myIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void SearchDial() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        String[] day = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, day);
        input.setAdapter(adapter);
        builder.setView(input);


        builder.setPositiveButton("Search", new  android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick( android.content.DialogInterface dialog, int which) {

                String spot = input.getText().toString();
                Intent myIntent = new Intent(getApplicationContext(), SearchResult.class);
                myIntent.putExtra("spot", spot);
                startActivity(myIntent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        builder.setNeutralButton("cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.video) {
            final Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemId == R.id.setting) {
            final Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAccountCancel:
                onBackPressed();
                break;

            case R.id.btnAccountSave:
                acNumber = mAcNumber.getText().toString();
                acPass = mPassword.getText().toString();
                acType = tvAcType.getText().toString();
                acName = tvAc_Name.getText().toString();
                checkValidation();

                break;
        }
    }

    private void checkValidation() {

        if (acNumber.equals("")){
            mAcNumber.setError("অনুগ্রহ করে শূণ্যস্থানটি পূরণ করুন");
        }else if (acPass.equals("")){
            mPassword.setError("অনুগ্রহ করে শূণ্যস্থানটি পূরণ করুন");
        }else if (acNumber.equals("") || acPass.equals("")){
            Toast.makeText(this, "All fields are required.", Toast.LENGTH_LONG).show();
        }else {
            createAccount();
        }
    }

    private void createAccount() {
        new PaymentAccountNew.JSONAsyncTask().execute("https://pos-backend.example/aeAcPoint.php");
    }

    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        ProgressDialog pDialog = new ProgressDialog(PaymentAccountNew.this);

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


                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("userPass", uPass1));
                nameValuePairs.add(new BasicNameValuePair("Sopnoid1", Sopnoid1));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", uMobile1));
                nameValuePairs.add(new BasicNameValuePair("acName", acName));
                nameValuePairs.add(new BasicNameValuePair("section", acSection));
                nameValuePairs.add(new BasicNameValuePair("acNumber", acNumber));
                nameValuePairs.add(new BasicNameValuePair("acType", acType));
                nameValuePairs.add(new BasicNameValuePair("userPassword", acPass));
                nameValuePairs.add(new BasicNameValuePair("hk", hk));
                nameValuePairs.add(new BasicNameValuePair("pk", pk));

                Log.e("adsrl","adsrl");
                // Create the Post Header
                HttpPost httppost = new HttpPost("https://pos-backend.example/aeAcPoint.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);

                int status = response.getStatusLine().getStatusCode();
                if (status == 200) {
                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);
                    Log.v("kkk", data);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray = jsono.getJSONArray("tour");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        message = object.getString("message");

                        Log.e("success", message);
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
                httpclient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {


            pDialog.dismiss();

            if (result != null && result && message != null) {
                setData();
            } else {

                Toast.makeText(PaymentAccountNew.this, "Unable to send data", Toast.LENGTH_LONG).show();
            }
        }

        private void setData() {

            if (message.equals("success")) {

                sendMail();
                Intent intent = new Intent(PaymentAccountNew.this, PaymentAccountSuccess.class);
                intent.putExtra("category", acType);
                intent.putExtra("states", "paymentAc");
                PaymentAccountNew.this.startActivity(intent);

            } else {


                Toast.makeText(getApplicationContext(), message.toString(), Toast.LENGTH_SHORT).show();
            }


        }

    }



    private void sendMail() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int versionNumber = Build.VERSION.SDK_INT;
        String versionCode = Build.VERSION.RELEASE;


        StringBuilder builder = new StringBuilder();
        builder.append("MyActivity").append("manufacturer ").append(manufacturer).append(" \n model ").append(model)
                .append(" \n version ").append(versionNumber).append(" \n versionRelease ")
                .append(versionCode);
        String mSystemInfo = builder.toString();

        final String tMessage = acNumber + "\n" + uName1 + uMobile1 + "\n" + mSystemInfo;
        String body = "Please leave your feedback here.\nPlease do not edit the information below:\n";

        Uri uri = Uri.parse("mailto:" + uEmail1).buildUpon()
                .appendQueryParameter("subject", "#ShopApp- Account Setup report")
                .appendQueryParameter("body", body + tMessage)
                .build();
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{uEmail1});
        startActivity(Intent.createChooser(sendIntent, "Account report..."));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
