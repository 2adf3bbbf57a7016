/*
 * Shows the result screen for a scanned QR code. The scanned text arrives as the "tripad" intent
 * extra, is parsed as JSON to choose which action cards are visible, and is forwarded unchanged to
 * the product, vendor or sales screens when an action icon is tapped. onCreate binds the views
 * first, then parses, then sets up the drawer, toolbar and bottom bar, and last checks the stored
 * login, sending the user to Login when no mobile number is saved. Scanning again from this screen
 * opens another QROutput carrying the new text, so the same flow repeats.
 */
package com.ralnemex.superpos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.customer.VendorNew;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductNew;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QROutput extends AppCompatActivity implements Toolbar.OnMenuItemClickListener,View.OnClickListener{
    CardView cardNew,cardProduct,cardProductHistory,cardUser;
    ImageView ivQuickAc,ivAddProduct,ivAddVendor,ivNewVen,ivSearch;
    ImageView ivNewPro,ivQuickSell,ivSendDelivery,ivVendorDetails,ivInventory,ivDetails;
    String uMobile1,uName1,Sopnoid1,uEmail1,uImage1,uCompany1,uNID1,uType1,uProfession1,uNationality1;
    String uBnid1,uFnid1,uPass1,uVerify1,uImageCover1,uAddress1,uDistrict1,uLocation1;
    /**
     * qName, qSopnoid, qMobile and qType hold the fields of the last element parsed from the
     * qResText array, because the loop overwrites them on each pass; adSl holds the timestamp set
     * in getUserData after a successful login check.
     */
    String qSopnoid, qMobile, qType,qName,tripad,date_all,tMessage=null,hk="",pk="",adSl="",uSplan1="",uCplan1="",uLstatus1="",qServId,qRefer,tShop;
    TextView tvUCode;
    String resultQrText,date;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qroutput);
        // Views must be bound before getTextQr runs, because that method changes the visibility of
        // the four cards.
        tvUCode = (TextView)findViewById(R.id.tvUCode);
        cardNew = (CardView)findViewById(R.id.cardNew);
        cardProduct = (CardView)findViewById(R.id.cardProduct);
        cardProductHistory = (CardView)findViewById(R.id.cardProductHistory);
        cardUser = (CardView)findViewById(R.id.cardUser);
        ivAddProduct = (ImageView)findViewById(R.id.ivAddProduct);
        ivAddProduct.setOnClickListener(this);
        ivAddVendor = (ImageView)findViewById(R.id.ivAddVendor);
        ivAddVendor.setOnClickListener(this);
        ivSearch = (ImageView)findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(this);
        ivNewPro = (ImageView)findViewById(R.id.ivNewPro);
        ivNewPro.setOnClickListener(this);
        ivQuickSell = (ImageView)findViewById(R.id.ivQuickSell);
        ivQuickSell.setOnClickListener(this);
        ivSendDelivery = (ImageView)findViewById(R.id.ivSendDelivery);
        ivSendDelivery.setOnClickListener(this);
        ivDetails = (ImageView)findViewById(R.id.ivDetails);
        ivDetails.setOnClickListener(this);
        ivQuickAc = (ImageView)findViewById(R.id.ivQuickAc);
        ivQuickAc.setOnClickListener(this);
        ivInventory = (ImageView)findViewById(R.id.ivInventory);
        ivInventory.setOnClickListener(this);
        ivNewVen = (ImageView)findViewById(R.id.ivNewVen);
        ivNewVen.setOnClickListener(this);
        ivVendorDetails = (ImageView)findViewById(R.id.ivVendorDetails);
        ivVendorDetails.setOnClickListener(this);


        // tripad is the raw scanned text; it is shown as-is in tvUCode and passed on unchanged to
        // whichever screen an action opens.
        tripad = getIntent().getStringExtra("tripad");
        tvUCode.setText(tripad);
        getTextQr();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Each setSystemUiVisibility call replaces the whole flag set rather than adding to it, so
        // the last call made on the decor view decides which UI visibility flags stay in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(this);
        initNavigationDrawer();
        // Runs last because it may finish this activity and open Login when no user is stored.
        getUserData();
    }

    /**
     * Reads the saved profile strings with "" as the default; a non-empty mobile number is the
     * only test used to treat the user as signed in.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences(Preferences.PREF_NAME, Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(), Preferences.MOBILE,"");
        uImage1 = Preferences.readString(getApplicationContext(), Preferences.PIMAGE,"");
        Sopnoid1 = Preferences.readString(getApplicationContext(), Preferences.USER_ID, "");
        uName1 = Preferences.readString(getApplicationContext(), Preferences.NAME, "");
        uEmail1 = Preferences.readString(getApplicationContext(), Preferences.EMAIL, "");
        if (!uMobile1.equals("")){
            // The "dMyyyyHHmm" pattern does not zero-pad day or month, so the stamp is 10 to 12
            // digits long depending on the date.
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            // With no stored mobile number the user is sent to Login, and finish removes this
            // screen so Back does not return to it.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }

    }

    /**
     * Expects text shaped like {"qResText":[{"name":…,"sopnoid":…,"mobile":…,"type":…}]}. An empty
     * string skips all parsing and leaves the cards as the layout defines them.
     */
    private void getTextQr() {
        if (!tripad.equals("")) {

            Log.v("kkk", tripad);
            try {
                JSONObject obj = new JSONObject(tripad);
                // getJSONArray throws JSONException when qResText is missing or is not an array,
                // so such input goes straight to the catch block, which sets the same cards as the
                // else branch.
                JSONArray m_jArry = obj.getJSONArray("qResText");
                if (obj.has("qResText")) {
                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);
                        // Every element must carry all four keys; getString throws on a missing
                        // key, which also ends in the catch block.
                        qName = jo_inside.getString("name");
                        qSopnoid = jo_inside.getString("sopnoid");
                        qMobile = jo_inside.getString("mobile");
                        qType = jo_inside.getString("type");

                        // Type "product" shows the product and product-history cards, and "vendor"
                        // shows the user card; any other type leaves visibility unchanged. With
                        // several elements, the last matching one decides the final layout.
                        if (qType.equals("product")){
                            cardNew.setVisibility(View.GONE);
                            cardProduct.setVisibility(View.VISIBLE);
                            cardProductHistory.setVisibility(View.VISIBLE);
                            cardUser.setVisibility(View.GONE);
                        }else if (qType.equals("vendor")){
                            cardNew.setVisibility(View.GONE);
                            cardUser.setVisibility(View.VISIBLE);
                            cardProduct.setVisibility(View.GONE);
                            cardProductHistory.setVisibility(View.GONE);
                        }
                    }
                }else{
                    cardNew.setVisibility(View.VISIBLE);
                    cardUser.setVisibility(View.GONE);
                    cardProduct.setVisibility(View.GONE);
                    cardProductHistory.setVisibility(View.GONE);
                }
            } catch (
                    JSONException e) {
                // Text that is not JSON, such as a plain product barcode, shows only the new-entry
                // card so the user can create a record from it.
                e.printStackTrace();
                cardNew.setVisibility(View.VISIBLE);
                cardUser.setVisibility(View.GONE);
                cardProduct.setVisibility(View.GONE);
                cardProductHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // ivAddVendor and ivNewVen both open the vendor form, and ivSearch opens a sale rather
        // than a search; the other icons that register this listener match no case here and do
        // nothing.
        switch (v.getId()) {
            case R.id.ivAddProduct:
                addProduct();
            break;
            case R.id.ivAddVendor:
                addVendor();
                break;
            case R.id.ivNewVen:
                addVendor();
                break;
            case R.id.ivSearch:
                addPosSell();
                break;
        }
    }

    /**
     * Passes the raw scanned text as "tvCodeS". CLEAR_TOP with SINGLE_TOP reuses an existing
     * SalesNewB in the task and drops the activities above it, instead of stacking a second copy.
     */
    private void addPosSell() {
        Intent intentSales = new Intent(getApplicationContext(), SalesNewB.class);
        intentSales.putExtra("tvCodeS", tripad);
        intentSales.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentSales);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Uses the same "tvCodeS" extra key and flags as addPosSell, so ProductNew receives the
     * scanned text in the same way.
     */
    private void addProduct() {
        Intent intentPro = new Intent(getApplicationContext(), ProductNew.class);
        intentPro.putExtra("tvCodeS", tripad);
        intentPro.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentPro);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }



    /**
     * Sends the scanned text under the key "newId", unlike the product and sale screens, which
     * read "tvCodeS".
     */
    private void addVendor() {

        Intent intent = new Intent(getApplicationContext(), VendorNew.class);
        intent.putExtra("newId", tripad);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        // Items from menu_all are handled in onMenuItemClick, which is registered as the toolbar
        // listener below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);

        toolbar.setTitle("QR Result");
        toolbar.inflateMenu(R.menu.menu_all);

        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab1 = findViewById(R.id.fab);
        fab1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                // Acting only on ACTION_UP starts one scan per tap; returning false leaves the
                // touch event to other handlers, so the button still shows its normal press
                // feedback.
                if (ev.getAction() == MotionEvent.ACTION_UP) ScanQR();

                return false;
            }

        });
        ImageView btSearch = findViewById(R.id.btIvSearch);
        btSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                SearchDial();


                return false;
            }

        });
        ImageView btProfile = findViewById(R.id.btIvProfile);
        btProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {

                // The profile, home and dashboard buttons each open their screen from their touch
                // listener and return false, like the scan button.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }

        });
        ImageView btHome = findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {

                Intent intentHome = new Intent(getApplicationContext(), Home.class);
                startActivity(intentHome);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


                return false;
            }

        });
        ImageView btDasboard = findViewById(R.id.btIvDashboard);
        btDasboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {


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

        // QRScanner is launched with startActivity, so no result comes back to onActivityResult
        // from this launch.
        Intent intentQrCam = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);

        startActivity(intentQrCam);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that were not produced by an
        // IntentIntegrator scan; those are passed on to super.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            // A result whose contents are null means the user cancelled the scan, so nothing is
            // opened.
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();

                // Opens a fresh QROutput for the new scanned text, and that screen parses it and
                // picks its cards again.
                Intent intent = new Intent(this, QROutput.class);
                intent.putExtra("tripad", scanningResult.getContents());
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Suggestions come from the R.array.location string array, but any typed text is accepted and
     * sent to SearchResult as the "spot" extra.
     */
    private void SearchDial() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("search");

        // On APIs above Froyo this replaces the current thread's StrictMode policy with one that
        // permits everything, so it also affects code that runs later on the same thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] citys = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citys);
        input.setAdapter(adapter);

        alertDialog.setView(input);
        alertDialog.setPositiveButton("Search",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String spot = input.getText().toString();

                        Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                        intent.putExtra("spot", spot);
                        startActivity(intent);
                        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                    }
                });
        // Cancel only closes the dialog; the typed text is discarded.
        alertDialog.setNeutralButton(
                "cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true when an item is handled here; any other id returns false so the toolbar can
        // handle it another way.
        int id = item.getItemId();

        // The home id goes back through onBackPressed rather than opening a new screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return  true;
        }

        else if (id == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // The product, video and settings items all use CLEAR_TOP with SINGLE_TOP, reusing an
            // existing copy of the target screen in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }


        else if (id == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }


        else if (id == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }



}
