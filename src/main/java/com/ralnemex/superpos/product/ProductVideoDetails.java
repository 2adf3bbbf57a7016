/*
 * Shows one product's details beside an embedded video that can go fullscreen, using the extras a
 * list adapter puts in its Intent. onCreate binds the views and copies every extra into string
 * fields. If both the video id and URL are non-empty, it points a JavaScript-enabled WebView at an
 * embed page built from the id; otherwise it shows a snackbar and goes back. It then sets up the
 * toolbar and calls getUserData, which fills the text views only when a mobile number is stored
 * for the user and otherwise sends them to Login. MyWebChromeClient swaps the whole content view
 * for a black fullscreen container while the video is fullscreen and puts the layout back
 * afterwards.
 */
package com.ralnemex.superpos.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ProductVideoDetails extends AppCompatActivity implements View.OnClickListener {
    private MediaController ctlr;
    MediaPlayer mediaPlayer;
    android.media.session.MediaController mediaControls;
    VideoView simpleVideoView, vdOffer, vidPreview;

    String path, netPath;
    TextView tvPrName, tvPrCategory, tvPrPrice, tvPrType, tvPrQuantity, tvPrRate, tvPrDescription, tvPrShortL;
    String tvPrNameS, tvPrCategoryS;
    TextView tvShop;
    String tvShopS;
    String tvPostTimeS, tvPriceS, tvAboutS, tvCodeS, tvQuantityS, tvRateS, tvSKUS, tvDeliveryS, tvPhoneS;

    TextView tvDeal, tvReview, tvWeb, tposter, tvOfferId, tvDealNote, tvDealID, tvDealCategory,
            tvDealArea, tvDealCondition, tvDealDiscount, tvOfferType, tvDealWeb, tvPhone, tvPostTime,
            tvPrCode, tvStoreName, tvtitle;
    ImageView ivProduct, ivStore, ivOfferStore;
    /**
     * Set on the first fullscreen show to the layout root all_video_details, then set back as
     * content view on hide.
     */
    private RelativeLayout mContentView;

    private MyWebChromeClient mWebChromeClient = null;
    WebView myWebView;

    String p_video_url, p_video_type, p_video_id;
    String hexColor = "", posType = "", pr_pic = "";
    /**
     * Non-null only while a fullscreen video view is showing; both chrome client callbacks test it
     * to decide whether to act.
     */
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    /**
     * Saved on show and called on hide so the WebView learns that its fullscreen view is gone.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    Typeface custom_font;
    Button btnChat, btnOrder, btnIcQ, btnDcQ;

    String tMessage = null;
    String hk = "";
    String pk = "";
    String goe, date_all;
    String date, adSl = "";
    String tShop, Sopnoid1, uAddress1, uBnid1, uCompany1, uDistrict1, uEmail1;
    String uFnid1, uImage1, uImageCover1, uLocation1, uNID1, uMobile1, uNationality1, uPass1;
    String uName1, uType1, uProfession1, uVerify1, uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    final Context c = this;
    final Context context = this;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_video_details);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mToolBarNavigationIconSize = metrics.heightPixels;
        int mWidth = metrics.widthPixels;

        //noinspection ConstantConditions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The same window and system UI setup as ProductVideoOrder. Each setSystemUiVisibility
            // call replaces the whole flag set instead of adding to it, so after this block only
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN remains on the decor view.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // This work only for android 4.4+
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);
        btnChat = (Button) findViewById(R.id.btnChat);

        btnIcQ = (Button) findViewById(R.id.btnIcQ);
        btnDcQ = (Button) findViewById(R.id.btnDcQ);
        btnOrder = (Button) findViewById(R.id.btnOrder);
        btnOrder.setOnClickListener(this);

        ivProduct = (ImageView) findViewById(R.id.ivProduct);
        ivStore = (ImageView) findViewById(R.id.ivStore);
        ivStore.setOnClickListener(this);

        tvShop = (TextView) findViewById(R.id.tvShop);
        tvShop.setOnClickListener(this);

        tvPrName = (TextView) findViewById(R.id.tvPrName);
        tvPostTime = (TextView) findViewById(R.id.tvPostTime);
        tvPrCategory = (TextView) findViewById(R.id.tvPrCategory);
        tvPrPrice = (TextView) findViewById(R.id.tvPrPrice);
        tvPrType = (TextView) findViewById(R.id.tvPrType);
        tvPrQuantity = (TextView) findViewById(R.id.tvPrQuantity);
        tvPrRate = (TextView) findViewById(R.id.tvPrRate);
        tvPrDescription = (TextView) findViewById(R.id.tvPrDescription);
        tvPrShortL = (TextView) findViewById(R.id.tvPrShortL);
        tvPrCode = (TextView) findViewById(R.id.tvPrCode);

        // get intent data
        Intent i = getIntent();

        // Keys match the ones ProductVideoAdapter puts; getStringExtra returns null for an absent
        // key, and getUserData shows these values as they are.
        tvCodeS = i.getStringExtra("tvCodeS");
        tvPostTimeS = i.getStringExtra("tvPostTimeS");
        tvPriceS = i.getStringExtra("tvPriceS");
        tvPrNameS = i.getStringExtra("tvPrNameS");
        tvPrCategoryS = i.getStringExtra("tvPrCategoryS");
        tvAboutS = i.getStringExtra("tvAboutS");
        tvQuantityS = i.getStringExtra("tvQuantityS");
        tvRateS = i.getStringExtra("tvRateS");
        tvSKUS = i.getStringExtra("tvSKUS");
        tvRateS = i.getStringExtra("tvRateS");
        tvDeliveryS = i.getStringExtra("tvDeliveryS");
        tvShopS = i.getStringExtra("tvShopS");
        tvPhoneS = i.getStringExtra("tvPhoneS");

        posType = i.getStringExtra("posType");
        hexColor = i.getStringExtra("hexColor");
        pr_pic = i.getStringExtra("pr_pic");

        p_video_url = i.getStringExtra("p_video_url");
        p_video_type = i.getStringExtra("p_video_type");
        p_video_id = i.getStringExtra("p_video_id");

        // isEmpty is called on both values directly, so the caller must supply both extras; if
        // either one is empty the page is never loaded.
        if (p_video_id.isEmpty() || p_video_url.isEmpty()) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
            // onCreate carries on after this branch, so the toolbar setup and getUserData still
            // run while the activity is finishing.
            onBackPressed();
        } else {
            // Only the id builds the address; for example id 12345 gives
            // ...video/embed?video_id=12345&_rdc=1&_rdr. p_video_url is only tested here and later
            // shown in tvPrShortL.
            netPath = "https://www.facebook.com/video/embed?video_id=" + p_video_id + "&_rdc=1&_rdr";
            String data = "<iframe " + "src=" + netPath + "></iframe>";
            myWebView = (WebView) findViewById(R.id.myWebView);
            // The default chrome client does nothing on a fullscreen request, so this subclass
            // supplies the view swap.
            mWebChromeClient = new MyWebChromeClient();
            myWebView.setWebChromeClient(mWebChromeClient);
            myWebView.setWebViewClient(new WebViewClient() {
                // Keeps every followed link inside this same WebView instead of handing it to
                // another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
            WebSettings mWebSettings;
            mWebSettings = myWebView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            // setMediaPlaybackRequiresUserGesture exists from API 17, hence the guard; with false
            // the page may start playback without a tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mWebSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            myWebView.loadUrl(netPath);
        }

        // Runs on both paths, after the WebView branch; getUserData may start Login and finish
        // this activity.
        initInstancesDrawer();
        getUserData();
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Shared by the container and the video view so both fill the screen.
         */
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        /**
         * The WebView calls this when its video enters fullscreen. The original layout is hidden,
         * a new black FrameLayout holding the video's view becomes the content, and the callback
         * is kept for onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mContentView = (RelativeLayout) findViewById(R.id.all_video_details);
            mContentView.setVisibility(View.GONE);
            mCustomViewContainer = new FrameLayout(ProductVideoDetails.this);
            mCustomViewContainer.setLayoutParams(LayoutParameters);
            mCustomViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            setContentView(mCustomViewContainer);
        }

        /**
         * Does nothing unless a fullscreen view is showing. Otherwise it detaches the view, clears
         * the field so a later show is accepted, tells the WebView through the saved callback, and
         * sets the layout kept in mContentView back as content.
         */
        @Override
        public void onHideCustomView() {
            if (mCustomView == null)
                return;

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();

            mContentView.setVisibility(View.VISIBLE);
            setContentView(mContentView);
        }
    }

    /**
     * Reads the stored sign-in values with "" passed as the fallback for each key. A non-empty
     * MOBILE counts as signed in: the text views get the extras, with the SKU in tvPrType and the
     * video URL in tvPrShortL. An empty one shows a toast, opens Login and finishes this screen.
     */
    private void getUserData() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString( getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString( getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString( getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString( getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString( getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals("")) {
            tvPrName.setText(tvPrNameS);
            tvPostTime.setText(tvPostTimeS);
            tvPrCategory.setText(tvPrCategoryS);
            tvPrPrice.setText(tvPriceS);

            tvPrType.setText(tvSKUS);
            tvPrRate.setText(tvRateS);
            tvPrQuantity.setText(tvQuantityS);
            tvPrDescription.setText(tvAboutS);
            tvPrShortL.setText(p_video_url);
            tvPrCode.setText(tvCodeS);

            // dMyyyyHHmm gives day and month without leading zeros, then a four-digit year and a
            // 24-hour hour and minute; Locale.ENGLISH keeps the digits from following the device
            // language.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ProductVideoDetails.this, Login.class);
            startActivity(intent);
            finish();
        }
    }

    // tool bar action drawer data
    private void initInstancesDrawer() {
        // The title is left empty because the tool_header text view carries the visible title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView topImage = (ImageView) findViewById(R.id.tool_top);
        TextView titleTop = (TextView) findViewById(R.id.tool_header);
        Drawable d2 = getResources().getDrawable(R.drawable.ic_launcher_h);
        topImage.setImageDrawable(d2);
        titleTop.setText(Html.fromHtml("Product Video"));
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            // Setting Home AsUp Enable and ActionBar Icon as Menu.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Display Home ActionBar Icon
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Enable ActionBar Icon as Button
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The up arrow closes this screen instead of navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
