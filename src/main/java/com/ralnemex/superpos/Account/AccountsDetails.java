/*
 * Shows a read-only accounts breakdown for one product entry, with every figure arriving as a
 * string extra in the launching Intent. onCreate reads the extras, puts them in the text views,
 * parses the numeric ones as doubles to derive debit, credit, gross and revenue, then builds the
 * toolbar from the store image and shop name. Only after all of that does getUserData check the
 * stored login, sending the user to Login and finishing if no mobile number is saved. Tapping the
 * product name opens ProductDetailsAuto with the code and shop extras.
 */
package com.ralnemex.superpos.Account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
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
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AccountsDetails extends AppCompatActivity implements View.OnClickListener {

    String page_id = "";
    String product_ty = "Vendor";
    String vendor_id = "";
    String task = "";

    String sopnoid = "";

    String MobileNumber = "";
    TextView tvCredit, tvDebit, tvRevenue, tvGross, tvDue, tvVat, tvExpense, tvLoan, tvSbalance, tvPbalance, tvSellRate, tvSellPrice;
    /**
     * Raw extras: tvPpurchase is multiplied by quantity for debit and shown in tvPbalance, and
     * tvPsell feeds credit and decides whether credit and VAT show as zero.
     */
    String tvPpurchase = null;
    String tvPsell = null;
    String tvPstock = null;
    String tvPsType = null;
    /**
     * String copies of the Intent extras with the same names; only some are shown or parsed here,
     * and those parsed must hold numbers.
     */
    String tvObalanceS, tvClbalanceS, tvDueProS, tvReturnS, tvSbalanceS, tvVatS, tvExpenseS, tvLoanS, tvDueS, tvShopS, tvCodeS = "", p_id = "", tvSellRateS, tvSellPriceS,
            tvPriceS, tvQuantityS, tvRateS, tvDebitS, tvCreditS, tvPostTimeS, tvGrossS, tvRevenueS, tvDeliveryS, tvPrNameS, tvPrCategoryS, tvAboutS, tvSKUS, tvPhoneS, tvWebS, ivProductS, ivQRS, ivStoreS;

    TextView tvID, tvProName, tvPostTime;
    String tvIDS = "";
    String tMessage = null, hk = "", pk = "";
    String adSl = "";
    /**
     * Profile fields filled from Preferences in getUserData.
     */
    String
    uEmail1, uMobile1, uName1,
            Sopnoid1, uImage1, uImageCover1, uBnid1, uNID1, uDistrict1, uAddress1, uLocation1, uPass1, uFnid1,
            uType1, uVerify1, uCompany1, uNationality1, uProfession1;

    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    String date;
    String date_all;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_details);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Only on KitKat and later: makes the status and navigation bars translucent and locks
        // orientation. Each setSystemUiVisibility call replaces the flags set by the one before
        // it, so the decor view ends with only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        Utils.isNetworkAvailable(this);

        tvID = (TextView) findViewById(R.id.tvID);
        tvProName = (TextView) findViewById(R.id.tvProName);
        tvProName.setOnClickListener(this);
        tvPostTime = (TextView) findViewById(R.id.tvPostTime);

        tvCredit = (TextView) findViewById(R.id.tvCredit);
        tvRevenue = (TextView) findViewById(R.id.tvRevenue);
        tvGross = (TextView) findViewById(R.id.tvGross);
        tvVat = (TextView) findViewById(R.id.tvVat);
        tvDue = (TextView) findViewById(R.id.tvDue);

        tvDebit = (TextView) findViewById(R.id.tvDebit);
        tvExpense = (TextView) findViewById(R.id.tvExpense);
        tvLoan = (TextView) findViewById(R.id.tvLoan);
        tvSellRate = (TextView) findViewById(R.id.tvSellRate);

        tvSbalance = (TextView) findViewById(R.id.tvSbalance);
        tvPbalance = (TextView) findViewById(R.id.tvPbalance);
        tvSellPrice = (TextView) findViewById(R.id.tvSellPrice);


        // getStringExtra returns null for any key the caller did not put.
        Intent intentold = getIntent();
        tvPpurchase = intentold.getStringExtra("tvPpurchase");
        tvPsell = intentold.getStringExtra("tvPsell");
        tvPstock = intentold.getStringExtra("tvPstock");
        tvPsType = intentold.getStringExtra("tvPsType");

        tvVatS = intentold.getStringExtra("tvVatS");
        tvExpenseS = intentold.getStringExtra("tvExpenseS");
        tvLoanS = intentold.getStringExtra("tvLoanS");
        tvDueS = intentold.getStringExtra("tvDueS");
        tvSellRateS = intentold.getStringExtra("tvSellRateS");
        tvSellPriceS = intentold.getStringExtra("tvSellPriceS");
        tvDueProS = intentold.getStringExtra("tvDueProS");
        tvReturnS = intentold.getStringExtra("tvReturnS");
        tvSbalanceS = intentold.getStringExtra("tvSbalanceS");
        tvObalanceS = intentold.getStringExtra("tvObalanceS");
        tvClbalanceS = intentold.getStringExtra("tvClbalanceS");
        tvCodeS = intentold.getStringExtra("tvCodeS");

        tvPostTimeS = intentold.getStringExtra("tvPostTimeS");
        tvPrNameS = intentold.getStringExtra("tvPrNameS");
        tvPrCategoryS = intentold.getStringExtra("tvPrCategoryS");
        tvAboutS = intentold.getStringExtra("tvAboutS");
        tvPriceS = intentold.getStringExtra("tvPriceS");
        tvQuantityS = intentold.getStringExtra("tvQuantityS");
        tvRateS = intentold.getStringExtra("tvRateS");
        tvSKUS = intentold.getStringExtra("tvSKUS");
        tvRateS = intentold.getStringExtra("tvRateS");

        tvDeliveryS = intentold.getStringExtra("tvDeliveryS");
        tvShopS = intentold.getStringExtra("tvShopS");
        tvPhoneS = intentold.getStringExtra("tvPhoneS");
        tvWebS = intentold.getStringExtra("tvWebS");

        ivProductS = intentold.getStringExtra("ivProductS");
        ivQRS = intentold.getStringExtra("ivQRS");
        ivStoreS = intentold.getStringExtra("ivStoreS");


        // setText accepts null and then shows an empty view, so these lines do not need the extras
        // to exist.
        tvProName.setText(tvPrNameS);
        tvPostTime.setText(tvPostTimeS);
        tvID.setText(tvCodeS);
        tvDue.setText(tvDueS);
        tvExpense.setText(tvExpenseS);
        tvLoan.setText(tvLoanS);
        tvPbalance.setText(tvPpurchase);
        tvSbalance.setText(tvSbalanceS);
        tvSellRate.setText(tvSellRateS);
        tvSellPrice.setText(tvSellPriceS);
        // Double.parseDouble throws on a null or non-numeric string, so tvQuantityS, tvPpurchase,
        // tvDueS, tvExpenseS, tvLoanS, tvVatS and tvPsell must all arrive as numbers or the
        // activity crashes here.
        double quantity = Double.parseDouble(tvQuantityS);
        double debitPurchase = Double.parseDouble(tvPpurchase) * quantity;
        double tvDueM = Double.parseDouble(tvDueS);
        double tvExpenseM = Double.parseDouble(tvExpenseS);
        double tvLoanM = Double.parseDouble(tvLoanS);
        // Debit is purchase times quantity plus due, expense and loan; for example purchase 50,
        // quantity 2, due 10, expense 5 and loan 0 give 100 + 10 + 5 + 0 = 115.
        double debit = debitPurchase + tvDueM + tvExpenseM + tvLoanM;
        double tvVatM = Double.parseDouble(tvVatS);
        double tvPsellM = Double.parseDouble(tvPsell);
        // Credit is the sell value plus VAT, with no quantity factor; continuing the example, sell
        // 150 and VAT 15 give 165, gross 165 - 115 = 50 and revenue 50 - 15 = 35.
        double creditPurchase = tvPsellM + tvVatM;
        double gross = creditPurchase - debit;
        double revenue = gross - tvVatM;
        // Gross and revenue are shown only when they are positive, otherwise "0".
        if (gross > 0) {
            tvGrossS = String.valueOf(gross);
        } else {
            tvGrossS = String.valueOf(0);
        }
        if (revenue > 0) {
            tvRevenueS = String.valueOf(revenue);
        } else {
            tvRevenueS = String.valueOf(0);
        }
        // Debit is shown as computed, even when it is zero or negative.
        tvDebitS = String.valueOf(debit);

        tvDebit.setText(tvDebitS);
        // The test is an exact string match, so only "0" takes this branch; "0.0" or "" would not.
        // Gross and revenue above still include VAT even when credit is shown as 0.
        if (tvPsell.equals("0")) {
            tvCredit.setText("0");
            tvVat.setText("0");
        } else {
            tvCreditS = String.valueOf(creditPurchase);
            tvCredit.setText(tvCreditS);
            tvVat.setText(tvVatS);
        }
        tvGross.setText(tvGrossS);
        tvRevenue.setText(tvRevenueS);

        // The toolbar is set up before the login check, so it is built even when getUserData then
        // sends the user to Login.
        initInstancesDrawer();
        getUserData();

    }

    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

        // All values default to the empty string when the key is absent.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // sopnoid, page_id and Sopnoid1 all receive the same stored USER_ID_NEW value.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty stored mobile number is taken to mean there is no logged-in user.
        if (!(uMobile1.equals(""))) {

            // Day and month are unpadded and there are no separators, so adSl is a
            // minute-resolution stamp whose length varies.
            SimpleDateFormat sdfm = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            date = sdfm.format(calendar.getTime());
            adSl = date.toString();

        } else {

            // No stored mobile number means the user is not logged in
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            // Finishing removes this screen so Back from Login does not return to it.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // tvProName is the only view registered with this listener in onCreate, so it is the only
        // case.
        switch (view.getId()) {
            case R.id.tvProName:
                OpenProduct();
                break;
        }
    }

    /**
     * Passes just the product code and shop name; ProductDetailsAuto receives nothing else from
     * this screen.
     */
    private void OpenProduct() {

        Intent openProduct = new Intent(getApplicationContext(), ProductDetailsAuto.class);
        openProduct.putExtra("tvCodeS", tvCodeS);
        openProduct.putExtra("tvShopS", tvShopS);

        startActivity(openProduct);
    }

    private void initInstancesDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView tool_top = findViewById(R.id.tool_top);
        TextView tool_header = findViewById(R.id.tool_header);
        // ivStoreS and tvShopS must be non-null here, since calling equals on a missing extra
        // throws; an empty store URL falls back to the bundled drawable, otherwise Picasso loads
        // the image and crops it to a circle.
        if (ivStoreS.equals("")) {
            tool_top.setImageDrawable(getResources().getDrawable(R.drawable.ac_nagad));
        } else {
            Picasso.with(this).load(ivStoreS).transform(new CircleTransform()).into(tool_top);
        }
        if (tvShopS.equals("")) {
            // The header text, including the shop name, is parsed as HTML, so markup in the name
            // is rendered.
            tool_header.setText(Html.fromHtml("Details"));
        } else {
            tool_header.setText(Html.fromHtml(tvShopS));
            tool_header.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(toolbar);
        // Enables the up arrow, whose click is handled by the navigation listener below instead of
        // a parent activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow just closes this screen, the same as Back.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
