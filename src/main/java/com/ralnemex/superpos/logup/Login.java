/*
 * Signs a user in. onCreate forces Bengali resources, wires the language, login and register
 * buttons, and reads the hk and pk extras from the starting intent. A login tap validates the two
 * fields in getDate, which starts a JSONAsyncTask. Its background step posts the credentials with
 * hk and pk as a form, parses the resultP array and writes each returned value through
 * Preferences.writeString. Activity fields carry data between threads: PhoneN and Password are set
 * on the UI thread before execute and read in doInBackground, while Sopnoid1 is set in the
 * background and read in setData to decide whether Home opens.
 */
package com.ralnemex.superpos.logup;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.opengl.GLES10;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements OnClickListener {


    EditText lPhone, lPassword;

    Button login, btnEN, btnBN;
    /**
     * PhoneN and Password are set by getDate on the UI thread just before a task starts;
     * doInBackground reads them, posts them and also stores them under MOBILE and UPASS.
     */
    String PhoneN, Password, ID;
    /**
     * Account id returned by the server. It is reset to null in onPreExecute and checked in
     * setData, so null or empty means this attempt produced no id.
     */
    String Sopnoid1;
    String tMessage = null;
    String uName1, uEmail1, uCompany1;
    /**
     * These are filled from one resultP entry per loop pass, so a later entry overwrites an
     * earlier one; the empty-string initial values only show before the first parsed reply.
     */
    String uAddress1, uLocation1, uDistrict1, uNID1, uProfession1, uNationality1,uCplan1 = "",uSplan1 = "",uVerify1,
            uType1, uImage1, uImageCover1,uLstatus1 = "",uRefer1,uFnid1,uBnid1,uMobile1,uPass1;

    Button btnNewAc;
    Button Register;
    String image2;
    ImageView logImage, profileImage;
    String tShop;
    /**
     * The initial values are replaced in onCreate by the intent extras, and getStringExtra yields
     * null when an extra is absent, so the posted hk and pk always come from the caller's intent.
     */
    private String hk = "1234";
    private String pk = "1234";

    TextView tvWelcome2,tvSignTo,tvSignTo2,tvWelcome;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with Bengali resources;
        // updateConfiguration changes this activity's Resources in place.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());

        // On API 19 and later the window draws under the system bars and the screen stays in
        // whatever rotation it has now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.milkshake);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;


        setContentView(R.layout.login);

        Utils.isNetworkAvailable(this);
        Utils.getNetworkClass(this);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        tvWelcome2 = findViewById(R.id.tvWelcome2);

        tvSignTo = findViewById(R.id.tvSignTo);

        btnBN = findViewById(R.id.btnBN);

        btnEN = findViewById(R.id.btnEN);

        // Read after the views are bound and before any login can start, so every request sees the
        // intent's values.
        Intent getIn = getIntent();
        hk = getIn.getStringExtra("hk");
        pk = getIn.getStringExtra("pk");

        btnBN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the default locale and the resource configuration; only resources
                // looked up after this call use it, because nothing here reinflates the screen.
                Locale locale = new Locale("bn");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getResources().updateConfiguration(config,getResources().getDisplayMetrics());

            }
        });


        btnEN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the Bengali button but for English; text already shown on screen is not
                // reloaded by this listener.
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getResources().updateConfiguration(config,getResources().getDisplayMetrics());

            }
        });


        lPhone = findViewById(R.id.etid);
        logImage = findViewById(R.id.logImage);
        ObjectAnimator animation = ObjectAnimator.ofFloat(logImage, "rotation", 0f, 360f);
        animation.setDuration(1000);
        lPhone.setShadowLayer(1, 0, 0, Color.BLACK);


        lPassword = findViewById(R.id.etpassword);
        lPassword.setShadowLayer(1, 0, 0, Color.BLACK);

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }


        login = findViewById(R.id.btnlogin);

        login.setAnimation(myAnim);

        // The shake starts on each tap, and validation and the request begin in the same call
        // without waiting for the animation to end.
        login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(myAnim);
                getDate();
            }

        });
        Register = findViewById(R.id.btnregister);
        Register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LogupCheck, the first sign-up step, without finishing this activity, so
                // Back returns here.
                Intent intent = new Intent(Login.this, LogupCheck.class);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }




    /**
     * An empty phone stops with an error on that field; only then is the password checked the same
     * way, so each tap shows at most one error. Text is not trimmed, so a lone space passes. Each
     * valid tap creates a new task, because an AsyncTask instance can be executed only once.
     */
    private void getDate() {

        PhoneN = ((EditText) findViewById(R.id.etid)).getText().toString();

        Password = ((EditText) findViewById(R.id.etpassword)).getText().toString();

        if (PhoneN.equals("")) {
            lPhone.setError("fill it correctly");
            return;
        } else if (Password.equals("")) {
            lPassword.setError("fill it correctly");
            return;
        } else if (PhoneN.equals("") || PhoneN.length() == 0
                || Password.equals("") || Password.length() == 0) {

            lPhone.setError("All fields are required.");
            lPassword.setError("All fields are required.");

        } else {
            new JSONAsyncTask().execute("https://api-server.example/api/getuserdetailsAdvt_New.php");
        }
    }


    /**
     * Runs one sign-in request: a progress dialog on the UI thread, the HTTP post in the
     * background, then the Home decision back on the UI thread.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;

        public JSONAsyncTask() {
            pDialog = new ProgressDialog(Login.this);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the id before each attempt keeps an earlier attempt's id from sending this
            // one to Home.
            Sopnoid1 = null;
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelling the dialog only hides it; the task keeps running and onPostExecute still
            // runs and may open Home.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // A fresh client per request; the finally block shuts its connection manager down on
            // every path, including exceptions and non-200 replies.
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                // Form fields: auth from a string resource, the typed phone and password, and hk
                // and pk from the intent.
                List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
                nameValuePairs2.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs2.add(new BasicNameValuePair("MobileNumber", PhoneN));
                nameValuePairs2.add(new BasicNameValuePair("Password", Password));
                nameValuePairs2.add(new BasicNameValuePair("hk", hk));
                nameValuePairs2.add(new BasicNameValuePair("pk", pk));

                Log.e("adsrl", "adsrl");
                HttpPost httpPost = new HttpPost("https://api-server.example/api/getuserdetailsAdvt_New.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs2));
                HttpResponse response = client.execute(httpPost);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Any status other than 200 skips parsing, leaves every field as it was and ends
                // in false.
                if (statusCode == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", responseString);
                    JSONObject json = new JSONObject(responseString);
                    JSONArray jsonarray = json.getJSONArray("resultP");
                    // Each entry overwrites the fields and rewrites all preferences, so with two
                    // entries the second one's values remain. An empty array still returns true
                    // with Sopnoid1 null, which setData reports as an error. A missing key throws
                    // JSONException and returns false, but fields and preferences written before
                    // the throw stay.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        uProfession1 = jsonobject.getString("uprofession");
                        uNationality1 = jsonobject.getString("unationality");
                        uNID1 = jsonobject.getString("unid");
                        uCompany1 = jsonobject.getString("ucompany");
                        Sopnoid1 = jsonobject.getString("sopnoid");
                        uLocation1 = jsonobject.getString("userLocation");
                        uDistrict1 = jsonobject.getString("userDistrict");
                        uName1 = jsonobject.getString("username");
                        uEmail1 = jsonobject.getString("userEmail");
                        uType1 = jsonobject.getString("userType");
                        uVerify1 = jsonobject.getString("verify");
                        uAddress1 = jsonobject.getString("userAddress");
                        uImage1 = jsonobject.getString("userimage");
                        tMessage = jsonobject.getString("uMessage");
                        uSplan1 = jsonobject.getString("splan");
                        uCplan1 = jsonobject.getString("cplan");
                        uLstatus1 = jsonobject.getString("lstatus");
                        uImageCover1 = jsonobject.getString("uImageCover");
                        uFnid1 = jsonobject.getString("uFnid");
                        uBnid1 = jsonobject.getString("uBnid");
                        uRefer1 = jsonobject.getString("uReferID");


                        Preferences.writeString(getApplicationContext(), "COVERIMAGE", uImageCover1);
                        Preferences.writeString(getApplicationContext(), "NAME", uName1);
                        Preferences.writeString(getApplicationContext(), "SHOPNAME", uCompany1);
                        Preferences.writeString(getApplicationContext(), "EMAIL", uEmail1);
                        // MOBILE and UPASS store what the user typed, not values from the
                        // response.
                        Preferences.writeString(getApplicationContext(), "MOBILE", PhoneN);
                        Preferences.writeString(getApplicationContext(), "UPASS", Password);
                        Preferences.writeString(getApplicationContext(), "USER_ID_NEW", Sopnoid1);
                        Preferences.writeString(getApplicationContext(), "BNIDI", uBnid1);
                        Preferences.writeString(getApplicationContext(), "FNIDI", uFnid1);
                        Preferences.writeString(getApplicationContext(), "SPLAN", uSplan1);
                        Preferences.writeString(getApplicationContext(), "CPLAN", uCplan1);
                        Preferences.writeString(getApplicationContext(), "PIMAGE", uImage1);
                        Preferences.writeString(getApplicationContext(), "address", uAddress1);
                        Preferences.writeString(getApplicationContext(), "THANA", uLocation1);
                        Preferences.writeString(getApplicationContext(), "CITY", uDistrict1);
                        Preferences.writeString(getApplicationContext(), "NID", uNID1);
                        Preferences.writeString(getApplicationContext(), "VERIFY", uVerify1);
                        Preferences.writeString(getApplicationContext(), "PROFESSION", uProfession1);
                        Preferences.writeString(getApplicationContext(), "NATIONALITY", uNationality1);
                        Preferences.writeString(getApplicationContext(), "TYPE", uType1);
                        Preferences.writeString(getApplicationContext(), "STATAUS", uLstatus1);
                        Preferences.writeString(getApplicationContext(), "REFER", uRefer1);


                        Log.e("success", uName1);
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
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // setData runs whatever the result, so a failed request shows setData's message and
            // then the server toast; whether Home opens rests on Sopnoid1 alone.
            pDialog.dismiss();
            setData();
            if (!result) {
                Toast.makeText(Login.this, "Unable to link with server", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Opens Home when an id arrived, without finishing Login, so Back from Home returns to
         * this screen.
         */
        private void setData() {


            // Sopnoid1 stays null when the request or parsing failed
            if (Sopnoid1 == null || Sopnoid1.equals("")) {

                Toast.makeText(Login.this, "Something is Wrong", Toast.LENGTH_LONG).show();

            } else {

                Intent intent = new Intent(Login.this, Home.class);
                startActivity(intent);

            }


        }
    }

}
