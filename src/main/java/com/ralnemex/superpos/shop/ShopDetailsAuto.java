/*
 * Shows the details of one record, looked up by a code passed in the launching intent, and lets
 * the user open a purchase screen for it. onCreate reads the code and shop name from the intent,
 * starts a background POST that looks the code up on a vendor endpoint, and renders the fields at
 * once with whatever values they hold. When the reply arrives, the task copies the JSON values
 * into the activity's string fields on its worker thread. onPostExecute then renders them again
 * through setData, which hides each view whose value is empty. The signed-in user's details come
 * from Preferences, and a missing mobile number sends the user to Login.
 */
package com.ralnemex.superpos.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.PurchaseNew;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * The activity's string fields are the state shared between the background task, which writes
 * them, and setData, which reads them; the activity is also the click listener for btnMore.
 */
public class ShopDetailsAuto extends AppCompatActivity implements View.OnClickListener {

    Button btnDcQ, btnIcQ, btnMore;
    String uName1, uMobile1, uNID1, uFnid1, uBnid1, uImage1, uEmail1, uImageCover1, Sopnoid1;
    CardView cardDelivery,cardSKU;
    /**
     * Display values for the views; setData hides a view when its value is empty, so the fields
     * that start as an empty string start hidden. tvCodeS and tvShopS are first set from the
     * intent and then replaced by the server's p_procodeS and poster values.
     */
    String tvNameS="",tvCodeS,tvEmailS="",tvMobileS="",tvPostTimeS="",tvOrderS,
            tvDeliveryS,tvCityS="",tvThanaS="",tvAddressS="",tvSellS="", tvObalanceS="",tvSbalanceS="",
            tvIDS="", tvShopS, tvWebS;
    String ivQRS, date_all, date;
    TextView tvName, tvSell, tvID, tvMobile, tvPostTime,tvObalance,tvSbalance;
    TextView tvOrder, tvAddress, tvCode, tvEmail, tvWeb,tvDelivery;
    ImageView ivStore, ivProduct, ivQR;
    String tMessage =null;
    String hk ="";
    String pk ="";
    String adSl ="";
    String uType1, uLocation1, uCompany1, uProfession1, uDistrict1, uNationality1,
            uAddress1, uPass1, uVerify1,uSplan1="",uCplan1="",uLstatus1="";
    String tShop;

    Context context;
    /**
     * Kept so onDestroy can reach the task's progress dialog.
     */
    private JSONAsyncTask1 task1;

    /**
     * Endpoint the task posts to; doInBackground reads this field and does not use the URL passed
     * to execute.
     */
    String url = "https://shop-api.example/api/a_get_vendor_all.php";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details_auto);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it, so
        // the value in force after this block is the one passed in the last call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // This repeats the lock requested just above.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(ShopDetailsAuto.this);
        // Both extras come from the launching intent: tvCodeS is the key sent to the server as
        // p_code, and tvShopS is the first toolbar title.
        tvCodeS = getIntent().getStringExtra("tvCodeS");
        tvShopS = getIntent().getStringExtra("tvShopS");
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // The request starts before the views are bound, but onPostExecute is posted to the main
        // thread, so it runs only after onCreate has returned and the findViewById calls below are
        // done.
        task1 = new JSONAsyncTask1();
        task1.execute(url);


        btnMore =  findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);
        tvName =  findViewById(R.id.tvName);
        tvID =  findViewById(R.id.tvID);
        tvMobile =  findViewById(R.id.tvMobile);
        tvSell =  findViewById(R.id.tvSell);
        tvObalance = findViewById(R.id.tvObalance);
        tvSbalance = findViewById(R.id.tvSbalance);
        tvAddress =  findViewById(R.id.tvAddress);
        tvCode =  findViewById(R.id.tvCode);
        tvOrder =  findViewById(R.id.tvOrder);
        tvEmail =  findViewById(R.id.tvEmail);

        tvPostTime =  findViewById(R.id.tvPostTime);
        ivStore =  findViewById(R.id.ivStore);
        ivProduct =  findViewById(R.id.ivProduct);
        ivQR =  findViewById(R.id.ivQR);

        // An empty code shows a message and goes back, which finishes the activity, but the
        // request started above keeps running and getUserData still runs afterward. Otherwise the
        // views are filled at once from the intent values and the field defaults, before any
        // reply.
        if(tvCodeS.isEmpty() || tvCodeS.isEmpty()){
            Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.",
                    Snackbar.LENGTH_LONG)
                       .setActionTextColor(Color.RED)
                    .show();
            onBackPressed();
        }else {
            setData();
        }

        getUserData();
    }


    /**
     * Loads the signed-in user's details from Preferences into the u* fields. An empty MOBILE
     * value counts as not signed in: a toast is shown, Login is started and this activity
     * finishes, while the running request carries on.
     */
    private void getUserData() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        if (uMobile1.equals("")){
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ShopDetailsAuto.this, Login.class));
            finish();
        }

    }






    /**
     * Sets up the toolbar and its header. setData calls it, so it runs once from onCreate and
     * again after each reply, and the header follows the latest tvShopS. An empty value shows the
     * default title; any other value is rendered as HTML and made visible. The navigation button
     * only finishes the activity.
     */
    private void initInstancesDrawer() {
        //For Toolbar

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView top = findViewById(R.id.tool_top);
        top.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));
        TextView th = findViewById(R.id.tool_header);

        if (tvShopS.equals("")){
            th.setText(Html.fromHtml("SuperPos"));
        }else {
            th.setText(Html.fromHtml(tvShopS));
            th.setVisibility(View.VISIBLE);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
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

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) { }

    /**
     * Fetches the record for tvCodeS behind a cancelable progress dialog. The dialog is created
     * with the task, shown in onPreExecute, and dismissed in onPostExecute or in the activity's
     * onDestroy.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ShopDetailsAuto.this);

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        /**
         * Posts the auth values from string resources, the stored user id and the code as a
         * URL-encoded form. It returns true only for HTTP 200 with a body that parses. Any other
         * status, an I/O error or malformed JSON returns false, and the connection manager is shut
         * down in every case.
         */
        protected Boolean doInBackground(String... urls) {
            HttpClient httpClient = new DefaultHttpClient();
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("sopnoid", Preferences.readString(getApplicationContext(), "USER_ID_NEW", "")));
                nameValuePairs.add(new BasicNameValuePair("p_code", tvCodeS));
                Log.e("adsrl", "success");
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject object1 = new JSONObject(server_response);
                    // Each element of user_query overwrites the same fields, so with several rows
                    // the last one wins. An empty array leaves the fields as they were and still
                    // returns true.
                    JSONArray response1 = object1.getJSONArray("user_query");

                    for (int i = 0; i < response1.length(); i++) {
                        JSONObject object2 = response1.getJSONObject(i);
                        AndroidVersiona androidVersion = new AndroidVersiona();
                        // getString throws JSONException when a key is absent. That ends the loop
                        // with false but keeps the fields already set from that row. AsyncTask
                        // makes these writes visible to onPostExecute on the main thread.
                        tvPostTimeS = object2.getString("timeStamp");
                        tvNameS = object2.getString("d_name");
                        tvEmailS = object2.getString("d_EmailS");
                        tvDeliveryS = object2.getString("deliveryType");
                        tvCityS = object2.getString("d_CityS");
                        tvThanaS = object2.getString("d_ThanaS");
                        tvAddressS = object2.getString("d_AddressS");
                        tvMobileS = object2.getString("d_PhoneS");
                        tvIDS = object2.getString("p_refer");
                        tvShopS = object2.getString("poster");
                        tvCodeS = object2.getString("p_procodeS");
                        tvSellS = object2.getString("p_sellB");
                        tvObalanceS = object2.getString("p_openB");
                        tvSbalanceS = object2.getString("p_PurchB");
                        // ivQRS gets the same p_procodeS value as tvCodeS.
                        ivQRS = object2.getString("p_procodeS");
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
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        /**
         * Renders the fields whatever the result. After a failure the views show the values from
         * before the call, or from a partly read row, and the toast only adds the failure notice.
         */
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            setData();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server",
                        Toast.LENGTH_LONG).show();
            }

        }


    }

    @Override
    public void onClick(View v) {
        // Passes the current tvCodeS to PurchaseNew as dealId; after a successful reply this is
        // the server's p_procodeS.
        if (v.getId() == R.id.btnMore) {
            Intent intent = new Intent(this, PurchaseNew.class);
            intent.putExtra("dealId", tvCodeS);
            startActivity(intent);
        }

    }

    private void OpenShop() {
        Intent intent = new Intent(context, ShopMy.class);
        context.startActivity(intent);
    }

    /**
     * Pushes the string fields into their views. For most fields an empty value hides the view,
     * and any other value is rendered with Html.fromHtml and shown. The three amounts get BDT
     * appended with no space, so 150 becomes 150BDT.
     */
    public void setData() {
        initInstancesDrawer();

        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }

        if (tvPostTimeS.equals("")) {
            tvPostTime.setVisibility(View.GONE);
        } else {
            tvPostTime.setText(Html.fromHtml(tvPostTimeS));
            tvPostTime.setVisibility(View.VISIBLE);
        }



        if (tvNameS.equals("")) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(Html.fromHtml(tvNameS));
            tvName.setVisibility(View.VISIBLE);
        }


        if (tvIDS.equals("")) {
            tvID.setVisibility(View.GONE);
        } else {
            tvID.setText(Html.fromHtml(tvIDS));
            tvID.setVisibility(View.VISIBLE);
        }

        if (tvMobileS.equals("")) {
            tvMobile.setVisibility(View.GONE);
        } else {
            tvMobile.setText(Html.fromHtml(tvMobileS));
            tvMobile.setVisibility(View.VISIBLE);
        }

        if (tvSellS.equals("")) {
            tvSell.setVisibility(View.GONE);
        } else {
            tvSell.setText(Html.fromHtml(tvSellS+"BDT"));
            tvSell.setVisibility(View.VISIBLE);
        }

        if (tvObalanceS.equals("")) {
            tvObalance.setVisibility(View.GONE);
        } else {
            tvObalance.setText(Html.fromHtml(tvObalanceS+"BDT"));
            tvObalance.setVisibility(View.VISIBLE);
        }

        if (tvSbalanceS.equals("")) {
            tvSbalance.setVisibility(View.GONE);
        } else {
            tvSbalance.setText(Html.fromHtml(tvSbalanceS+"BDT"));
            tvSbalance.setVisibility(View.VISIBLE);
        }

        // The address view is only written, never hidden. City, thana and address are joined with
        // no separator, so A, B and C give ABC, and an empty address leaves the view as laid out.
        if (!tvAddressS.equals("")){
            tvAddress.setText(Html.fromHtml(tvCityS+tvThanaS+tvAddressS));
        }

        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }

        if (tvEmailS.equals("")) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText(Html.fromHtml(tvEmailS));
            tvEmail.setVisibility(View.VISIBLE);
        }
        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }


        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog so it is not left attached to a destroyed window; the task
        // itself is not cancelled.
        if (task1 != null) {
            task1.pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Also reached from onCreate when the code is empty, where it ends this screen.
        super.onBackPressed();
        finish();
    }

}
