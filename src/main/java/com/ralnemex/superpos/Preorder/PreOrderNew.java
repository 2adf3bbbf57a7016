/*
 * Runs one pre-order sale from product form to server upload. onCreate fills the product fields
 * from the launching intent and loads the signed-in user from stored preferences. The OK button
 * runs checkValidation, which gathers the product and delivery fields and opens the payment dialog
 * built by PaymentPos. Choosing a payment tab and confirming copies its amounts into shared string
 * fields. UploadFileToServer then posts those fields as a multipart form on a background thread
 * and shows the server's reply, while the image, color and checkbox handlers only fill fields that
 * the upload reads.
 */
package com.ralnemex.superpos.Preorder;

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
import android.view.LayoutInflater;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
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
import com.ralnemex.superpos.inventory.SalesNew;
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

/**
 * Serves as its own listener for toolbar menu items, the OK button and color picks. Most state
 * lives in package-private fields shared by the click handlers, the payment dialog and the upload
 * task, so the order in which the user fills the form decides what gets sent.
 */
public class PreOrderNew extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, ColorPickerDialog.OnColorChangedListener {
    private static final String TAG = "PreOrderNew";
    private static final String IMAGE_DIRECTORY ="/YourDirectName";
    /**
     * All five permissions are requested together in onCreate under request code 200; a denial
     * does not stop any feature here from being offered.
     */
    private String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA
    };
    EditText p_procode, p_category, p_price, p_name, p_quantity, p_rate, p_sku, p_vat;
    int ck;
    String p_nameS, p_quantityS, p_rateS, p_priceS, p_categoryS, p_skuS, p_procodeS;
    ColorPickerDialog color;
    /**
     * taskID names the payment tab last opened in the dialog: "Cash", "COD", "Wallet" or "Bank".
     * While it is still empty, Confirm matches no branch and does nothing.
     */
    String tMessage = null, taskRe, taskID = "";
    String date, date_all, voucher_no, reference, subId,  poster, voucher_refer;
    /**
     * The et_ strings are payment results written by the dialog handlers and read by the upload.
     * Their empty-string defaults are what gets sent for any value the chosen payment path does
     * not set.
     */
    String adSl = "", d_NameS, d_PhoneS, d_EmailS, d_CityS, d_ThanaS, d_AddressS, p_vatS, p_deliveryS,  pos_image, et_ReceivePrS = "", et_DeliverS = "", et_TotalS = "", et_VATS = "", etWalletNumberS = "", et_TranxIDS = "", et_DueS = "", et_bOtherS = "";
    /**
     * Byte length of the multipart body. It is set just before the request is sent, so the
     * progress callback can turn the bytes written into a percentage.
     */
    long totalSize = 0;
    String et_WalletTypeS = "", pos_color, hexColor;
    /**
     * Latest ambient light reading in lux, updated by the listener that takePhotoFromCamera
     * registers; it is overwritten on every sensor event.
     */
    private float mLightQuantity;
    private Paint mPaint;
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener mLightSensorListener;
    public static final int RequestPermissionCode = 1;
    String Sopnoid1, uName1, uEmail1, uMobile1,uImage1, uImageCover1,uBnid1, uNID1,
            uFnid1, uNationality1, uDistrict1, uType1, uLocation1, uCompany1,
            uProfession1, uAddress1, uPass1, uVerify1, pr_vat;
    String message, deliveryType, soldType, sold_weight, sold_each, posType;
    String product_id = "", p_refer, p_id, p_poster, tvVoucherDate;
    /**
     * getUserData overwrites sopnoid, page_id and MobileNumber from stored preferences during
     * onCreate, before any upload can start. product_ty keeps "Pre-Order" and is sent as the
     * product type part.
     */
    String page_id = "134", product_ty = "Pre-Order", sopnoid = "017000000002104201923", MobileNumber= "01700000000", vendor_id="";
    ImageView posImage;
    Button btn_Ok, pos_colora, pos_colorb, pos_colorc;
    ImageButton pickPhoto;
    EditText d_City,d_Thana,d_Address,d_Name,d_Phone,d_Email,dp_Name,dp_Phone,dp_Email,p_delivery,p_delivery0;
    TextView tvStatus, textViewPicture, txtPercentage;
    private Context mContext;
    Bitmap chosenImage, bitmap;
    ProgressBar progressBar;
    AlertDialog uploadDialog;
    String ivProductS, ivStoreS, ivQRS;
    CardView cardColor, cardImage, cardAddress, cardPOS;
    String tvPrNameS, tvAboutS, tvShopS, tvPhoneS, tvWebS, tvPriceS, tvQuantityS, tvRateS;
    String tvIDS, tvDeliveryS, tvPrCategoryS, tvCodeS, tvSKUS, tvPostTimeS;
    final Context context = this;
    /**
     * hk and pk are sent with the upload exactly as they stand, as empty strings, because nothing
     * in this class assigns them.
     */
    String hk = "", pk="";
    private String[] galleryPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String filePath1 = null, filePath2 = null, filePath3 = null;
    File destination = null;
    String img1Selected1=null,img2Selected1=null,img3Selected1=null,img1Selected2=null,img2Selected2=null,img3Selected2=null;

    /**
     * Request codes that onActivityResult compares against to tell a gallery pick from a camera
     * capture.
     */
    private int GALLERY = 1, CAMERAA = 2;
    private Uri uriFilePath;

    /**
     * The arrays hold the checkbox groups that the click handlers treat as single-choice groups.
     * current, currentd and currentk are the loop variables of those handlers, kept as fields.
     */
    CheckBox current, currentd, currentk; CheckBox[] typeArray, deliveryArray, PaymentArray, soldArray;
    String encoded_string, encoded_pic1, encoded_pic2, encoded_pic3;
    private String blockCharacterSet = "+~#^|$%&*!";
    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    // Accepts digits only; anything else keeps the replaced text
    private InputFilter filter = new InputFilter() {
        // "[0-9]*" also matches an empty sequence, which is how deletions get through the filter.
        private final java.util.regex.Pattern restrictedChars = java.util.regex.Pattern.compile("[0-9]*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // A deletion arrives as an empty source range, which matches, so backspace keeps
            // working. Typing "7" is accepted. Pasting "12a" is refused as a whole, and the
            // replaced destination text is returned, which leaves the field unchanged.
            CharSequence sourceChunk = source.subSequence(start, end);
            CharSequence destChunk = dest.subSequence(dstart, dend);
            boolean isSucceed = restrictedChars.matcher(sourceChunk).matches();

            return (source == null || isSucceed) ? null : destChunk;
        }
    };
    String tvPriceP = "", tvQuantityP= "", tvRateP= "";
    Handler handler = new Handler();
    String tShop;
    String uSplan1= "", uCplan1= "", uLstatus1= "";
    LinearLayout llImgHolder;

    /**
     * Builds the form in a fixed order: window setup, permission request, toolbar, view lookups
     * and listeners, intent extras and setDataK, checkbox groups, and finally getUserData. The
     * checkbox reads run right after inflation, so they only see the layout's initial checked
     * states; later changes arrive through the click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.sales_new_auto);
      DisplayMetrics metrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int heightPixels = metrics.heightPixels;
      int widthPixels = metrics.widthPixels;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // Window.setFlags writes only the bits named in its second argument. These two calls
        // therefore leave FLAG_TRANSLUCENT_NAVIGATION and FLAG_TRANSLUCENT_STATUS cleared, and the
        // first argument of each has no effect.
        getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Each setSystemUiVisibility call replaces the whole flag set. Of this run of calls, only
        // the last one, SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, stays in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // This call repeats the LOCKED request above.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }

        Utils.isNetworkAvailable(this);

        // An empty VmPolicy turns off every VM-level StrictMode check for the whole process,
        // including the file-URI exposure check. It stays that way after this activity ends.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // onRequestPermissionsResult only reacts to request code 1, so the answer to this
            // code-200 request shows no message.
            requestPermissions(permissions, 200);
        }

        initNavigationDrawer();
        // The pattern "dMyyyyHHmm" leaves day and month unpadded, so the serial is 10 to 12 digits
        // long depending on the date. adSl is sent as the upload's serial, and getUserData
        // computes it again.
        SimpleDateFormat sdf = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        date = sdf.format(c.getTime());
        adSl = date.toString();

        p_delivery = findViewById(R.id.p_delivery);
        posImage = findViewById(R.id.posImage);
        pickPhoto = findViewById(R.id.pickPhoto);
        pos_colora = findViewById(R.id.pos_colora);
        cardPOS = findViewById(R.id.cardPOS);
        cardAddress = findViewById(R.id.cardAddress);
        textViewPicture = findViewById(R.id.textViewPicture);

        btn_Ok = findViewById(R.id.btn_Ok);
        p_name = findViewById(R.id.p_name);
        p_quantity = findViewById(R.id.p_quantity);
        p_rate = findViewById(R.id.p_rate);
        p_price = findViewById(R.id.p_price);
        p_sku = findViewById(R.id.p_sku);
        p_category = findViewById(R.id.p_category);
        p_procode = findViewById(R.id.p_procode);

        // TYPE_NULL keeps the soft keyboard closed, so the price changes only through the tap
        // handler below or through setText.
        p_price.setInputType(InputType.TYPE_NULL);
        p_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The price is quantity times rate. Empty or non-numeric text puts an error on the
                // price field instead. Quantity 3 and rate 12.5 give "37.5"; 2 and 10 give "20.0".
                try {
                    double Price = Double.parseDouble(p_quantity.getText().toString()) * Double.parseDouble(p_rate.getText().toString());
                    String price  = String.valueOf(Price);
                    p_price.setText(price);
                } catch (NumberFormatException e) {
                    p_price.setError("fill it correctly");
                }
            }
        });

        d_City = findViewById(R.id.d_City);
        d_Thana = findViewById(R.id.d_Thana);
        d_Address = findViewById(R.id.d_Address);
        d_Name = findViewById(R.id.d_Name);
        d_Phone = findViewById(R.id.d_Phone);

        // Both phone fields share one filter instance, which holds no state. setFilters replaces
        // any filters set by the layout, such as a length limit.
        d_Phone.setFilters(new InputFilter[]{filter});
        d_Email = findViewById(R.id.d_Email);

        dp_Name = findViewById(R.id.dp_Name);
        dp_Phone = findViewById(R.id.dp_Phone);
        dp_Phone.setFilters(new InputFilter[]{filter});
        dp_Email = findViewById(R.id.dp_Email);

        btn_Ok.setOnClickListener(this);

        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPictureDialog();
            }
        });

        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's show() returns at once, so ck receives the color of the fresh Paint
                // and not the user's pick. The picked color arrives later through colorChanged.
                mPaint = new Paint();
                new ColorPickerDialog(PreOrderNew.this, PreOrderNew.this, "picker", Color.BLACK, Color.WHITE).show();
                ck = mPaint.getColor();
            }
        });

        // Extras are read once here. tvCodeS is read twice, and the second read gives the same
        // value. Quantity and rate shown in the form come from OpenQuantity and sellRate, while
        // the tv*P values are only forwarded in the upload.
        Intent intent = getIntent();
        tvCodeS = intent.getStringExtra("tvCodeS");
        tvPostTimeS = intent.getStringExtra("tvPostTimeS");
        tvPrNameS = intent.getStringExtra("tvPrNameS");
        tvPrCategoryS = intent.getStringExtra("tvPrCategoryS");
        tvAboutS = intent.getStringExtra("tvAboutS");

        tvPriceP = intent.getStringExtra("tvPriceP");
        tvQuantityP = intent.getStringExtra("tvQuantityP");
        tvRateP = intent.getStringExtra("tvRateP");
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
        vendor_id = intent.getStringExtra("vendor_id");
        reference = intent.getStringExtra("reference");
        subId = intent.getStringExtra("subId");
        p_poster = intent.getStringExtra("p_poster");
        product_id = intent.getStringExtra("product_id");

        // Without a product code, onBackPressed finishes the activity but onCreate still runs to
        // its end, including the checkbox setup and getUserData; only setDataK is skipped.
        if(tvCodeS == null || tvCodeS.isEmpty()){
            Snackbar.make(findViewById(android.R.id.content), "Woops!! Your device may not support it. Please Contact with us.",
              Snackbar.LENGTH_LONG).setActionTextColor(Color.RED).show();
            PreOrderNew.this.onBackPressed();
        }else {
            setDataK();
        }


        cardColor = findViewById(R.id.cardColor);
        cardImage = findViewById(R.id.cardImage);
        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);

        // The click handlers loop over these arrays. A new checkbox in a group must also be added
        // to its array, or the handlers will not uncheck it.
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

        posType = "";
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

        // soldType starts as a single space, not an empty string, and keeps that value in the
        // upload if neither sold box is ever clicked.
        soldType = " ";
        if (soldArray[0].isChecked()) {
            soldType = "Weight";
        }
        if (soldArray[1].isChecked()) {
            soldType = "Each";
        }

        getUserData();
    }

    /**
     * Loads the signed-in user from the preferences store. The same USER_ID_NEW value goes into
     * sopnoid, page_id and Sopnoid1, replacing the field defaults. An empty stored mobile number
     * counts as signed out: the user is sent to Login and this activity finishes. Otherwise adSl
     * is recomputed from the current minute.
     */
    private void getUserData() {

        getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

          if (!uMobile1.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            date = sdf.format(c.getTime());
            adSl = date.toString();
        } else {
            Toast.makeText(PreOrderNew.this.getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(PreOrderNew.this, Login.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Handles only request code 1 and looks only at the first result, so the message reflects the
     * first permission of that request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
            {
                if (grantResults.length > 0
                  && grantResults[0]
                  == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PreOrderNew.this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(PreOrderNew.this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();
                }
            }
        }


    }

    /**
     * Copies the product extras into the form and shows each field only when its value is
     * non-empty. equals is called on every extra read here, so each must be non-null. The product
     * image URL is loaded by Picasso in the background, and the photo picker and its label appear
     * only when that URL is non-empty.
     */
    public void setDataK(){
        if(!ivProductS.equals("")){
            Picasso.with(this).load(ivProductS).into(posImage);
            pickPhoto.setVisibility(View.VISIBLE);
            textViewPicture.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml renders any markup in the stored text, so tags become styling and entities
        // such as &amp; become plain characters.
        if(!tvPrNameS.equals("")){
            p_name.setText(Html.fromHtml(tvPrNameS));
            p_name.setVisibility(View.VISIBLE);
        }
        if(!tvPrCategoryS.equals("")){
            p_category.setText(Html.fromHtml(tvPrCategoryS));
            p_category.setVisibility(View.VISIBLE);
        }
        if(!tvQuantityS.equals("")){
            p_quantity.setText(Html.fromHtml(tvQuantityS));
            p_quantity.setVisibility(View.VISIBLE);
        }
        if(!tvRateS.equals("")){
            p_rate.setText(Html.fromHtml(tvRateS));
            p_rate.setVisibility(View.VISIBLE);
        }
        if(!tvSKUS.equals("")){
            p_sku.setText(Html.fromHtml(tvSKUS));
            p_sku.setVisibility(View.VISIBLE);
        }
        if(!tvCodeS.equals("")){
            p_procode.setText(Html.fromHtml(tvCodeS));
            p_procode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Item 0 opens the gallery and item 1 the camera. Both results come back through
     * onActivityResult under the GALLERY or CAMERAA request code.
     */
    private void showPictureDialog(){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
          "Select photo from gallery",
          "Capture photo from camera" };
        pictureDialog.setItems(pictureDialogItems,
          new DialogInterface.OnClickListener() {
            @Override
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

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
          android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * No output location is passed with ACTION_IMAGE_CAPTURE, so the camera app returns only a
     * small bitmap in the result's "data" extra. That is why onActivityResult scales it up.
     */
    private void takePhotoFromCamera() {
        // Each call replaces the light sensor listener, whose readings land in mLightQuantity
        // at UI rate.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        mLightSensorListener = new SensorEventListener()
        {
            @Override
            public void onSensorChanged(SensorEvent event)
            {
                mLightQuantity = event.values[0];
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy)
            {
            }
        };
        mSensorManager.registerListener(mLightSensorListener,
          mLightSensor, SensorManager.SENSOR_DELAY_UI);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(cameraIntent, CAMERAA);

    }

    /**
     * Every result passes through two stages. First the scanner library's parser checks whether
     * the request is a scan. A scan with content opens QROutput with the text under "tripad", and
     * anything else is handed to the superclass. Then a cancelled result stops, and GALLERY or
     * CAMERAA results set bitmap, encoded_string and the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if(result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");
                String scanContent = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, QROutput.class);
                intent.putExtra("tripad", result.getContents());
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // A cancelled pick or capture leaves the previous bitmap, encoded_string and preview in
        // place.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        if (requestCode == GALLERY) {
            if (data != null) {
                // The full-size gallery image is loaded, and a copy is saved at JPEG quality 90
                // through saveImage. It is then encoded again at quality 100 into encoded_string,
                // the Base64 text the upload sends. On IOException the earlier image and encoding
                // remain.
                Uri contentURI = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    String path = saveImage(bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] b = baos.toByteArray();
                    encoded_string = Base64.encodeToString(b, Base64.DEFAULT);

                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    posImage.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERAA) {
            if(resultCode == RESULT_OK) {
                // The "data" extra holds the capture activity's thumbnail bitmap; a result without
                // extras would fail on this line.
                chosenImage = (Bitmap)data.getExtras().get("data");
                // scale it to fit inside 400x600
                Matrix matrix = new Matrix();
                matrix.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()), new RectF(0, 0, 400, 600), Matrix.ScaleToFit.CENTER);
                // With a matrix, createBitmap sizes the result to the scaled bounds. A 160x120
                // thumbnail scales by the smaller of 400/160 = 2.5 and 600/120 = 5, giving
                // 400x300. A 120x160 one scales by min(3.33, 3.75) = 3.33, giving 400x533.
                Bitmap scaledBitmap =  Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);
                //converted image to base64
                bitmap = scaledBitmap;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                encoded_string = Base64.encodeToString(b, Base64.DEFAULT);

                // The same quality-100 JPEG bytes are also written to a file named by milliseconds
                // in the external storage root, and filePath1 keeps its path. Write failures are
                // only printed and do not stop the preview below.
                destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                filePath1 = destination.toString();
                FileOutputStream fileOutputStream = null;
                try {
                    destination.createNewFile();
                    fileOutputStream = new FileOutputStream(destination);
                    try {
                        fileOutputStream.write(baos.toByteArray());
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // img1Selected2 marks that a camera image has been taken; the gallery branch does
                // not touch these markers.
                if (bitmap != null) {
                    img1Selected1=null;
                    img1Selected2="fulfilled";
                    posImage.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Writes the bitmap as a quality-90 JPEG into IMAGE_DIRECTORY under external storage, with a
     * file name taken from the current milliseconds. Returns the file's absolute path, or an empty
     * string when creating or writing the file throws IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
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

            // Asking the media scanner to index the new file lets gallery apps list it without
            // waiting for a full rescan.
            MediaScannerConnection.scanFile(PreOrderNew.this,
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
     * Makes the sold boxes behave as one choice. The clicked box is forced checked, even when the
     * tap just unchecked it, the other box is cleared, and soldType takes the clicked box's label
     * text. The upload sends that label, so renaming a box in the layout changes the value sent.
     */
    public void androidSoldClicked(View v){
        // Get the status of the clicked CheckBox
        boolean checked = ((CheckBox)v).isChecked();
        // Get the id of the clicked CheckBox
        int id  = v.getId();
        for(int i=0; i < soldArray.length; i ++) {
            currentk = soldArray[i];
            if(currentk.getId()==id) {
                // select the clicked CheckBox
                currentk.setChecked(true);
                soldType = currentk.getText().toString();
            } else {
                // uncheck the CheckBox if it was not the clicked one
                currentk.setChecked(false);               }
        }
    }

    /**
     * Same single-choice pattern for the delivery boxes. The label is matched exactly here, in
     * checkValidation and by the upload. "Home" and "COD" show the address card and set the fee to
     * "100". "Pos" shows the pickup contact card and sets "0". Any other label hides both cards
     * and sets "0".
     */
    public void androidDeliveryClicked(View v){
        // Get the status of the clicked CheckBox
        boolean checked = ((CheckBox)v).isChecked();
        // Get the id of the clicked CheckBox
        int id  = v.getId();
        for(int i=0; i < deliveryArray.length; i ++) {
            currentd = deliveryArray[i];
            if(currentd.getId()==id) {
                // select the clicked CheckBox
                currentd.setChecked(true);
                deliveryType = currentd.getText().toString();
                if(deliveryType.equals("Home")){
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");

                }else if(deliveryType.equals("COD")){
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");

                }else if(deliveryType.equals("Pos")){
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.VISIBLE);
                    p_delivery.setText("0");

                }else {
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("0");
                }

            } else {
                // uncheck the CheckBox if it was not the clicked one
                currentd.setChecked(false);                }
        }
    }

    /**
     * Sets posType from the clicked box's label. "Color" shows the color card, "Image" shows the
     * image card, and anything else hides both. Only the label is stored; the upload sends posType
     * together with both hexColor and encoded_string, whichever was picked.
     */
    public void androidCheckBoxClicked(View v){
        // Get the status of the clicked CheckBox
        boolean checked = ((CheckBox)v).isChecked();
        // Get the id of the clicked CheckBox
        int id  = v.getId();
        for(int i=0; i < typeArray.length; i ++) {
            current = typeArray[i];
            if(current.getId()==id) {
                // select the clicked CheckBox
                current.setChecked(true);
                posType = current.getText().toString();
                if(posType.equals("Color")){
                    cardColor.setVisibility(View.VISIBLE);
                    cardImage.setVisibility(View.GONE);
                }else if(posType.equals("Image")){
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                }else {
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.GONE);
                }

            }
            else {
                // uncheck the CheckBox if it was not the clicked one
                current.setChecked(false);
            }
        }
    }

    @Override
    public void colorChanged(@ColorInt int color) {
        pos_colora.setBackgroundColor(color);
        // setBackgroundColor leaves a ColorDrawable as the background, so the cast holds. Masking
        // with 0xFFFFFF drops the alpha byte: opaque red 0xFFFF0000 and half-transparent
        // 0x80FF0000 both give "#FF0000".
        hexColor = String.format("#%06X", (0xFFFFFF & ((ColorDrawable) pos_colora.getBackground()).getColor()));
        Toast.makeText(this, hexColor, Toast.LENGTH_LONG).show();
        String s = String.valueOf(color);
        Log.e("kolor", s); }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Removes the light listener that takePhotoFromCamera registered. The null checks cover the
     * case where the camera was never opened.
     */
    @Override
    protected void onDestroy() {
        if (mSensorManager != null && mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * An inner task that reads the activity's fields when doInBackground runs, so the values must
     * be in place before execute. Confirm sets them and then starts a new task each time.
     * onPreExecute, on the UI thread, creates the progress dialog whose views the progress and
     * result callbacks use.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            // uploadProgress must run first: it inflates the dialog and assigns progressBar and
            // txtPercentage, which are null before the first upload.
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Making progress bar visible
            progressBar.setVisibility(View.VISIBLE);
            // updating progress bar value
            progressBar.setProgress(progress[0]);
            // updating percentage value
            txtPercentage.setText(String.valueOf(progress[0]) + "%");
        }
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString1 = null;
            @SuppressWarnings("deprecation")
            HttpClient httpclient = new DefaultHttpClient();
            String sellURL = "https://api.shop.example/a_item_sales_new.php";

            HttpPost httppost = new HttpPost(sellURL);
            try{
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                  new AndroidMultiPartEntity.ProgressListener() {
                      @Override
                      public void transferred(long num) {
                          // totalSize is assigned from the entity before execute writes the body,
                          // so it holds the full length once bytes flow. 5,000 of 20,000 bytes
                          // gives (5000 / 20000.0) * 100 = 25. Casting to float keeps the division
                          // from truncating to 0.
                          publishProgress((int) ((num / (float) totalSize) * 100));
                      }
                  });
                // Each part name is the key the server reads. Parts built with a UTF-8 charset can
                // carry non-ASCII text such as names and addresses; the rest use StringBody's
                // default charset.
                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("p_poster", new StringBody(p_poster));
                entity.addPart("subId", new StringBody(subId));
                entity.addPart("reference", new StringBody(reference));
                entity.addPart("taskID", new StringBody(taskID));
                entity.addPart("et_WalletTypeS", new StringBody(et_WalletTypeS));
                entity.addPart("et_ReceivePrS", new StringBody(et_ReceivePrS));
                entity.addPart("et_DueS", new StringBody(et_DueS));
                entity.addPart("etWalletNumberS", new StringBody(etWalletNumberS, Charset.forName("UTF-8")));
                entity.addPart("et_TranxIDS", new StringBody(et_TranxIDS));
                entity.addPart("et_bOtherS", new StringBody(et_bOtherS, Charset.forName("UTF-8")));
                entity.addPart("deliveryType", new StringBody(deliveryType));
                entity.addPart("d_CityS", new StringBody(d_CityS, Charset.forName("UTF-8")));
                entity.addPart("d_ThanaS", new StringBody(d_ThanaS, Charset.forName("UTF-8")));
                entity.addPart("d_AddressS", new StringBody(d_AddressS, Charset.forName("UTF-8")));
                entity.addPart("d_NameS", new StringBody(d_NameS, Charset.forName("UTF-8")));
                entity.addPart("d_PhoneS", new StringBody(d_PhoneS));
                entity.addPart("d_EmailS", new StringBody(d_EmailS));
                entity.addPart("p_procodeS", new StringBody(p_procodeS));
                entity.addPart("p_nameS", new StringBody(p_nameS, Charset.forName("UTF-8")));
                entity.addPart("p_quantityS", new StringBody(p_quantityS));
                entity.addPart("tvRateP", new StringBody(tvRateP));
                entity.addPart("tvPriceP", new StringBody(tvPriceP));
                entity.addPart("tvQuantityP", new StringBody(tvQuantityP));
                entity.addPart("p_rateS", new StringBody(p_rateS));
                entity.addPart("p_priceS", new StringBody(p_priceS));
                entity.addPart("et_VATS", new StringBody(et_VATS));
                entity.addPart("et_DeliverS", new StringBody(et_DeliverS));
                entity.addPart("et_TotalS", new StringBody(et_TotalS));
                entity.addPart("p_skuS", new StringBody(p_skuS));
                entity.addPart("p_categoryS", new StringBody(p_categoryS, Charset.forName("UTF-8")));
                entity.addPart("soldType", new StringBody(soldType));
                entity.addPart("posType", new StringBody(posType));
                // String.valueOf turns a null hexColor or encoded_string into the four-letter text
                // "null", so an order with no color or no image still sends both parts.
                entity.addPart("hexColor", new StringBody(String.valueOf(hexColor)));
                entity.addPart("encoded_string", new StringBody(String.valueOf(encoded_string)));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));
                // auth and authk are read from string resources at send time, not from any user
                // input.
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));
                entity.addPart("product_ty", new StringBody(product_ty));
                entity.addPart("page_id", new StringBody(page_id));
                entity.addPart("vendor_id", new StringBody(vendor_id));
                entity.addPart("product_id", new StringBody(product_id));
                entity.addPart("website", new StringBody("http://shop.example"));
                entity.addPart("email", new StringBody("info@shop.example"));

                // getContentLength is taken after every part has been added; a part added after
                // this line would make the progress percentage overshoot.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Only status 200 returns the response body. Any other status, or a thrown
                // ClientProtocolException or IOException, becomes a message string, so failures
                // are reported as text rather than thrown. The connection manager is shut down in
                // every case.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString1 = EntityUtils.toString(r_entity);
                } else {
                    responseString1 = "Error occurred! Http Status Code: "
                      + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString1 = e.toString();
            } catch (IOException e) {
                responseString1 = e.toString();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return responseString1 ;
        }

        /**
         * Runs on the UI thread once the request ends. The progress dialog is dismissed before the
         * reply is shown.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            // showing the server response in an alert dialog
            showAlert(result);
            super.onPostExecute(result);
        }

    }

    /**
     * Opens the payment dialog and computes the totals once, when it opens. Each of the four tab
     * labels sets taskID, shows its panel and turns its own label green; the handlers inside a tab
     * are attached only when that tab is opened. Confirm then reads the panel for the current
     * taskID, fills the payment fields and starts the upload.
     */
    private void PaymentPos() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreOrderNew.this);
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.req_payment_dialogue, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        final RelativeLayout layerBank = view.findViewById(R.id.layerBank);
        final RelativeLayout layerWallet = view.findViewById(R.id.layerWallet);
        final RelativeLayout layerCODR = view.findViewById(R.id.layerCODR);
        final RelativeLayout layerCashR = view.findViewById(R.id.layerCashR);
        final TextView tvPrice = view.findViewById(R.id.tvPricePr);
        final TextView tvDelivery = view.findViewById(R.id.tvDeliveryPr);
        final TextView tvVat = view.findViewById(R.id.tvVatPr);
        final TextView tvTotal = view.findViewById(R.id.tvTotalPrice);

        final TextView del_pos = view.findViewById(R.id.del_pos);
        final TextView del_other = view.findViewById(R.id.del_other);
        final TextView del_cod = view.findViewById(R.id.del_cod);
        final TextView del_wallet = view.findViewById(R.id.del_wallet);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        final HorizontalScrollView hsvWallet = view.findViewById(R.id.hsv);

        final EditText et_WalletPr = view.findViewById(R.id.et_WalletPr);
        final EditText et_WalletNumberPr = view.findViewById(R.id.et_WalletNumberPr);
        final EditText et_WalletIdPr = view.findViewById(R.id.et_WalletIdPr);
        final EditText et_WalletPDu = view.findViewById(R.id.et_WalletPDu);
        final ImageView ivNagad = view.findViewById(R.id.ivNagad);
        final ImageView ivbKash = view.findViewById(R.id.ivbKash);
        final ImageView ivRocket = view.findViewById(R.id.ivRocket);
        final ImageView ivSureCash = view.findViewById(R.id.ivSureCash);

        final EditText et_DuePr = view.findViewById(R.id.et_DuePr);
        final EditText et_ReceivePr = view.findViewById(R.id.et_ReceivePr);
        Button btnChange = view.findViewById(R.id.btnChange);
        final TextView tvChange = view.findViewById(R.id.tvChange);

        final HorizontalScrollView hsvBank = view.findViewById(R.id.hsvB);

        final EditText et_BankPr = view.findViewById(R.id.et_BankPr);
        final EditText et_BankName = view.findViewById(R.id.et_BankName);
        final EditText et_CheckN = view.findViewById(R.id.et_CheckN);
        final EditText et_CheckOther = view.findViewById(R.id.et_CheckOther);

        final ImageView ivBank = view.findViewById(R.id.ivBank);
        final ImageView ivCheck = view.findViewById(R.id.ivCheck);
        final ImageView ivPaypal = view.findViewById(R.id.ivPaypal);

        // VAT is 15% of price plus delivery
        p_deliveryS = p_delivery.getText().toString();
        p_priceS = p_price.getText().toString();
        // Both texts must parse as numbers; a non-numeric one throws NumberFormatException out of
        // this method. Price 200 with delivery 100 gives 300, VAT 45.0 and total 345.0. For a
        // pickup the delivery field holds "0", so 200 gives VAT 30.0 and total 230.0.
        double prPrice = Double.parseDouble(p_priceS.toString());
        double prDelivery = Double.parseDouble(p_deliveryS.toString());
        double prPrice2 = prPrice + prDelivery;
        double prPrice3 = prPrice2*0.15;
        et_VATS = String.valueOf(prPrice3).toString();
        et_TotalS = String.valueOf(prPrice2+prPrice3);
        et_DeliverS = String.valueOf(prDelivery);
        tvVat.setText(et_VATS);
        tvDelivery.setText(et_DeliverS);
        tvPrice.setText(p_priceS);
        tvTotal.setText(et_TotalS);
        // The wallet and bank amount boxes start at the total. That total is what those paths send
        // as received unless the user edits it.
        et_WalletPr.setText(et_TotalS);
        et_BankPr.setText(et_TotalS);

      View.OnClickListener posListener;
       del_pos.setOnClickListener(posListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
           // Opening a tab does not clear the amounts another tab stored. Confirm overwrites the
           // ones it sends for the current tab.
           taskID = "Cash";

           layerCashR.setVisibility(View.VISIBLE);
           layerCODR.setVisibility(View.GONE);
           layerWallet.setVisibility(View.GONE);
           layerBank.setVisibility(View.GONE);
           del_pos.setTextColor(Color.GREEN);
           del_cod.setTextColor(Color.BLACK);
           del_wallet.setTextColor(Color.BLACK);
           del_other.setTextColor(Color.BLACK);
           // Clearing the shared type text means a wallet or bank choice made in another tab is
           // not sent with a cash payment.
           et_WalletTypeS = "";

           // btnChange gets its listener only after the cash tab has been opened, so pressing it
           // before that does nothing.
           btnChange.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
               // The cash tab has set taskID to "Cash" already; pressing this button keeps it.
               taskID = "Cash";
               et_ReceivePrS = et_ReceivePr.getText().toString();
               if (et_ReceivePrS.equals("")) { et_ReceivePr.setError("fill it correctly"); return; }
               Double receive = Double.valueOf(et_ReceivePrS);
               Double total = Double.valueOf(et_TotalS);
               // A negative change means the customer paid short; Confirm sends the shortfall as
               // the due. A total of 345.0 with 300 received gives change -45.0 and due "45.0".
               // With 400 received, change is 55.0 and due is "0".
               Double change = receive - total;
               tvChange.setText(String.valueOf(change));
               if(receive < total){
                 et_DueS = String.valueOf(change);
               }else {
                 et_DueS = "0";
               }
             }
           });
         }
       });
       View.OnClickListener codListener;
        del_cod.setOnClickListener(codListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskID = "COD";
                et_WalletTypeS = "";
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.VISIBLE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);
                del_cod.setTextColor(Color.GREEN);
                del_pos.setTextColor(Color.BLACK);
                del_wallet.setTextColor(Color.BLACK);
                del_other.setTextColor(Color.BLACK);
                // COD records nothing received and the whole total as due. The due box stays
                // editable, and Confirm reads it again.
                et_DuePr.setText(et_TotalS);
                et_DueS = et_DuePr.getText().toString();
                et_ReceivePrS = "0";
            }
        });
       View.OnClickListener walletListener;
        del_wallet.setOnClickListener(walletListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.VISIBLE);
                layerBank.setVisibility(View.GONE);
                del_cod.setTextColor(Color.BLACK);
                del_pos.setTextColor(Color.BLACK);
                del_wallet.setTextColor(Color.GREEN);
                del_other.setTextColor(Color.BLACK);

                taskID = "Wallet";
                et_WalletTypeS = "";

                // et_WalletPr starts at the total, so tapping the due field without changing it
                // gives 0.0 and a due of "0". Receiving 300 of 345.0 shows -45.0, and Confirm
                // sends a due of "45.0".
                et_WalletPDu.setText(null);
                et_WalletPDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_ReceivePrS = et_WalletPr.getText().toString();
                        if (et_ReceivePrS.equals("")) { et_WalletPr.setError("fill it correctly"); return; }
                        Double receive = Double.valueOf(et_ReceivePrS);
                        Double total = Double.valueOf(et_TotalS);
                        Double due = receive - total;
                        et_WalletPDu.setText(String.valueOf(due));
                        if(receive < total){
                            et_DueS = String.valueOf(due);
                        }else {
                            et_DueS = "0";
                        }
                    }
                });
                // The four wallet icons share et_WalletTypeS. Tapping one stores its type text and
                // tints it, while the other three are grayed. The stored text is sent as the
                // wallet type part of the upload.
                ivNagad.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "nagad";
                        ivNagad.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });

                ivbKash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "bKash";
                        ivNagad.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivRocket.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });

                ivRocket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "rocket";
                        ivNagad.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivSureCash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivSureCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "SureCash";
                        ivNagad.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                    }
                });
            }
        });

       del_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.VISIBLE);
                del_cod.setTextColor(Color.BLACK);
                del_pos.setTextColor(Color.BLACK);
                del_wallet.setTextColor(Color.BLACK);
                del_other.setTextColor(Color.GREEN);
                taskID = "Bank";
                et_WalletTypeS = "";

                // Each bank-panel icon stores its own type text in et_WalletTypeS and grays the
                // other two. Unlike the wallet icons, the tapped icon gets no tint of its own.
                ivBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "Bank";
                        ivCheck.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });

                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "bCheck";
                        ivBank.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivPaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_WalletTypeS = "paypal";
                        ivBank.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivCheck.setColorFilter(ContextCompat.getColor(PreOrderNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });
            }
        });


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash: the received text and the total go through SalesNew.dueOf. A
                // NumberFormatException marks the received box and returns before anything is
                // sent. For cash and COD, the wallet number, transaction id and other fields are
                // sent as the text "null".
                if(taskID.equals("Cash")){
                    taskID = "Cash";
                    et_ReceivePrS = et_ReceivePr.getText().toString();
                    try {
                        et_DueS = SalesNew.dueOf(et_ReceivePrS, et_TotalS);
                    } catch (NumberFormatException e) {
                        et_ReceivePr.setError("fill it correctly");
                        return;
                    }
                    etWalletNumberS = "null";
                    et_TranxIDS = "null";
                    et_bOtherS = "null";

                    if(et_ReceivePrS.equals("")){
                        Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                          .setAction("Fill", null).show();
                    }else{
                        // The dialog closes and the success snackbar appears as soon as the task
                        // starts, before the server replies. The real outcome arrives in the alert
                        // from onPostExecute.
                        new UploadFileToServer().execute();
                        Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                          .setAction("Success", null).show();
                        dialog.cancel();
                    }

                }else if(taskID.equals("COD")){
                    // COD needs only a non-empty due box. Its text is sent as typed, without any
                    // numeric parsing.
                    taskID = "COD";
                    et_DueS = et_DuePr.getText().toString();
                    et_ReceivePrS = "0";
                    etWalletNumberS = "null";
                    et_TranxIDS = "null";
                    et_bOtherS = "null";

                    if(et_DueS.equals("")){
                        Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                          .setAction("Fill", null).show();
                    }else{
                        new UploadFileToServer().execute();
                        Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                          .setAction("Success", null).show();
                        dialog.cancel();
                    }


                }else if(taskID.equals("Wallet")){
                    // et_WalletTypeS is shared with the bank panel. Opening the wallet tab clears
                    // it, so only a type picked after that satisfies this check.
                    if (et_WalletTypeS.equals("")){
                        Snackbar.make(v, "Please Select a Wallet Type", Snackbar.LENGTH_LONG)
                          .setAction("Wallet", null).show();
                    }else {
                        // Wallet number and transaction id are taken as typed and may be empty;
                        // only the received amount is checked through dueOf.
                        taskID = "Wallet";
                        et_ReceivePrS = et_WalletPr.getText().toString();
                        try {
                            et_DueS = SalesNew.dueOf(et_ReceivePrS, et_TotalS);
                        } catch (NumberFormatException e) {
                            et_WalletPr.setError("fill it correctly");
                            return;
                        }
                        etWalletNumberS = et_WalletNumberPr.getText().toString();
                        et_TranxIDS = et_WalletIdPr.getText().toString();
                        et_bOtherS = "";

                        if(et_ReceivePrS.equals("")){
                            Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                              .setAction("Fill", null).show();
                        }else{
                            new UploadFileToServer().execute();
                            Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                              .setAction("Success", null).show();
                            dialog.cancel();
                        }

                    }

                }else if(taskID.equals("Bank")){
                    // Bank sends the amount box as received, with a due of "0". The bank name goes
                    // in etWalletNumberS, the cheque number in et_TranxIDS and the extra note in
                    // et_bOtherS, reusing the wallet parts of the upload.
                    if (et_WalletTypeS.equals("")){
                        Snackbar.make(v, "Please Select a Payment Type", Snackbar.LENGTH_LONG)
                          .setAction("Bank", null).show();
                    }else {
                        taskID = "Bank";
                        et_ReceivePrS = et_BankPr.getText().toString();
                        et_DueS = "0";
                        etWalletNumberS = et_BankName.getText().toString();
                        et_TranxIDS = et_CheckN.getText().toString();
                        et_bOtherS = et_CheckOther.getText().toString();

                        if(et_ReceivePrS.equals("")){
                            Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                              .setAction("Fill", null).show();
                        }else{
                            new UploadFileToServer().execute();
                            Snackbar.make(v, "Successfully save ", Snackbar.LENGTH_LONG)
                              .setAction("Success", null).show();
                            dialog.cancel();
                        }

                    }

                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Shows the cancelable progress dialog and publishes its views through uploadDialog,
     * progressBar and txtPercentage. Cancelling only closes the dialog; the upload task keeps
     * running, and its result alert still appears.
     */
    private void uploadProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreOrderNew.this);
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.req_progress_dialogue, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        uploadDialog = dialog;

        progressBar = view.findViewById(R.id.progressBar);
        txtPercentage = view.findViewById(R.id.txtPercentage);

        ImageView btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // Uses the framework AlertDialog. It cannot be dismissed by back or by an outside tap,
        // only by OK, whose empty handler is enough because the button closes the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Hisab")
          .setCancelable(false)
          .setPositiveButton("OK",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Wires the top toolbar and the bottom bar. Toolbar menu items go to onMenuItemClick, and its
     * navigation icon finishes the activity. The scan button waits for ACTION_UP, while the
     * search, profile, home and dashboard icons act inside onTouch on any touch event they
     * receive, starting with the press.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Set a Toolbar to replace the ActionBar.
        toolbar.setTitle("Create Sales");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);

        if (getSupportActionBar() != null) {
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

        BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });

        ImageView btSearch = (ImageView) findViewById(R.id.btIvSearch);
        btSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView btProfile = (ImageView) findViewById(R.id.btIvProfile);
        btProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent ll = new Intent(getApplicationContext(), ProfileMy.class);
                PreOrderNew.this.startActivity(ll);
                PreOrderNew.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btHome = (ImageView) findViewById(R.id.btIvHome);
        btHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent ll = new Intent(getApplicationContext(), Home.class);
                PreOrderNew.this.startActivity(ll);
                PreOrderNew.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        btDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent sc = new Intent(getApplicationContext(), DashboardMy.class);
                PreOrderNew.this.startActivity(sc);
                PreOrderNew.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
    }

    /**
     * Uses startActivity, not startActivityForResult, so QRScanner's outcome does not come back to
     * onActivityResult here.
     */
    private void ScanQR() {
        Intent i0 = new Intent(this.getApplicationContext(), QRScanner.class);
        this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(i0);
        this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Asks for a search term with suggestions from the location string array, then opens
     * SearchResult with the typed text under "spot". Any text is accepted, including text that is
     * not one of the suggestions.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            // permitAll lifts every thread-level StrictMode check on the calling UI thread, and
            // the change stays after the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Set an AutoCompleteTextView to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] LOCATION = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LOCATION);
        input.setAdapter(adapter);

        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();

                Intent rs = new Intent(getApplicationContext(), SearchResult.class);
                rs.putExtra("spot", value);
                PreOrderNew.this.startActivity(rs);
                PreOrderNew.this.overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Handles the toolbar menu. Each known item returns true to mark the click as consumed, and
     * unknown ids return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemID = menuItem.getItemId();
        if (itemID == android.R.id.home) { onBackPressed(); return true;}

        else if (itemID == R.id.create) {
            // With CLEAR_TOP and SINGLE_TOP, an instance of this screen already in the task
            // receives the intent instead of a new one being created, and any activities above it
            // are closed.
            Intent pf = new Intent(getApplicationContext(), PreOrderNew.class);
            pf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(pf);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;

        } else if (itemID == R.id.product) {
            Intent pf = new Intent(getApplicationContext(), ProductMy.class);
            pf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(pf);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;

        } else if (itemID == R.id.video) {
            Intent pf = new Intent(getApplicationContext(), ProductVideo.class);
            pf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(pf);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemID == R.id.setting) {
            Intent pf = new Intent(getApplicationContext(), SettingMy.class);
            pf.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(pf);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else {
            return false;
        }
    }

    /**
     * btn_Ok is the view registered with this listener in onCreate; clicks on any other view are
     * ignored.
     */
    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.btn_Ok){
            checkValidation();
        }
    }

    /**
     * Takes a snapshot of the product fields, then checks delivery, contact and product fields in
     * a fixed order, putting an error on the first empty one and stopping. Passing every check
     * opens PaymentPos, and this method is the only place that calls it.
     */
    private void checkValidation() {
        p_nameS = p_name.getText().toString();
        p_quantityS = p_quantity.getText().toString();
        p_rateS = p_rate.getText().toString();
        p_priceS = p_price.getText().toString();
        p_skuS = p_sku.getText().toString();
        p_categoryS = p_category.getText().toString();
        p_procodeS = p_procode.getText().toString();

        // deliveryType stays null until a delivery box is clicked. The error is shown on the third
        // box, del_home.
        if (deliveryType == null) {
            deliveryArray[2].setError("choose a delivery");
            return;
        }
        if(deliveryType.equals("Pos")){
            // For pickup, the address parts are the literal text "null" and the contact comes from
            // the dp_ fields. The fee is taken as "0" here, though PaymentPos reads p_delivery
            // again.
            d_CityS = "null";
            d_ThanaS = "null";
            d_AddressS = "null";
            p_deliveryS = "0";

            d_NameS = dp_Name.getText().toString();
            d_PhoneS = dp_Phone.getText().toString();
            d_EmailS = dp_Email.getText().toString();

            if (d_NameS.equals("")) {
                dp_Name.setError("fill it correctly");
                return;
            } else if (d_PhoneS.equals("")) {
                dp_Phone.setError("fill it correctly");
                return;
            } else if (d_EmailS.equals("")) {
                dp_Email.setError("fill it correctly");
                return;
            }

        }else {
            d_CityS = d_City.getText().toString();
            d_ThanaS = d_Thana.getText().toString();
            d_AddressS = d_Address.getText().toString();

            d_NameS = d_Name.getText().toString();
            d_PhoneS = d_Phone.getText().toString();
            d_EmailS = d_Email.getText().toString();
            // The fee check runs before the address checks, so a missing fee is reported first
            // even when the address is also empty.
            p_deliveryS = p_delivery.getText().toString();
            if (p_deliveryS.equals("")) {
                p_delivery.setError("fill it correctly");
                return;
            }

            if (d_CityS.equals("")) {
                d_City.setError("fill it correctly");
                return;
            } else if (d_ThanaS.equals("")) {
                d_Thana.setError("fill it correctly");
                return;
            } else if (d_AddressS.equals("")) {
                d_Address.setError("fill it correctly");
                return;
            } else if (d_NameS.equals("")) {
                d_Name.setError("fill it correctly");
                return;
            } else if (d_PhoneS.equals("")) {
                d_Phone.setError("fill it correctly");
                return;
            } else if (d_EmailS.equals("")) {
                d_Email.setError("fill it correctly");
                return;
            }

        }

        if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
            return;
        } else if (p_quantityS.equals("")) {
            p_quantity.setError("fill it correctly");
            return;
        } else if (p_rateS.equals("")) {
            p_rate.setError("fill it correctly");
            return;
        } else if (p_priceS.equals("")) {
            p_price.setError("fill it correctly");
            return;
        } else if (p_categoryS.equals("")) {
            p_category.setError("fill it correctly");
            return;
        } else if (p_procodeS.equals("")) {
            p_procode.setError("fill it correctly");
            return;
        }else if (!p_nameS.equals("") && p_nameS.length() != 0) {
            if (!p_priceS.equals("") && p_priceS.length() != 0) {
                PaymentPos();

            } else {
                p_price.setError("All fields are required.");
            }
        }

    }
}
