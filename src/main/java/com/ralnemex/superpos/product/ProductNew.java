/*
 * Collects a processed product's details on one form and posts them as a multipart request from a
 * background task, then shows the server's reply in a dialog. Tapping the read-only price fields
 * derives the sell rate, wholesale rate, totals and discount from quantity, rate, process cost and
 * profit. A gallery or camera picture is scaled, saved, re-read with its EXIF rotation and kept as
 * Base64 text in encoded_string, and a picked colour is kept as hex text in hexColor. The string
 * fields shared between handlers are refreshed from the inputs by checkValidation just before
 * UploadFileToServer reads them. onCreate reads the stored session through getUserData last and
 * leaves for Login when no mobile number is stored.
 */
package com.ralnemex.superpos.product;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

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
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Implements three listener interfaces, so toolbar menu taps, colour-picker results and the OK
 * button's click all arrive at methods of this activity rather than at separate objects.
 */
public class ProductNew extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, ColorPickerDialog.OnColorChangedListener, View.OnClickListener {

    private static final String TAG = "ProductNew";
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final int CAMERA_PICK_IMAGE_REQUEST_CODE = 100;

    private Paint mPaint;
    private Context mContext;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    private Uri fileUri;
    private Uri uriFilePath;
    String MobileNumber = "";

    /**
     * These three placeholders are not assigned anywhere else in this class, so the upload always
     * carries the literal text null for them.
     */
    String p_name_bn = "null", p_des_bn = "null", pty_refer = "null";
    /**
     * Defaults until a tap handler computes the wholesale values; checkValidation then overwrites
     * all three with the current field text.
     */
    String ws_price = "0", ws_rate = "0", ws_profit = "0";
    /**
     * Weight and Unit are reset to "0" and "g" when "Each" is chosen, and checkValidation later
     * copies them from p_weight and p_unit.
     */
    String p_discountS = "0", Weight = "0";
    String Unit = "gm";
    String[] category, categoryId;
    String[] subcategory, subcategoryId;
    String[] subsubcategory, subsubcategoryId;
    boolean bitmap1, bitmap1Pr;
    int ck;
    String tShop;

    /**
     * Latest reading from the light sensor, in lux; it is written by the listener that
     * takePhotoFromCamera registers.
     */
    private float mLightQuantity = 0;
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    /**
     * Kept so the same listener object can be unregistered, both before a new one is registered
     * and in onDestroy.
     */
    private SensorEventListener lightSensorListener;

    TextView tvStatus;
    EditText p_process, p_profit;
    EditText p_wsProfit, p_discount;
    EditText p_rate, p_price, p_name, p_description;
    EditText p_quantity, p_sku, sp_cat, p_SellRate, p_wsPrice, p_wsRate;
    EditText p_weight, p_unit;
    Bitmap bitmap, yourSelectedImage, chosenImage, bitmapPr, yourSelectedImagePr;
    /**
     * Static, so it is shared by every instance of this activity and keeps the last bitmap
     * rotateImage produced.
     */
    public static Bitmap rotatedImg;
    Button btn_Ok, pos_colora, pos_colorb, pos_colorc;
    CheckBox[] typeArray, prCatArray, soldArray;
    CheckBox current, currentk, currentkA;
    String videoUri, message, tMessage = null;
    String uNID1;
    String uBnid1;
    String uFnid1;
    String uVerify1;
    String uLstatus1 = "";
    /**
     * hk and pk stay empty in this class and are sent as empty parts.
     */
    String hk = "";
    String pk = "";

    /**
     * Byte length of the request body; the progress listener divides transferred bytes by it to
     * get a percentage.
     */
    long totalSize = 0;
    /**
     * Serial stamp sent with the upload, built from day, month, year, hour and minute with no
     * separators and refreshed in getUserData.
     */
    String adSl = "";
    String Sopnoid1;
    String uImage1;
    String uImageCover1;
    String uType1;
    String uSplan1 = "";
    String uCplan1 = "";
    String uMobile1;
    String uProfession1;
    String uName1;
    String uCompany1;
    String uEmail1;
    String uAddress1;
    String uDistrict1;
    String uLocation1;
    String uNationality1;
    String uPass1;
    ImageButton pickPhoto;
    CardView cardColor, cardImage;
    LinearLayout llImgHolder, layerWeight;
    String date, date_all;
    ColorPickerDialog color;

    ProgressBar progressBar;
    TextView txtPercentage;
    AlertDialog progressDialog;

    String subsubcategory_id = "2";
    String subcategory_id = "2";
    String category_id = "2";
    String brand_id = "13";
    /**
     * Set to an empty string in onCreate, then replaced by the label of the tapped pos-type
     * checkbox.
     */
    String posType = "null";
    /**
     * The text "null" is the not-chosen marker that checkValidation tests for; the sold-by and
     * category handlers replace it with a checkbox label.
     */
    String soldType = "null";
    String p_nameS  = "null";
    String p_descriptionS = "null";
    String product_Cat = "null";
    String p_SellRateS = "0";
    String p_quantityS = "0";
    String p_rateS = "0";
    String p_priceS = "0";
    String p_skuS = "0";
    String sp_catS = "";
    /**
     * Stays empty until colorChanged runs; the upload sends the text "null" in its place when it
     * is still empty.
     */
    String hexColor = "";
    String p_processS = "0";
    String p_profitS = "0";

    final Context context = this;
    /**
     * Holds Base64 JPEG text once setCameraPicOrientation decodes a picture; otherwise the upload
     * sends this "null" text.
     */
    String encoded_string = "null";
    String sold_each, sold_weight;
    private String[] galleryPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    Bitmap rotated;

    File fPic;
    String filePath1 = null;
    String filePath2 = null;
    String filePath3 = null;

    File destination = null;
    String img1Selected1 = null;
    String img2Selected1 = null;
    String img3Selected1 = null;

    String img1Selected2 = null;
    String img2Selected2 = null;
    String img3Selected2 = null;

    String encoded_pic1;
    String encoded_pic2;
    String encoded_pic3;

    String pos_image;
    String pos_color;
    /**
     * Request codes for the gallery pick and the camera capture; onActivityResult tells the two
     * results apart by them.
     */
    private int GALLERY = 1, CAMERAA = 2;
    ImageView posImage;
    /**
     * Subfolder of external storage where saveImage writes its JPEG copies.
     */
    private static final String IMAGE_DIRECTORY = "/Hisab";
    private static final int CAMERA_PICTURE = 1;
    private static final int GALLERY_PICTURE = 2;

    /**
     * Asked for at startup on Android 6 and later; onRequestPermissionsResult only reacts to
     * request code RequestPermissionCode.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.CAMERA};
    public static final int RequestPermissionCode = 1;

    /**
     * page_id and sopnoid are both filled from the stored user id in getUserData, and vendor_id
     * stays empty; all three are sent with the upload.
     */
    String page_id = "";
    String product_ty = "process_item";
    String vendor_id = "";
    String sopnoid = "";


    /**
     * Binds the form views, wires the derived-price tap handlers and the checkbox groups, sets the
     * initial visibility of the colour, image and weight sections from the checkboxes' starting
     * state, and checks the stored session.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //height & width
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // On KitKat and later the window draws behind the system bars and orientation is locked;
        // each setSystemUiVisibility call replaces the earlier value rather than adding to it, so
        // the last call on the decor view decides the final flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Utils.isNetworkAvailable(ProductNew.this);
        // A VM policy built with no detections enabled replaces whatever VM policy was active for
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Runtime permission requests exist only from Android 6, so older versions skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(permissions, 200);
        }

        initNavigationDrawer();

        // Pattern d and M are not zero-padded, so the stamp's length varies with the day and
        // month.
        date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        adSl = date.toString();

        // The weight and unit inputs stay hidden unless "Weight" is the sold-by choice.
        layerWeight = (LinearLayout) findViewById(R.id.layerWeight);
        layerWeight.setVisibility(View.GONE);

        p_discount = (EditText) findViewById(R.id.p_discount);
        p_weight = (EditText) findViewById(R.id.p_weight);
        p_unit = (EditText) findViewById(R.id.p_unit);
        p_wsPrice = (EditText) findViewById(R.id.p_wsPrice);
        p_wsProfit = (EditText) findViewById(R.id.p_wsProfit);
        p_wsRate = (EditText) findViewById(R.id.p_wsRate);
        posImage = (ImageView) findViewById(R.id.posImage);
        p_process = (EditText) findViewById(R.id.p_process);
        p_SellRate = (EditText) findViewById(R.id.p_SellRate);
        p_profit = (EditText) findViewById(R.id.p_profit);
        pickPhoto = (ImageButton) findViewById(R.id.pickPhoto);

        pos_colora = (Button) findViewById(R.id.pos_colora);
        btn_Ok = (Button) findViewById(R.id.btn_Ok);
        p_name = (EditText) findViewById(R.id.p_name);
        p_description = (EditText) findViewById(R.id.p_description);
        p_quantity = (EditText) findViewById(R.id.p_quantity);
        p_rate = (EditText) findViewById(R.id.p_rate);
        p_price = (EditText) findViewById(R.id.p_price);
        p_sku = (EditText) findViewById(R.id.p_sku);
        // When the caller passes a code under the extra tvCodeS, it becomes the SKU so the user
        // need not type it.
        if (getIntent().getStringExtra("tvCodeS") != null) p_sku.setText(getIntent().getStringExtra("tvCodeS"));
        sp_cat = (EditText) findViewById(R.id.sp_cat);

        // sell rate per unit: ((rate + profit) * quantity + process cost) / quantity
        p_SellRate.setInputType(InputType.TYPE_NULL);
        // Input type TYPE_NULL above keeps the soft keyboard closed, so this field changes only when a tap
        // recomputes it.
        p_SellRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must hold parseable numbers; with an empty field the tap leaves
                // the sell rate as it is. A quantity of 0 yields Infinity or NaN,
                // not an error. For example, quantity 10, rate 50, profit 5 and process 20 give
                // ((50 + 5) * 10 + 20) / 10 = 57.
                double a, b, c, d;
                try {
                    a = Double.parseDouble(p_quantity.getText().toString());
                    b = Double.parseDouble(p_rate.getText().toString());
                    c = Double.parseDouble(p_process.getText().toString());
                    d = Double.parseDouble(p_profit.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                b = b+d;
                b = b*a;
                b = b+c;
                b = b/a;


                // Storing into p_SellRateS here is not final; checkValidation reads the field text
                // again before upload.
                p_SellRateS = String.valueOf(b);
                p_SellRate.setText(p_SellRateS);

            }
        });

        // wholesale rate per unit, same formula with the wholesale profit
        p_wsRate.setInputType(InputType.TYPE_NULL);
        // Same formula as the sell rate but with the wholesale profit, and the same return on any
        // empty or non-numeric field; for example, quantity 10, rate 50, wholesale profit 2 and
        // process 20 give ((50 + 2) * 10 + 20) / 10 = 54.
        p_wsRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double a, b, c, d;
                try {
                    a = Double.parseDouble(p_quantity.getText().toString());
                    b = Double.parseDouble(p_rate.getText().toString());
                    c = Double.parseDouble(p_process.getText().toString());
                    d = Double.parseDouble(p_wsProfit.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                b = b+d;
                b = b*a;
                b = b+c;
                b = b/a;
                // The text put in p_wsRate is what the wholesale price and discount handlers
                // parse, so this tap has to come before theirs.
                ws_rate = String.valueOf(b);
                p_wsRate.setText(ws_rate);

            }
        });

        // Total wholesale price is quantity times the wholesale rate, for example 10 * 54 = 540;
        // the process and wholesale profit fields are parsed too, so an empty one of those also
        // leaves the field unchanged.
        p_wsPrice.setInputType(InputType.TYPE_NULL);
        p_wsPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double a, b, c, d;
                try {
                    a = Double.parseDouble(p_quantity.getText().toString());
                    b = Double.parseDouble(p_wsRate.getText().toString());
                    c = Double.parseDouble(p_process.getText().toString());
                    d = Double.parseDouble(p_wsProfit.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                b = b*a;

                ws_price = String.valueOf(b);
                p_wsPrice.setText(ws_price);

            }
        });

        // Total price is quantity times the sell rate shown in p_SellRate, for example 10 * 57 =
        // 570, so the sell rate must be computed first or the parse fails and nothing changes.
        p_price.setInputType(InputType.TYPE_NULL);
        p_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String b = String.valueOf(Double.parseDouble(p_quantity.getText().toString()) * Double.parseDouble(p_SellRate.getText().toString()));
                    p_price.setText(b);
                } catch (NumberFormatException e) {
                    return;
                }

            }
        });


        // Discount per unit is the sell rate minus the wholesale rate, for example 57 - 54 = 3; it
        // comes out negative when the wholesale rate is higher.
        p_discount.setInputType(InputType.TYPE_NULL);
        p_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double b;
                try {
                    b = Double.parseDouble(p_SellRate.getText().toString()) - Double.parseDouble(p_wsRate.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                p_discountS = String.valueOf(b);
                p_discount.setText(p_discountS);
            }
        });


        // The activity itself handles this click, and its onClick only acts on the btn_Ok id.
        btn_Ok.setOnClickListener(this);

        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog();
            }
        });

        // The dialog gets this activity as its listener, so the chosen colour arrives later
        // through colorChanged rather than as a return value here.
        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //you can use the color picker as a dialog box
                mPaint = new Paint();
                new ColorPickerDialog(ProductNew.this, ProductNew.this, "picker", Color.BLACK, Color.WHITE).show();

                ck = mPaint.getColor();

            }
        });

        // Both cards stay hidden until a pos type is chosen, unless a type checkbox starts out
        // checked.
        cardColor = (CardView) findViewById(R.id.cardColor);
        cardImage = (CardView) findViewById(R.id.cardImage);
        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);

        // Each pair of checkboxes behaves like a radio group through androidPreClicked,
        // androidCheckBoxClicked and androidSoldClicked, which uncheck every other box in the
        // array.
        prCatArray = new CheckBox[2];
        prCatArray[0] = (CheckBox) findViewById(R.id.porFeatur);
        prCatArray[1] = (CheckBox) findViewById(R.id.porGene);

        typeArray = new CheckBox[2];
        typeArray[0] = (CheckBox) findViewById(R.id.rtcb1);
        typeArray[1] = (CheckBox) findViewById(R.id.rtcb2);

        soldArray = new CheckBox[2];
        soldArray[0] = (CheckBox) findViewById(R.id.purWe);
        soldArray[1] = (CheckBox) findViewById(R.id.purEa);

        posType = "";
        //decide which one is selected
        if (typeArray[0].isChecked()) {
            posType = "Color";
            cardColor.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
        }
        // Tested after the colour box, so if both boxes start checked, the image choice wins.
        if (typeArray[1].isChecked()) {
            posType = "Image";
            cardColor.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
        }

        //sold type
        soldType = "null";

        //decide which one is selected
        if (soldArray[0].isChecked()) {
            soldType = "Weight";
            layerWeight.setVisibility(View.VISIBLE);
        }   if (soldArray[1].isChecked()) {
            soldType = "Each";
            layerWeight.setVisibility(View.GONE);
            p_weight.setText("0");
            p_unit.setText("g");
        }

        // Runs last because it may finish the activity and open Login when no mobile number is
        // stored.
        getUserData();
    }

    /**
     * Copies the stored session values into fields used by the upload; the same USER_ID_NEW value
     * fills sopnoid, page_id and Sopnoid1. An empty MOBILE value counts as signed out and sends
     * the user to Login.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // A stored mobile number is taken as a signed-in user; the serial stamp is refreshed for
        // this visit.
        if (!(uMobile1.equals(""))) {
            date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            adSl = date.toString();

        } else {

            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }

    }

    /**
     * Only the first entry of grantResults decides the toast, and request codes other than
     * RequestPermissionCode pass through without any message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }


    /**
     * Item index 0 opens the gallery and index 1 the camera, matching the order of
     * pictureDialogItems.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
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

    /**
     * The pick result comes back to onActivityResult under the GALLERY request code.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Starts light-sensor readings and launches the camera app; without an output URI in the
     * intent, the camera returns only a small bitmap in the "data" extra, which onActivityResult
     * reads.
     */
    private void takePhotoFromCamera() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Dropping the previous listener first keeps repeated camera taps from leaving several
        // listeners registered.
        if (lightSensorListener != null) mSensorManager.unregisterListener(lightSensorListener);
        lightSensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                mLightQuantity = event.values[0];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mSensorManager.registerListener(lightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 2);

        startActivityForResult(intent, CAMERAA);
    }

    /**
     * Handles three kinds of result in turn: a barcode scan parsed by the ZXing helper, a gallery
     * pick, and a camera capture. Each picture path leaves filePath1 pointing at a saved JPEG and
     * then calls setCameraPicOrientation to fill encoded_string and posImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ZXing helper returns null for request codes that are not its own, so gallery and
        // camera results fall through to the checks below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                scanResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                // show the scanned content
                Intent intent = new Intent(this, QROutput.class);
                intent.putExtra("tripad", scanResult.getContents());
                startActivity(intent);
            }
        }

        // Placed after the scan check, so a cancelled scan is still logged before this return.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // The content URI is replaced by the path of a scaled copy saved by saveImage, because
        // setCameraPicOrientation reads a file path.
        if (requestCode == GALLERY) {

            if (data != null) {

                Uri contentURI = data.getData();

                filePath1 = String.valueOf(contentURI);

                try {

                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);

                    Matrix matrix = new Matrix();

                    matrix.postRotate(90);
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // setRectToRect makes the matrix fit the picture centred inside a 300 by 500
                    // box with its aspect ratio kept; for example, 1200 by 1600 is scaled by
                    // min(300/1200, 500/1600) = 0.25 to 300 by 400.
                    matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, 300, 500), Matrix.ScaleToFit.CENTER);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // saveImage returns an empty path when writing fails; setCameraPicOrientation
                    // then decodes nothing and returns without changing encoded_string or
                    // posImage.
                    String path = saveImage(bitmap);
                    filePath1 = path;
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();

                    setCameraPicOrientation();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERAA && resultCode == RESULT_OK) {
            chosenImage = (Bitmap) data.getExtras().get("data");
            Matrix matrix = new Matrix();

            matrix.postRotate(90);
            rotated = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);


            matrix.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()), new RectF(0, 0, 300, 500), Matrix.ScaleToFit.CENTER);
            bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            filePath1 = destination.toString();

            FileOutputStream fo;
            try {
                // Write failures are only printed; the flow continues and saveImage below makes
                // its own copy.
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                try {
                    fo.write(stream.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                img1Selected1 = null;
                img1Selected2 = "fulfilled";
                String path = saveImage(bitmap);
                filePath1 = path;

                setCameraPicOrientation();
                // This puts the scaled, unrotated bitmap in posImage, replacing the image
                // setCameraPicOrientation just showed, while encoded_string keeps that method's
                // version.
                posImage.setImageBitmap(bitmap);

            }
        }
    }

    /**
     * Rotates the picture at filePath1 by its EXIF orientation, subsamples it, shows it in
     * posImage and stores its JPEG bytes as Base64 in encoded_string. If the EXIF read fails, the
     * rotation is 0. If filePath1 does not decode, nothing is shown or stored.
     */
    public void setCameraPicOrientation() {
        int rotate;
        try {
            File file = new File(filePath1);
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rotate = 0;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath1, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        // Integer division sets the sample size, with width divided by 500 and height by 300; a
        // 300 by 400 file gives min(0, 1) = 0, which BitmapFactory treats as 1, and a 2000 by 1500
        // file gives min(4, 5) = 4.
        int desiredScale = Math.min(actualWidth / 500, actualHeight / 300);
        options.inJustDecodeBounds = false;
        options.inSampleSize = desiredScale;
        options.inPurgeable = true;
        Bitmap source = BitmapFactory.decodeFile(filePath1, options);
        if (source == null) return;
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT wraps the text with line breaks, so the server receives multi-line
        // Base64.
        encoded_string = Base64.encodeToString(byteArray, Base64.DEFAULT);

        posImage.setImageBitmap(bitmap);
    }

    /**
     * Decodes the image behind a content URI in two passes, first reading only its bounds, then
     * decoding with the sample size from calculateInSampleSize against a 500 by 300 limit, and
     * finally turns it upright by its EXIF orientation. Any stream error is thrown to the caller
     * as IOException.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {
        int MAX_HEIGHT = 300;
        int MAX_WIDTH = 500;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);


        img = rotateImageIfRequired(context, img, selectedImage);
        return img;
    }

    /**
     * Starts from the rounded ratio of actual to requested size on the side that needs less
     * shrinking, then raises the factor until the sampled pixel count is at most twice the
     * requested area. For example, 4000 by 3000 against 500 by 300 gives min(10, 8) = 8, and
     * 12,000,000 / 64 = 187,500 is under the 300,000 cap, so 8 is returned; images within both
     * limits get 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Above Android 6 the EXIF data is read from the content stream; on older versions it is read
     * from the URI's path. Orientations other than 90, 180 and 270 return the bitmap unchanged.
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {

        InputStream input = context.getContentResolver().openInputStream(selectedImage);
        ExifInterface ei;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            ei = new ExifInterface(input);
        else
            ei = new ExifInterface(selectedImage.getPath());

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);

            default:
                return img;
        }
    }

    /**
     * Recycles the input, so callers must use only the returned bitmap; the degrees passed here
     * are 90, 180 or 270, which makes createBitmap build a new bitmap rather than return the one
     * being recycled.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Compresses at JPEG quality 90 into a file named by the current milliseconds, asks the media
     * scanner to index it so galleries see it, and returns its absolute path. Any IOException,
     * including one caused by a directory that mkdirs could not create, yields an empty string
     * instead.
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

    //This array used for the 'sold by' checkboxes
    public void androidSoldClicked(View v) {
        boolean checked1 = ((CheckBox) v).isChecked();

        int id =  v.getId();
        for (int i = 0; i < soldArray.length; i++) {
            currentk = soldArray[i];
            if (currentk.getId() == id) {
                currentk.setChecked(true);
                soldType = currentk.getText().toString();
                if (soldType.equals("Weight")) {
                    layerWeight.setVisibility(View.VISIBLE);

                } else if (soldType.equals("Each")) {
                    layerWeight.setVisibility(View.GONE);
                    // Choosing "Each" zeroes the weight and sets the unit to g, so
                    // checkValidation's weight and unit checks pass without the hidden inputs
                    // being filled.
                    p_weight.setText("0");
                    Weight = "0";
                    p_unit.setText("g");
                    Unit = "g";
                }
            } else {
                currentk.setChecked(false);
            }
        }
    }

    //This array used for the product category checkboxes
    public void androidPreClicked(View v) {
        boolean checked1 = ((CheckBox) v).isChecked();

        int id =  v.getId();
        for (int i = 0; i < prCatArray.length; i++) {
            currentkA = prCatArray[i];
            if (currentkA.getId() == id) {
                currentkA.setChecked(true);
                product_Cat = currentkA.getText().toString();
            } else {
                currentkA.setChecked(false);
            }
        }
    }

    //This array used for the pos type checkboxes
    public void androidCheckBoxClicked(View v) {
        boolean checked1 = ((CheckBox) v).isChecked();

        int id =  v.getId();
        for (int i = 0; i < typeArray.length; i++) {
            current = typeArray[i];
            if (current.getId() == id) {
                current.setChecked(true);
                posType = current.getText().toString();
                if (posType.equals("Color")) {
                  cardColor.setVisibility(View.VISIBLE);
                  cardImage.setVisibility(View.GONE);

                } else if (posType.equals("Image")) {
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                }

                else {
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.GONE);
                }
            } else {
                current.setChecked(false);
            }
        }
    }

    /**
     * Sets the chosen colour on the button and reads it back as six hex digits; setBackgroundColor
     * always leaves a ColorDrawable as background, so the cast holds. Masking with 0x00ffffff
     * drops the alpha, so 0xFF3366CC becomes "#3366CC".
     */
    @Override
    public void colorChanged(int kolor) {

        pos_colora.setBackgroundColor(kolor);
        int colorValue = ((ColorDrawable) pos_colora.getBackground()).getColor() & 0x00ffffff;
        hexColor = String.format("#%06X", colorValue);
        Toast.makeText(this, hexColor, Toast.LENGTH_LONG).show();
        Log.e("kolor", String.valueOf(kolor));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Stops light-sensor updates if the camera path ever registered a listener; both checks guard
     * the case where it never did.
     */
    @Override
    protected void onDestroy() {
        if (mSensorManager != null && lightSensorListener != null) mSensorManager.unregisterListener(lightSensorListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    /**
     * Sends action-bar item selections through the same handler as toolbar menu clicks and falls
     * back to the default handling when that handler returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

/**
 * Sets up the top toolbar with its menu and back navigation, and wires the bottom bar's icons: the
 * floating button opens the QR scanner, the others open search, profile, home and dashboard.
 */
@SuppressLint("ClickableViewAccessibility")
public void initNavigationDrawer() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("Add Processed Product");
    toolbar.inflateMenu(R.menu.menu_shop);
    toolbar.setOnMenuItemClickListener(this);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finish activity
            finish();
        }
    });
    BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);

    FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
    // Launches only on ACTION_UP; returning false leaves the touch events unconsumed for the
    // button's own handling.
    fab.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
            return false;
        }
    });

    ImageView SearchBT = (ImageView) findViewById(R.id.btIvSearch);
    SearchBT.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            SearchDial();
            return false;
        }
    });

    ImageView ProfDM = (ImageView) findViewById(R.id.btIvProfile);
    ProfDM.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return false;
        }
    });

    ImageView HomeDM = (ImageView) findViewById(R.id.btIvHome);
    HomeDM.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return false;
        }
    });

    ImageView BlogDM = (ImageView) findViewById(R.id.btIvDashboard);
    BlogDM.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return false;
        }
    });

    bar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            view.getId();

        }
    });

}

    /**
     * Opens the scanner screen with startActivity, so its result does not come back through
     * onActivityResult.
     */
    private void ScanQR() {
        Intent intent = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Shows a text box with location suggestions and opens SearchResult with the typed text under
     * the "spot" extra; empty text is passed on as it is. The StrictMode call allows every
     * operation on the current thread for all later code, not just this dialog.
     */
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Auto-complete field suggesting locations
        final AutoCompleteTextView input = new AutoCompleteTextView(this);

        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String[] SUGGESTIONS = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, SUGGESTIONS);
        input.setAdapter(stringArrayAdapter);
        alert.setView(input);
        alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String androidSearch = input.getText().toString();

                Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                intent.putExtra("spot", androidSearch);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Each menu entry opens its screen with CLEAR_TOP and SINGLE_TOP; for the create entry, while
     * this screen is on top, the intent goes to this running instance through onNewIntent rather
     * than to a fresh form. Unknown ids return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.create: {

                Intent intent = new Intent(getApplicationContext(), ProductNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            }

            case R.id.product: {

                Intent intent = new Intent(getApplicationContext(), ProductMy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            }
            case R.id.video: {

                Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            }

            case R.id.setting: {
                Intent intent = new Intent(getApplicationContext(), SettingMy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            }


            default:
                break;
        }

        return false;
    }

    /**
     * Only the OK button is registered with this listener, so other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_Ok) {
            checkValidation();
        }
    }

    /**
     * Copies every input into its string field, then stops at the first failed check and puts the
     * error on one field, so only one problem shows per tap. The computed fields such as
     * p_SellRate and p_wsRate get their text from their tap handlers, so those taps come before a
     * submit that passes.
     */
    private void checkValidation() {

        //Get all editText texts

        p_nameS = p_name.getText().toString();

        p_descriptionS = p_description.getText().toString();
        p_quantityS = p_quantity.getText().toString();
        p_rateS = p_rate.getText().toString();
        p_priceS = p_price.getText().toString();
        p_skuS = p_sku.getText().toString();
        sp_catS = sp_cat.getText().toString();
        p_processS = p_process.getText().toString();
        p_profitS = p_profit.getText().toString();
        p_SellRateS = p_SellRate.getText().toString();
        p_discountS = p_discount.getText().toString();
        Weight = p_weight.getText().toString();
        Unit = p_unit.getText().toString();
        ws_profit = p_wsProfit.getText().toString();
        ws_price = p_wsPrice.getText().toString();
        ws_rate = p_wsRate.getText().toString();


        if (Weight.equals("")) {
            p_weight.setError("fill it correctly");
        } else if (Unit.equals("")) {
            p_unit.setError("fill it correctly");
        } else if (ws_profit.equals("")) {
            p_wsProfit.setError("fill it correctly");
        } else if (ws_rate.equals("")) {
            p_wsRate.setError("fill it correctly");
        } else if (ws_price.equals("")) {
            p_wsPrice.setError("fill it correctly");
        } else if (product_Cat.equals("null")) {
            p_name.setError("Check Product Category");
        } else if (soldType.equals("null")) {
            p_name.setError("Check Sold Category");
        } else if (posType.equals("null")) {
            p_name.setError("Check Pos Category");
        } else if (p_SellRateS.equals("")) {
            p_SellRate.setError("fill it correctly");
        } else if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
        }

         else if (p_descriptionS.equals("")) {
            p_description.setError("fill it correctly");
        } else if (p_quantityS.equals("")) {
            p_quantity.setError("fill it correctly");
        } else if (p_rateS.equals("")) {
            p_rate.setError("fill it correctly");
        } else if (p_priceS.equals("")) {
            p_price.setError("fill it correctly");
        } else if (sp_catS.equals("")) {
            sp_cat.setError("fill it correctly");
        } else {

                if (p_nameS.equals("") || p_nameS.length() == 0
                        || p_priceS.equals("") || p_priceS.length() == 0) {
                    p_price.setError("All fields are required.");

                } else {

                    // Call Asynctask to perform network operation on separate thread
                    new UploadFileToServer().execute();
                }

        }
    }

    /**
     * Runs the upload off the main thread; onPreExecute, onProgressUpdate and onPostExecute run on
     * the main thread around it. doInBackground reads the activity's string fields as
     * checkValidation left them.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            // progressBar exists only after uploadProgress has built the dialog, so that call must
            // come first.
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * Turns the bar visible on the first update; for example, a published value of 25 shows as
         * "25%".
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

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        /**
         * Builds every form part, sends the POST and returns the response body on status 200, a
         * status message otherwise, or the exception text on a transfer error; the connection
         * manager is shut down in every case.
         */
        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.pos.example/a_item_process_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Called while the body is written during execute, after totalSize
                                // is set from getContentLength below; 5,000 of 20,000 bytes
                                // publishes 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // Free-text parts such as the name, description, unit and category text are built
                // with UTF-8 explicitly.
                entity.addPart("p_discountS", new StringBody(p_discountS));
                entity.addPart("ws_price", new StringBody(ws_price));
                entity.addPart("ws_rate", new StringBody(ws_rate));
                entity.addPart("ws_profit", new StringBody(ws_profit));
                entity.addPart("Weight", new StringBody(Weight));
                entity.addPart("Unit", new StringBody(Unit, Charset.forName("UTF-8")));
                entity.addPart("p_name_bn", new StringBody(p_name_bn));
                entity.addPart("p_des_bn", new StringBody(p_des_bn));
                entity.addPart("pty_refer", new StringBody(pty_refer));

                entity.addPart("p_nameS", new StringBody(p_nameS, Charset.forName("UTF-8")));
                entity.addPart("product_Cat", new StringBody(product_Cat));
                entity.addPart("p_descriptionS", new StringBody(p_descriptionS, Charset.forName("UTF-8")));
                entity.addPart("p_quantityS", new StringBody(p_quantityS));
                entity.addPart("p_SellRateS", new StringBody(p_SellRateS));
                entity.addPart("p_rateS", new StringBody(p_rateS));
                entity.addPart("p_profitS", new StringBody(p_profitS));
                entity.addPart("p_priceS", new StringBody(p_priceS));
                entity.addPart("p_processS", new StringBody(p_processS));
                entity.addPart("p_skuS", new StringBody(p_skuS));
                entity.addPart("sp_catS", new StringBody(sp_catS, Charset.forName("UTF-8")));


                // An empty colour goes out as the text "null", the same marker the other unset
                // fields use.
                if (hexColor.equals("")) {
                    hexColor = "null";
                }
                entity.addPart("hexColor", new StringBody(hexColor));

                entity.addPart("soldType", new StringBody(soldType));
                entity.addPart("posType", new StringBody(posType));

                // Guards the empty case; encoded_string starts out as "null" and is otherwise the
                // Base64 picture text.
                if (encoded_string.equals("")) {
                    encoded_string = "null";
                }
                entity.addPart("encoded_string", new StringBody(encoded_string));


                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));
                entity.addPart("product_ty", new StringBody(product_ty));
                entity.addPart("page_id", new StringBody(page_id));
                entity.addPart("vendor_id", new StringBody(vendor_id));

                entity.addPart("website", new StringBody("http://pos.example"));
                entity.addPart("email", new StringBody("info@pos.example"));



                // The length is read before execute so the progress listener has a denominator
                // while the body is streamed.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                // Only status 200 reads the body; for any other status the reply body is not read
                // and only the code is reported.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {

                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        /**
         * Dismisses the progress dialog before showing the reply, whether the result is the server
         * body or an error text.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);

            if (progressDialog != null) progressDialog.dismiss();
            // showing the server response in an alert dialog
            showAlert(result);

            super.onPostExecute(result);
        }

    }

    /**
     * Builds and shows the progress dialog and sets progressBar and txtPercentage, which
     * onPreExecute and onProgressUpdate then use. Its cancel button only closes the dialog; the
     * upload task keeps running.
     */
    private void uploadProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        int layout = R.layout.req_progress_dialogue;
        View dialogView = inflater.inflate(layout, null);
        builder.setView(dialogView);
        builder.setCancelable(true);


        AlertDialog dialog = builder.create();
        progressDialog = dialog;
        dialog.show();

        progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar);
        txtPercentage = (TextView) dialogView.findViewById(R.id.txtPercentage);

        ImageView btn2 = (ImageView) dialogView.findViewById(R.id.btnCancel);
        btn2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        dialog.cancel();
                                    }
                                }
        );

    }

    /**
     * Method to show alert dialog
     */
    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // The dialog cannot be dismissed by back or an outside tap, only by OK, whose listener
        // does nothing beyond closing it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Hisab")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // do nothing
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
