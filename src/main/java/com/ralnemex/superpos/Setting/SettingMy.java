package com.ralnemex.superpos.Setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class SettingMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    Typeface custom_font;
    String message, m_Textreq;
    TextView sellAd, tvAdL2, EditPro, tvAbout, tvTerms, tvFeedback, tvPrivacy, tvShare, tvDeveloper;
    ImageView imageView, profileImage;
    public Context context;

    MenuItem msgMenu;

    final Context c = this;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_my);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Utils.isNetworkAvailable(this);
        initNavigationDrawer();
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        tvFeedback = findViewById(R.id.tvfeedback);
        tvShare = findViewById(R.id.tvshare);
        tvAbout = findViewById(R.id.tvAbout);
        tvPrivacy = findViewById(R.id.tvPrivacy);
        tvTerms = findViewById(R.id.tvTerms);
        tvDeveloper = findViewById(R.id.tvDeveloper);


        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingMy.this, SopnoWeb.class);
                i.putExtra("Topics", "about");
                startActivity(i);
            }
        });
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingMy.this, SopnoWeb.class);
                i.putExtra("Topics", "terms");
                startActivity(i);
            }
        });
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingMy.this, SopnoWeb.class);
                i.putExtra("Topics", "privacy");
                startActivity(i);
            }
        });
        tvDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingMy.this, AboutDeveloper.class);
                startActivity(i);
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appShare(SettingMy.this);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
        navDrawerHelper.initNav(drawerLayout, navigationView, toolbar, false);
        toolbar.setTitle("Setting");
        toolbar.inflateMenu(R.menu.menu_all);
        toolbar.setOnMenuItemClickListener(this);
        final BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView iv_search = (ImageView) findViewById(R.id.btIvSearch);

        iv_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();

                return false;
            }
        });

        ImageView iv_dashboard = (ImageView) findViewById(R.id.btIvProfile);
        iv_dashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent n = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(n);

                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });

        ImageView whatsapp = (ImageView) findViewById(R.id.btIvHome);

        whatsapp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);

                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }
        });

        ImageView whatsapp1 = (ImageView) findViewById(R.id.btIvDashboard);
        whatsapp1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(i);

                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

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

    private void ScanQR() {

        //  Scanner
        Intent i = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    private void SearchDial() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set up the input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] languages = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (this, android.R.layout.simple_list_item_1, languages);

        input.setAdapter(adapter);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String searchText = input.getText().toString();
                Intent i = new Intent(getApplicationContext(), SearchResult.class);
                i.putExtra("spot", searchText);
                startActivity(i);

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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    public static void appShare(Context context) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // Add data to the intent, the receiving app will decide
        // what to do with it.

        String shareBody = "Hisab" + "\n" + "#Hisab" + "\n" + "pick Buisness solution in your pocket" + "\n";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hisab" + "\n" + "#Hisab" + "\n" + "pick Buisness solution in your pocket" + "\n");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        context.startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));

    }

    private void sendFeedback() {
        String model = Build.MANUFACTURER;
        String manufacturer = Build.MODEL;
        int version = Build.VERSION.SDK_INT;
        String versionRelease = Build.VERSION.RELEASE;

        Log.e("MyActivity", "manufacturer " + model
                + " \n model " + manufacturer
                + " \n version " + version
                + " \n versionRelease " + versionRelease
        );


        String body = "MyActivity" + "manufacturer " + model + " \n model " + manufacturer + " \n version " + version + " \n versionRelease " + versionRelease;

        String[] to = new String[]{"feedback@support.example"};
        Uri uri = Uri.parse("mailto:feedback@support.example")
                .buildUpon()
                .appendQueryParameter("subject", "#Hisab")
                .appendQueryParameter("body", "Please leave your feedback here.\nPlease do not edit the information below:\n" + body)
                .build();

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);


        startActivity(Intent.createChooser(emailIntent, "Send mail..."));


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            onBackPressed();

            return true;
        }
        if (id == R.id.product) {

            Intent n = new Intent(getApplicationContext(), ProductMy.class);
            n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(n);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        }
        if (id == R.id.video) {
            Intent n = new Intent(getApplicationContext(), ProductVideo.class);
            n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(n);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        }
        if (id == R.id.setting) {

            Intent n = new Intent(getApplicationContext(), SettingMy.class);
            n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(n);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        }
        return false;
    }
}
