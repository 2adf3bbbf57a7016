/*
 * Shows one customer's record, which arrives as string extras on the launching Intent, and checks
 * that a user is signed in. onCreate sets the layout and window flags, binds the views and reads
 * the extras. If the customer code is non-empty it calls setData, which builds the toolbar and
 * fills or hides each field; otherwise it shows a Snackbar and goes back. getUserData then reads
 * the stored login values from Preferences and sends the user to Login when no mobile number is
 * stored. Taps go through onClick; onCreate registers this activity as click listener only on
 * btnMore.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.ralnemex.superpos.shop.ShopMy;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomerDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Raw extras from the launching Intent; setData hides the matching view whenever one of these
     * is an empty string.
     */
    String tvPostTimeS;
    String tvAddressS;
    String tvCityS;
    String tvCodeS;
    String tvIDS;
    String tvNameS ;
    String tvMobileS;
    String tvEmailS;
    String tvDeliveryS;
    String tvSellS;
    String tvObalanceS;
    String tvSbalanceS;
    String tvOrderS;
    String tvThanaS;
    String tShop;
    Button btnMore,btnDcQ,btnIcQ;
    ImageView ivStore,ivProduct, ivQR;
    String ivQRS,total_return,payment_state;
    TextView tvName, tvCode, tvMobile, tvEmail, tvAddress, tvOrder, tvSell, tvObalance, tvSbalance,
            tvPostTime,tvDelivery,tvID,tvWeb;

    CardView cardDelivery,cardSKU;

    /**
     * Filled from Preferences by getUserData; an empty mobile number there counts as not signed
     * in.
     */
    String Sopnoid1;
    Context context;
    String tvShopS,tvWebS;

    String tMessage = null;
    /**
     * adSl is set by getUserData to the same compact timestamp as date.
     */
    String hk = "", pk = "", adSl = "";

    String uName1,uType1,uSplan1="",uCplan1="",uLstatus1="";
    String uMobile1,uImage1,uVerify1;
    String uImageCover1,uLocation1;
    String uEmail1,uNID1,uFnid1,uBnid1,uPass1,uDistrict1;
    String uNationality1,uCompany1,uProfession1,uAddress1;

    /**
     * Built from the pattern dMyyyyHHmm, where day and month are not zero-padded, so day 1 of
     * month 12 and day 11 of month 2 both begin with "112".
     */
    String date,date_all;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it, so
        // the decor view ends this block with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            int uiOptions1 = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions1);
        }
        Utils.isNetworkAvailable(this);

        btnMore = findViewById(R.id.btnMore);
        btnMore.setOnClickListener(this);

        tvName = findViewById(R.id.tvName);
        tvID = findViewById(R.id.tvID);
        tvMobile = findViewById(R.id.tvMobile);
        tvSell = findViewById(R.id.tvSell);
        tvObalance = findViewById(R.id.tvObalance);
        tvSbalance = findViewById(R.id.tvSbalance);
        tvAddress =  findViewById(R.id.tvAddress);
        tvCode   =  findViewById(R.id.tvCode);
        tvOrder  =  findViewById(R.id.tvOrder);
        tvEmail =  findViewById(R.id.tvEmail);
        tvPostTime =  findViewById(R.id.tvPostTime);
        ivStore = findViewById(R.id.ivStore);
        ivProduct = findViewById(R.id.ivProduct);
        ivQR = findViewById(R.id.ivQR);


        // The extra keys differ from the field names: tvPhoneS fills tvMobileS and tvPrNameS fills
        // tvNameS. tvCodeS is read twice, so the code view and the ID view show the same text.
        Intent intent1 = getIntent();
        tvCodeS = intent1.getStringExtra("tvCodeS");
        tvPostTimeS = intent1.getStringExtra("tvPostTimeS");
        tvMobileS = intent1.getStringExtra("tvPhoneS");
        tvEmailS = intent1.getStringExtra("tvEmailS");
        tvNameS = intent1.getStringExtra("tvPrNameS");
        tvAddressS = intent1.getStringExtra("tvAddressS");
        tvCityS = intent1.getStringExtra("tvCityS");
        tvThanaS = intent1.getStringExtra("tvThanaS");
        tvSellS = intent1.getStringExtra("tvSellS");
        tvObalanceS = intent1.getStringExtra("tvObalanceS");
        tvSbalanceS = intent1.getStringExtra("tvSbalanceS");
        total_return = intent1.getStringExtra("total_return");
        payment_state = intent1.getStringExtra("payment_state");

        tvIDS = intent1.getStringExtra("tvCodeS");
        tvShopS = intent1.getStringExtra("tvShopS");

        // setData, and with it the toolbar setup, runs only when a customer code arrived.
        // Otherwise onBackPressed finishes the activity.
        if (!tvCodeS.isEmpty() && !tvCodeS.isEmpty()){
            setData();
        }else{
            Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .show();
            onBackPressed();
        }

        // Runs on both branches above, after setData or after the back call.
        getUserData();

    }

    /**
     * Reads the signed-in user's values from Preferences with an empty-string default. A non-empty
     * mobile number stamps date and adSl with the current minute; an empty one shows a toast,
     * starts Login and finishes this screen.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1  = Preferences.readString(getApplicationContext(),"MOBILE","");
        uImage1  = Preferences.readString(getApplicationContext(),"PIMAGE","");
        Sopnoid1 = Preferences.readString(getApplicationContext(),"USER_ID_NEW","");
        uName1   = Preferences.readString(getApplicationContext(),"NAME","");
        uEmail1   = Preferences.readString(getApplicationContext(),"EMAIL","");
        if (!uMobile1.equals("")){
            SimpleDateFormat sdf=new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date=sdf.format(Calendar.getInstance().getTime());
            adSl=date.toString();

        }
        else{
            Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again",Toast.LENGTH_LONG).show();
            startActivity(new Intent(CustomerDetails.this, Login.class));
            finish();
        }
    }

    /**
     * The header shows the shop name when one was passed and "Customer Details" otherwise. Both
     * the up arrow and the navigation click finish this activity. This is called only from
     * setData.
     */
    private void initInstancesDrawer(){
        Toolbar toolbar  = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView tool_top = (ImageView) findViewById(R.id.tool_top);
        TextView tool_header = (TextView) findViewById(R.id.tool_header);
        tool_top.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher_h));


        // tvShopS goes through Html.fromHtml, so any markup in the shop name is rendered rather
        // than shown as text.
        if (tvShopS.equals("")) {
            tool_header.setText(Html.fromHtml("Customer Details"));
        }else{
            tool_header.setText(Html.fromHtml(tvShopS));
            tool_header.setVisibility(View.VISIBLE);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * OpenShop builds its Intent from the context field, so that field must be set before the
     * tvOrder and ivStore cases run.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvOrder:
                OpenShop();
                break;
            // The customer code is handed to SalesNew under the key dealId.
            case R.id.btnMore:
                Intent intent = new Intent(this,SalesNew.class);
                intent.putExtra("dealId",tvCodeS);
                startActivity(intent);
                break;
            case R.id.ivStore:
                OpenShop();
                break;
        }
    }

    private void OpenShop() {
        Intent i = new Intent(context, ShopMy.class);
        context.startActivity(i);
    }

    /**
     * Each field follows the same rule: an empty string hides its view with GONE, and otherwise
     * the text is rendered as HTML and the view is made visible. The three money fields get " /-"
     * appended, so "1500" shows as "1500 /-".
     */
    public void setData() {

        initInstancesDrawer();

        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        }else{
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }
        if (tvPostTimeS.equals("")) {
            tvPostTime.setVisibility(View.GONE);
        }else{
            tvPostTime.setText(Html.fromHtml(tvPostTimeS));
            tvPostTime.setVisibility(View.VISIBLE);
        }
        if (tvNameS.equals("")) {
            tvName.setVisibility(View.GONE);
        }else{
            tvName.setText(Html.fromHtml(tvNameS));
            tvName.setVisibility(View.VISIBLE);
        }
        if (tvIDS.equals("")) {
            tvID.setVisibility(View.GONE);
        }else{
            tvID.setText(Html.fromHtml(tvIDS));
            tvID.setVisibility(View.VISIBLE);
        }

        if (tvMobileS.equals("")) {
            tvMobile.setVisibility(View.GONE);
        }else{
            tvMobile.setText(Html.fromHtml(tvMobileS));
            tvMobile.setVisibility(View.VISIBLE);
        }
        if (tvSellS.equals("")) {
            tvSell.setVisibility(View.GONE);
        }else{
            tvSell.setText(Html.fromHtml(tvSellS+" /-"));
            tvSell.setVisibility(View.VISIBLE);
        }
        if (tvObalanceS.equals("")) {
            tvObalance.setVisibility(View.GONE);
        }else{
            tvObalance.setText(Html.fromHtml(tvObalanceS+" /-"));
            tvObalance.setVisibility(View.VISIBLE);
        }
        if (tvSbalanceS.equals("")) {
            tvSbalance.setVisibility(View.GONE);
        }else{
            tvSbalance.setText(Html.fromHtml(tvSbalanceS+" /-"));
            tvSbalance.setVisibility(View.VISIBLE);
        }

        // Address, thana and city are joined with dashes only when the address is non-empty, so an
        // address "A" with an empty thana and a city "C" gives "A--C". With an empty address the
        // view keeps its layout text and stays visible.
        if (!tvAddressS.equals("")) {
            tvAddress.setText(Html.fromHtml(tvAddressS+"-"+tvThanaS+"-"+tvCityS));
        }

        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        }else{
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }

        if (tvEmailS.equals("")) {
            tvEmail.setVisibility(View.GONE);
        }else{
            tvEmail.setText(Html.fromHtml(tvEmailS));
            tvEmail.setVisibility(View.VISIBLE);
        }
        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        }else{
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * finish follows the default back handling, so this screen is closed even when the activity
     * was reached from another task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
