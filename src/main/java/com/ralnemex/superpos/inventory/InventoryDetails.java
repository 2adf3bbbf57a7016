/*
 * Shows an inventory summary for one product using string extras from the launching intent, and
 * lets the user jump from it to a product screen or a shop screen. onCreate binds the views,
 * copies the extras into fields, adds a unit suffix to quantities and computes the closing
 * balance. It then builds the toolbar and checks the stored login. The toolbar, the click handler
 * and the two launch methods all read the fields that onCreate fills, so those fields must be set
 * before any of them runs. If no mobile number is stored, the screen sends the user to Login and
 * closes.
 */
package com.ralnemex.superpos.inventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductDetailsAuto;
import com.ralnemex.superpos.shop.ShopDetailsAuto;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is the click listener for its own product-name and vendor views, and onClick tells
 * them apart by view id.
 */
public class InventoryDetails extends AppCompatActivity implements View.OnClickListener{
    String tMessage=null,uImageCover1,hk="",pk="",adSl="",uSplan1="",uCplan1="",uLstatus1="";
    String page_id="",product_ty ="Vendor",date,vendor_id="",task="",Sopnoid1,sopnoid="",MobileNumber="",tvCodeS="";
    String uName1,uEmail1,date_all,uMobile1,uAddress1,uPass1,uFnid1,uNID1,uImage1,uBnid1,tShop,uDistrict1;
    String uNationality1,uVerify1,uLocation1,uProfession1,uType1,uCompany1;
    //Textview Start
    TextView tvProName,tvPostTime,tvID;
    TextView tvReturn,tvDuePro,tvPurPrice,tvVendor,tvStock,tvObalance;
    TextView tvPbalance,tvSbalance,tvClbalance,tvSellTotal;
    /**
     * These are copied from the launching intent in onCreate, and any key the sender leaves out
     * stays null here.
     */
    String tvPpurchase = null, tvPsell = null, tvPstock = null, tvPsType = null,tvDueProS,tvReturnS,tvSbalanceS,tvObalanceS;
    String tvPostTimeS,tvPrNameS,tvPrCategoryS,tvAboutS,tvQuantityS,tvRateS,tvSKUS,tvDeliveryS,tvShopS,tvPhoneS;
    String tvWebS,tvPriceS,ivProductS,ivQRS,ivStoreS,tvClbalanceS;
    String tvIDS="",p_id="";
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_details);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        // On API 19 and later the window and system-bar flags are adjusted, and
        // SCREEN_ORIENTATION_LOCKED keeps the screen at its current rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);


            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(InventoryDetails.this);

        tvPurPrice      = (TextView) findViewById(R.id.tvPurPrice);
        tvVendor        = (TextView) findViewById(R.id.tvVendor);
        tvVendor.setOnClickListener(this);
        tvPbalance      = (TextView) findViewById(R.id.tvPbalance);
        tvSellTotal     = (TextView) findViewById(R.id.tvSellTotal);
        tvStock         = (TextView) findViewById(R.id.tvStock);
        tvDuePro        = (TextView) findViewById(R.id.tvDuePro);
        tvReturn        = (TextView) findViewById(R.id.tvReturn);
        tvSbalance      = (TextView) findViewById(R.id.tvSbalance);
        tvObalance      = (TextView) findViewById(R.id.tvObalance);
        tvClbalance     = (TextView) findViewById(R.id.tvClbalance);
        tvID            = (TextView) findViewById(R.id.tvID);
        tvProName       = (TextView) findViewById(R.id.tvProName);
        tvProName.setOnClickListener(this);
        tvPostTime      = (TextView) findViewById(R.id.tvPostTime);
        // Every value shown below comes from this intent's string extras.
        Intent utiDataIntent = getIntent();
        tvPpurchase= utiDataIntent.getStringExtra("tvPpurchase");
        tvPsell= utiDataIntent.getStringExtra("tvPsell");
        tvPstock = utiDataIntent.getStringExtra("tvPstock");
        tvPsType = utiDataIntent.getStringExtra("tvPsType");
        tvDueProS = utiDataIntent.getStringExtra("tvDueProS");
        tvReturnS = utiDataIntent.getStringExtra("tvReturnS");
        tvSbalanceS = utiDataIntent.getStringExtra("tvSbalanceS");
        tvObalanceS = utiDataIntent.getStringExtra("tvObalanceS");

        tvCodeS = utiDataIntent.getStringExtra("tvCodeS");
        tvPostTimeS = utiDataIntent.getStringExtra("tvPostTimeS");
        tvPrNameS = utiDataIntent.getStringExtra("tvPrNameS");
        tvPrCategoryS = utiDataIntent.getStringExtra("tvPrCategoryS");
        tvAboutS = utiDataIntent.getStringExtra("tvAboutS");
        tvPriceS = utiDataIntent.getStringExtra("tvPriceS");
        tvQuantityS = utiDataIntent.getStringExtra("tvQuantityS");
        tvRateS = utiDataIntent.getStringExtra("tvRateS");
        tvSKUS = utiDataIntent.getStringExtra("tvSKUS");
        tvRateS = utiDataIntent.getStringExtra("tvRateS");
        tvCodeS = utiDataIntent.getStringExtra("tvCodeS");
        tvDeliveryS = utiDataIntent.getStringExtra("tvDeliveryS");
        tvShopS = utiDataIntent.getStringExtra("tvShopS");
        tvPhoneS = utiDataIntent.getStringExtra("tvPhoneS");
        tvWebS = utiDataIntent.getStringExtra("tvWebS");
        ivProductS = utiDataIntent.getStringExtra("ivProductS");
        ivQRS = utiDataIntent.getStringExtra("ivQRS");
        ivStoreS = utiDataIntent.getStringExtra("ivStoreS");
        // tvPsType must be present, because calling equals on a null extra throws. "Each" becomes
        // "Pcs", and every other value, including an empty string, becomes "Kg".
        if (tvPsType.equals("Each")){
            tvPsType ="Pcs";
        }else {
            tvPsType="Kg";
        }
        // The unit is appended with no space, so a purchase of "12" with type "Each" shows as
        // "12Pcs".
        tvPbalance.setText(tvPpurchase+tvPsType);
        tvSellTotal.setText(tvPsell+tvPsType);
        tvStock.setText(tvPstock+tvPsType);
        tvVendor.setText(tvShopS);
        tvPurPrice.setText(tvPriceS);
        tvProName.setText(tvPrNameS);
        tvPostTime.setText(tvPostTimeS);
        tvID.setText(tvCodeS);
        tvDuePro.setText(tvDueProS);
        tvReturn.setText(tvReturnS);
        tvSbalance.setText(tvSbalanceS);
        tvObalance.setText(tvObalanceS);

       // The closing balance is the purchase extra minus the tvSbalanceS extra, both parsed as
       // doubles. For example, "10" and "4" give "6.0", because String.valueOf on a double keeps a
       // decimal part. A missing or non-numeric value throws here and stops onCreate.
       tvClbalanceS = String.valueOf(Double.parseDouble(tvPpurchase)-Double.parseDouble(tvSbalanceS));
        tvClbalance.setText(tvClbalanceS);

        // Handle Toolbar
        initInstancesDrawer();
        // The login check runs after the views and toolbar are filled, so those steps still run
        // for a signed-out user before the screen is closed.
        getUserData();
    }
    /**
     * Loads the signed-in user's details from Preferences into fields, with an empty string as the
     * default for each key. The stored mobile number is the sign-in test. When a number is
     * present, adSl gets the current time as a digit string. When there is none, a toast is shown,
     * Login is started and this activity finishes.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(),"MOBILE","");
        MobileNumber = Preferences.readString(getApplicationContext(),"MOBILE","");
        uImage1 = Preferences.readString(getApplicationContext(),"PIMAGE","");
        sopnoid = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        page_id = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        uName1 = Preferences.readString(getApplicationContext(),"NAME","");
        uEmail1 = Preferences.readString(getApplicationContext(),"EMAIL","");

        if(!uMobile1.equals("")){
            // Locale.ENGLISH keeps the formatted day, month, year, hour and minute in ASCII digits
            // whatever the device locale is.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        }else{


            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(InventoryDetails.this, Login.class);
            startActivity(intent);
            // finish() removes this screen, so Back from Login does not return to it.
            finish();
        }

    }
    /**
     * Sets the toolbar as the action bar, with the store image as its icon and the shop name as
     * its title. ivStoreS and tvShopS must both be non-null, because equals is called on them.
     */
    private void initInstancesDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");


        ImageView mIcon = (ImageView) findViewById(R.id.tool_top);
        final TextView mTitle = (TextView) findViewById(R.id.tool_header);

        // An empty store image falls back to a bundled drawable. Otherwise Picasso loads the
        // string as an image location and crops the picture to a circle.
        if (ivStoreS.equals("")) {
            mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));
        } else {
            String Loc=ivStoreS;
            Picasso.with(this)
                    .load(Loc)
                    .transform(new CircleTransform()).into(mIcon);

        }

        if (tvShopS.equals("")) {
            // Html.fromHtml interprets markup in the shop name, so any tags in it are rendered
            // rather than shown as text.
            mTitle.setText(Html.fromHtml("Details"));
        } else {
            mTitle.setText(Html.fromHtml(tvShopS));
            mTitle.setVisibility(View.VISIBLE);
        }


        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The up arrow closes this activity instead of moving to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void onClick(View view) {

        // Only the product-name and vendor views register this listener in onCreate. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tvProName:
                OpenProduct();
                break;

            case R.id.tvVendor:
                OpenShop();

                break;
        }

    }




    /**
     * Passes only the product code and the shop name, so the product screen gets nothing else from
     * this summary.
     */
    private void OpenProduct() {
        Intent ap = new Intent(getApplicationContext(),ProductDetailsAuto.class);
        ap.putExtra("tvCodeS",tvCodeS);
        ap.putExtra("tvShopS",tvShopS);
        startActivity(ap);
    }

    /**
     * Sends the same two extras as OpenProduct, so the shop screen receives the shop name together
     * with the product code.
     */
    private void OpenShop() {
        Intent ap = new Intent(getApplicationContext(),ShopDetailsAuto.class);
        ap.putExtra("tvCodeS",tvCodeS);
        ap.putExtra("tvShopS",tvShopS);
        startActivity(ap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
