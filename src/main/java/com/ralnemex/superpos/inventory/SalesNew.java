/*
 * Records one sale from a form and posts it, with its payment details, as a single URL-encoded
 * form to a remote endpoint. The form holds product fields, a delivery choice with either a pickup
 * contact or a delivery address, and a display type of colour or photo. onCreate binds the views
 * and reads the signed-in user from Preferences; with no stored mobile number it sends the user to
 * Login. The OK button runs checkValidation, which copies the text fields into String fields and
 * opens PaymentPos only when the required ones are filled. PaymentPos works out VAT and total, and
 * its Confirm button fills the payment fields and starts JSONAsyncTask, which posts whatever
 * values these steps left in the activity fields.
 */
package com.ralnemex.superpos.inventory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own toolbar menu listener, OK-button listener and colour-picker callback, so
 * onMenuItemClick, onClick and colorChanged below are where those events arrive.
 */
public class SalesNew extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, ColorPickerDialog.OnColorChangedListener {

    /**
     * onRequestPermissionsResult shows its toasts only for requests made with this code.
     */
    public static final int RequestPermissionCode = 1;
    private static final String TAG = "SalesNew";
    /**
     * getUserData fills uMobile1, uImage1, Sopnoid1, uName1 and uEmail1; adSl holds the timestamp
     * serial posted with the sale; hk and pk are never assigned in this class and are posted as
     * empty strings.
     */
    String message, tMessage = null, hk = "", pk = "", adSl = "", Sopnoid1, uName1, uEmail1, uNID1, uBnid1, uFnid1, uMobile1, uAddress1, uLocation1,
            uDistrict1, uNationality1, uSplan1 = "", uCplan1 = "", uType1, uPass1, uLstatus1 = "", uVerify1, uProfession1, uCompany1, uImage1, uImageCover1,
            tvShopS, tvPrNameS, tvCodeS, tvPrCategoryS, tvPriceS, tvRateS, tvQuantityS, tvDeliveryS, tvPostTimeS, tvAboutS, tvPhoneS, tvWebS, tShop, tvSKUS;

    /**
     * Every sale is posted here; doInBackground reads this field directly rather than the URL
     * handed to execute.
     */
    String urlItemNew = "https://pos-api.example/a_item_sales_new.php";

    /**
     * page_id, sopnoid and MobileNumber start with defaults that getUserData overwrites from
     * Preferences, with empty strings when the keys are absent; product_ty is posted unchanged
     * with each sale.
     */
    String date, date_all, page_id = "134", product_ty = "sell_item", sopnoid = "278999", MobileNumber = "00000000000";
    /**
     * Snapshots of the form taken by checkValidation and PaymentPos; the upload reads these
     * strings, not the EditTexts, so edits made after the payment dialog opens are not sent.
     * hexColor is set only by colorChanged and stays null until a colour is picked.
     */
    String d_AddressS,d_NameS,d_PhoneS,d_EmailS,d_CityS,d_ThanaS,p_nameS,p_quantityS,p_priceS,p_skuS,p_rateS,p_categoryS,p_procodeS,p_deliveryS,p_vatS, hexColor;

    Bitmap bitmap, chosenImage;
    private Context mContext;
    Button btn_Ok,pos_colora,pos_colorb,pos_colorc;
    ImageView posImage;
    String ivQRS, ivStoreS, ivProductS;
    ImageButton pickPhoto;
    ColorPickerDialog color;
    CardView cardPOS, cardAddress,cardColor,cardImage;
    EditText d_Name,d_Phone,d_Email,d_City,d_Thana,d_Address,dp_Name,dp_Phone,dp_Email,
            p_name,p_quantity,p_rate,p_price,p_sku,p_category,p_procode,p_delivery,p_vat;
    LinearLayout llImgHolder;

    private float mLightQuantity;
    private Sensor mLightSensor;
    private SensorManager mSensorManager;
    private SensorEventListener mLightSensorListener;

    private static final String IMAGE_DIRECTORY = "/YourDirectName";
    final Context context = this;
    private Uri uriFilePath;
    private String[] galleryPermissions = {
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * filePath1 receives the path of the file the camera branch of onActivityResult writes.
     */
    String filePath1 = null, filePath2 = null, filePath3 = null;
    private Paint mPaint;
    int ck;
    File destination = null;
    /**
     * The camera branch sets img1Selected2 to "fulfilled" and clears img1Selected1 once a captured
     * bitmap exists.
     */
    String img1Selected1 = null, img2Selected1 = null, img3Selected1 = null, img1Selected2 = null, img2Selected2 = null, img3Selected2 = null;
    /**
     * PaymentPos sets total, delivery and VAT; the payment tabs and Confirm set the rest. taskID
     * starts empty, and Confirm sends nothing until a payment tab has set it.
     */
    String taskID = "", et_TotalS, et_DeliverS, et_VATS, et_bOtherS, et_DueS, et_ReceivePrS, et_WalletTypeS = "", etWalletNumberS, et_TranxIDS;
    String encoded_pic1, encoded_pic2, encoded_pic3;
    /**
     * Request codes for the gallery and camera results; they must differ from each other and from
     * the scanner's code so onActivityResult can tell the results apart.
     */
    private int GALLERY = 1, CAMERAA = 2;
    String pos_color;

    /**
     * Requested together at runtime in onCreate on API 23 and later.
     */
    private String[] permissions = {
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.READ_PHONE_STATE,
        android.Manifest.permission.SYSTEM_ALERT_WINDOW,
        android.Manifest.permission.CAMERA,
    };

    /**
     * Each array is made to behave as a radio group by the matching android...Clicked handler,
     * which keeps exactly the tapped box checked.
     */
    CheckBox[] soldArray, deliveryArray, typeArray;
    /**
     * encoded_string holds the Base64 JPEG of the last picked or captured photo and is null until
     * one is chosen; posType is "Color", "Image" or the tapped box's label.
     */
    String sold_weight, sold_each, pos_image, posType,encoded_string;
    CheckBox current,currentk, currentd;
    /**
     * soldType starts as a single space when neither sold box is checked at start-up; deliveryType
     * stays null until a delivery box is tapped.
     */
    String soldType,deliveryType;

    private String blockCharacterSet = "+~#^|$%&*!";
    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    // Only digits are accepted; any other input keeps the existing text
    private InputFilter filter = new InputFilter() {

        // The pattern also matches an empty string, so deletions, whose source is empty, are let
        // through.
        private final Pattern restrictedChars = Pattern.compile("[0-9]*");


        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // blockCharst is the text being inserted and sourceResult the span of dest it would
            // replace. Typing "5" passes, but pasting "01-7" is rejected whole because "-" fails
            // the pattern, digits included.
            CharSequence blockCharst = source.subSequence(start, end);
            CharSequence sourceResult = dest.subSequence(dstart, dend);
            if (source != null && !restrictedChars.matcher(blockCharst).matches()) return sourceResult;
            return null;
        }

    };

    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_new);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int h = displayMetrics.heightPixels;
        int w = displayMetrics.widthPixels;
        // StatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the flags set by the one before, so after
            // the last call only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is in force.
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        Utils.isNetworkAvailable(SalesNew.this);

        // Replaces the process-wide VM policy with a builder that enables no detections.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The results of this request arrive with code 200.
            requestPermissions(permissions, 200);
        }

        // Needs the layout set above, since it looks up the toolbar, bottom bar and icons by id.
        initNavigationDrawer();
        // Day and month are not zero-padded in this pattern, so the serial's length varies with
        // the date; getUserData computes it again for a signed-in user.
        date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        adSl = date.toString();
        // components
        p_vat = (EditText) findViewById(R.id.p_vat);
        // The VAT field is fixed at "15" and hidden; PaymentPos applies its own 0.15 factor and
        // does not read it.
        p_vat.setText("15");
        p_vat.setVisibility(View.GONE);
        p_delivery = (EditText) findViewById(R.id.p_delivery);
        posImage = (ImageView) findViewById(R.id.posImage);
        pickPhoto = (ImageButton) findViewById(R.id.pickPhoto);
        pos_colora = (Button) findViewById(R.id.pos_colora);
        cardPOS = (CardView) findViewById(R.id.cardPOS);
        cardAddress = (CardView) findViewById(R.id.cardAddress);
        btn_Ok= (Button) findViewById(R.id.btn_Ok);
        //inputs
        p_name = (EditText) findViewById(R.id.p_name);
        p_quantity = (EditText) findViewById(R.id.p_quantity);
        p_rate = (EditText) findViewById(R.id.p_rate);
        p_price = (EditText) findViewById(R.id.p_price);
        p_sku = (EditText) findViewById(R.id.p_sku);
        p_category = (EditText) findViewById(R.id.p_category);
        d_City= (EditText) findViewById(R.id.d_City);
        d_Thana= (EditText) findViewById(R.id.d_Thana);
        d_Address = (EditText) findViewById(R.id.d_Address);
        d_Name = (EditText) findViewById(R.id.d_Name);
        d_Phone= (EditText) findViewById(R.id.d_Phone);
        // Both phone fields accept digits only, through the shared filter above.
        d_Phone.setFilters(new InputFilter[]{filter});
        d_Email = (EditText) findViewById(R.id.d_Email);
        dp_Name = (EditText) findViewById(R.id.dp_Name);
        dp_Phone= (EditText) findViewById(R.id.dp_Phone);
        dp_Phone.setFilters(new InputFilter[]{filter});
        dp_Email = (EditText) findViewById(R.id.dp_Email);
        p_procode = (EditText) findViewById(R.id.p_procode);

        // The OK button goes to onClick at the bottom of the class, which runs checkValidation.
        btn_Ok.setOnClickListener(this);
        // EVENTS
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog();
            }
        });
        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaint = new Paint();

                // The picker reports the chosen colour later, through colorChanged, which also
                // sets hexColor.
                new ColorPickerDialog(SalesNew.this, SalesNew.this, "picker", Color.BLACK, Color.WHITE).show();
                ck = mPaint.getColor();

            }
        });


        // VISIBILITY
        cardColor= (CardView) findViewById(R.id.cardColor);
        cardImage = (CardView) findViewById(R.id.cardImage);
        // Both cards stay hidden until a type box is checked, either in the layout or by
        // androidCheckBoxClicked.
        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);


        // ARRAY
        typeArray = new CheckBox[2];
        typeArray[0] = (CheckBox) findViewById(R.id.rtcb1);
        typeArray[1] = (CheckBox) findViewById(R.id.rtcb2);
        soldArray= new CheckBox[2];
        soldArray[0] = (CheckBox) findViewById(R.id.purWe);
        soldArray[1] = (CheckBox) findViewById(R.id.purEa);
        deliveryArray= new CheckBox[3];
        deliveryArray[0] = (CheckBox) findViewById(R.id.del_pos);
        deliveryArray[1] = (CheckBox) findViewById(R.id.del_cod);
        deliveryArray[2] = (CheckBox) findViewById(R.id.del_home);

        // Reads the boxes' state as set in the layout; if both were checked, Image would win
        // because its test runs second.
        posType="";
        if (typeArray[0].isChecked()) {posType = "Color";
            cardColor.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
        }
        if (typeArray[1].isChecked()) {posType = "Image";
            cardColor.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
        }

        //SOLD
        soldType=" ";
        if (soldArray[0].isChecked()) {soldType = "Weight";}
        if (soldArray[1].isChecked()) {soldType = "Each";}

        // Runs last, because it may finish the activity and open Login.
        getUserData();

    }

    // 1. Get User Data
    private void getUserData() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor pref = prefs.edit();
        // Preferences.readString returns the given "" default when the key is missing; an empty
        // MOBILE value is treated as signed out.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // One USER_ID_NEW value fills sopnoid, page_id and Sopnoid1; the first two are posted with
        // each sale.
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // Refreshes the serial so it reflects the time the user data was read.
        if (!uMobile1.equals("")) {
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // Opens Login and finishes this form, so Back does not return to it.
            Intent log = new Intent(SalesNew.this, Login.class);
            startActivity(log);
            finish();
        }
    }

    // 2. Camera
    @Override public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {

        switch (RC) {

            case RequestPermissionCode:

                // Only the first entry of the results is checked, which belongs to the first
                // permission in that request.
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }
    /**
     * The item order in the array fixes the index passed to onClick, so index 0 opens the gallery
     * and 1 the camera; reordering the items means reordering the switch.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
            "Select photo from gallery",
            "Capture photo from camera"
        };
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
        // The picked image's content URI comes back to onActivityResult under the GALLERY code.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }
    private void takePhotoFromCamera() {
        // Registers a light sensor listener before launching the camera; any earlier listener is
        // unregistered first, so repeated captures do not stack listeners. The last one stays
        // registered until onDestroy.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mLightSensor= mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        mLightSensorListener= new SensorEventListener(){
            @Override
            public void onSensorChanged(SensorEvent event) {
                /* The light sensor returns a single value */
                mLightQuantity = event.values[0];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mSensorManager.registerListener(mLightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);
        // With no EXTRA_OUTPUT set, the camera returns only a small thumbnail Bitmap in the "data"
        // extra, which the CAMERAA branch reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(intent, CAMERAA);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QR
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult yields null for request codes other than the scanner integration's
        // own, so gallery and camera results go to super and continue below.
        if (result != null) {
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String result1 = result.getContents().toString();

                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                Intent qr = new Intent(this, QROutput.class);
                qr.putExtra("tripad", result.getContents());
                // The scanned text is passed to QROutput under the "tripad" extra.
                startActivity(qr);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Placed after the scanner handling, so a cancelled gallery pick or capture leaves the
        // current image and encoding untouched.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try
                {
                    // Loads the picked image at full resolution, so a large photo becomes a large
                    // JPEG and a long Base64 string.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    // Also stores a quality-90 copy in IMAGE_DIRECTORY; the upload uses the
                    // quality-100 encoding below, and the returned path is not kept.
                    saveImage(bitmap);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byte_arr = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT breaks the output into lines. The string is
                    // uploaded as a form field exactly as produced here.
                    encoded_string = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    // The preview shows the same bitmap that was encoded for upload.
                    posImage.setImageBitmap(bitmap);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERAA) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the thumbnail from the "data" extra described in takePhotoFromCamera.
                chosenImage = (Bitmap) data.getExtras().get("data");
                Matrix matrix = new Matrix();
                // Scales the thumbnail to fit 400 by 600 while keeping its aspect ratio; a 160 by
                // 120 thumbnail scales by min(400/160, 600/120) = 2.5 to 400 by 300.
                matrix.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()), new RectF(0, 0, 400,600),Matrix.ScaleToFit.CENTER);
                bitmap = Bitmap.createBitmap(chosenImage,0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);


                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byte_arr = byteArrayOutputStream.toByteArray();
                encoded_string = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                // The scaled JPEG is also written to the external storage root under a
                // millisecond-timestamp name, and that path is kept in filePath1.
                destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                filePath1 = destination.toString();

                FileOutputStream fo;
                try {
                    // Write failures are only logged; the Base64 string is already set, so the
                    // photo can still be uploaded.
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    try {
                        fo.write(byteArrayOutputStream.toByteArray());
                    } finally {
                        fo.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } if (bitmap != null){ img1Selected1= null; img1Selected2 = "fulfilled"; posImage.setImageBitmap(bitmap);}
            }
        }
    }
    /**
     * Writes a quality-90 JPEG into IMAGE_DIRECTORY under external storage and returns its
     * absolute path, or "" on IOException. Two saves within the same millisecond pick the same
     * name, and the second overwrites the first.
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
            // Registers the new file with the media store so it appears in gallery apps.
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


    // 3. Events
    public void androidSoldClicked(View view) {
        // The tapped box is forced to stay checked even when the tap unchecked it, so one sold
        // type always remains selected after the first tap.
        boolean checked = ((CheckBox) view).isChecked();
        int _id = view.getId();
        for (int i = 0; i < soldArray.length; i++) {
            currentk = soldArray[i];
            if (currentk.getId() == _id) {
                currentk.setChecked(true);
                // soldType becomes the box's visible label, so the label text is what gets posted;
                // the start-up values in onCreate are "Weight" and "Each".
                soldType = currentk.getText().toString();
            }
            else {currentk.setChecked(false);}
        }
    }
    public void androidDeliveryClicked(View view) {
        // Keeps one delivery box checked and shows the card that matches it. deliveryType is the
        // label text: "Home" and "COD" show the address card and set delivery to 100, "Pos" shows
        // the pickup card and sets 0, and any other label hides both and sets 0.
        boolean checked = ((CheckBox) view).isChecked();
        int _id = view.getId();
        for (int i = 0; i < deliveryArray.length; i++) {
            currentd = deliveryArray[i];
            if (currentd.getId() == _id) {
                currentd.setChecked(true);
                deliveryType = currentd.getText().toString();
                if(deliveryType.equals("Home")){
                    cardAddress.setVisibility((View.VISIBLE));
                    cardPOS.setVisibility(View.GONE);
                    // The delivery amount set here is only a starting value; the field stays
                    // editable, and PaymentPos reads whatever it holds.
                    p_delivery.setText("100");
                }else if(deliveryType.equals("COD")){
                    cardAddress.setVisibility((View.VISIBLE));
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");
                }else if(deliveryType.equals("Pos")){
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.VISIBLE);
                    p_delivery.setText("0");
                }else {cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("0");}
            }
            else {currentd.setChecked(false);}
        }
    }
    public void androidCheckBoxClicked(View view) {
        // Same radio-group handling for the display type: "Color" shows the colour card, "Image"
        // shows the photo card, and any other label hides both.
        boolean checked = ((CheckBox) view).isChecked();
        int _id = view.getId();
        for (int i = 0; i < typeArray.length; i++) {
            current = typeArray[i];
            if (current.getId() == _id) {
                current.setChecked(true);
                posType = current.getText().toString();
                if(posType.equals("Color")){
                    cardColor.setVisibility((View.VISIBLE));
                    cardImage.setVisibility(View.GONE);
                }else if(posType.equals("Image")){
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                }else {cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.GONE);}
            }
            else {current.setChecked(false);}
        }
    }

    // 4.Color
    @Override
    public void colorChanged(int color) {
        // setBackgroundColor installs or updates a ColorDrawable, which makes the cast below hold.
        pos_colora.setBackgroundColor(color);

        ColorDrawable buttonColor = (ColorDrawable) pos_colora.getBackground();
        int colorId = buttonColor.getColor();
        // The mask drops the alpha byte, so an opaque 0xFF3366CC becomes "#3366CC".
        hexColor = String.format("#%06X", (0xFFFFFF & colorId));

        Toast.makeText(this, hexColor, Toast.LENGTH_LONG).show();
        Log.e("kolor", String.valueOf(color));
    }

    // 5. Payment
    //  Show Pop up boxes
    private void PaymentPos() {
        // Needs p_priceS from checkValidation. The four payment tabs each set taskID and show
        // their own layer, and Confirm reads taskID to decide which values to send. A new dialog
        // and new listeners are built on every call, while the values they write live in activity
        // fields.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.req_payment_dialogue, null);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);
        final AlertDialog reqPayDia = dialogBuilder.create();
        reqPayDia.show();
        // Layers
        RelativeLayout layerBank = (RelativeLayout) view.findViewById(R.id.layerBank);
        RelativeLayout layerWallet = (RelativeLayout) view.findViewById(R.id.layerWallet);
        RelativeLayout layerCODR = (RelativeLayout) view.findViewById(R.id.layerCODR);
        RelativeLayout layerCashR = (RelativeLayout) view.findViewById(R.id.layerCashR);

        // Display
        final TextView tvPricePr = (TextView) view.findViewById(R.id.tvPricePr);
        TextView tvDeliveryPr = (TextView) view.findViewById(R.id.tvDeliveryPr);
        TextView tvVatPr = (TextView) view.findViewById(R.id.tvVatPr);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);

        TextView del_pos = (TextView) view.findViewById(R.id.del_pos);
        TextView del_other = (TextView) view.findViewById(R.id.del_other);
        TextView del_cod = (TextView) view.findViewById(R.id.del_cod);
        TextView del_wallet = (TextView) view.findViewById(R.id.del_wallet);


        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);

        // Inputs
        HorizontalScrollView hsvWallet = (HorizontalScrollView) view.findViewById(R.id.hsv);

        EditText et_WalletPr = (EditText) view.findViewById(R.id.et_WalletPr);
        EditText et_WalletNumberPr = (EditText) view.findViewById(R.id.et_WalletNumberPr);
        EditText et_WalletIdPr = (EditText) view.findViewById(R.id.et_WalletIdPr);
        EditText et_WalletPDu = (EditText) view.findViewById(R.id.et_WalletPDu);


        ImageView ivNagad = (ImageView) view.findViewById(R.id.ivNagad);
        ImageView ivbKash = (ImageView) view.findViewById(R.id.ivbKash);
        ImageView ivRocket = (ImageView) view.findViewById(R.id.ivRocket);
        ImageView ivSureCash = (ImageView) view.findViewById(R.id.ivSureCash);


        EditText et_DuePr = (EditText) view.findViewById(R.id.et_DuePr);
        EditText et_ReceivePr = (EditText) view.findViewById(R.id.et_ReceivePr);
        Button btnChange = (Button) view.findViewById(R.id.btnChange);
        final TextView tvChange = (TextView) view.findViewById(R.id.tvChange);

        HorizontalScrollView hsvBank = (HorizontalScrollView) view.findViewById(R.id.hsvB);

        EditText et_BankPr = (EditText) view.findViewById(R.id.et_BankPr);
        EditText et_BankName = (EditText) view.findViewById(R.id.et_BankName);
        EditText et_CheckN = (EditText) view.findViewById(R.id.et_CheckN);
        EditText et_CheckOther = (EditText) view.findViewById(R.id.et_CheckOther);
        ImageView ivBank = (ImageView) view.findViewById(R.id.ivBank);
        ImageView ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
        ImageView ivPaypal = (ImageView) view.findViewById(R.id.ivPaypal);

        // VALUES ********************************
        p_deliveryS = p_delivery.getText().toString();
        // Both amounts may have decimals, like "12.5". checkValidation ensures neither is empty, as
        // Double.parseDouble throws NumberFormatException on "".
        double iPrice= Double.parseDouble(p_priceS.toString());
        double iDelivery= Double.parseDouble(p_deliveryS.toString());
        // VAT is 15 percent of price plus delivery; with price 500 and delivery 100 it is 600 *
        // 0.15 = 90.0, and the total is 690.0.
        double iVAT= (iPrice+iDelivery)*0.15;
        double iTotal = (iPrice+iDelivery+iVAT);

        String D,V,T;
        // String.valueOf on a double always shows a decimal part, so a delivery of 100 is posted
        // as "100.0".
        D= String.valueOf(iDelivery);
        V = String.valueOf(iVAT).toString();
        T= String.valueOf(iTotal).toString();

        et_VATS = V;
        et_TotalS = T;
        et_DeliverS = D;

        tvVatPr.setText(et_VATS);
        tvDeliveryPr.setText(et_DeliverS);
        tvPricePr.setText(p_priceS);
        tvTotalPrice.setText(et_TotalS);
        // The wallet and bank amounts start at the full total, so confirming without edits counts
        // as full payment.
        et_WalletPr.setText(et_TotalS);
        et_BankPr.setText(et_TotalS);



        // Events
        del_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing Cash clears any wallet type left by another tab.
                taskID = "Cash";
                layerCashR.setVisibility(View.VISIBLE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);

                // The chosen tab's text turns green and the other three black.
                del_pos.setTextColor(Color.parseColor("#FF00FF00"));
                del_cod.setTextColor(Color.parseColor("#000000"));
                del_wallet.setTextColor(Color.parseColor("#000000"));
                del_other.setTextColor(Color.parseColor("#000000"));
                et_WalletTypeS = "";

                // Event
                btnChange.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        taskID = "Cash";
                        et_ReceivePrS = et_ReceivePr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_ReceivePr.setError( "fill it correctly" );
                            return;
                        }
                        // Double.valueOf throws NumberFormatException on a non-numeric
                        // amount.
                        Double Pr = Double.valueOf(et_ReceivePrS);
                        Double Other = Double.valueOf(et_TotalS);
                        // Change is received minus total and can be negative. Receiving 600
                        // against a total of 690.0 shows -90.0, and Confirm stores "90.0" as the
                        // due; paying the total or more stores a due of "0".
                        Double Ch = Pr-Other;
                        tvChange.setText(String.valueOf(Ch));
                        if(Pr<Other){et_DueS = String.valueOf(Ch);}else{et_DueS = "0";}
                    }
                });

            }
        });
        del_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // COD puts the whole total down as due and sets the received amount to "0", which
                // lets Confirm pass its empty-amount check.
                taskID = "COD";
                et_WalletTypeS = "";
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.VISIBLE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);

                // TEXT
                del_cod.setTextColor(Color.parseColor("#FF00FF00"));
                del_pos.setTextColor(Color.parseColor("#000000"));
                del_wallet.setTextColor(Color.parseColor("#000000"));
                del_other.setTextColor(Color.parseColor("#000000"));
                et_DuePr.setText(et_TotalS);
                et_DueS = et_DuePr.getText().toString();
                et_ReceivePrS = "0";

            }
        });
        del_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.VISIBLE);
                layerBank.setVisibility(View.GONE);

                // TEXT
                del_cod.setTextColor(Color.parseColor("#000000"));
                del_pos.setTextColor(Color.parseColor("#000000"));
                del_wallet.setTextColor(Color.parseColor("#FF00FF00"));
                del_other.setTextColor(Color.parseColor("#000000"));
                taskID = "Wallet";
                et_WalletTypeS = "";
                // Clearing the field shows no due until the field is tapped again.
                et_WalletPDu.setText(null);
                // Events
                et_WalletPDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_ReceivePrS = et_WalletPr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_WalletPr.setError( "fill it correctly" );
                            return;
                        }
                        Double Pr = Double.valueOf(et_ReceivePrS);
                        Double Other = Double.valueOf(et_TotalS);
                        Double Ch = Pr-Other;
                        et_WalletPDu.setText(String.valueOf(Ch));
                        if(Pr<Other){et_DueS = String.valueOf(Ch);}else{et_DueS = "0";}
                    }
                });
                // Each wallet image sets et_WalletTypeS, lightens itself and greys the other
                // three; Confirm requires one of them to have been tapped.
                ivNagad.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "nagad";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.White), PorterDuff.Mode.LIGHTEN);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
                ivbKash.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "bKash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
                ivRocket.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "rocket";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
                ivSureCash.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "SureCash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.Red), PorterDuff.Mode.LIGHTEN);

                    }
                });
            }
        });
        // Other
        del_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerCashR.setVisibility(View.GONE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.VISIBLE);

                del_cod.setTextColor(Color.parseColor("#000000"));
                del_pos.setTextColor(Color.parseColor("#000000"));
                del_wallet.setTextColor(Color.parseColor("#000000"));
                del_other.setTextColor(Color.parseColor("#FF00FF00"));
                taskID = "Bank";
                et_WalletTypeS = "";
                // Captured when the tab opens, which is the prefilled total unless the field was
                // edited before; Confirm reads the field again.
                et_ReceivePrS = et_BankPr.getText().toString();

                // Event
                ivBank.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "Bank";
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "bCheck";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
                ivPaypal.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        et_WalletTypeS = "paypal";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNew.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // et_ReceivePrS is set by the cash Change button, by opening the COD or Bank tab,
                // or by tapping the wallet due field, so Confirm needs one of those first.
                if (et_ReceivePrS == null || et_ReceivePrS.equals("")) {
                    Snackbar.make(v, "Please fill the form", Snackbar.LENGTH_LONG)
                        .setAction("Fill", null).show();
                } else {
                    // Shown as soon as an amount is present, before the branch below picks what to
                    // send.
                    Snackbar.make(v, "Successfully save " , Snackbar.LENGTH_LONG)
                        .setAction("Success", null).show();
                    // Only these four taskID values send anything; any other value ends the click
                    // here.
                    if (taskID.equals("Cash")) {
                        // CASH
                        taskID = "Cash";
                        // Read again, so an amount edited after Change is the one sent, and dueOf
                        // recomputes the due from it.
                        et_ReceivePrS = et_ReceivePr.getText().toString();
                        try {
                            et_DueS = dueOf(et_ReceivePrS, et_TotalS);
                        } catch (NumberFormatException e) {
                            et_ReceivePr.setError("fill it correctly");
                            return;
                        }
                        // Fields that do not apply to a payment type are sent as the literal text
                        // "null", not as empty strings.
                        etWalletNumberS = "null";
                        et_TranxIDS = "null";
                        et_bOtherS = "null";
                        new JSONAsyncTask().execute(urlItemNew);


                    } else if (taskID.equals("COD")) {
                        // COD Due
                        taskID = "COD";
                        // Sends the due field as it stands, so a due edited by hand overrides the
                        // total copied in by the COD tab.
                        et_DueS = et_DuePr.getText().toString();
                        et_ReceivePrS = "0";
                        etWalletNumberS = "null";
                        et_TranxIDS = "null";
                        et_bOtherS = "null";
                        new JSONAsyncTask().execute(urlItemNew);

                    } else if (taskID.equals("Wallet")) {
                        // Wallet
                        if (et_WalletTypeS.equals("")) {
                            Snackbar.make(v, "Please Select a Wallet Type", Snackbar.LENGTH_LONG)
                                .setAction("Wallet", null).show();
                        } else {
                            taskID = "Wallet";
                            et_ReceivePrS = et_WalletPr.getText().toString();
                            try {
                                et_DueS = dueOf(et_ReceivePrS, et_TotalS);
                            } catch (NumberFormatException e) {
                                et_WalletPr.setError("fill it correctly");
                                return;
                            }
                            etWalletNumberS = et_WalletNumberPr.getText().toString();
                            et_TranxIDS = et_WalletIdPr.getText().toString();
                            // Wallet payments send an empty et_bOtherS, where Cash and COD send
                            // "null".
                            et_bOtherS = "";
                            new JSONAsyncTask().execute(urlItemNew);
                        }
                    } else if (taskID.equals("Bank")) {
                        // Bank
                        if (et_WalletTypeS.equals("")) {
                            Snackbar.make(v, "Please Select a Payment Type", Snackbar.LENGTH_LONG)
                                .setAction("Bank", null).show();

                        } else {
                            taskID = "Bank";
                            et_ReceivePrS = et_BankPr.getText().toString();
                            // Bank payments always send a due of "0", whatever amount was entered.
                            et_DueS = "0";
                            etWalletNumberS = et_BankName.getText().toString();
                            et_TranxIDS = et_CheckN.getText().toString();
                            et_bOtherS = et_CheckOther.getText().toString();
                            new JSONAsyncTask().execute(urlItemNew);
                        }

                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; the values the tabs set stay in the activity
                // fields for the next PaymentPos.
                reqPayDia.cancel();
            }
        });
    }
    // 6.Validation
    private void checkValidation(){
        // Copies the product fields into their String snapshots first, because PaymentPos and the
        // upload read only the snapshots.
        p_nameS = p_name.getText().toString();
        p_quantityS = p_quantity.getText().toString();
        p_rateS = p_rate.getText().toString();
        p_priceS = p_price.getText().toString();
        p_skuS= p_sku.getText().toString();
        p_categoryS = p_category.getText().toString();
        p_procodeS = p_procode.getText().toString();

        // Written this way so a null deliveryType, with no box tapped yet, falls into the address
        // branch instead of throwing.
        if("Pos".equals(deliveryType)){
            //paickup form
            d_CityS="null"; d_ThanaS ="null"; d_AddressS ="null"; p_deliveryS="0";
            d_NameS= dp_Name.getText().toString(); d_PhoneS= dp_Phone.getText().toString(); d_EmailS= dp_Email.getText().toString();
            // The first empty field gets an error and validation stops, so the fields after it are
            // not checked.
            if(d_NameS.equals("")){dp_Name.setError( "fill it correctly" ); return;
            }if(d_PhoneS.equals("")){dp_Phone.setError( "fill it correctly" ); return;
            }if(d_EmailS.equals("")){dp_Email.setError( "fill it correctly" ); return;}
        }else{
            d_CityS= d_City.getText().toString(); d_ThanaS= d_Thana.getText().toString(); d_AddressS= d_Address.getText().toString();
            d_NameS= d_Name.getText().toString(); d_PhoneS= d_Phone.getText().toString(); d_EmailS= d_Email.getText().toString();
            // An address sale needs a delivery amount, the address, and a name, phone and email,
            // checked in that order.
            p_deliveryS= p_delivery.getText().toString();
            if (p_deliveryS.equals("")) {
                p_delivery.setError( "fill it correctly" );return;
            }
            if (d_CityS.equals("")) {
                d_City.setError( "fill it correctly" );return;
            }if (d_ThanaS.equals("")) {
                d_Thana.setError( "fill it correctly" );return;
            } if (d_AddressS.equals("")) {
                d_Address.setError( "fill it correctly" );return;
            } if(d_NameS.equals("")){
                d_Name.setError( "fill it correctly" );return;
            }if(d_PhoneS.equals("")){
                d_Phone.setError( "fill it correctly" );return;
            }if(d_EmailS.equals("")){
                d_Email.setError( "fill it correctly" );return;
            }

        }

        // Product fields are checked in this order; SKU is the only one allowed to be empty.
        if(p_nameS.equals("")){
            p_name.setError( "fill it correctly" );return;
        }
        else if(p_quantityS.equals("")){
            p_quantity.setError( "fill it correctly" );return;
        }else if(p_rateS.equals("")){
            p_rate.setError( "fill it correctly" );return;
        }else if(p_priceS.equals("")){
            p_price.setError( "fill it correctly" );return;
        }else if(p_categoryS.equals("")){
            p_category.setError( "fill it correctly" );return;
        }else if(p_procodeS.equals("")){
            p_procode.setError( "fill it correctly" );return;
        }

        // Name and price are already known to be non-empty by this point, so this test always goes
        // to PaymentPos.
        if(  p_nameS.equals("") || p_nameS.length() == 0|| p_priceS.equals("") || p_priceS.length() == 0)
        {
            p_price.setError( "All fields are required." );
        }else{
            PaymentPos();
        } }
    /**
     * Runs one upload; an AsyncTask executes only once, which is why each Confirm creates a new
     * instance. doInBackground reads the activity's fields off the main thread.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;
        public JSONAsyncTask() {
            // Built in the constructor, which runs on the main thread when Confirm creates the
            // task.
            pDialog = new ProgressDialog(SalesNew.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            // Cancelling the dialog only hides it; the request keeps running and onPostExecute
            // still runs.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                List<NameValuePair> chek = new ArrayList<NameValuePair>();
                // Both credentials come from string resources and go with every request.
                chek.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                chek.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

                chek.add(new BasicNameValuePair("page_id", page_id));
                chek.add(new BasicNameValuePair("product_ty", product_ty));
                chek.add(new BasicNameValuePair("adSl", adSl));
                chek.add(new BasicNameValuePair("sopnoid", sopnoid));
                chek.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                chek.add(new BasicNameValuePair("deliveryType", deliveryType));

                chek.add(new BasicNameValuePair("d_CityS", d_CityS));
                chek.add(new BasicNameValuePair("d_ThanaS", d_ThanaS));
                chek.add(new BasicNameValuePair("d_AddressS", d_AddressS));

                chek.add(new BasicNameValuePair("d_NameS", d_NameS));
                chek.add(new BasicNameValuePair("d_PhoneS", d_PhoneS));
                chek.add(new BasicNameValuePair("d_EmailS", d_EmailS));

                chek.add(new BasicNameValuePair("p_procodeS", p_procodeS));
                chek.add(new BasicNameValuePair("p_nameS", p_nameS));
                chek.add(new BasicNameValuePair("p_quantityS", p_quantityS));
                chek.add(new BasicNameValuePair("p_rateS", p_rateS));
                chek.add(new BasicNameValuePair("p_priceS", p_priceS));
                chek.add(new BasicNameValuePair("p_skuS", p_skuS));
                chek.add(new BasicNameValuePair("p_categoryS", p_categoryS));
                chek.add(new BasicNameValuePair("hexColor", hexColor));
                chek.add(new BasicNameValuePair("soldType", soldType));
                chek.add(new BasicNameValuePair("posType", posType));
                // encoded_string is still null when no photo was picked or captured.
                chek.add(new BasicNameValuePair("encoded_string", encoded_string));

                chek.add(new BasicNameValuePair("taskID", taskID));
                chek.add(new BasicNameValuePair("et_WalletTypeS", et_WalletTypeS));
                chek.add(new BasicNameValuePair("et_ReceivePrS", et_ReceivePrS));
                chek.add(new BasicNameValuePair("et_DueS", et_DueS));
                chek.add(new BasicNameValuePair("etWalletNumberS", etWalletNumberS));
                chek.add(new BasicNameValuePair("et_TranxIDS", et_TranxIDS));
                chek.add(new BasicNameValuePair("et_bOtherS", et_bOtherS));
                chek.add(new BasicNameValuePair("et_VATS", et_VATS));
                chek.add(new BasicNameValuePair("et_DeliverS", et_DeliverS));
                chek.add(new BasicNameValuePair("et_TotalS", et_TotalS));
                chek.add(new BasicNameValuePair("hk", hk));
                chek.add(new BasicNameValuePair("pk", pk));
                Log.e("adsrl","adsrl");
                // Uses the field, not urls[0]; both are the same address here.
                HttpPost httpPost = new HttpPost(urlItemNew);
                // The pairs are form-encoded as UTF-8, so non-ASCII names and addresses survive.
                httpPost.setEntity(new UrlEncodedFormEntity(chek, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                // Any status other than 200 skips parsing and makes the task return false.
                if (response.getStatusLine().getStatusCode() == 200) {

                    String server_response = EntityUtils.toString(response.getEntity());// response
                    Log.v("kkk",server_response);
                    // Expects an object with a "result" array whose items each carry "message";
                    // message keeps the last item's value.
                    JSONObject object = new JSONObject(server_response);
                    JSONArray jsonArray1 = object.getJSONArray("result");
                    // An empty array still returns true and leaves message as it was, which may be
                    // null or a value from an earlier upload.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject objects = jsonArray1.getJSONObject(i);
                        //Success
                        message = objects.getString("message");
                        Log.e("success", message);
                    }
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, so the client's connections are released after each upload.
                httpClient.getConnectionManager().shutdown();
            }

            return false;
        }

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();

            // A failed request, a false result or no message at all shows one generic toast and
            // stays on the form.
            if (result == null || !result || message == null) {
                Toast.makeText(SalesNew.this, "Unable to send data", Toast.LENGTH_LONG).show();
                return;
            }

            setData();

        }

        private void setData() {
            // Needs exactly "success". Otherwise the server's text is shown and a fresh SalesNew
            // is opened; in both branches this instance stays on the back stack.
            if (message.equals("success")) {
                Intent intent = new Intent(SalesNew.this, Sales.class);
                Toast.makeText(getApplicationContext(), "Congratulation. You create " +
                    "a account successfully.", Toast.LENGTH_SHORT).show();
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            } else {
                Toast.makeText(getApplicationContext(), message.toString(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SalesNew.this, SalesNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }

        }

    }

    // CLICK NAVIGATIONs =================
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both are set only once takePhotoFromCamera has run, so the checks skip forms that never
        // used the camera.
        if (mSensorManager != null && mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu the toolbar gets in initNavigationDrawer.
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends action bar items through the toolbar handler so each item is handled in one place,
        // and falls back to super for anything it does not claim.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    // Navigation Menu
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        // Must run after setContentView, since every view it wires is looked up by id.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Create Sales");
        toolbar.inflateMenu(R.menu.menu_shop);
        toolbar.setOnMenuItemClickListener(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The toolbar's navigation icon closes this form without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BottomAppBar bottomAppBar = findViewById(R.id.bar);
        FloatingActionButton floatingActionButton1 = findViewById(R.id.fab);
        floatingActionButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts the scanner only when the finger lifts; returning false leaves the touch
                // to normal view handling.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });
        ImageView ivSearch = (ImageView) findViewById(R.id.btIvSearch);
        // Opens the search dialog from a touch listener, not a click listener.
        ivSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });
        ImageView ivProfile = (ImageView) findViewById(R.id.btIvProfile);
        // The profile, home and dashboard icons each open their screen with the same exit
        // animation.
        ivProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView ivHome = (ImageView) findViewById(R.id.btIvHome);
        ivHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent1 = new Intent(getApplicationContext(), Home.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });
        ImageView ivDash = (ImageView) findViewById(R.id.btIvDashboard);
        ivDash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent dashboard = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(dashboard);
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
    /**
     * The due a sale sends: total - received, the amount still owed as COD sends it, when less
     * than the total was received; otherwise, or with nothing typed, "0". A non-numeric amount
     * throws NumberFormatException. SalesNewB, SalesNewAuto and PreOrderNew use it too.
     */
    public static String dueOf(String received, String total) {
        // With total "690.0", receiving "600" gives 90.0 and returns "90.0", while receiving "700"
        // gives -10.0 and returns "0".
        if (received.equals("")) return "0";
        double due = Double.parseDouble(total) - Double.parseDouble(received);
        return due > 0 ? String.valueOf(due) : "0";
    }

    private void ScanQR() {
        // Started with startActivity, not for a result, so any result the scanner produces does
        // not reach onActivityResult from here.
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    private void SearchDial() {
        // Offers suggestions from R.array.location and sends whatever text is typed, even empty,
        // to SearchResult in the "spot" extra.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            // Sets a main-thread StrictMode policy that permits all operations, and it stays in
            // force after the dialog closes.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        // Get the string array
        String[] sLocation = getResources().getStringArray(R.array.location);
        // Create the adapter and set it to the AutoCompleteTextView
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
            android.R.layout.simple_list_item_1, sLocation);
        input.setAdapter(adapter);
        builder.setView(input);

        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String spar = input.getText().toString();

                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", spar);

                startActivity(intent);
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

    // 2. Toolbar menu bar button click
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each item opens its screen with CLEAR_TOP and SINGLE_TOP: activities above an existing
        // instance are removed and that instance receives the intent instead of being recreated.
        // For "create", that reuses this form when it is on top.
        int id = item.getItemId();
        switch (id) {
            case R.id.create:
                Intent create = new Intent(getApplicationContext(), SalesNew.class);
                create.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(create);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.product:
                Intent product = new Intent(getApplicationContext(), ProductMy.class);
                product.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(product);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.video:
                Intent video = new Intent(getApplicationContext(), ProductVideo.class);
                video.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(video);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            case R.id.setting:
                Intent setting = new Intent(getApplicationContext(), SettingMy.class);
                setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(setting);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            // The up button comes through here as android.R.id.home and acts like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Returning false lets onOptionsItemSelected pass unknown items on to super.
        return false;
    }

    // 3. View.OnClickListener
    @Override
    public void onClick(View v) {
        // Only the OK button is routed here, and it starts validation; clicks from any other view
        // that lands here do nothing.
        switch (v.getId()) {
            case R.id.btn_Ok:
                checkValidation();
                break;
        }
    }
}
