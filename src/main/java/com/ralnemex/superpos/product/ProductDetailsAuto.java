/*
 * Fetches one product from a backend by its code and shows its details, with links to the
 * product's shop and to a sales screen. onCreate reads the product code and shop name from the
 * launching intent and starts JSONAsyncTask1. That task posts the code on a background thread and
 * copies the response values into this activity's string fields. Its onPostExecute then calls
 * setData on the UI thread, which fills the toolbar and views from those fields. getUserData runs
 * alongside and sends the user to Login when no mobile number is stored.
 */
package com.ralnemex.superpos.product;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.shop.ShopDetailsAuto;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Holds the fetched product as plain String fields rather than a model object, so setData relies
 * on the background task having filled them all first.
 */
public class ProductDetailsAuto extends AppCompatActivity implements View.OnClickListener {
    String tvCodeS,tvShopS;
    CardView cardSKU,cardDelivery;
    Button btnDcQ,btnIcQ,btnMore;
    TextView tvPrName,tvPrCategory,tvAbout,tvSKU,tvPrice,tvQuantity,tvRate,tvCode,tvDelivery,tvShop,tvPhone,tvWeb,tvPostTime;
    ImageView ivStore,ivProduct,ivQR;
    Context context;
    String tMessage = null;
    /**
     * The ...S strings stay null until doInBackground assigns them, so reading them in setData or
     * initInstancesDrawer before a successful fetch would throw.
     */
    String date,ivStoreS,ivProductS,ivQRS,date_all,tvPriceS,tvPrNameS,tvPostTimeS,tvPrCategoryS,tvAboutS,tvPhoneS,tvDeliveryS,tvWebS,tvQuantityS,tvSKUS,tvRateS,tvPosTypeS,tvPosColorS,tShop;
    String hk ="", pk ="", adSl ="";
    /**
     * Only uMobile1, uImage1, Sopnoid1, uName1 and uEmail1 are assigned in this class, all in
     * getUserData.
     */
    String Sopnoid1, uName1, uDistrict1, uEmail1, uImage1, uImageCover1, uNID1, uCompany1, uProfession1, uNationality1, uBnid1, uFnid1, uType1, uVerify1, uLocation1, uAddress1, uPass1, uMobile1, uSplan1 = "", uCplan1 = "", uLstatus1 = "";

    @SuppressLint("WrongConstant")

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_auto);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // On API 19 and above the window is made translucent and laid out under the system bars.
        // Each setSystemUiVisibility call replaces the whole flag set, so the decor view ends with
        // only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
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
        Utils.isNetworkAvailable(ProductDetailsAuto.this);
        cardSKU = findViewById(R.id.cardSKU);
        cardDelivery = findViewById(R.id.cardDelivery);
        btnDcQ = findViewById(R.id.btnDcQ);
        btnDcQ.setOnClickListener(this);
        btnMore = findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);
        btnIcQ = findViewById(R.id.btnIcQ);
        btnIcQ.setOnClickListener(this);
        tvPrName = findViewById(R.id.tvPrName);
        tvPrCategory = findViewById(R.id.tvPrCategory);
        tvAbout = findViewById(R.id.tvAbout);
        tvPrice = findViewById(R.id.tvPrice);
        tvQuantity = findViewById(R.id.tvQuantity);
        tvRate = findViewById(R.id.tvRate);
        tvSKU = findViewById(R.id.tvSKU);
        tvCode = findViewById(R.id.tvCode);
        tvDelivery = findViewById(R.id.tvDelivery);
        tvShop = findViewById(R.id.tvShop);
        tvShop.setOnClickListener(this);
        tvPhone = findViewById(R.id.tvPhone);
        tvWeb = findViewById(R.id.tvWeb);
        tvPostTime = findViewById(R.id.tvPostTime);
        ivStore = findViewById(R.id.ivStore);
        ivStore.setOnClickListener(this);
        ivProduct = findViewById(R.id.ivProduct);
        ivQR = findViewById(R.id.ivQR);
        // The caller must pass a "tvCodeS" extra, since isEmpty is called on it directly;
        // "tvShopS" is read the same way and later used by initInstancesDrawer and setData.
        Intent intent = getIntent();
        tvCodeS = intent.getStringExtra("tvCodeS");
        tvShopS = intent.getStringExtra("tvShopS");

        // With a non-empty code the fetch starts; otherwise a snackbar is shown and the activity
        // is closed through onBackPressed.
        if (!tvCodeS.isEmpty() && !tvCodeS.isEmpty()) {
            JSONAsyncTask1 task = new JSONAsyncTask1();
            task.execute("https://shop-backend.example/api/a_get_item_all.php");

        } else {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            onBackPressed();
        }
        // Runs on both branches and after the task has been started, so a signed-out user is
        // redirected to Login while the fetch may still be in flight.
        getUserData();
    }

    private void getUserData()
    {
        SharedPreferences userDetails = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        uMobile1 = Preferences.readString(ProductDetailsAuto.this.getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(ProductDetailsAuto.this.getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(ProductDetailsAuto.this.getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(ProductDetailsAuto.this.getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(ProductDetailsAuto.this.getApplicationContext(), "EMAIL", "");

        // A non-empty stored mobile number counts as signed in. adSl gets a timestamp built from
        // the unpadded pattern dMyyyyHHmm, so its length ranges from 10 digits (single-digit day
        // and month) to 12.
        if (!uMobile1.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = dateFormat.format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ProductDetailsAuto.this, Login.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called from setData, so it runs only after a successful fetch, when ivStoreS and tvShopS
     * hold server values.
     */
    private void initInstancesDrawer()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView topImage = findViewById(R.id.tool_top);
        TextView tool_header = findViewById(R.id.tool_header);

        // An empty store image falls back to a bundled drawable; otherwise Picasso loads the URL
        // and crops it to a circle.
        if(ivStoreS.equals("")){topImage.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));}else{Picasso.with(ProductDetailsAuto.this).load(ivStoreS).transform(new CircleTransform()).into(topImage);}
        if(tvShopS.equals("")){tool_header.setText(Html.fromHtml("SuperPos"));}else{tool_header.setText(Html.fromHtml(tvShopS));tool_header.setVisibility(View.VISIBLE);}

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The toolbar's up arrow simply finishes this activity instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Only three view ids are matched here; clicks from any other registered view fall through
        // the switch without action.
        switch (view.getId()){
            case R.id.btnMore:
                // SalesNew receives the product code under the key "dealId"; after a fetch this is
                // the p_code returned by the server.
                Intent piprofile = new Intent(this,SalesNew.class);
                piprofile.putExtra("dealId",tvCodeS);
                startActivity(piprofile);
                break;
            case R.id.ivStore:
                OpenShop();
                break;
            case R.id.tvShop:
                OpenShop();
                break;
        }
    }

    /**
     * Forwards the current code and shop name to ShopDetailsAuto under the same extra keys this
     * activity reads in onCreate.
     */
    private void OpenShop() {
        Intent shop = new Intent(getApplicationContext(), ShopDetailsAuto.class);
        shop.putExtra("tvCodeS",tvCodeS);
        shop.putExtra("tvShopS",tvShopS);
        startActivity(shop);
    }

    /**
     * Each field follows one rule: an empty string hides its view, anything else is rendered
     * through Html.fromHtml and shown. Price and rate get "BDT" and quantity gets "Pcs" appended
     * with no space, so a price of "250" displays as "250BDT". SKU and delivery hide their whole
     * card rather than just the text.
     */
    public void setData(){
        initInstancesDrawer();
        if(ivStoreS.equals("")){ivStore.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));}else{Picasso.with(ProductDetailsAuto.this).load(ivStoreS).transform(new CircleTransform()).into(ivStore);}
        if(ivProductS.equals("")){ivProduct.setVisibility(View.GONE);}else{Picasso.with(ProductDetailsAuto.this).load(ivProductS).into(ivProduct);}

        if(tvShopS.equals("")){tvShop.setVisibility(View.GONE);}else{tvShop.setText(Html.fromHtml(tvShopS));tvShop.setVisibility(View.VISIBLE);}
        if(tvPostTimeS.equals("")){tvPostTime.setVisibility(View.GONE);}else{tvPostTime.setText(Html.fromHtml(tvPostTimeS));tvPostTime.setVisibility(View.VISIBLE);}
        if(tvPrNameS.equals("")){tvPrName.setVisibility(View.GONE);}else{tvPrName.setText(Html.fromHtml(tvPrNameS));tvPrName.setVisibility(View.VISIBLE);}
        if(tvPrCategoryS.equals("")){tvPrCategory.setVisibility(View.GONE);}else{tvPrCategory.setText(Html.fromHtml(tvPrCategoryS));tvPrCategory.setVisibility(View.VISIBLE);}
        if(tvAboutS.equals("")){tvAbout.setVisibility(View.GONE);}else{tvAbout.setText(Html.fromHtml(tvAboutS));tvAbout.setVisibility(View.VISIBLE);}
        if(tvPriceS.equals("")){tvPrice.setVisibility(View.GONE);}else{tvPrice.setText(Html.fromHtml(tvPriceS+"BDT"));tvPrice.setVisibility(View.VISIBLE);}
        if(tvQuantityS.equals("")){tvQuantity.setVisibility(View.GONE);}else{tvQuantity.setText(Html.fromHtml(tvQuantityS+"Pcs"));tvQuantity.setVisibility(View.VISIBLE);}
        if(tvRateS.equals("")){tvRate.setVisibility(View.GONE);}else{tvRate.setText(Html.fromHtml(tvRateS+"BDT"));tvRate.setVisibility(View.VISIBLE);}
        if(tvSKUS.equals("")){cardSKU.setVisibility(View.GONE);}else{tvSKU.setText(Html.fromHtml(tvSKUS));cardSKU.setVisibility(View.VISIBLE);}
        if(tvCodeS.equals("")){tvCode.setVisibility(View.GONE);}else{tvCode.setText(Html.fromHtml(tvCodeS));tvCode.setVisibility(View.VISIBLE);}
        if(tvDeliveryS.equals("")){cardDelivery.setVisibility(View.GONE);}else{tvDelivery.setText(Html.fromHtml(tvDeliveryS));cardDelivery.setVisibility(View.VISIBLE);}
        if(tvPhoneS.equals("")){tvPhone.setVisibility(View.GONE);}else{tvPhone.setText(Html.fromHtml(tvPhoneS));tvPhone.setVisibility(View.VISIBLE);}
        if(tvWebS.equals("")){tvWeb.setVisibility(View.GONE);}else{tvWeb.setText(Html.fromHtml(tvWebS));tvWeb.setVisibility(View.VISIBLE);}
        if(tvShopS.equals("")){tvShop.setVisibility(View.GONE);}else{tvShop .setText(Html.fromHtml(tvShopS));tvShop .setVisibility(View.VISIBLE);}

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs the product fetch: the constructor creates the progress dialog on the UI thread,
     * onPreExecute shows it, doInBackground does the network work, and onPostExecute dismisses it
     * and either renders or reports failure.
     */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;

        public JSONAsyncTask1() {
            pDialog = new ProgressDialog(ProductDetailsAuto.this);
        }


        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Because the dialog is cancelable, the user can dismiss it, but the task keeps
            // running and onPostExecute still calls setData when it finishes.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // The request is a form-encoded POST with three fields: auth and authk from string
            // resources, and p_code holding the product code.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("p_code", tvCodeS));
                Log.e("adsrl","success");
                HttpPost httpPost = new HttpPost("https://shop-backend.example/api/a_get_item_all.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                // Any status other than 200 skips parsing and reaches the final return false.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject jsonrootobject = new JSONObject(server_response);
                    // getJSONArray throws JSONException when "report_product" is missing, which is
                    // caught below and yields false.
                    JSONArray jsonArray = jsonrootobject.getJSONArray("report_product");

                    // Copy product fields from the response into the activity; the last entry wins
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        // getString throws when a key is absent, which abandons the loop and
                        // yields false even if earlier entries were already copied. These writes
                        // happen off the UI thread; AsyncTask makes them visible to onPostExecute.
                        tvPostTimeS = jsonobject.getString("timeStamp");
                        tvPriceS = jsonobject.getString("p_priceS");
                        tvPrCategoryS = jsonobject.getString("sp_catS");
                        tvPrNameS = jsonobject.getString("p_nameS");
                        tvAboutS = jsonobject.getString("p_descriptionS");
                        tvPhoneS = jsonobject.getString("MobileNumber");
                        tvPosTypeS = jsonobject.getString("posType");
                        tvPosColorS = jsonobject.getString("hexColor");
                        ivProductS = jsonobject.getString("pr_pic");
                        tvQuantityS = jsonobject.getString("p_quantityS");
                        tvRateS = jsonobject.getString("p_rateS");
                        tvSKUS = jsonobject.getString("p_skuS");
                        // tvShopS and tvCodeS are overwritten with server values here, so OpenShop
                        // and the btnMore click pass along what the server returned, not the
                        // original intent extras.
                        tvShopS = jsonobject.getString("p_poster");
                        tvCodeS = jsonobject.getString("p_code");
                        // Delivery and web text both take the p_code value, and the store image
                        // and QR image both take pr_pic, the same URL as the product picture.
                        tvDeliveryS = jsonobject.getString("p_code");
                        tvWebS = jsonobject.getString("p_code");
                        ivStoreS = jsonobject.getString("pr_pic");
                        ivQRS = jsonobject.getString("pr_pic");


                    }



                    return jsonArray.length() > 0; // false: no product has this code
                }
            } catch (android.net.ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the try, including the return inside it, so the client's
                // connections are released whether the fetch succeeds or fails.
                httpClient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed first on both outcomes; true renders the fetched fields and
            // false shows a toast while leaving the views unfilled.
            pDialog.dismiss();
            if (result) setData();
            if (result == false) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }

        }
    }
}
