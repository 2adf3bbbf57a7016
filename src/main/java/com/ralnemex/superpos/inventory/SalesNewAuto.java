/*
 * Runs a sales screen for one product whose details arrive as intent extras: onCreate fills the
 * product form from those extras, getUserData loads the signed-in user's identifiers, and checkbox
 * handlers choose the sold unit, the display type and the delivery mode. Tapping OK runs
 * checkValidation, which copies the form into String fields and, once the required ones are
 * filled, opens the payment dialog built by PaymentPos. That dialog adds delivery and a 15% VAT to
 * the price, lets the seller pick cash, cash on delivery, wallet or bank, and on Confirm fills the
 * payment fields and starts UploadFileToServer. The task posts the collected fields as a multipart
 * form while a progress dialog shows the percentage, then shows the server's reply in an alert.
 * The steps hand data to each other through activity fields, so the upload sends whatever the last
 * validation, payment choice, picture pick and color pick left in them.
 */
package com.ralnemex.superpos.inventory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ralnemex.superpos.AndroidMultiPartEntity;
import com.ralnemex.superpos.ColorPickerDialog;
import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import static android.graphics.Color.BLACK;
import static android.graphics.Color.GREEN;

/**
 * Serves as its own toolbar menu listener (onMenuItemClick), click listener for the OK button
 * (onClick) and color picker listener (colorChanged); the form's values live in the fields below,
 * written by the handlers and read by the upload task.
 */
public class SalesNewAuto extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener ,View.OnClickListener,
        ColorPickerDialog.OnColorChangedListener{
    /**
     * The one request code onRequestPermissionsResult reacts to.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Appended as a plain string to the external storage root by saveImage, so the leading slash
     * is what separates it from the root path.
     */
    private static final String IMAGE_DIRECTORY = "/YourDirectName";
    ImageButton pickPhoto;
    /**
     * Product fields start with p_, the delivery address used for Home and COD with d_, and the
     * buyer contact used for Pos with dp_; p_delivery holds the delivery fee that PaymentPos adds
     * to the price.
     */
    EditText p_quantity,p_name,p_rate,p_price,p_procode,p_category,p_sku,
            d_City,d_Thana,d_Address,d_Name,d_Phone,d_Email,
            dp_Name,dp_Phone,dp_Email, p_delivery, p_vat;
    ImageView posImage;
    Button pos_colora, pos_colorb, pos_colorc, btn_Ok;
    CardView cardColor, cardImage, cardPOS, cardAddress;
    String uCplan1 = "";
    String uLstatus1 = "";
    TextView tvStatus, textViewPicture;
    Bitmap bitmap;
    Bitmap chosenImage;
    /**
     * Last ambient light value in the sensor's units, written by the listener that
     * takePhotoFromCamera registers.
     */
    private float mLightQuantity;
    private Sensor mLightSensor;
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    /**
     * Each array is handled as a single-choice group by its click handler below; current, currentk
     * and currentd are the loop variables of those handlers.
     */
    CheckBox[] typeArray,soldArray,deliveryArray,PaymentArray;
    CheckBox current,currentk,currentd;
    /**
     * Sent with the upload. deliveryType stays null until a delivery box is tapped, and
     * checkValidation relies on that null to ask for a choice.
     */
    String posType, deliveryType,soldType;

    final Context context = this;

    private static final String TAG = "SalesNewAuto";
    ColorPickerDialog color;
    private Paint mPaint;
    int ck;
    private String[] galleryPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String filePath1 = null;
    String filePath2 = null;
    String filePath3 = null;
    /**
     * Set by the camera branch of onActivityResult to the JPEG it writes; filePath1 keeps the same
     * path as a String.
     */
    File destination = null;
    String img1Selected1 = null, img2Selected1 = null, img3Selected1 = null;
    /**
     * The camera branch sets img1Selected1 to null and img1Selected2 to "fulfilled" once it has a
     * bitmap.
     */
    String img1Selected2 = null, img2Selected2 = null, img3Selected2 = null;

    /**
     * Request codes for the gallery pick and the camera capture; onActivityResult tells the two
     * results apart by them.
     */
    private int GALLERY = 1, CAMERAA = 2;

    /**
     * Requested all at once in onCreate on API 23 and later.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA,
    };
    /**
     * Payment values written by PaymentPos and its dialog handlers and read by UploadFileToServer;
     * et_WalletTypeS holds the wallet or bank method picked in the dialog and is empty while none
     * is picked.
     */
    String et_ReceivePrS = "", et_DeliverS = "", et_TotalS = "",et_VATS="",p_vatS,
            et_WalletTypeS="",etWalletNumberS="",et_TranxIDS="",et_DueS = "",et_bOtherS="";
    /**
     * Extras with these names, passed through unchanged as upload parts of the same names.
     */
    String tvPriceP = "",tvQuantityP = "",tvRateP ="";
    /**
     * The initial values are overwritten in getUserData: sopnoid and page_id both take the stored
     * USER_ID_NEW value and MobileNumber the stored MOBILE value; product_ty keeps "sell_item".
     */
    String page_id="134", product_ty="sell_item",sopnoid = "017000000002104201923", MobileNumber = "01700000000";
    /**
     * Read from extras in onCreate and forwarded to the server unchanged.
     */
    String product_id = "", vendor_id = "";
    String uName1,uEmail1,uAddress1,uMobile1,uDistrict1,uCompany1;
    String uNationality1,uPass1,uImage1,uType1,uImageCover1,uLocation1;
    String uNID1,uBnid1,uFnid1,uVerify1,uSplan1 = "",Sopnoid1,uProfession1;

    String taskRe, reference, subId, voucher_no, voucher_refer, tShop, p_poster;
    /**
     * tv* and iv* values come from extras in onCreate; p_* and d_* values are copied from the form
     * by checkValidation and PaymentPos; encoded_string holds the picked picture as Base64 JPEG.
     */
    String tvIDS,tvCodeS,tvPostTimeS,tvPrNameS,tvPriceS,tvSKUS,tvPrCategoryS,tvAboutS,tvQuantityS,
            tvRateS,encoded_string,encoded_pic1,encoded_pic2,encoded_pic3,tvDeliveryS,tvShopS,tvPhoneS,
            ivProductS,ivQRS,ivStoreS, tvWebS, p_skuS, p_priceS, p_rateS, p_quantityS, p_nameS, p_procodeS,
            p_categoryS,d_CityS,d_ThanaS,d_AddressS,d_NameS,d_PhoneS,d_EmailS,p_deliveryS,poster;
    /**
     * hexColor is set only by colorChanged; until a color is picked, the upload sends the text
     * "null" for it through String.valueOf.
     */
    String date, date_all, tvVoucherDate, hexColor, pos_color;
    String sold_weight, sold_each, message, tMessage = null, taskID = "";
    /**
     * hk and pk are sent as empty parts; adSl receives the timestamp string built in onCreate.
     */
    String hk = "",pk = "",adSl = "";
    private String blockCharacterSet = "+~#^|$%&*!";
    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_new_auto);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // setFlags(flags, mask) changes only the bits inside mask, and each setSystemUiVisibility
        // call replaces the value set before it, so of the visibility flags the decor view ends
        // with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN alone. SCREEN_ORIENTATION_LOCKED keeps whatever
        // orientation the screen has when this runs.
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
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        Utils.isNetworkAvailable(this);

        // A VM policy built with nothing enabled replaces the process-wide one, so no StrictMode
        // VM violation is reported from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Runtime permissions exist from API 23; the answer arrives in onRequestPermissionsResult
        // with request code 200.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            requestPermissions(permissions, 200);
        }

        // Needs the content view set above, because it looks up the toolbar, the bottom bar and
        // their buttons.
        initNavigationDrawer();
        // Day and month without leading zeros, a four-digit year, then the 24-hour hour and
        // minute, all run together; the result becomes adSl and is sent with the upload.
        date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());

        adSl = date.toString();

        p_delivery = (EditText) findViewById(R.id.p_delivery);
        posImage = (ImageView) findViewById(R.id.posImage);
        pickPhoto = (ImageButton) findViewById(R.id.pickPhoto);
        // Hidden until setDataK finds an image URL in the extras.
        pickPhoto.setVisibility(View.GONE);
        pos_colora = (Button) findViewById(R.id.pos_colora);

        cardPOS = (CardView) findViewById(R.id.cardPOS);
        cardAddress = (CardView) findViewById(R.id.cardAddress);
        textViewPicture = (TextView) findViewById(R.id.textViewPicture);
        btn_Ok = (Button) findViewById(R.id.btn_Ok);

        p_name = (EditText) findViewById(R.id.p_name);
        p_quantity = (EditText) findViewById(R.id.p_quantity);
        p_rate = (EditText) findViewById(R.id.p_rate);
        p_price = (EditText) findViewById(R.id.p_price);
        p_sku = (EditText) findViewById(R.id.p_sku);
        p_category = (EditText) findViewById(R.id.p_category);
        p_procode = (EditText) findViewById(R.id.p_procode);
        // TYPE_NULL keeps the keyboard from opening, so the price comes from the tap handler below
        // instead of typing.
        p_price.setInputType(InputType.TYPE_NULL);

        p_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price is quantity times rate and is filled in only when this field is tapped: 3
                // and 12.5 give "37.5". If either field is empty or not a number, parseDouble
                // throws and the price field is marked instead.
                try {
                    double qty= Double.parseDouble(p_quantity.getText().toString());
                    double rate=Double.parseDouble(p_rate.getText().toString());
                    String stotal=String.valueOf(qty*rate);
                    p_price.setText(stotal);
                } catch (NumberFormatException e) {
                    p_price.setError("fill it correctly");
                }
            }
        });

        d_City = (EditText) findViewById(R.id.d_City);

        d_Thana = (EditText) findViewById(R.id.d_Thana);
        d_Address = (EditText) findViewById(R.id.d_Address);
        d_Name = (EditText) findViewById(R.id.d_Name);
        d_Phone = (EditText) findViewById(R.id.d_Phone);
        // filter is an instance field, initialized when the activity object is constructed, so it
        // already exists here although it is declared at the end of the class.
        d_Phone.setFilters(new InputFilter[] { filter });
        d_Email = (EditText) findViewById(R.id.d_Email);
        dp_Name = (EditText) findViewById(R.id.dp_Name);
        dp_Phone = (EditText) findViewById(R.id.dp_Phone);
        dp_Phone.setFilters(new InputFilter[] { filter });
        dp_Email = (EditText) findViewById(R.id.dp_Email);

        /// ONCLICK LISTENNER
        btn_Ok.setOnClickListener(this);

        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers gallery or camera; the chosen picture lands in onActivityResult.
                showPictureDialog();
            }
        });
        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaint = new Paint();
                // This activity is passed in as the OnColorChangedListener, so a picked color
                // arrives in colorChanged, which paints the button and stores hexColor.
                new ColorPickerDialog(SalesNewAuto.this, SalesNewAuto.this, "picker", Color.BLACK, Color.WHITE).show();
                ck = mPaint.getColor();
            }
        });


        // tvCodeS is dereferenced at once and, when it is non-empty, setDataK dereferences
        // ivProductS, tvPrNameS, tvPrCategoryS, OpenQuantity, sellRate and tvSKUS as well, so each
        // of these extras must be present, though any may be empty.
        Intent intent = getIntent();
        tvCodeS = intent.getStringExtra("tvCodeS");
        tvPostTimeS = intent.getStringExtra("tvPostTimeS");
        tvPrNameS = intent.getStringExtra("tvPrNameS");
        tvPrCategoryS = intent.getStringExtra("tvPrCategoryS");
        tvAboutS = intent.getStringExtra("tvAboutS");

        tvPriceP = intent.getStringExtra("tvPriceP");
        tvQuantityP = intent.getStringExtra("tvQuantityP");
        tvRateP = intent.getStringExtra("tvRateP");

        // The form's quantity, rate and price come from extras named OpenQuantity, sellRate and
        // sellPrice, not from the tv*P extras above.
        tvPriceS = intent.getStringExtra("sellPrice");
        tvQuantityS = intent.getStringExtra("OpenQuantity");
        tvRateS = intent.getStringExtra("sellRate");
        tvSKUS = intent.getStringExtra("tvSKUS");

        tvCodeS = intent.getStringExtra("tvCodeS");
        tvDeliveryS = intent.getStringExtra("tvDeliveryS");
        tvShopS = intent.getStringExtra("tvShopS");
        tvPhoneS = intent.getStringExtra("tvPhoneS");
        tvWebS = intent.getStringExtra("tvWebS");
        ivProductS = intent.getStringExtra("ivProductS");
        ivQRS = intent.getStringExtra("ivQRS");
        ivStoreS = intent.getStringExtra("ivStoreS");

        // Vendor, reference, sub id and poster identifiers, sent unchanged with the upload.
        vendor_id = intent.getStringExtra("vendor_id");
        reference = intent.getStringExtra("reference");
        subId = intent.getStringExtra("subId");
        p_poster = intent.getStringExtra("p_poster");

        product_id = intent.getStringExtra("product_id");


        // With an empty product code a message is shown and onBackPressed finishes the activity,
        // but the rest of onCreate still runs; otherwise setDataK fills the form.
        if (tvCodeS.isEmpty() || tvCodeS.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .show();
            onBackPressed();
        }else{
            setDataK();
        }

        // Both picture-type cards start hidden; the initial checkbox state below, or
        // androidCheckBoxClicked later, reveals one of them.
        cardColor = (CardView) findViewById(R.id.cardColor);
        cardImage = (CardView) findViewById(R.id.cardImage);
        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);

        // The checkbox groups are built here so the click handlers can walk them by index;
        // deliveryArray[2] also carries the error when no delivery is chosen.
        typeArray = new CheckBox[2];
        typeArray[0] = (CheckBox) findViewById(R.id.rtcb1);
        typeArray[1] = (CheckBox) findViewById(R.id.rtcb2);

        soldArray = new CheckBox[2];
        soldArray[0] = (CheckBox) findViewById(R.id.purWe);
        soldArray[1] = (CheckBox) findViewById(R.id.purEa);

        deliveryArray = new CheckBox[3];
        deliveryArray[0] = (CheckBox) findViewById(R.id.del_pos);
        deliveryArray[1] = (CheckBox) findViewById(R.id.del_cod);
        deliveryArray[2] = (CheckBox) findViewById(R.id.del_home);


        // Reads the layout's initial check state; if both boxes of a group start checked, the
        // second assignment wins.
        posType="";
        if (typeArray[0].isChecked()) {
            posType = "Color";
            cardColor.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
        }
        if (typeArray[1].isChecked()) {
            posType = "Image";
            cardColor.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
        }

        soldType="";
        if (soldArray[0].isChecked()) {
            soldType = "Weight";
        }
        if (soldArray[1].isChecked()) {
            soldType = "Each";
        }



        // Called last, so when no mobile number is stored the login screen opens and this activity
        // finishes after the form has been built.
        getUserData();

    }


    /**
     * Loads the signed-in user's stored values; the mobile number doubles as the signed-in check.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber=Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // sopnoid, page_id and Sopnoid1 all get the same stored USER_ID_NEW value, and both
        // sopnoid and page_id are sent with the upload.
        sopnoid=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1=Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty stored mobile number counts as signed out: a toast, the Login screen and
        // finish() end this screen.
        if (uMobile1.equals("")) {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }

    }


    // this method is called when user response to the permission request
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {
        // Reacts only to RequestPermissionCode, and judges by the first entry of the results
        // alone, whatever other permissions were asked for.
        switch (RC) {
            case RequestPermissionCode:
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }




    /**
     * Copies each non-empty extra into its form field and makes that field visible; fields whose
     * extras are empty keep their layout text and visibility. Html.fromHtml turns markup and
     * entities in the values into styled text, so a name sent as "A &amp; B" appears as "A & B".
     */
    public void setDataK() {
        if (!ivProductS.equals("")) {
            // Picasso loads the URL asynchronously into posImage; the picture button and its label
            // appear so the seller can replace the picture.
            Picasso.with(this).load(ivProductS).into(posImage);
            pickPhoto.setVisibility(View.VISIBLE);
            textViewPicture.setVisibility(View.VISIBLE);
        }
        if (!tvPrNameS.equals("")) {
            p_name.setText(Html.fromHtml(tvPrNameS));
            p_name.setVisibility(View.VISIBLE);
        }
        if (!tvPrCategoryS.equals("")) {
            p_category.setText(Html.fromHtml(tvPrCategoryS));
            p_category.setVisibility(View.VISIBLE);
        }
        if (!tvQuantityS.equals("")) {
            p_quantity.setText(Html.fromHtml(tvQuantityS));
            p_quantity.setVisibility(View.VISIBLE);
        }
        if (!tvRateS.equals("")) {
            p_rate.setText(Html.fromHtml(tvRateS));
            p_rate.setVisibility(View.VISIBLE);
        }
        if (!tvSKUS.equals("")) {
            p_sku.setText(Html.fromHtml(tvSKUS));
            p_sku.setVisibility(View.VISIBLE);
        }
        if (!tvCodeS.equals("")) {
            p_procode.setText(Html.fromHtml(tvCodeS));
            p_procode.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Item 0 of pictureDialogItems opens the gallery and item 1 the camera; the switch cases must
     * follow that array order.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Lets the user pick from the external images table; the picked image's content URI comes back
     * in onActivityResult under GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        // Each camera launch replaces the listener that keeps the latest light reading in
        // mLightQuantity.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                mLightQuantity = event.values[0];
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // SENSOR_DELAY_UI rate; the listener stays registered until the next camera launch
        // replaces it or onDestroy removes it.
        mSensorManager.registerListener(mSensorEventListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);
        // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data"
        // extra, which the CAMERAA branch of onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(intent, CAMERAA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // ZXing's IntentIntegrator returns a result only for its own scan request code and null
        // for anything else, so gallery and camera results take the else branch.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {

            // Null contents means the scan was cancelled; only the log records it.
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");


                scanResult.getContents().toString();

                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                // process received data
                Intent qrDtlsPage = new Intent(this, QROutput.class);
                // The scanned text goes to QROutput as the tripad extra, and this form stays
                // underneath.
                qrDtlsPage.putExtra("tripad", scanResult.getContents());
                startActivity(qrDtlsPage);
            }
        } else {

            // Reached for every non-scan result; the gallery and camera handling below runs after
            // it.
            super.onActivityResult(requestCode, resultCode, intent);

        }


        // Sits after the scan handling, so scan results also pass through here; a cancelled
        // gallery or camera pick returns before touching bitmap, encoded_string or the preview.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            // A gallery result without data leaves the picture unchanged.
            if (intent != null) {
                Uri contentURI = intent.getData();
                try {
                    // Decodes the full picked image; a URI that cannot be opened throws
                    // IOException and ends in the Failed toast.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    // Writes a 90-quality copy to IMAGE_DIRECTORY before the 100-quality copy
                    // below is made for the upload.
                    saveImage(bitmap);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byte_arr = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT breaks the text into lines of 76 characters; the upload sends
                    // it as the encoded_string part.
                    encoded_string = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    posImage.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERAA && resultCode == this.RESULT_OK) {
            // The "data" extra holds the camera app's small preview bitmap.
            chosenImage = (Bitmap) intent.getExtras().get("data");
            Matrix matrix = new Matrix();
            // Scales to fit 400 by 600 while keeping the aspect ratio: a 160 by 120 thumbnail gets
            // the smaller factor, min(400/160, 600/120) = 2.5, and becomes 400 by 300.
            matrix.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()), new RectF(0, 0, 400, 600), Matrix.ScaleToFit.CENTER);
            // createBitmap applies that matrix, so the new bitmap already has the scaled size, and
            // the true flag smooths the enlargement.
            bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The same JPEG bytes are encoded for the upload and written to the file below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byte_arr = byteArrayOutputStream.toByteArray();
            encoded_string = Base64.encodeToString(byte_arr, Base64.DEFAULT);

            // Stored in the external storage root under the current time in milliseconds, so each
            // capture gets a new name.
            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            filePath1 = destination.toString();
            FileOutputStream fos;
            try {
                // On FileNotFoundException or IOException only the stack trace is printed, and the
                // preview and encoded_string are still updated.
                destination.createNewFile();
                fos = new FileOutputStream(destination);
                try {
                    fos.write(byteArrayOutputStream.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Marks the camera picture as chosen and shows it in the preview.
            if (bitmap != null) {
                img1Selected1 = null;
                img1Selected2 = "fulfilled";
                posImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Writes the bitmap as a 90-quality JPEG named by the current time in milliseconds under
     * IMAGE_DIRECTORY, creating the folder if needed, and asks the media scanner to index it.
     * Returns the file's absolute path, or "" when writing fails.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressed into memory first, so the file below receives the finished bytes in one
        // write.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {

            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            // Without this scan the new file would not show up in the media provider until a later
            // rescan; the null callback means nothing waits for it.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }


    /**
     * Makes the sold-unit boxes behave like radio buttons: the tapped box is forced checked, even
     * if the tap had just unchecked it, the others are cleared, and soldType becomes the tapped
     * box's label text.
     */
    public void androidSoldClicked(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        int clickedRadioButtonId = v.getId();

        for (int i = 0; i < soldArray.length; ++i) {
            currentk = soldArray[i];
            if (currentk.getId() == clickedRadioButtonId) {
                currentk.setChecked(true);
                soldType = currentk.getText().toString();


            } else {
                currentk.setChecked(false);
            }
        }
    }


    /**
     * Single-choice handling for the delivery boxes, as in androidSoldClicked, plus the card and
     * fee that each delivery label brings.
     */
    public void androidDeliveryClicked(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        int clickedRadioButtonId = v.getId();

        for (int i = 0; i < deliveryArray.length; ++i) {
            currentd = deliveryArray[i];
            if (currentd.getId() == clickedRadioButtonId) {
                currentd.setChecked(true);
                deliveryType = currentd.getText().toString();


                // Home and COD both need an address, so the address card replaces the POS card and
                // the fee field is preset to 100, which PaymentPos adds to the price.
                if (deliveryType.equals("Home")) {
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");
                } else if (deliveryType.equals("COD")) {
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");
                } else if (deliveryType.equals("Pos")) {
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.VISIBLE);
                    p_delivery.setText("0");
                } else {
                    // Any other label hides both cards and sets a zero fee.
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("0");
                }

            } else {
                currentd.setChecked(false);
            }
        }
    }

    /**
     * Single-choice handling for the picture type: Color shows the color card, Image the picture
     * card, and posType records the label.
     */
    public void androidCheckBoxClicked(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        int clickedRadioButtonId = v.getId();

        for (int i = 0; i < typeArray.length; ++i) {
            current = typeArray[i];
            if (current.getId() == clickedRadioButtonId) {
                current.setChecked(true);
                posType = current.getText().toString();


                if (posType.equals("Color")) {
                    cardColor.setVisibility(View.VISIBLE);
                    cardImage.setVisibility(View.GONE);

                } else if (posType.equals("Image")) {
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                } else {
                    // Any other label shows the picture card and records the literal text "null"
                    // as posType.
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                    posType = "null";
                }

            } else {
                current.setChecked(false);
            }
        }
    }

    /**
     * Called by the color picker with an ARGB int. The button shows the color, and hexColor keeps
     * its RGB part as six hex digits: 0xFF00FF00 masks to 0x00FF00 and formats as "#00FF00".
     */
    @Override
    public void colorChanged(int color) {
        pos_colora.setBackgroundColor(color);
        // setBackgroundColor leaves a ColorDrawable as the background, which is what makes this
        // cast hold.
        hexColor = String.format("#%06X", (0xFFFFFF & ((ColorDrawable) pos_colora.getBackground()).getColor()));
        Toast.makeText(this, hexColor, Toast.LENGTH_LONG).show();
        Log.e("kolor", String.valueOf(color));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener from takePhotoFromCamera keeps receiving light readings until removed, so
        // it is unregistered before the activity goes away.
        if (mSensorManager != null && mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        super.onDestroy();
    }


    /**
     * progressBar, txtPercentage and progressDialog belong to the dialog built in uploadProgress;
     * totalSize is the multipart size the progress listener divides by.
     */
    ProgressBar progressBar;
    TextView txtPercentage;
    AlertDialog progressDialog;
    long totalSize = 0;
    Handler handler = new Handler();

    /**
     * Builds the payment dialog. It computes price plus delivery plus 15% VAT once when opened,
     * shows four tabs (cash, cash on delivery, wallet, bank) whose handlers set taskID and the
     * payment fields, and on Confirm checks the chosen tab's input and starts the upload. Until a
     * tab or Change is tapped, taskID keeps its earlier value, starting as "", and Confirm does
     * nothing for a value it does not recognize.
     */
    private void PaymentPos() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View reqCPasswordView = getLayoutInflater().inflate(R.layout.req_payment_dialogue, null);

        dialogBuilder.setView(reqCPasswordView);
        dialogBuilder.setCancelable(true);

        // Shown before the views are wired; the listeners below attach to the views of this
        // already visible dialog.
        final AlertDialog passwordDialog = dialogBuilder.create();
        passwordDialog.show();

        RelativeLayout layerBank=(RelativeLayout) reqCPasswordView.findViewById(R.id.layerBank);
        RelativeLayout layerWallet=(RelativeLayout) reqCPasswordView.findViewById(R.id.layerWallet);
        RelativeLayout layerCODR=(RelativeLayout) reqCPasswordView.findViewById(R.id.layerCODR);
        RelativeLayout layerCashR=(RelativeLayout) reqCPasswordView.findViewById(R.id.layerCashR);

        TextView tvPricePr=(TextView)reqCPasswordView.findViewById(R.id.tvPricePr);
        TextView tvDeliveryPr=(TextView)reqCPasswordView.findViewById(R.id.tvDeliveryPr);
        TextView tvVatPr=(TextView)reqCPasswordView.findViewById(R.id.tvVatPr);
        TextView tvTotalPrice=(TextView)reqCPasswordView.findViewById(R.id.tvTotalPrice);
        TextView del_pos=(TextView)reqCPasswordView.findViewById(R.id.del_pos);
        TextView del_other=(TextView)reqCPasswordView.findViewById(R.id.del_other);
        TextView del_cod=(TextView)reqCPasswordView.findViewById(R.id.del_cod);
        TextView del_wallet=(TextView)reqCPasswordView.findViewById(R.id.del_wallet);

        Button btnCancel = (Button) reqCPasswordView.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) reqCPasswordView.findViewById(R.id.btnConfirm);

        HorizontalScrollView hsv=(HorizontalScrollView)reqCPasswordView.findViewById(R.id.hsv);
        EditText et_WalletPr = (EditText) reqCPasswordView.findViewById(R.id.et_WalletPr);
        EditText et_WalletNumberPr = (EditText) reqCPasswordView.findViewById(R.id.et_WalletNumberPr);
        EditText et_WalletIdPr = (EditText) reqCPasswordView.findViewById(R.id.et_WalletIdPr);
        EditText et_WalletPDu = (EditText) reqCPasswordView.findViewById(R.id.et_WalletPDu);

        ImageView ivNagad = (ImageView) reqCPasswordView.findViewById(R.id.ivNagad);
        ImageView ivbKash = (ImageView) reqCPasswordView.findViewById(R.id.ivbKash);
        ImageView ivRocket = (ImageView) reqCPasswordView.findViewById(R.id.ivRocket);
        ImageView ivSureCash = (ImageView) reqCPasswordView.findViewById(R.id.ivSureCash);

        EditText et_DuePr = (EditText) reqCPasswordView.findViewById(R.id.et_DuePr);
        EditText et_ReceivePr = (EditText) reqCPasswordView.findViewById(R.id.et_ReceivePr);

        Button btnChange = (Button) reqCPasswordView.findViewById(R.id.btnChange);
        TextView tvChange = (TextView) reqCPasswordView.findViewById(R.id.tvChange);

        HorizontalScrollView hsvB=(HorizontalScrollView)reqCPasswordView.findViewById(R.id.hsvB);
        EditText et_BankPr = (EditText) reqCPasswordView.findViewById(R.id.et_BankPr);
        EditText et_BankName = (EditText) reqCPasswordView.findViewById(R.id.et_BankName);
        EditText et_CheckN = (EditText) reqCPasswordView.findViewById(R.id.et_CheckN);
        EditText et_CheckOther = (EditText) reqCPasswordView.findViewById(R.id.et_CheckOther);

        ImageView ivBank = (ImageView) reqCPasswordView.findViewById(R.id.ivBank);
        ImageView ivCheck = (ImageView) reqCPasswordView.findViewById(R.id.ivCheck);
        ImageView ivPaypal = (ImageView) reqCPasswordView.findViewById(R.id.ivPaypal);






        // The fee is re-read from the field here, replacing the p_deliveryS value checkValidation
        // stored; for Pos, androidDeliveryClicked had set the field to 0.
        p_deliveryS=p_delivery.getText().toString();
        p_priceS=p_price.getText().toString();
        // parseDouble throws NumberFormatException on text that is not a number, so both fields
        // must hold numbers when the dialog opens.
        double dPrice=Double.parseDouble(p_priceS.toString());
        double dPrice1=Double.parseDouble(p_deliveryS.toString());
        double tt1=dPrice+dPrice1;
        // 15% VAT on price plus delivery
        double vt=0.15*tt1;
        et_VATS=String.valueOf(vt).toString();
        // With price 200 and delivery 100: 300 plus VAT 45.0 gives a total of 345.0, shown and
        // stored as "345.0".
        double t=vt+tt1;
        et_TotalS=String.valueOf(t);
        // Parsed and printed back, so a fee of "100" is shown and sent as "100.0".
        et_DeliverS=String.valueOf(dPrice1);
        tvVatPr.setText(et_VATS);
        tvDeliveryPr.setText(et_DeliverS);
        tvPricePr.setText(p_priceS);
        tvTotalPrice.setText(et_TotalS);
        // The wallet and bank amount fields start at the full total, so the received amount
        // defaults to paying in full.
        et_WalletPr.setText(et_TotalS);
        et_BankPr.setText(et_TotalS);

        // Active before any tab is chosen, so tapping Change first also selects the cash method.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskID="Cash";
                et_ReceivePrS=et_ReceivePr.getText().toString();
                // An empty received amount marks the field and leaves the due as it was.
                if (et_ReceivePrS.equals("")) {
                    et_ReceivePr.setError( "fill it correctly" );
                    return;
                }
                Double dPrice=Double.valueOf(et_ReceivePrS);
                Double dPrice1=Double.valueOf(et_TotalS);
                // Change is received minus total. With a total of 345, receiving 400 shows 55.0
                // and due "0". Receiving 300 shows -45.0; Confirm then sends the shortfall, "45.0",
                // as the due.
                Double dPrice2=dPrice-dPrice1;
                tvChange.setText(String.valueOf(dPrice2));

                // et_DueS keeps the signed difference, so a short payment stores a negative string
                // such as "-45.0" here; the cash branch of Confirm recomputes the due before
                // sending.
                if(dPrice<dPrice1){Double  lDue=dPrice2;
                    et_DueS=String.valueOf(lDue);}
                 else{
                    String  lDue="0";
                    et_DueS=lDue;}
            }
        });

        // Cash tab: shows the cash layer, marks its label green and the others black, and clears
        // any wallet or bank method picked earlier.
        del_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskID = "Cash";
                layerCashR.setVisibility(View.VISIBLE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);

                del_pos.setTextColor(GREEN);
                del_cod.setTextColor(BLACK);
                del_wallet.setTextColor(BLACK);
                del_other.setTextColor(BLACK);
                et_WalletTypeS="";

                // Installs a Change listener with the same calculation as the one set when the
                // dialog opened.
                btnChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskID="Cash";
                        et_ReceivePrS=et_ReceivePr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_ReceivePr.setError( "fill it correctly" );
                            return;
                        }
                        Double dPrice=Double.valueOf(et_ReceivePrS);
                        Double dPrice1=Double.valueOf(et_TotalS);
                        Double dPrice2=dPrice-dPrice1;
                        tvChange.setText(String.valueOf(dPrice2));
                        if(dPrice<dPrice1){Double  lDue=dPrice2;
                            et_DueS=String.valueOf(lDue);}
                        else{
                            String  lDue="0";
                            et_DueS=lDue;}
                    }
                });
            }
        });

        // Cash on delivery: nothing is received now, so the due becomes the whole total.
        del_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskID="COD";
                et_WalletTypeS="";
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.VISIBLE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);
                del_cod.setTextColor(GREEN);
                del_pos.setTextColor(BLACK);
                del_wallet.setTextColor(BLACK);
                del_other.setTextColor(BLACK);

                // The due field is prefilled with the total; Confirm re-reads it, so an edited
                // value is what gets sent.
                et_DuePr.setText(et_TotalS);
                et_DueS=et_DuePr.getText().toString();
                et_ReceivePrS="0";
            }
        });
        TextView.OnClickListener walletListener;
        // Wallet tab. Its icon and difference-field listeners are attached on every opening of the
        // tab, each replacing the one attached before.
        del_wallet.setOnClickListener(walletListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.VISIBLE);
                layerBank.setVisibility(View.GONE);
                del_cod.setTextColor(BLACK);
                del_pos.setTextColor(BLACK);
                del_wallet.setTextColor(GREEN);
                del_other.setTextColor(BLACK);

                taskID="Wallet";
                et_WalletTypeS="";
                // Clears the difference shown from an earlier visit to the tab.
                et_WalletPDu.setText(null);

                // Tapping the difference field computes received minus total into it; like the
                // cash Change handler, a short payment stores a negative due string that Confirm
                // recomputes.
                et_WalletPDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_ReceivePrS=et_WalletPr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_WalletPr.setError( "fill it correctly" );
                            return;
                        }
                        Double dPrice=Double.valueOf(et_ReceivePrS);
                        Double dPrice1=Double.valueOf(et_TotalS);
                        Double dPrice2=dPrice-dPrice1;
                        et_WalletPDu.setText(String.valueOf(dPrice2));
                        if(dPrice<dPrice1){Double  lDue=dPrice2;
                            et_DueS=String.valueOf(lDue);}
                        else{
                            String  lDue="0";
                            et_DueS=lDue;}
                    }
                });

                // Each wallet icon stores its own fixed method string in et_WalletTypeS and grays
                // the other three with a MULTIPLY filter.
                ivNagad.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="nagad";
                        // Multiplying by white leaves the image's colors as they are, so this icon
                        // shows untinted while the others go gray.
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.white),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivbKash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="bKash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        // The other three icons mark their selection with the red color in LIGHTEN
                        // mode instead of a plain white filter.
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.Red),
                                android.graphics.PorterDuff.Mode.LIGHTEN);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivRocket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="rocket";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.Red),
                                android.graphics.PorterDuff.Mode.LIGHTEN);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivSureCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="SureCash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.Red),
                                android.graphics.PorterDuff.Mode.LIGHTEN);
                    }
                });


            }
        });
        // Bank tab: shows the bank layer, sets taskID to Bank and clears the method until one of
        // its three icons is tapped.
        del_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.VISIBLE);
                del_cod.setTextColor(BLACK);
                del_pos.setTextColor(BLACK);
                del_wallet.setTextColor(BLACK);
                del_other.setTextColor(GREEN);

                taskID="Bank";
                et_WalletTypeS="";

                // Each bank-tab icon stores its method string and grays the other two; the tapped
                // icon's own filter stays as it was.
                ivBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="Bank";
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="bCheck";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivPaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS="paypal";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNewAuto.this, R.color.gray),
                                android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                });

            }
        });


// Confirm reads the tab chosen last through taskID and fills the fields the upload sends: received
// amount, due, wallet or bank number, transaction id and an extra note; a complete form starts
// UploadFileToServer and closes the dialog.
btnConfirm.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if(taskID.equals("Cash")) {
            taskID="Cash";
            et_ReceivePrS=et_ReceivePr.getText().toString();
            // A cash sale sends total - received as the due when less than the total was
            // received, otherwise zero due.
            try {
                et_DueS = SalesNew.dueOf(et_ReceivePrS, et_TotalS);
            } catch (NumberFormatException e) {
                et_ReceivePr.setError("fill it correctly");
                return;
            }
            // Cash has no account details, so these parts carry the literal text "null".
            etWalletNumberS="null";
            et_TranxIDS="null";
            et_bOtherS="null";
            if(et_ReceivePrS.equals("")) {
                Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                        .setAction("Fill", null).show();

            }else{
                new UploadFileToServer().execute();
                // Success is announced as soon as the task starts; the server's actual reply
                // appears later in showAlert.
                Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                        .setAction("Success", null).show();
                // Cancelling this dialog does not stop the task, whose own progress dialog has
                // just opened.
                passwordDialog.cancel();

            }
        }else if(taskID.equals("COD")) {
            taskID="COD";
            // Taken from the due field, which opened with the total and may have been edited.
            et_DueS=et_DuePr.getText().toString();
            et_ReceivePrS="0";
            etWalletNumberS="null";
            et_TranxIDS="null";
            et_bOtherS="null";
            if(et_DueS.equals("")) {
                Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                        .setAction("Fill", null).show();

            }else{
                new UploadFileToServer().execute();
                Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                        .setAction("Success", null).show();
                passwordDialog.cancel();

            }
        }else if(taskID.equals("Wallet")) {
            // et_WalletTypeS is shared by the wallet and bank tabs. Opening any payment tab clears
            // it, so only a type picked after the wallet tab opened passes this check.
            if(et_WalletTypeS.equals("")){
                Snackbar.make(v, "Please Select a Wallet Type", Snackbar.LENGTH_LONG)
                        .setAction("Wallet", null).show();
            }else{
                taskID="Wallet";
                // The received amount comes from the wallet amount field, prefilled with the
                // total.
                et_ReceivePrS=et_WalletPr.getText().toString();
                try {
                    et_DueS = SalesNew.dueOf(et_ReceivePrS, et_TotalS);
                } catch (NumberFormatException e) {
                    et_WalletPr.setError("fill it correctly");
                    return;
                }
                // Wallet number and transaction id are sent as typed, even when empty.
                etWalletNumberS=et_WalletNumberPr.getText().toString();
                et_TranxIDS=et_WalletIdPr.getText().toString();
                et_bOtherS="";
                if(et_ReceivePrS.equals("")) {
                    Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                            .setAction("Fill", null).show();

                }else{
                    new UploadFileToServer().execute();
                    Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                            .setAction("Success", null).show();
                    passwordDialog.cancel();

                }
            }
        }else if(taskID.equals("Bank")) {
            // The bank branch applies the same rule with the three bank-tab icons.
            if(et_WalletTypeS.equals("")){
                Snackbar.make(v, "Please Select a Payment Type", Snackbar.LENGTH_LONG)
                        .setAction("Bank", null).show();
            }else{
                taskID="Bank";
                et_ReceivePrS=et_BankPr.getText().toString();
                // A bank payment is sent as fully paid, whatever amount was entered.
                et_DueS="0";
                // The bank name travels in etWalletNumberS, the cheque number in et_TranxIDS and
                // the note in et_bOtherS, the same parts the wallet path uses.
                etWalletNumberS=et_BankName.getText().toString();
                et_TranxIDS=et_CheckN.getText().toString();
                et_bOtherS=et_CheckOther.getText().toString();

                if(et_ReceivePrS.equals("")) {
                    Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                            .setAction("Fill", null).show();
                }else{
                    new UploadFileToServer().execute();
                    Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                            .setAction("Success", null).show();
                    passwordDialog.cancel();
                }
            }
        }
    }
});
        // Cancel closes the dialog without sending anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.cancel();
            }
        });
    }
    /**
     * Builds and shows the progress dialog, keeping it in progressDialog and its bar and
     * percentage label in fields so onProgressUpdate and onPostExecute can reach them. Its close
     * button only hides the dialog; the upload keeps running.
     */
    private void uploadProgress() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View reqCPasswordView = getLayoutInflater().inflate(R.layout.req_progress_dialogue, null);
        dialogBuilder.setView(reqCPasswordView);
        dialogBuilder.setCancelable(true);
        final AlertDialog passwordDialog = dialogBuilder.create();
        progressDialog = passwordDialog;
        passwordDialog.show();

        progressBar = (ProgressBar) reqCPasswordView.findViewById(R.id.progressBar);
        txtPercentage = (TextView) reqCPasswordView.findViewById(R.id.txtPercentage);

        ImageView cancel = (ImageView) reqCPasswordView.findViewById(R.id.btnCancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.cancel();
            }
        });

    }



    /**
     * Uploads the sale off the UI thread: onPreExecute opens the progress dialog, doInBackground
     * posts the form, onProgressUpdate moves the bar, and onPostExecute closes the dialog and
     * shows the reply.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            // uploadProgress has just created progressBar, so it must run first; onPreExecute runs
            // on the UI thread before doInBackground starts.
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread for each publishProgress call from the transfer listener, with the
         * percent as progress[0].
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Making progress bar visible
            progressBar.setVisibility(View.VISIBLE);
            // updating progress bar value
            progressBar.setProgress(progress[0]);

            // updating percentage value
            txtPercentage.setText(String.valueOf(progress[0]) + "%");
        }

        /**
         * Runs on a worker thread and returns the text that onPostExecute shows.
         */
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        /**
         * Builds the multipart request from the activity fields, sends it with the deprecated
         * Apache client and returns the response body on HTTP 200, an error line with the status
         * code otherwise, or the exception text on an I/O failure.
         */
        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/a_item_sales_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Percent of bytes written so far, truncated by the int cast:
                                // 10000 of 40000 bytes gives 25, and 333 of 1000 gives 33.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });


                // Parts with fixed values, the same on every sale from this screen.
                entity.addPart("p_discountS", new StringBody("0"));
                entity.addPart("ws_price", new StringBody("0"));
                entity.addPart("ws_rate", new StringBody("0"));
                entity.addPart("ws_profit", new StringBody("0"));
                entity.addPart("Weight", new StringBody("0"));
                entity.addPart("Unit", new StringBody("gm"));
                entity.addPart("p_name_bn", new StringBody("null"));
                entity.addPart("p_des_bn", new StringBody("null"));
                entity.addPart("pty_refer", new StringBody( "null"));

                // Identifiers from extras and the timestamp built in onCreate.
                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("p_poster", new StringBody(p_poster));
                entity.addPart("subId", new StringBody(subId));
                entity.addPart("reference", new StringBody(reference));
                // Payment parts as Confirm left them.
                entity.addPart("taskID", new StringBody(taskID));
                entity.addPart("et_WalletTypeS", new StringBody(et_WalletTypeS));
                entity.addPart("et_ReceivePrS", new StringBody(et_ReceivePrS));
                entity.addPart("et_DueS", new StringBody(et_DueS));
                // Free-text parts that may hold non-ASCII text are sent as UTF-8; the others use
                // StringBody's default charset.
                entity.addPart("etWalletNumberS", new StringBody(etWalletNumberS, Charset.forName("UTF-8")));
                entity.addPart("et_TranxIDS", new StringBody(et_TranxIDS));
                entity.addPart("et_bOtherS", new StringBody(et_bOtherS, Charset.forName("UTF-8")));

                // Delivery choice and address as checkValidation copied them; for Pos the city,
                // thana and address parts are the text "null".
                entity.addPart("deliveryType", new StringBody(deliveryType));
                entity.addPart("d_CityS", new StringBody(d_CityS, Charset.forName("UTF-8")));
                entity.addPart("d_ThanaS", new StringBody(d_ThanaS, Charset.forName("UTF-8")));
                entity.addPart("d_AddressS", new StringBody(d_AddressS, Charset.forName("UTF-8")));
                entity.addPart("d_NameS", new StringBody(d_NameS, Charset.forName("UTF-8")));
                entity.addPart("d_PhoneS", new StringBody(d_PhoneS));
                entity.addPart("d_EmailS", new StringBody(d_EmailS));

                // Product values from the form; the tv*P parts carry the extras unchanged.
                entity.addPart("p_procodeS", new StringBody(p_procodeS));
                entity.addPart("p_nameS", new StringBody(p_nameS, Charset.forName("UTF-8")));
                entity.addPart("p_quantityS", new StringBody(p_quantityS));
                entity.addPart("tvRateP", new StringBody(tvRateP));
                entity.addPart("tvPriceP", new StringBody(tvPriceP));
                entity.addPart("tvQuantityP", new StringBody(tvQuantityP));

                entity.addPart("p_rateS", new StringBody(p_rateS));
                entity.addPart("p_priceS", new StringBody(p_priceS));
                // VAT, delivery and total as PaymentPos formatted them, for example "45.0",
                // "100.0" and "345.0".
                entity.addPart("et_VATS", new StringBody(et_VATS));
                entity.addPart("et_DeliverS", new StringBody(et_DeliverS));
                entity.addPart("et_TotalS", new StringBody(et_TotalS));
                entity.addPart("p_skuS", new StringBody(p_skuS));
                entity.addPart("p_categoryS", new StringBody(p_categoryS, Charset.forName("UTF-8")));

                // Sold unit, picture type, color and picture; String.valueOf turns a missing color
                // or picture into the text "null".
                entity.addPart("soldType", new StringBody(soldType));
                entity.addPart("posType", new StringBody(posType));
                entity.addPart("hexColor", new StringBody(String.valueOf(hexColor)));
                entity.addPart("encoded_string", new StringBody(String.valueOf(encoded_string)));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));

                // Two values from the app's string resources, sent as auth and authk.
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                // User identifiers loaded by getUserData.
                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));
                entity.addPart("product_ty", new StringBody(product_ty));
                entity.addPart("page_id", new StringBody(page_id));
                entity.addPart("vendor_id", new StringBody(vendor_id));
                entity.addPart("product_id", new StringBody(product_id));

                // Fixed contact parts.
                entity.addPart("website", new StringBody("http://shop.example"));
                entity.addPart("email", new StringBody("info@shop.example"));

                // Set before the request runs, because the transfer listener divides by it while
                // the body is written.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Any status other than 200 gives an error line with the code in place of the
                // body, for example "Error occurred! Http Status Code: 500".
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                // The exception text becomes the result, so the alert shows it instead of a reply.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                // Runs on every exit and releases the client's connections.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        /**
         * Runs on the UI thread with the result of doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            // Closes the progress dialog before the reply alert opens.
            if (progressDialog != null) progressDialog.dismiss();
            // showing the server response in an alert dialog
            showAlert(result);

            super.onPostExecute(result);
        }

    }


    /**
     * Shows the server reply in a dialog that back presses and outside taps cannot dismiss; its OK
     * button only closes it.
     */
    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // Uses the framework AlertDialog builder, unlike the AppCompat dialogs elsewhere in this
        // class.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Hisab")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Sets up the top toolbar with its title and menu, and the bottom bar's shortcuts to scan,
     * search, profile, home and dashboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create Sales");
        toolbar.inflateMenu(R.menu.menu_shop);
        // Menu taps go to onMenuItemClick of this activity.
        toolbar.setOnMenuItemClickListener(this);

        // Guarded because the support action bar may be absent; when present, it shows the up
        // arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                // Acts on ACTION_UP, so a tap starts the scanner once; returning false leaves the
                // event to the button's normal handling.
                if (me.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView ivSearch = (ImageView) findViewById(R.id.btIvSearch);
        // These touch listeners act on each touch event they receive and return false, so the
        // views' usual click handling still runs.
        ivSearch.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                SearchDial();
                return false;
            }
        });
        ImageView ivProfile = (ImageView) findViewById(R.id.btIvProfile);
        ivProfile.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                Intent ini = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(ini);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView ivHome = (ImageView) findViewById(R.id.btIvHome);
        ivHome.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                Intent ini = new Intent(getApplicationContext(), Home.class);
                startActivity(ini);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView ivDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        ivDashboard.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                Intent ini = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(ini);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle navigation icon press
                int id = v.getId();

            }
        });
    }

    /**
     * Opens the QRScanner screen with the hold and push-out transition for this screen.
     */
    private void ScanQR() {
        Intent ini = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(ini);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Asks for a search term with suggestions from the location string array and opens
     * SearchResult with it in the spot extra.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        // Replaces the thread policy with one that permits everything, so StrictMode stops
        // flagging disk and network use on this thread from here on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set an AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        // Get the string array
        String[] courses = getResources().getStringArray(R.array.location);

        // Create the adapter and set it to the AutoCompleteTextView
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, courses);

        // Suggestions appear as the user types, matched by the adapter against the array entries.
        input.setAdapter(adapter);

        alert.setView(input);


        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed text is sent as is, even when empty.
                String value = input.getText().toString();

                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", value);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();

    }


    /**
     * Each recognized item starts its screen and returns true; other ids return false so the
     * system can handle them.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }  if (id == R.id.create) {
            // Relaunches this screen with the same extras; CLEAR_TOP with SINGLE_TOP makes an
            // existing instance at the top receive the intent instead of a new one being created.
            Intent ini = new Intent(getApplicationContext(), SalesNewAuto.class).putExtras(getIntent());
            ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ini);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } if (id == R.id.product) {
            Intent ini = new Intent(getApplicationContext(), ProductMy.class);
            ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ini);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }if (id == R.id.video) {
            Intent ini = new Intent(getApplicationContext(), ProductVideo.class);
            ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ini);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } if (id == R.id.setting) {
            Intent ini = new Intent(getApplicationContext(), SettingMy.class);
            ini.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ini);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }



        return false;
    }

    /**
     * Required override with nothing to do.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Only the OK button is registered with this listener.
     */
    @Override
    public void onClick(View v) {
         if( R.id.btn_Ok == v.getId()){

             checkValidation();
         }
    }

    /**
     * Copies the form into the String fields, then checks the delivery section and the product
     * section in order, stopping at the first empty field and marking it; a complete form opens
     * PaymentPos. SKU may be empty.
     */
    private void checkValidation(){
  p_nameS=p_name.getText().toString();
  p_quantityS=p_quantity.getText().toString();
  p_rateS=p_rate.getText().toString();
  p_priceS=p_price.getText().toString();
  p_skuS=p_sku.getText().toString();
  p_categoryS=p_category.getText().toString();
  p_procodeS=p_procode.getText().toString();


        // deliveryType is null until a delivery box has been tapped; the error goes on the third
        // delivery box.
        if (deliveryType == null) {
            deliveryArray[2].setError("choose a delivery");
            return;
        }
        // Pos needs no address, so the address parts become the text "null" and the contact comes
        // from the dp_ fields.
        if(deliveryType.equals("Pos")){
            d_CityS="null";
            d_ThanaS="null";
            d_AddressS="null";
            p_deliveryS="0";

            d_NameS=dp_Name.getText().toString();
            d_PhoneS=dp_Phone.getText().toString();
            d_EmailS=dp_Email.getText().toString();

            if (d_NameS.equals("")) {
                dp_Name.setError("fill it correctly");return;
            }
            if (d_PhoneS.equals("")) {
                dp_Phone.setError("fill it correctly");return;
            }
            if (d_EmailS.equals("")) {
                dp_Email.setError("fill it correctly");return;
            }

        }else{
            // Every non-Pos label reads the address card and the fee; each must be non-empty.
            d_CityS=d_City.getText().toString();
            d_ThanaS=d_Thana.getText().toString();
            d_AddressS=d_Address.getText().toString();
            d_NameS=d_Name.getText().toString();
            d_PhoneS=d_Phone.getText().toString();
            d_EmailS=d_Email.getText().toString();
            p_deliveryS=p_delivery.getText().toString();

            if (p_deliveryS.equals("")) {
            p_delivery.setError("fill it correctly");return;
            }
            if (d_CityS.equals("")) {
            d_City.setError("fill it correctly");return;
            }
            if (d_ThanaS.equals("")) {
            d_Thana.setError("fill it correctly");return;
            }
            if (d_AddressS.equals("")) {
                d_Address.setError("fill it correctly");return;
            }
            if (d_NameS.equals("")) {
                d_Name.setError("fill it correctly");return;
            }
            if (d_PhoneS.equals("")) {
                d_Phone.setError("fill it correctly");return;
            }
            if (d_EmailS.equals("")) {
                d_Email.setError("fill it correctly");return;
            }

        }

         // Product fields are checked after the delivery section, so delivery errors show first.
         if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");return;

        }
        if (p_quantityS.equals("")) {
            p_quantity.setError("fill it correctly");return;
        }
        if (p_rateS.equals("")) {
            p_rate.setError("fill it correctly");return;
        }
        if (p_priceS.equals("")) {
            p_price.setError("fill it correctly");return;
        }
        if (p_categoryS.equals("")) {
            p_category.setError("fill it correctly");return;
        }
        if (p_procodeS.equals("")) {
            p_procode.setError("fill it correctly");return;
        }


        if ((p_nameS.equals("")) || (p_nameS.length() == 0) ||(p_priceS.equals("")) || (p_priceS.length() == 0)) {
            p_price.setError("All fields are required.");
        }else {
            // Reached with name and price already checked above.
            PaymentPos();
        }


    }
    // Rejects any input that is not purely digits
    private InputFilter filter = new InputFilter() {
        // Matches zero or more digits, so the whole inserted text must be digits.
        private final Pattern restrictedChars = Pattern.compile("[0-9]*");

        // Called for each edit with the incoming text source[start, end) that will replace
        // dest[dstart, dend). Returning null accepts the edit; returning the replaced span keeps
        // the field as it was. Typing "7" is accepted, while pasting "12-3" leaves the field
        // unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence fillchar = source.subSequence(start, end);
            // The text the edit would replace, returned when the edit is refused.
            CharSequence characters = dest.subSequence(dstart, dend);
            if (source != null && !restrictedChars.matcher(fillchar).matches())
                return characters;

            return null;
        }
    };



}
