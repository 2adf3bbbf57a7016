/*
 * Shows the signed-in user's payment account, fetched from a server, and lets the user pick a
 * wallet type to create a new one. onCreate binds the views and builds the navigation, then
 * getUserData reads the stored session. With a stored mobile number it starts JSONAsyncTask;
 * without one it sends the user to Login and closes. The task posts the session values as form
 * fields off the main thread, copies the reply into the pa* fields, and onPostExecute calls
 * setData to fill the cards or show the empty-state text. The change button, the create button and
 * the create menu item all open a chooser dialog that starts PaymentAccountNew and finishes this
 * screen.
 */
package com.ralnemex.superpos.Payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.AsyncTask;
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
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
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
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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
 * The activity is its own listener, so toolbar menu clicks reach onMenuItemClick and the three
 * buttons reach onClick.
 */
public class PaymentAccountDetails extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    CardView cardName, cardType, cardNumber, cardButton;
    String p_id = "";
    MenuItem msgMenu;
    BottomNavigationView bottomNavigationView;
    Typeface custom_font;
    Button btnAccountCancel, btnAccountChange, btnCreateNew;
    TextView mAcNumber, tvAcType, tvAcSection, tvAc_Name, tvState, mPassword;
    /**
     * paNumber starts as "" because setData treats "" as having no account; it keeps that value
     * until a server reply writes a number into it.
     */
    String Sopnoid1, acSid, acXtate, paNumber = "", paType, paSection, paRefer, uMobile1, uName1, uPass1, uImage1, uEmail1, catType, acPass, acNumber, acType, acName;
    String uFnid1, uBnid1, uNID1, uAddress1, uDistrict1, uType1, uCompany1, uCplan1 = "", uSplan1 = "", uVerify1, uLstatus1 = "", uProfession1, uLocation1, uImageCover1, uNationality1;

    public Context context;
    /**
     * hk and pk keep their empty initial values in this class and are sent that way in the request
     * body.
     */
    String adSl = "", date, hk = "", pk = "", sopnoid = "", page_id = "", tMessage = null, tMsg = null, m_Textreq, message, AlertMsg, vendor_id = "", Cid, tvIDS = "", MobileNumber = "", product_ty = "user", task = "", tShop, date_all, tvCodeS = "";

    /**
     * Inside getUserData this alias is hidden by the local Calendar named c.
     */
    final Context c = this;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.payment_account_details);

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            // setSystemUiVisibility replaces the whole flag value on each call rather than adding
            // to it, so in each block only the last call's flags remain.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(this);
        btnCreateNew = (Button) findViewById(R.id.btnCreateNew);
        btnCreateNew.setOnClickListener(this);
        AnimationUtils.loadAnimation(this, R.anim.milkshake);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // The drawer and toolbar are set up before the account views are bound; the order between
        // these two steps does not matter.
        initNavigationDrawer();
        btnAccountCancel = (Button) findViewById(R.id.btnAccountCancel);
        btnAccountCancel.setOnClickListener(this);
        btnAccountChange = (Button) findViewById(R.id.btnAccountChange);
        btnAccountChange.setOnClickListener(this);

        cardNumber = (CardView) findViewById(R.id.cardNumber);
        cardType = (CardView) findViewById(R.id.cardType);
        cardName = (CardView) findViewById(R.id.cardName);
        tvAcSection = (TextView) findViewById(R.id.tvAcSection);
        cardButton = (CardView) findViewById(R.id.cardButton);
        tvAcType = (TextView) findViewById(R.id.tvAcType);
        tvAc_Name = (TextView) findViewById(R.id.tvAc_Name);
        mAcNumber = (TextView) findViewById(R.id.mAcNumber);
        tvState = (TextView) findViewById(R.id.tvState);
        // getUserData runs last because the task it starts ends in setData, which uses the card
        // and text views bound just above.
        getUserData();
    }

    /**
     * Loads the session from Preferences, with "" as the default for every key, and decides from
     * the mobile number whether to fetch the account or send the user to log in.
     */
    private void getUserData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same stored user id goes into three fields; the request sends only Sopnoid1.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty mobile number is taken to mean nobody is signed in.
        if (!uMobile1.equals("")) {
            // doInBackground builds its own request and does not read the argument passed here.
            new JSONAsyncTask().execute("https://api.example/api/aeAcDetl.php");
            // The pattern joins day and month without zero padding, a four-digit year, a 24-hour
            // hour and the minutes, with no separators.
            SimpleDateFormat sdf = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            date = sdf.format(c.getTime());
            adSl = date.toString();
        } else {

            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent login = new Intent(this, Login.class);
            startActivity(login);

            // finish removes this screen, so pressing back on the login screen does not return to
            // an account view with no session.
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        // Finds the toolbar, drawer and bottom-bar views, hands the drawer setup to
        // NavDrawerHelper, and wires the floating button and the four bottom icons to their
        // targets.
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView nvView = findViewById(R.id.nav_view);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final FloatingActionButton fab = findViewById(R.id.fab);
        ImageView IvSearch = findViewById(R.id.btIvSearch);
        ImageView IvProfile = findViewById(R.id.btIvProfile);
        ImageView IvHome = findViewById(R.id.btIvHome);
        ImageView IvDashboard = findViewById(R.id.btIvDashboard);
        // The helper receives the drawer, the navigation view, the toolbar and false.
        navDrawerHelper.initNav(drawer, nvView, toolbar, false);
        toolbar.setTitle("Account Details");
        toolbar.inflateMenu(R.menu.menu_shop);
        // Because the activity is the listener, taps on items from menu_shop arrive at
        // onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);
        final BottomAppBar bottomAppBar = findViewById(R.id.bar);

        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The scanner opens only on ACTION_UP, so a tap launches it once. Returning false
                // leaves the event unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();

                return false;
            }
        });
        IvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Unlike the floating button, this handler and the three below run on every motion
                // event they receive, not only on release.
                SearchDial();

                return false;
            }
        });
        IvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(PaymentAccountDetails.this.getApplicationContext(), ProfileMy.class);
                PaymentAccountDetails.this.startActivity(intent);
                PaymentAccountDetails.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        IvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(PaymentAccountDetails.this.getApplicationContext(), Home.class);
                PaymentAccountDetails.this.startActivity(intent);
                PaymentAccountDetails.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        IvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(PaymentAccountDetails.this.getApplicationContext(), DashboardMy.class);
                PaymentAccountDetails.this.startActivity(intent);
                PaymentAccountDetails.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
            }
        });
    }

    /*************************
     * Helper Methods
     ***********************/
    private void ScanQR() {
        Intent aReg = new Intent(getApplicationContext(), QRScanner.class);
        // overridePendingTransition affects the next transition, so the call after startActivity
        // sets the animation used for the scanner screen.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(aReg);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not belong to the scan integration,
        // and those go to super below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            // Null contents mean the scan was cancelled; nothing else happens beyond the log line.
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");

                String tripAd = scanningResult.getContents().toString();

                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intentQR = new Intent(this, QROutput.class);
                // QROutput receives the scanned text under the extra "tripad".
                intentQR.putExtra("tripad", scanningResult.getContents());

                startActivity(intentQR);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Opens a dialog with an autocomplete box whose suggestions come from R.array.location, then
     * sends the typed text to SearchResult.
     */
    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            // This replaces the calling thread's StrictMode policy with one that permits
            // everything, and it stays in force on the main thread after the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] spot = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, spot);
        input.setAdapter(adapter);

        builder.setView(input);


        // Set up the buttons
        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is passed as "spot" exactly as typed; empty text is sent too.
                String spot = input.getText().toString();
                Intent searchSpot = new Intent(getApplicationContext(), SearchResult.class);
                searchSpot.putExtra("spot", spot);
                startActivity(searchSpot);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });
        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each handled item returns true, and unknown ids return false so the toolbar can keep
        // processing them.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (i == R.id.create){
            createAccount();
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (i == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            // With CLEAR_TOP and SINGLE_TOP, if ProductMy is already in the task, the activities
            // above it are removed and the existing instance gets the intent instead of a new one
            // being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PaymentAccountDetails.this.startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (i == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PaymentAccountDetails.this.startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;

        } else if (i == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PaymentAccountDetails.this.startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // The change and create buttons do the same thing; there is no separate edit path.
        switch (v.getId()){
            case R.id.btnAccountCancel:
                onBackPressed();
                break;
            case R.id.btnAccountChange:
                createAccount();
                break;
            case R.id.btnCreateNew:
                createAccount();
                break;
        }
    }
    /**
     * Shows a cancelable chooser with two wallet images. Choosing one starts PaymentAccountNew
     * with that category and the section "mwallet", then closes this activity.
     */
    private void createAccount() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.req_account_cat_dialogue, null);
        alert.setView(view);
        alert.setCancelable(true);
        final AlertDialog dialog = alert.create();
        // The dialog is shown before its views are looked up. The lookups go through the inflated
        // view, because these ids live in the dialog layout, not in the activity's layout.
        dialog.show();
        HorizontalScrollView hsv = (HorizontalScrollView) view.findViewById(R.id.hsv);
        final ImageView ivNagad = (ImageView) view.findViewById(R.id.ivNagad);
        final ImageView ivbKash = (ImageView) view.findViewById(R.id.ivbKash);
        ImageView btnCancel = (ImageView) view.findViewById(R.id.btnCancel);
        ivNagad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // catType is a field, so the last choice stays on the activity, but the value that
                // matters travels in the "category" extra.
                catType = "nagad";
                Intent intent=new Intent(PaymentAccountDetails.this, PaymentAccountNew.class);
                intent.putExtra("category", catType);
                intent.putExtra("section", "mwallet");
                startActivity(intent);
                // finish takes this screen off the back stack, so going back from
                // PaymentAccountNew does not return to the old details.
                finish();
            }
        });
        ivbKash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catType = "bkash";
                Intent intent=new Intent(PaymentAccountDetails.this, PaymentAccountNew.class);
                intent.putExtra("category", catType);
                intent.putExtra("section", "mwallet");
                startActivity(intent);
                finish();
            }
        });

        // Cancel only closes the dialog; the activity stays as it was.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }



    /**
     * An empty paNumber switches to the empty state. Any other value shows the server's type,
     * number and section. The name shown comes from the stored NAME preference, not from the
     * server reply.
     */
    private void setData() {
        if (paNumber.equals("")) {
            cardName.setVisibility(View.GONE);
            cardType.setVisibility(View.GONE);
            cardNumber.setVisibility(View.GONE);
            cardButton.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
            tvAcType.setText(paType);
            mAcNumber.setText(paNumber);
            tvAcSection.setText(paSection);
            tvAc_Name.setText(uName1);
            tvAcType.setVisibility(View.VISIBLE);
            tvAc_Name.setVisibility(View.VISIBLE);
            mAcNumber.setVisibility(View.VISIBLE);
            mAcNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the account on a background thread and writes the result into the activity's fields.
     * The UI is touched only in onPreExecute and onPostExecute, which run on the main thread.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(PaymentAccountDetails.this);
            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting server");
            dialog.show();
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // dismisses it.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {

            HttpClient client = new DefaultHttpClient();
            try {
                // The password is read here, on the background thread, just before the request is
                // built, rather than in getUserData.
                uPass1 = Preferences.readString(getApplicationContext(), "UPASS", "");
                List<NameValuePair> pairs = new ArrayList<>();

                // The auth value comes from the string resource app_sa, and the other five fields
                // come from the session fields and stored values.
                pairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                pairs.add(new BasicNameValuePair("hk", hk));
                pairs.add(new BasicNameValuePair("pk", pk));
                pairs.add(new BasicNameValuePair("sopnoid", Sopnoid1));
                pairs.add(new BasicNameValuePair("uMobile", uMobile1));
                pairs.add(new BasicNameValuePair("pass", uPass1));
                Log.e("adsrl",uMobile1);

                // Uses HttpClient, HttpPost, and HttpResponse.
                HttpPost post = new HttpPost("https://api.example/api/aeAcDetl.php");
                post.setEntity(new UrlEncodedFormEntity(pairs));
                HttpResponse response = client.execute(post);
                int status = response.getStatusLine().getStatusCode();
                // Any status other than 200 skips the parse and ends at return false without an
                // exception.
                if (status == HttpURLConnection.HTTP_OK){


                    String data = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", data);
                    // The raw body is kept in acXtate before parsing.
                    acXtate = data;
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply must be an object holding an "AcDetl" array. A missing key, or an
                    // item without any of the four keys, throws JSONException and the task returns
                    // false.
                    JSONArray jsonArray = jsonObject.getJSONArray("AcDetl");
                    // Each pass overwrites the same four fields, so with several entries the last
                    // one wins. An empty array leaves paNumber as it was ("" at first) and still
                    // returns true, so setData shows the empty state with no error toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject matchObject = jsonArray.getJSONObject(i);
                        paNumber = matchObject.getString("acNumber");
                        paType = matchObject.getString("acType");
                        paSection = matchObject.getString("acSection");
                        paRefer = matchObject.getString("acRefer");

                    }


                    return true;

                }
            } catch (ParseException e1) {
                // Every caught failure is only printed, and the method then falls through to
                // return false.
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs on every path, including the successful return true, so
                // the connection manager is always shut down.
                client.getConnectionManager().shutdown();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The progress dialog is dismissed first, and setData then runs whether or not the
            // fetch worked. On a first failure paNumber is still "", so the empty state shows
            // together with the toast.
            dialog.dismiss();
            setData();
            if (result == false) {
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }
    }
}
