/*
 * Shows the signed-in user's own QR code and acts as a hub for moving to other screens. onCreate
 * sets up the window and the navigation bars, then loads the profile from Preferences through
 * getUserData, which sends the user to Login when no mobile number is stored. It then builds a
 * JSON string from four profile fields and draws it with TextToImageEncode into the ImageView. The
 * floating button opens QRScanner, and onActivityResult passes any zxing scan result to QROutput.
 * The toolbar menu, the search dialog and the bottom icons each start another activity.
 */
package com.ralnemex.superpos.User;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Implementing the toolbar listener lets initNavigationDrawer register this activity itself, so
 * toolbar menu clicks arrive in onMenuItemClick.
 */
public class QRMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    CollapsingToolbarLayout collapsingToolbarLayout;
    Bitmap bitmap;
    EditText editText;
    String date, date_all, EditTextValue, resultQrText, qName, qMobile, qServId, qRefer, qType;
    ImageView QRView;
    Button button;
    /**
     * getUserData fills these profile fields, each defaulting to an empty string; only uName1,
     * Sopnoid1, uMobile1 and uType1 go into the QR payload.
     */
    String Sopnoid1, uNID1, uProfession1, uMobile1, uEmail1, uName1, uLandLord1, uImage1, uImageCover1, uType1, uCompany1, uDistrict1, uLocation1,
            uAddress1, uFnid1, uBnid1, uPass1, uNationality1, uVerify1, uRefer1, uTentQ1;

    String message, tShop, tMessage = null;
    String hk = "";
    String pk = "";
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";

    /**
     * The encoder receives this as both the width and the height in pixels. setPixels uses a
     * literal stride of 500, which equals the row length only while this value stays 500.
     */
    public static final int QRcodeWidth = 500 ;
    Thread thread ;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrmy);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Set it to fullScreen please!
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // This call repeats the LOCKED orientation requested two lines above.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Utils.isNetworkAvailable(this);
        // Keep getUserData ahead of the payload below, because the payload reads the fields it
        // sets. When it calls finish(), onCreate does not return, so the QR is still built from
        // empty strings.
        initNavigationDrawer();
        getUserData();

        AnimationUtils.loadAnimation(this, R.anim.milkshake);
        Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        QRView = (ImageView)findViewById(R.id.QRView);
        editText = findViewById(R.id.editText);
        button = (Button)findViewById(R.id.button);

        // Values are inserted as they are, with no escaping. For name N, id 42, mobile 017 and
        // type shop the text is
        // {"qResText":[{"name":"N","sopnoid":"42","mobile":"017","type":"shop"}]}.
        String data =
                "{\"qResText\":[{" +
                        "\"name\":\"" + uName1 + "\"," +
                        "\"sopnoid\":\"" + Sopnoid1 + "\"," +
                        "\"mobile\":\"" + uMobile1 + "\"," +
                        "\"type\":\"" + uType1 + "\"}]}";
        // TextToImageEncode returns null when the encoder rejects its input, and
        // setImageBitmap(null) then leaves the view empty; a WriterException is only logged.
        try {
            bitmap = TextToImageEncode(data);
            QRView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    private void getUserData() {

        // Every field below is read through Preferences with an empty-string default, so none of
        // them is null afterwards.
        SharedPreferences sh_Pref = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor toEdit = sh_Pref.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        uProfession1 = Preferences.readString(getApplicationContext(), "PROFESSION", "");
        uCompany1 = Preferences.readString(getApplicationContext(), "SHOPNAME", "");
        uNID1 = Preferences.readString(getApplicationContext(), "NID", "");
        uNationality1 = Preferences.readString(getApplicationContext(), "NATIONALITY", "");
        uPass1 = Preferences.readString(getApplicationContext(), "UPASS", "");
        uLocation1 = Preferences.readString(getApplicationContext(), "THANA", "");
        uDistrict1 = Preferences.readString(getApplicationContext(), "CITY", "");
        uType1 = Preferences.readString(getApplicationContext(), "TYPE", "");
        uVerify1 = Preferences.readString(getApplicationContext(), "VERIFY", "");
        uAddress1 = Preferences.readString(getApplicationContext(), "address", "");
        uRefer1 = Preferences.readString(getApplicationContext(), "REFER", "");

        // An empty stored mobile number is treated as signed out: a toast is shown, Login is
        // started and this activity finishes.
        if (uMobile1.equals("")) {
            Toast.makeText(this.getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent1 = new Intent(this, Login.class);
            startActivity(intent1);
            finish();
        }
    }


    /**
     * Encodes the text as a QR matrix, then turns each module into a Black or White resource
     * colour in a row-major int array. DATA_MATRIX.QR_CODE reaches the enum constant QR_CODE
     * through a static access, so the format is QR.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            // An IllegalArgumentException becomes a null return rather than an exception, so
            // callers must handle null.
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Row-major index: with a width of 500, the pixel at x=3, y=2 lands at 2*500+3 = 1003.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // The colour is looked up from resources for each module, so a 500×500 matrix
                // means 250,000 lookups.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.Black) : getResources().getColor(R.color.White);
            }
        }
        // ARGB_4444 stores two bytes per pixel, so a 500×500 bitmap takes about 500 KB.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("My QR");
        toolbar.inflateMenu(R.menu.menu_all);
        // Menu clicks go to this activity's onMenuItemClick, which handles the product, video,
        // setting and home ids.
        toolbar.setOnMenuItemClickListener(this);

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);

        // Touch listeners run on every touch event: the scan starts once, when the finger lifts.
        // Returning false leaves the event to the view's other handlers.
        fab.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
            return false;
        });

        ImageView btIvSearch = findViewById(R.id.btIvSearch);
        // Unlike the fab listener, this one does not filter by action, so SearchDial runs for
        // every touch event the icon receives, down and up included.
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView btIvProfile = findViewById(R.id.btIvProfile);
        // Like the search icon, this listener has no action filter and starts ProfileMy on each
        // touch event; returning false leaves the event to other handlers.
        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent pp = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(pp);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom );
                return false;
            }
        });

        ImageView btIvHome = findViewById(R.id.btIvHome);
        // This also fires on each touch event, starting Home with the same hold and push-out
        // animation pair.
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent pp = new Intent(getApplicationContext(), Home.class);
                startActivity(pp);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom );
                return false;
            }
        });
        ImageView btIvDashboard = findViewById(R.id.btIvDashboard);
        // This also fires on each touch event, starting DashboardMy.
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent pp = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(pp);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom );
                return false;
            }
        });

        bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only android.R.id.home is matched here, and its case does nothing, so bottom-bar
                // navigation clicks have no effect.
                switch (v.getId()) {

                    case android.R.id.home:

                        break;
                }
            }
        });
    }


  private void ScanQR() {
      // QRScanner is started with startActivity, and the animation pair set after that call is the
      // one applied to this transition.
      Intent i = new Intent(getApplicationContext(), QRScanner.class);
      overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
      startActivity(i);
      overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom );
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      // parseActivityResult returns null when the request code does not belong to the zxing
      // integrator, which sends all other results to super.
      IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
      if (scanResult != null) {
          // Null contents mean the user backed out of the scan, so only a log entry is written.
          if (scanResult.getContents() == null) {
              Log.e("Scan*******", "Cancelled scan");
          } else {
              Log.e("Scan", "Scanned");
              String scan = scanResult.getContents().toString();
              Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
              Intent intent1 = new Intent(this, QROutput.class);
              // QROutput receives the raw scanned text under the key "tripad".
              intent1.putExtra("tripad", scanResult.getContents());
              startActivity(intent1);
          }
      } else {
          super.onActivityResult(requestCode, resultCode, intent);
      }
  }


    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");
        // permitAll applies to the calling UI thread and stays in force after this dialog closes,
        // not just while it is shown.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        // The suggestions come from the R.array.location resource; the dropdown matches typed
        // prefixes against these entries.
        String[] countries = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this
                , android.R.layout.simple_list_item_1, countries);
        input.setAdapter(adapter);

        builder.setView(input);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is passed exactly as typed, even when empty, so SearchResult must
                // handle a blank "spot".
                String spot = input.getText().toString();
                Intent intent1 = new Intent(getApplicationContext(), SearchResult.class);
                intent1.putExtra("spot", spot);
                startActivity(intent1);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom );
            }
        });

        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Show the AlertDialog
        builder.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // CLEAR_TOP with SINGLE_TOP reuses a target already in the task: activities above it are
        // removed, and it gets onNewIntent instead of being created again.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.product:
                Intent intentP = new Intent(this.getApplicationContext(), ProductMy.class);
                intentP.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentP);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.video:
                Intent intentV = new Intent(this.getApplicationContext(), ProductVideo.class);
                intentV.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentV);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.setting:
                Intent intentS = new Intent(this.getApplicationContext(), SettingMy.class);
                intentS.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentS);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

        }
        // Returning false for ids not handled above lets other handlers process the click.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
