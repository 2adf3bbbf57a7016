/*
 * Shows one product's details from string extras sent by ProductAdapter, and routes taps to the
 * shop and sales screens. onCreate sets up the window, finds the views and copies every extra into
 * a field. It then either leaves when the product code is empty or calls setData, which builds the
 * toolbar and shows or hides each field. getUserData runs last in both cases and sends the user to
 * Login when no mobile number is stored. onClick and OpenShop read the same fields later, so
 * tvCodeS and tvShopS must be set before any tap is handled.
 */
package com.ralnemex.superpos.product;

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
import com.ralnemex.superpos.shop.ShopDetailsAuto;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ProductDetails extends AppCompatActivity implements View.OnClickListener {

    ImageView ivQR, ivStore, ivProduct;
    CardView cardSKU, cardDelivery;
    /**
     * adSl is filled by getUserData with a timestamp to the minute, and only once the user is
     * known to be signed in.
     */
    String hk = "", pk = "", adSl = "",
            date_all;
    Button btnMore, btnDcQ, btnIcQ;
    TextView tvPrName, tvPrCategory, tvAbout, tvPrice, tvQuantity, tvRate, tvSKU, tvCode, tvDelivery, tvShop, tvPhone, tvWeb, tvPostTime;
    String tvPriceS, tvCodeS, tvPostTimeS, tvPrNameS, tvPrCategoryS, tvAboutS, tvQuantityS, tvRateS,
            tvSKUS, tvShopS, tvDeliveryS, ivProductS, ivQRS, ivStoreS, tvPhoneS, tvWebS, date;

    String uMobile1, uName1, uImage1, uEmail1, uFnid1, uAddress1, uPass1,
            uNationality1, uProfession1, uCompany1, uDistrict1, uLocation1,
            uBnid1, uVerify1, uImageCover1, uType1, uNID1, uSplan1 = "",
            uCplan1 = "", uLstatus1 = "", Sopnoid1;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null when the
     * caller did not set the key. setData checks posType for null before using it.
     */
    String posType = "", hexColor = "", pr_pic = "";
    Context context;

    String tShop;

    String tMessage = null;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // On API 19 and up, the window flags, orientation lock and system UI visibility are set
        // before any view is found. Each setSystemUiVisibility call replaces the whole previous
        // value rather than adding to it, so only the last one, LAYOUT_FULLSCREEN, stays in
        // effect.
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

        Utils.isNetworkAvailable(this);

        // Click listeners are set on btnDcQ, btnMore, btnIcQ, tvShop and ivStore, and all of them
        // share onClick below.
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

        // Apart from posType, hexColor, pr_pic, ivProductS, ivQRS and ivStoreS, every extra read
        // here is later passed to equals or isEmpty. Those extras must therefore arrive non-null,
        // or onCreate or setData throws.
        Intent intent = getIntent();

        tvCodeS = intent.getStringExtra("tvCodeS");
        tvPostTimeS = intent.getStringExtra("tvPostTimeS");
        tvPrNameS = intent.getStringExtra("tvPrNameS");

        tvPrCategoryS = intent.getStringExtra("tvPrCategoryS");
        tvAboutS = intent.getStringExtra("tvAboutS");
        tvPriceS = intent.getStringExtra("tvPriceS");
        tvQuantityS = intent.getStringExtra("tvQuantityS");
        tvRateS = intent.getStringExtra("tvRateS");

        tvSKUS = intent.getStringExtra("tvSKUS");
        tvRateS = intent.getStringExtra("tvRateS");
        tvCodeS = intent.getStringExtra("tvCodeS");
        tvDeliveryS = intent.getStringExtra("tvDeliveryS");
        tvShopS = intent.getStringExtra("tvShopS");
        tvPhoneS = intent.getStringExtra("tvPhoneS");
        tvWebS = intent.getStringExtra("tvWebS");
        ivProductS = intent.getStringExtra("ivProductS");
        posType = intent.getStringExtra("posType");
        hexColor = intent.getStringExtra("hexColor");
        pr_pic = intent.getStringExtra("pr_pic");
        ivQRS = intent.getStringExtra("ivQRS");
        ivStoreS = intent.getStringExtra("ivStoreS");


        // A missing tvCodeS gives null, and isEmpty would then throw. An empty code shows a
        // snackbar and leaves through onBackPressed. Any other code goes to setData, which is also
        // the only path that builds the toolbar.
        if (tvCodeS.isEmpty() || tvCodeS.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).show();
            onBackPressed();
        } else {
            setData();
        }

        // This runs in both branches, so the sign-in check happens even after the early back step.
        getUserData();
    }

    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

        // User details are read from Preferences with empty-string defaults, so a missing key
        // gives "" rather than null.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");


        // An empty mobile number means no sign-in is stored. Otherwise adSl becomes the current
        // time in dMyyyyHHmm form: day and month have no leading zero, the year has four digits,
        // then come hour and minute. Locale.ENGLISH keeps the digits Western whatever the device
        // language is.
        if (!uMobile1.equals("")) {
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ProductDetails.this, Login.class));
            finish();
        }
    }

    /**
     * This is called only from setData, so the toolbar is set up only when the product code is
     * non-empty. The title is blanked so that only the custom header text and icon show, and the
     * navigation arrow finishes the activity.
     */
    private void initInstancesDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("");
        ImageView ivTool = findViewById(R.id.tool_top);
        TextView textView = findViewById(R.id.tool_header);

        ivTool.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher_h));
        textView.setText(Html.fromHtml("Product Details"));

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
    public void onClick(View v) {
        // Only the store image, shop name and More button act here. Any other view routed to this
        // listener does nothing.
        switch (v.getId()) {

            case R.id.ivStore:
            case R.id.tvShop:
                OpenShop();
                break;

            case R.id.btnMore:
                // The product code is passed to SalesNew under the key dealId.
                Intent intent1 = new Intent(this, SalesNew.class);
                intent1.putExtra("dealId", tvCodeS);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Passes the product code and shop id to ShopDetailsAuto. It starts from this activity.
     */
    private void OpenShop() {
        Intent mIntent =new Intent(getApplicationContext(), ShopDetailsAuto.class);
        mIntent.putExtra("tvCodeS",tvCodeS);
        mIntent.putExtra("tvShopS",tvShopS);
        startActivity(mIntent);
    }


    /**
     * Every text extra follows the same rule: an empty string hides its view, and any other value
     * is rendered with Html.fromHtml and made visible. Suffixes are added only when a value is
     * shown. Price and rate get "/-", and quantity gets "Pcs", so "12" becomes "12Pcs".
     */
    @SuppressLint("NewApi")
    public void setData() {

        initInstancesDrawer();

        // The store image always shows the launcher icon, and tapping it opens the shop through
        // onClick.
        ivStore.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher_h));

        // posType is only present when the caller supplies it
        if (posType != null && !posType.equals("")) {
            // hexColor must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws.
            // It is read only when posType is "Color".
            if (posType.equals("Color")) {
                ivProduct.setBackgroundColor(Color.parseColor(hexColor));
            } else if (posType.equals("Image")) {
                Picasso.with(this).load(pr_pic).into(ivProduct);
            }
        }


        // tvShopS is shown here through Html.fromHtml, but OpenShop sends the raw string as the
        // shop id.
        if (tvShopS.equals("")) {
            tvShop.setVisibility(View.GONE);
        } else {
            tvShop.setText(Html.fromHtml(tvShopS));
            tvShop.setVisibility(View.VISIBLE);
        }

        if (tvPostTimeS.equals("")) {
            tvPostTime.setVisibility(View.GONE);
        } else {
            tvPostTime.setText(Html.fromHtml(tvPostTimeS));
            tvPostTime.setVisibility(View.VISIBLE);
        }
        if (tvPrNameS.equals("")) {
            tvPrName.setVisibility(View.GONE);
        } else {
            tvPrName.setText(Html.fromHtml(tvPrNameS));
            tvPrName.setVisibility(View.VISIBLE);
        }
        if (tvPrCategoryS.equals("")) {
            tvPrCategory.setVisibility(View.GONE);
        } else {
            tvPrCategory.setText(Html.fromHtml(tvPrCategoryS));
            tvPrCategory.setVisibility(View.VISIBLE);
        }
        if (tvAboutS.equals("")) {
            tvAbout.setVisibility(View.GONE);
        } else {
            tvAbout.setText(Html.fromHtml(tvAboutS));
            tvAbout.setVisibility(View.VISIBLE);
        }
        if (tvPriceS.equals("")) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(Html.fromHtml(tvPriceS + "/-"));
            tvPrice.setVisibility(View.VISIBLE);
        }
        if (tvQuantityS.equals("")) {
            tvQuantity.setVisibility(View.GONE);
        } else {
            tvQuantity.setText(Html.fromHtml(tvQuantityS + "Pcs"));
            tvQuantity.setVisibility(View.VISIBLE);
        }
        if (tvRateS.equals("")) {
            tvRate.setVisibility(View.GONE);
        } else {
            tvRate.setText(Html.fromHtml(tvRateS + "/-"));
            tvRate.setVisibility(View.VISIBLE);
        }
        // SKU and delivery hide their whole card, not just the text view.
        if (tvSKUS.equals("")) {
            cardSKU.setVisibility(View.GONE);
        } else {
            tvSKU.setText(Html.fromHtml(tvSKUS));
            cardSKU.setVisibility(View.VISIBLE);
        }
        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }
        if (tvDeliveryS.equals("")) {
            cardDelivery.setVisibility(View.GONE);
        } else {
            tvDelivery.setText(Html.fromHtml(tvDeliveryS));
            cardDelivery.setVisibility(View.VISIBLE);
        }
        if (tvPhoneS.equals("")) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(Html.fromHtml(tvPhoneS));
            tvPhone.setVisibility(View.VISIBLE);
        }
        if (tvWebS.equals("")) {
            tvWeb.setVisibility(View.GONE);
        } else {
            tvWeb.setText(Html.fromHtml(tvWebS));
            tvWeb.setVisibility(View.VISIBLE);
        }
        if (tvShopS.equals("")) {
            tvShop.setVisibility(View.GONE);
        } else {
            tvShop.setText(Html.fromHtml(tvShopS));
            tvShop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onCreate also calls this when the product code is empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
