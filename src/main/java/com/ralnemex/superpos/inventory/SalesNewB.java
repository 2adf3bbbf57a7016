/*
 * Records one sale on a single screen: product fields, a sold-by mode, a delivery choice with
 * buyer or point-of-sale contact details, and an optional product picture or colour, then opens a
 * payment dialog and posts everything to a server. Control runs from the OK button through
 * checkValidation to PaymentPos, whose Confirm button starts UploadFileToServer; its response ends
 * in showAlert. Form and payment values are kept in activity fields that the validation and dialog
 * code fill on the UI thread before the upload reads them on a worker thread. A picture taken with
 * the camera or picked from the gallery is scaled, saved to external storage, then reloaded by
 * setCameraPicOrientation, which keeps it as the Base64 text that is uploaded. getUserData runs
 * last in onCreate and finishes the screen when no login mobile number is stored.
 */
package com.ralnemex.superpos.inventory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.media.ExifInterface;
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
import java.io.InputStream;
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
 * Serves as the toolbar's menu listener, as the click listener for btn_Ok (the onClick method
 * further down) and as the ColorPickerDialog listener, so colour picks reach colorChanged on this
 * instance.
 */
public class SalesNewB extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, ColorPickerDialog.OnColorChangedListener {
    /**
     * Latest scaled picture from the gallery or camera path, kept before it is written to disk by
     * saveImage.
     */
    Bitmap bitmap;
    private Uri uriFilePath;
    private String[] galleryPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    CheckBox current, currentk, currentd;
    /**
     * filePath1 is the path setCameraPicOrientation decodes; onActivityResult sets it to
     * saveImage's return value, which is "" when saving failed.
     */
    String filePath1 = null, filePath2 = null, filePath3 = null;
    /**
     * encoded_string stays null until setCameraPicOrientation decodes a picture; the upload wraps
     * it in String.valueOf, so a sale without a picture sends the four letters "null".
     */
    String encoded_string, encoded_pic1, encoded_pic2, encoded_pic3;
    /**
     * img1Selected2 becomes "fulfilled" and img1Selected1 null once a camera picture has been
     * taken and saved.
     */
    String img1Selected1 = null, img2Selected1 = null, img3Selected1 = null, img1Selected2 = null, img2Selected2 = null, img3Selected2 = null;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult after the
     * barcode-result check; they are separate from RequestPermissionCode, which only reaches
     * onRequestPermissionsResult.
     */
    private int GALLERY = 1, CAMERAA = 2;
    private Context mContext;
    /**
     * Appended to the external storage root by saveImage to form the folder where processed
     * pictures are written.
     */
    private static final String IMAGE_DIRECTORY = "/YourDirectName";
    Bitmap chosenImage, rotated;
    /**
     * hexColor holds "#RRGGBB" after colorChanged and is null before any pick; the upload then
     * sends "null" for it.
     */
    String pos_color, pos_image, hexColor;
    LinearLayout llImgHolder;
    CardView cardColor, cardImage, cardAddress, cardPOS;
    /**
     * Each array acts like a radio group: the matching android...Clicked method checks the tapped
     * box and unchecks the rest.
     */
    CheckBox[] typeArray, PaymentArray, deliveryArray;
    CheckBox[] soldArray;
    /**
     * deliveryType is null until a delivery box is tapped, and checkValidation stops at that
     * point; soldType and posType start from the layout's checked state in onCreate.
     */
    String soldType, posType, deliveryType, voucher_refer, tShop, date, date_all;

    String uAddress1, uBnid1, uCompany1, uDistrict1, uEmail1, uFnid1, uImage1, uImageCover1, uLocation1;
    String uMobile1, uNID1, uName1, uNationality1, uPass1, uProfession1, uType1, uVerify1, message;
    /**
     * reference is uploaded as given here; subId is not what the upload sends as "subId", which
     * takes adSl instead.
     */
    String reference = "", voucher_no, subId = "";
    EditText p_category, p_rate, p_quantity, p_procode, p_sku, p_name, p_vat;
    EditText p_unit, p_discount, p_weight, p_delivery, p_delivery0;
    EditText p_wsPrice, p_wsRate, p_wsProfit;
    EditText p_price;
    String p_poster, p_refer, sold_weight, sold_each, p_vatS, pr_vat;
    EditText d_City, d_Thana, d_Address, d_Name, d_Phone, d_Email;
    EditText dp_Name, dp_Phone, dp_Email;

    ImageView posImage;
    ImageButton pickPhoto;

    TextView tvStatus, textViewPicture, txtPercentage;
    ProgressBar progressBar;
    AlertDialog progressDialog;
    Button btn_Ok, pos_colora, pos_colorb, pos_colorc;
    ColorPickerDialog color;
    int ck;
    private Paint mPaint;
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener mLightSensorListener;
    /**
     * Last light reading in lux, written by the sensor listener that takePhotoFromCamera
     * registers.
     */
    private float mLightQuantity;

    /**
     * Stored user id, sent to the server as the "p_poster" part.
     */
    String Sopnoid1;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the form views and listeners, seeds adSl from the clock, mirrors the initial
        // checkbox states and loads the logged-in user last, so a missing login finishes the
        // screen only after every view is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_new_auto_b);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            // This later call repeats the lock requested above.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);
        // A VmPolicy built with no detect calls enables no VM checks, and setting it replaces
        // whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());
        // The permission result arrives with request code 200; onRequestPermissionsResult only
        // reacts to RequestPermissionCode, so this request shows no toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 200);
        }
        initNavigationDrawer();
        // Pattern "dMyyyyHHmm" has unpadded day and month, so the text is 9 to 12 digits long;
        // with minute resolution, two sales started in the same minute get the same adSl.
        date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        // adSl is uploaded twice, as "adSl" and as "subId".
        adSl = date.toString();
        // The weight row stays hidden until androidSoldClicked sees the "Weight" label.
        layerWeight = findViewById(R.id.layerWeight);
        layerWeight.setVisibility(View.GONE);
        p_weight = findViewById(R.id.p_weight);
        p_unit = findViewById(R.id.p_unit);
        p_delivery = findViewById(R.id.p_delivery);
        posImage = findViewById(R.id.posImage);
        pickPhoto = findViewById(R.id.pickPhoto);
        pickPhoto.setVisibility(View.VISIBLE);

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
        // A product code passed in the "tvCodeS" extra prefills the code field; without it the
        // field stays empty and checkValidation will ask for it.
        if (getIntent().getStringExtra("tvCodeS") != null) p_procode.setText(getIntent().getStringExtra("tvCodeS"));
        // TYPE_NULL keeps the soft keyboard away, so the price can only be filled by the click
        // listener below.
        p_price.setInputType(InputType.TYPE_NULL);
        p_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Price = quantity × rate; for example, 3 × 12.5 gives "37.5". Both fields must
                // hold numbers, because Double.parseDouble throws NumberFormatException on empty
                // text, which marks the price field instead. The price is not recomputed when
                // quantity or rate change later.
                double quantityDD, rateDD, priceDD;
                try {
                    quantityDD = Double.parseDouble(p_quantity.getText().toString());
                    rateDD = Double.parseDouble(p_rate.getText().toString());
                } catch (NumberFormatException e) {
                    p_price.setError("fill it correctly");
                    return;
                }
                priceDD = quantityDD * rateDD;
                String ivPrice = String.valueOf(priceDD);
                p_price.setText(ivPrice);
            }
        });
        d_City = findViewById(R.id.d_City);
        d_Thana = findViewById(R.id.d_Thana);
        d_Address = findViewById(R.id.d_Address);
        d_Name = findViewById(R.id.d_Name);
        d_Phone = findViewById(R.id.d_Phone);
        // The shared digits-only filter is applied to both phone fields, the delivery one and the
        // point-of-sale one.
        d_Phone.setFilters(new InputFilter[]{filter});
        d_Email = findViewById(R.id.d_Email);

        dp_Name = findViewById(R.id.dp_Name);
        dp_Phone = findViewById(R.id.dp_Phone);
        dp_Phone.setFilters(new InputFilter[]{filter});
        dp_Email = findViewById(R.id.dp_Email);

        // Routed to onClick(View), which only reacts to btn_Ok and then runs checkValidation.
        btn_Ok.setOnClickListener(this);


        // Opens the gallery-or-camera chooser; the picture comes back through onActivityResult.
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPictureDialog();
            }
        });

        // Opens the colour picker with this activity as listener; the chosen colour is applied
        // later in colorChanged, not in this handler.
        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPaint = new Paint();
                new ColorPickerDialog(SalesNewB.this, (ColorPickerDialog.OnColorChangedListener) SalesNewB.this, "picker", Color.BLACK, Color.WHITE).show();
                ck = mPaint.getColor();
            }
        });

        cardColor = findViewById(R.id.cardColor);
        cardImage = findViewById(R.id.cardImage);

        // Both cards start hidden; the checks below show one of them only if the layout already
        // has a type box checked.
        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);
        typeArray = new CheckBox[2];
        typeArray[0] = findViewById(R.id.rtcb1);
        typeArray[1] = findViewById(R.id.rtcb2);

        soldArray = new CheckBox[2];
        soldArray[0] = findViewById(R.id.purWe);
        soldArray[1] = findViewById(R.id.purEa);

        deliveryArray = new CheckBox[3];
        deliveryArray[0] = findViewById(R.id.del_pos);
        deliveryArray[1] = findViewById(R.id.del_cod);
        deliveryArray[2] = findViewById(R.id.del_home);

        // If both type boxes start checked, the second check runs last and "Image" wins; with
        // neither checked posType stays "".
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

        // Same rule for the sold mode: "Each" wins over "Weight" when both start checked, and ""
        // remains when neither is.
        soldType = "";
        if (soldArray[0].isChecked()) {
            soldType = "Weight";
        }
        if (soldArray[1].isChecked()) {
            soldType = "Each";
        }
        // Runs after all views are bound, so the finish() it may call leaves no half-initialised
        // field behind for the rest of onCreate.
        getUserData();
    }

    /**
     * Loads the login details through Preferences.readString with "" as the default for each key,
     * overwriting the placeholder values the fields start with. An empty mobile number is taken as
     * not signed in: a toast is shown, Login is started and this screen finishes. finish() does
     * not return from the method, so the remaining statements still run.
     */
    private void getUserData() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        // The same stored "USER_ID_NEW" value feeds three fields, which the upload sends as
        // "sopnoid", "page_id" and "p_poster".
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        if (uMobile1.equals("")) {
            Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again",Toast.LENGTH_LONG).show();
            Intent il = new Intent(this, Login.class);
            startActivity(il);
            finish();
        }
    }


    /**
     * Only RequestPermissionCode gets a toast, and only grantResults[0], the first permission in
     * the request, is checked; results for other request codes, such as the 200 used in onCreate,
     * are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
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
     * List position 0 opens the gallery and 1 the camera; dismissing the dialog does nothing.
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
     * ACTION_PICK on the external images table returns the chosen image's content URI in
     * data.getData(), handled under request code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Starts camera capture. It also registers a light-sensor listener, replacing the previous
     * one, that keeps the latest reading (values[0], in lux) in mLightQuantity. No EXTRA_OUTPUT
     * is given, so the camera returns only a small thumbnail in the "data" extra.
     */
    private void takePhotoFromCamera() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        SensorEventListener lightSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                mLightQuantity = event.values[0];
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mLightSensorListener = lightSensorListener;
        mSensorManager.registerListener(lightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(intent, CAMERAA);
    }

    /**
     * Every result passes through IntentIntegrator first; it returns null for request codes that
     * are not its own, and only then is super called. A barcode result sets p_procode and then
     * still falls through to the checks below, which match only GALLERY or CAMERAA.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String cScan = result.getContents().toString();
                Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                // The scanned text is kept in tvCodeS; Html.fromHtml turns markup in it into
                // styled text, so tags are not shown literally.
                tvCodeS = result.getContents();
                if (!tvCodeS.equals("")) {
                    p_procode.setText(Html.fromHtml(tvCodeS));
                    p_procode.setVisibility(View.VISIBLE);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // A cancelled pick or capture leaves the current picture, filePath1 and encoded_string as
        // they were.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        // Gallery path: the full-size image is loaded from the content URI, fitted into 300 by
        // 500, saved, then reloaded by setCameraPicOrientation to produce encoded_string and the
        // preview.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                filePath1 = String.valueOf(contentURI);
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,  true);
                    // setRectToRect resets the matrix to the fit-to-rectangle scale, replacing the
                    // earlier rotation. Example: a 3000 by 4000 image gives min(300/3000,
                    // 500/4000) = 0.1, so the result is 300 by 400.
                    RectF src = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
                    RectF dst = new RectF(0f, 0f, 300f, 500f);
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),  matrix,  true);
                    // saveImage returns "" on failure; the toast below still says "Image Saved!"
                    // in that case, and setCameraPicOrientation then finds nothing to decode.
                    filePath1 = saveImage(bitmap);
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    setCameraPicOrientation();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERAA) {
            // Camera path: with no EXTRA_OUTPUT the "data" extra holds a small thumbnail, which is
            // fitted into 300 by 500; for a 160 by 120 thumbnail the scale is min(300/160,
            // 500/120) = 1.875, giving 300 by 225.
            if (resultCode == RESULT_OK) {
                chosenImage = (Bitmap) data.getExtras().get("data");
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                rotated = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);
                RectF src = new RectF(0f, 0f, chosenImage.getWidth(), chosenImage.getHeight());
                RectF dst = new RectF(0f, 0f, 300f, 500f);
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);
                // The scaled picture is written at JPEG quality 100 to the storage root under a
                // millisecond name; write failures are only printed, and filePath1 is replaced
                // below by saveImage's path.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                destination = new File(
                        Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
                filePath1 = destination.toString();
                try {
                    destination.createNewFile();
                    FileOutputStream fo = new FileOutputStream(destination);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // setCameraPicOrientation sets the preview to its reloaded bitmap, and the next
                // line then sets it back to the in-memory bitmap, while encoded_string keeps the
                // reloaded one.
                if (bitmap != null) {
                    img1Selected1 = null;
                    img1Selected2 = "fulfilled";
                    filePath1 = saveImage(bitmap);
                    setCameraPicOrientation();
                    posImage.setImageBitmap(bitmap);
                }
            }
        }

    }
    /**
     * Reloads the image at filePath1, turns it by its EXIF orientation, stores it as a Base64 JPEG
     * in encoded_string and shows it in posImage. filePath1 must name a readable image file. When
     * saveImage has returned "", decodeFile returns null and nothing is changed.
     */
    public void setCameraPicOrientation() {
        int rotate = 0;
        try {
            File imageFile = new File(filePath1);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath1, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // Integer division: a 300 by 400 file gives min(300/500, 400/300) = min(0, 1) = 0, and
        // BitmapFactory treats any inSampleSize of 1 or less as 1. Files saved by this class are
        // at most 300 wide, so they decode at full size.
        int scale = Math.min(w / 500, h / 300);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        options.inPurgeable = true;
        Bitmap decoded = BitmapFactory.decodeFile(filePath1, options);
        if (decoded == null) return;
        Bitmap rotatedPic = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        rotatedPic.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] image = baos.toByteArray();
        // Base64.DEFAULT breaks lines every 76 characters.
        encoded_string = Base64.encodeToString(image, Base64.DEFAULT);
        posImage.setImageBitmap(rotatedPic);
    }
    /**
     * Decodes the image behind a content URI at a reduced size, aiming near 500 by 300, in two
     * passes over fresh streams: first the bounds, then the pixels using calculateInSampleSize.
     * The result is then turned by its EXIF orientation through rotateImageIfRequired. A failing
     * stream open throws IOException to the caller.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage) throws IOException {
        int MAX_WIDTH = 500;
        int MAX_HEIGHT = 300;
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
     * Returns 1 when the image already fits. Otherwise it starts from the smaller rounded ratio
     * and raises it while the sampled pixel count exceeds twice the requested area. Example for
     * 4000 wide, 3000 high against 500 by 300: round(3000/300) = 10 and round(4000/500) = 8 give
     * 8; then 12,000,000 / 64 = 187,500, which is within the 300,000 cap, so 8 is returned. A 600
     * by 350 image gives round(1.17) = 1 and round(1.2) = 1, and 210,000 pixels is within the cap,
     * so it stays at 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Start from the smaller of the height and width ratios.
            inSampleSize = Math.round((float) height / (float) reqHeight);
            final int inSampleSizeFinal = Math.round((float) width / (float) reqWidth);
            if (inSampleSize >= inSampleSizeFinal) {
                inSampleSize = inSampleSizeFinal;
            }
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }
    /**
     * Reads the EXIF orientation and returns a turned copy for 90, 180 and 270 degrees, or the
     * same bitmap for any other tag value. Above Android M the tag is read from the content
     * stream; on M and below, ExifInterface opens the file named by the URI's path.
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
     * Shared static holding the last rotated result of rotateImage.
     */
    static Bitmap rotatedImg;
    /**
     * Recycles the input bitmap, so callers must use only the returned bitmap afterwards. For 90
     * and 270 degrees the result's width and height are swapped, for example 300 by 400 becomes
     * 400 by 300.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, creates the picture folder under the
     * external storage root if needed, and writes a file named after the current milliseconds.
     * MediaScannerConnection is then asked to index the file as image/jpeg so other apps can list
     * it. Returns the absolute path, or "" if any IOException occurs while creating or writing the
     * file.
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
            fPic = new File(wallpaperDirectory, Calendar
                    .getInstance()
                    .getTimeInMillis() + ".jpg");

            fPic.createNewFile();
            FileOutputStream fo = new FileOutputStream(fPic);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            MediaScannerConnection.scanFile(this,
                    new String[]{fPic.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::---&gt;" + fPic.getAbsolutePath());
            return fPic.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * fPic is the last file written by saveImage; destination is the last raw camera file written
     * in onActivityResult.
     */
    File fPic, destination = null;
    String tvPriceP="", tvQuantityP="", tvRateP="";


    /**
     * Makes soldArray behave like a radio group: the tapped box is set checked, even if the tap
     * just unchecked it, and every other box is unchecked. soldType takes the box's label text, so
     * the labels must read exactly "Weight" or "Each". "Weight" shows the weight row; "Each" hides
     * it and resets weight to "0" and unit to "g". checkValidation reads both back from the fields
     * later.
     */
    public void androidSoldClicked(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int selectedId = v.getId();
        for(int xi=0; xi<soldArray.length; xi++) {
            currentk = soldArray[xi];
            if(currentk.getId() == selectedId){
                currentk.setChecked(true);
                soldType = currentk.getText().toString();
                if (soldType.equals("Weight")) {
                    layerWeight.setVisibility(View.VISIBLE);
                } else if (soldType.equals("Each")) {
                    layerWeight.setVisibility(View.GONE);
                    p_weight.setText("0");
                    Weight = "0";
                    p_unit.setText("g");
                    Unit = "g";
                }
            }else{
                currentk.setChecked(false);
            }
        }
    }

    /**
     * Same radio-group rule for delivery. "Home" and "COD" show the address card and put a
     * delivery fee of 100 in p_delivery; "Pos" shows the point-of-sale contact card with fee 0;
     * any other label hides both cards with fee 0. checkValidation uses deliveryType "Pos" to
     * decide which card's fields it validates.
     */
    public void androidDeliveryClicked(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int selectedId = v.getId();
        for(int xi=0; xi<deliveryArray.length; xi++) {
            currentd = deliveryArray[xi];
            if(currentd.getId() == selectedId){
                currentd.setChecked(true);
                deliveryType = currentd.getText().toString();
                if (deliveryType.equals("Home")) {
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");
                } else
                    if (deliveryType.equals("COD")) {
                    cardAddress.setVisibility(View.VISIBLE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("100");
                } else   if (deliveryType.equals("Pos")) {
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.VISIBLE);
                    p_delivery.setText("0");
                }else {
                    cardAddress.setVisibility(View.GONE);
                    cardPOS.setVisibility(View.GONE);
                    p_delivery.setText("0");
                }
            }else{
                currentd.setChecked(false);
            }
        }
    }
    /**
     * Same radio-group rule for the picture type: "Color" shows the colour card and "Image" the
     * picture card. Any other label shows the colour card and stores the literal text "null",
     * which is what gets uploaded as posType.
     */
    public void androidCheckBoxClicked(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int selectedId = v.getId();
        for(int xi=0; xi<typeArray.length; xi++) {
            current = typeArray[xi];
            if(current.getId() == selectedId){
                current.setChecked(true);
                posType = current.getText().toString();
                if (posType.equals("Color")) {
                    cardColor.setVisibility(View.VISIBLE);
                    cardImage.setVisibility(View.GONE);
                } else if (posType.equals("Image")) {
                    cardColor.setVisibility(View.GONE);
                    cardImage.setVisibility(View.VISIBLE);
                } else {
                    cardColor.setVisibility(View.VISIBLE);
                    cardImage.setVisibility(View.GONE);
                    posType = "null";
                }
            }else{
                current.setChecked(false);
            }
        }
    }


    /**
     * Masking with 0xFFFFFF drops alpha before formatting, so an opaque colour 0xFF3366CC becomes
     * "#3366CC". The value is read back from the button's background, which setBackgroundColor
     * leaves as a ColorDrawable.
     */
    @Override
    public void colorChanged(int color) {
        pos_colora.setBackgroundColor(color);
        hexColor = String.format("#%06X", 0xFFFFFF & ((ColorDrawable) pos_colora.getBackground()).getColor());
        Toast.makeText(SalesNewB.this, hexColor, Toast.LENGTH_LONG).show();

        Log.e("kolor", String.valueOf(color));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Unregisters the light listener that takePhotoFromCamera may have registered, so the sensor
     * service stops calling into this destroyed activity; both fields stay null if the camera was
     * never opened.
     */
    @Override
    protected void onDestroy() {
        if (mSensorManager != null && mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        super.onDestroy();
    }

    /**
     * Payment values filled by the dialog's listeners and sent by uploadFile. Totals are kept as
     * Double.toString text such as "345.0".
     */
    String et_ReceivePrS = "", et_DeliverS = "", et_TotalS = "", et_VATS = "" ;
    String et_WalletTypeS = "", etWalletNumberS = "", et_TranxIDS = "", et_DueS = "", et_bOtherS = "";
    /**
     * Chooses the payment mode: "Cash", "COD", "Wallet" or "Bank", set by the dialog's tab labels.
     * It keeps its value across dialogs, and while it is "" Confirm matches no branch and does
     * nothing.
     */
    String taskID = "";
    /**
     * Builds a new payment dialog on each call and computes the bill from the product price and
     * delivery fee. Views are looked up in dialogView, so the dialog's del_pos and del_cod labels
     * are separate from the activity's delivery checkboxes with the same id names. Each tab label
     * re-registers the listeners its layer needs. Confirm then fills the payment fields and starts
     * the upload.
     */
    private void PaymentPos() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.req_payment_dialogue, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final AlertDialog posD = dialogBuilder.create();
        posD.show();
        RelativeLayout layerBank = dialogView.findViewById(R.id.layerBank);
        RelativeLayout layerWallet = dialogView.findViewById(R.id.layerWallet);
        RelativeLayout layerCODR = dialogView.findViewById(R.id.layerCODR);
        RelativeLayout layerCashR = dialogView.findViewById(R.id.layerCashR);
        TextView tvPricePr = dialogView.findViewById(R.id.tvPricePr);
        TextView tvDeliveryPr = dialogView.findViewById(R.id.tvDeliveryPr);
        TextView tvVatPr = dialogView.findViewById(R.id.tvVatPr);
        TextView tvTotalPrice = dialogView.findViewById(R.id.tvTotalPrice);
        TextView del_pos = dialogView.findViewById(R.id.del_pos);
        TextView del_other = dialogView.findViewById(R.id.del_other);
        TextView del_cod = dialogView.findViewById(R.id.del_cod);
        TextView del_wallet = dialogView.findViewById(R.id.del_wallet);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnConfirm = dialogView.findViewById(R.id.btnConfirm);
        HorizontalScrollView hsv = dialogView.findViewById(R.id.hsv);
        EditText et_WalletPr = dialogView.findViewById(R.id.et_WalletPr);
        EditText et_WalletNumberPr = dialogView.findViewById(R.id.et_WalletNumberPr);
        EditText et_WalletIdPr = dialogView.findViewById(R.id.et_WalletIdPr);
        EditText et_WalletPDu = dialogView.findViewById(R.id.et_WalletPDu);
        ImageView ivNagad = dialogView.findViewById(R.id.ivNagad);
        ImageView ivbKash = dialogView.findViewById(R.id.ivbKash);
        ImageView ivRocket = dialogView.findViewById(R.id.ivRocket);
        ImageView ivSureCash = dialogView.findViewById(R.id.ivSureCash);
        EditText et_DuePr = dialogView.findViewById(R.id.et_DuePr);
        EditText et_ReceivePr = dialogView.findViewById(R.id.et_ReceivePr);
        Button btnChange = dialogView.findViewById(R.id.btnChange);
        TextView tvChange = dialogView.findViewById(R.id.tvChange);

        HorizontalScrollView hsvB = dialogView.findViewById(R.id.hsvB);
        EditText et_BankPr = dialogView.findViewById(R.id.et_BankPr);
        EditText et_BankName = dialogView.findViewById(R.id.et_BankName);
        EditText et_CheckN = dialogView.findViewById(R.id.et_CheckN);
        EditText et_CheckOther = dialogView.findViewById(R.id.et_CheckOther);
        ImageView ivBank = dialogView.findViewById(R.id.ivBank);
        ImageView ivCheck = dialogView.findViewById(R.id.ivCheck);
        ImageView ivPaypal = dialogView.findViewById(R.id.ivPaypal);


        // p_delivery is read again here, so the "0" that checkValidation stores for "Pos" is
        // replaced by whatever the field now holds; an empty or non-numeric price or fee makes
        // parseDouble throw.
        p_deliveryS = p_delivery.getText().toString();
        p_priceS = p_price.getText().toString();
        double xiPrice = Double.parseDouble(p_priceS.toString());
        double xiDelivery = Double.parseDouble(p_deliveryS.toString());
        // VAT is a fixed 15 percent of price plus delivery. Example: price 300 and fee 0 give VAT
        // 45.0 and total 345.0; price 200 with the home fee 100 gives the same figures.
        double xiAmount = xiPrice + xiDelivery;
        double xiVAT = 0.15 * xiAmount;

        et_VATS = String.valueOf(xiVAT).toString();
        et_TotalS = String.valueOf(xiAmount+xiVAT);
        et_DeliverS = String.valueOf(xiDelivery);
        tvVatPr.setText(et_VATS);
        tvDeliveryPr.setText(et_DeliverS);
        tvPricePr.setText(p_priceS);
        tvTotalPrice.setText(et_TotalS);
        // The wallet and bank amount fields start at the full total; the cash field starts empty.
        et_WalletPr.setText(et_TotalS);
        et_BankPr.setText(et_TotalS);


        // Change = received − total. Receiving 300 against 345 shows -45.0 (Confirm then sends
        // a due of "45.0"). Receiving 400 shows 55.0 and sets due to "0". An empty received text
        // only marks the field; a non-numeric one makes Double.valueOf throw.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskID = "Cash";
                et_ReceivePrS = et_ReceivePr.getText().toString();
                if (et_ReceivePrS.equals("")) {
                    et_ReceivePr.setError( "fill it correctly" );
                    return;
                }
                Double numOne =	Double.valueOf(et_ReceivePrS);
                Double numTwo =	Double.valueOf(et_TotalS);
                Double result =	numOne - numTwo;
                tvChange.setText(String.valueOf(result));
                if (numOne<numTwo){
                    et_DueS = String.valueOf(result);

                } else {
                    et_DueS = "0";
                }
            }
        });

        // Selecting the cash tab shows only the cash layer, marks this label green and clears any
        // wallet or bank kind. The touch listener runs on every motion event of a tap and returns
        // false, so the click listener after it also runs; both write the same change and due
        // values.
        del_pos.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onClick(View view) {
                taskID = "Cash";
                layerCashR.setVisibility(View.VISIBLE);
                layerCODR.setVisibility(View.GONE);
                layerWallet.setVisibility(View.GONE);
                layerBank.setVisibility(View.GONE);
                del_pos.setTextColor(Color.GREEN);
                del_cod.setTextColor(Color.BLACK);
                del_wallet.setTextColor(Color.BLACK);
                del_other.setTextColor(Color.BLACK);
                et_WalletTypeS = "";
                btnChange.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        taskID = "Cash";
                        et_ReceivePrS = et_ReceivePr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_ReceivePr.setError( "fill it correctly" );
                            return false;
                        }
                        Double numOne =	Double.valueOf(et_ReceivePrS);
                        Double numTwo =	Double.valueOf(et_TotalS);
                        Double result =	numOne - numTwo;
                        tvChange.setText(String.valueOf(result));
                        if (numOne<numTwo){
                            et_DueS = String.valueOf(result);

                        } else {
                            et_DueS = "0";
                        }
                        return false;
                    }
                });

                btnChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        taskID = "Cash";
                        et_ReceivePrS = et_ReceivePr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_ReceivePr.setError( "fill it correctly" );
                            return;
                        }
                        Double numOne =	Double.valueOf(et_ReceivePrS);
                        Double numTwo =	Double.valueOf(et_TotalS);
                        Double result =	numOne - numTwo;
                        tvChange.setText(String.valueOf(result));
                        if (numOne<numTwo){
                            et_DueS = String.valueOf(result);

                        } else {
                            et_DueS = "0";
                        }
                    }
                });
            }
        });

        // Cash on delivery records nothing as received: due is the whole total and received is
        // "0", and Confirm reads the due back from et_DuePr, so an edit there changes what is
        // sent.
        del_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                et_DuePr.setText(et_TotalS);
                et_DueS = et_DuePr.getText().toString();
                et_ReceivePrS = "0";
            }
        });

        // Selecting the wallet tab clears the wallet kind, so Confirm insists on an icon being
        // tapped again. Tapping the due field computes received minus total, as the cash change
        // does, and shows a negative number when the amount is short.
        del_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                et_WalletPDu.setText(null);

                et_WalletPDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_ReceivePrS = et_WalletPr.getText().toString();
                        if (et_ReceivePrS.equals("")) {
                            et_WalletPr.setError( "fill it correctly" );
                            return;
                        }
                        Double numOne =	Double.valueOf(et_ReceivePrS);
                        Double numTwo =	Double.valueOf(et_TotalS);
                        Double result =	numOne - numTwo;
                        et_WalletPDu.setText(String.valueOf(result));

                        if (numOne<numTwo){
                            et_DueS = String.valueOf(result);

                        } else {
                            et_DueS = "0";
                        }
                    }
                });

                // Each wallet icon sets et_WalletTypeS and greys the other three. The Bank options
                // below write the same field; opening any payment tab clears it.
                ivNagad.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "nagad";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });
                ivbKash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "bKash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });

                ivRocket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "rocket";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);

                    }
                });

                ivSureCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "SureCash";
                        ivNagad.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivbKash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivRocket.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivSureCash.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.Red), PorterDuff.Mode.LIGHTEN);
                    }
                });

            }
        });
        // Selecting the bank tab clears the kind. Each of the three icons then sets its own kind
        // text in et_WalletTypeS and greys the other two.
        del_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                ivBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "Bank";
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });
                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "bCheck";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivPaypal.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });
                ivPaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_WalletTypeS = "paypal";
                        ivBank.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                        ivCheck.setColorFilter(ContextCompat.getColor(SalesNewB.this, R.color.gray), PorterDuff.Mode.MULTIPLY);
                    }
                });
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch fills the fields the server expects, using the literal string "null"
                // for fields that do not apply, then checks the amount. Cash sends total - received
                // as the due when less than the total was received, otherwise "0".
                if (taskID.equals("Cash")){
                    taskID = "Cash";
                    et_ReceivePrS = et_ReceivePr.getText().toString();
                    try {
                        et_DueS = SalesNew.dueOf(et_ReceivePrS, et_TotalS);
                    } catch (NumberFormatException e) {
                        et_ReceivePr.setError("fill it correctly");
                        return;
                    }
                    // For cash, the literal "null" stands in for the wallet number, transaction id
                    // and bank note.
                    etWalletNumberS = "null";
                    et_TranxIDS = "null";
                    et_bOtherS = "null";
                    if (et_ReceivePrS.equals("")){
                        Snackbar.make(view, "Please fill the form", Snackbar.LENGTH_LONG)
                                .setAction("Fill", null).show();
                    } else {
                        // The success snackbar and the dialog's closing happen as soon as the task
                        // starts; the server's reply only appears later through onPostExecute and
                        // showAlert.
                        new UploadFileToServer().execute();
                        Snackbar.make(view, "Successfully save ", Snackbar.LENGTH_LONG)
                                .setAction("Success", null).show();
                       posD.cancel();
                    }
                } else if (taskID.equals("COD")){
                    taskID = "COD";
                    et_DueS = et_DuePr.getText().toString();
                    et_ReceivePrS = "0";
                    etWalletNumberS = "null";
                    et_TranxIDS = "null";
                    et_bOtherS = "null";
                    if (et_DueS.equals("")){
                        Snackbar.make(view, "Please fill the form", Snackbar.LENGTH_LONG)
                                .setAction("Fill", null).show();
                    } else {
                        new UploadFileToServer().execute();
                        Snackbar.make(view, "Successfully save ", Snackbar.LENGTH_LONG)
                                .setAction("Success", null).show();
                        posD.cancel();
                    }
                } else if (taskID.equals("Wallet")){
                    // A wallet payment needs a wallet icon tapped first; the number and
                    // transaction id are sent as typed, even when empty.
                    if (et_WalletTypeS.equals("")){
                        Snackbar.make(view, "Please Select a Wallet Type", Snackbar.LENGTH_LONG)
                                .setAction("Wallet", null).show();
                    } else {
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
                        if (et_ReceivePrS.equals("")){
                            Snackbar.make(view, "Please fill the form", Snackbar.LENGTH_LONG)
                                    .setAction("Fill", null).show();
                        } else {
                            new UploadFileToServer().execute();
                            Snackbar.make(view, "Successfully save ", Snackbar.LENGTH_LONG)
                                    .setAction("Success", null).show();
                            posD.cancel();
                        }
                    }

                } else if (taskID.equals("Bank")){
                    // A bank payment always sends a due of "0"; the bank name, cheque number and
                    // other note travel in the wallet number, transaction id and other fields.
                    if (et_WalletTypeS.equals("")){
                        Snackbar.make(view, "Please Select a Payment Type", Snackbar.LENGTH_LONG)
                                .setAction("Bank", null).show();
                    } else {
                        taskID = "Bank";
                        et_ReceivePrS = et_BankPr.getText().toString();
                        et_DueS = "0";
                        etWalletNumberS = et_BankName.getText().toString();
                        et_TranxIDS = et_CheckN.getText().toString();
                        et_bOtherS = et_CheckOther.getText().toString();
                        if (et_ReceivePrS.equals("")){
                            Snackbar.make(view, "Please fill the form", Snackbar.LENGTH_LONG)
                                    .setAction("Fill", null).show();
                        } else {
                            new UploadFileToServer().execute();
                            Snackbar.make(view, "Successfully save ", Snackbar.LENGTH_LONG)
                                    .setAction("Success", null).show();
                            posD.cancel();
                        }
                    }
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                posD.cancel();
            }
        });


    }


    String tMessage = null, hk = "", pk = "";
    private String blockCharacterSet = "+~#^|$%&*!";
    java.util.regex.Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    /**
     * Accepts an edit only when the inserted text is made of digits alone. Otherwise it returns
     * the replaced part of the existing text, so that part stays as it was and nothing is
     * inserted. Example: typing "5" is accepted, pasting "12a" is dropped whole, and a deletion
     * has an empty source, which matches "[0-9]*" and goes through.
     */
    private InputFilter filter = new InputFilter() {
        private final java.util.regex.Pattern restrictedChars = java.util.regex.Pattern.compile(
                "[0-9]*");
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence reps = source.subSequence(start, end);
            CharSequence reps1 = dest.subSequence(dstart, dend);
            return (source != null && !restrictedChars.matcher(reps).matches()) ? reps1 : null;
        }
    };
    /**
     * Shows the upload progress dialog and binds progressBar and txtPercentage, which onPreExecute
     * and onProgressUpdate use, so it must run before them. Its close icon only dismisses the
     * dialog; the upload keeps running.
     */
    private void uploadProgress(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.req_progress_dialogue, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = dialogBuilder.create();
        progressDialog = alertDialog;
        alertDialog.show();
        progressBar = dialogView.findViewById(R.id.progressBar);
        txtPercentage = dialogView.findViewById(R.id.txtPercentage);
        ImageView btnCancelPr = dialogView.findViewById(R.id.btnCancel);
        btnCancelPr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }

    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                this);
        // The reply text is shown in a framework dialog that cannot be cancelled by tapping
        // outside; OK only closes it.
        builder.setMessage(message).setTitle("Response from Hisab")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // do nothing
                            }
                        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    LinearLayout layerWeight;
    String adSl="", uSplan1="", uCplan1="", uLstatus1="";
    final Context context = this;
    String taskRe;
    /**
     * Sets up the toolbar with its menu and an up arrow that finishes the screen, plus the bottom
     * bar icons. The floating button opens the scanner only on ACTION_UP. The search, profile,
     * home and dashboard icons act inside onTouch, which runs for each motion event of a touch,
     * not only the release, and return false.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create Sales");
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
                finish();
            }
        });

        final BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }

        });

        ImageView Search_ivBook = findViewById(R.id.btIvSearch);
        Search_ivBook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SearchDial();
                return false;
            }

        });

        ImageView Profile_ivBook = findViewById(R.id.btIvProfile);
        Profile_ivBook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(getApplicationContext(),ProfileMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }

        });
        ImageView iHome = findViewById(R.id.btIvHome);
        iHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(getApplicationContext(),Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

                return false;
            }

        });
        ImageView iDsh = findViewById(R.id.btIvDashboard);
        iDsh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent i = new Intent(getApplicationContext(),DashboardMy.class);
                startActivity(i);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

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
     * Starts the scanner with startActivity, so no result is delivered to onActivityResult from
     * it.
     */
    private void ScanQR() {
        Intent s = new Intent(getApplicationContext(),QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);

        startActivity(s);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


    }

    /**
     * Before building the dialog, a permit-all thread policy is set for the process, lifting
     * StrictMode's disk and network checks on the main thread. The input suggests entries from the
     * location string array, and Search passes the typed text to SearchResult as the "spot" extra.
     */
    private void SearchDial() {
        AlertDialog.Builder alert = new AlertDialog.Builder(SalesNewB.this);
        alert.setTitle("search service");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final AutoCompleteTextView input = new AutoCompleteTextView(SalesNewB.this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");

        Resources resources = getResources();
        String[] location = resources.getStringArray(R.array.location);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, location);
        input.setAdapter(adapter);
        alert.setView(input);

        alert.setPositiveButton("Search", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String studentSpot = input.getText().toString();
                Intent j = new Intent(getApplicationContext(), SearchResult.class);
                j.putExtra("spot", studentSpot);
                startActivity(j);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            }
        });
        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    /**
     * Options-menu picks go through the toolbar handler first, so both menus share one set of
     * actions; unknown items fall back to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The up arrow acts as back. The other items open their screens with CLEAR_TOP and SINGLE_TOP,
     * which clear activities above an existing instance and reuse it if it is already on top.
     * Returns false for items it does not know.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.create) {
            Intent ig = new Intent(getApplicationContext(),SalesNewB.class);
            ig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ig);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (itemId == R.id.product) {
            Intent ig = new Intent(getApplicationContext(),ProductMy.class);
            ig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ig);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (itemId == R.id.video) {
            Intent ig = new Intent(getApplicationContext(),ProductVideo.class);
            ig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ig);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        if (itemId == R.id.setting) {
            Intent ig = new Intent(getApplicationContext(),SettingMy.class);
            ig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(ig);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_Ok) { checkValidation();
        }
    }

    /**
     * Defaults sent when nothing replaces them: weight "0" and unit "gm"; checkValidation
     * overwrites both from the weight and unit fields.
     */
    String p_categoryS,p_deliveryS,p_priceS,p_procodeS, Weight="0", Unit="gm";
    String ws_price = "0", ws_rate = "0", ws_profit = "0" ;
    String p_quantityS, p_rateS, p_skuS, p_nameS;
    /**
     * The literal text "null" is what the server receives for these parts.
     */
    String p_discountS = "0", p_name_bn = "null", p_des_bn = "null", pty_refer="null";
    String d_CityS, d_AddressS, d_NameS, d_PhoneS, d_ThanaS, d_EmailS;
    /**
     * Copies the form into the string fields, then checks delivery first and product fields
     * second, stopping at the first empty one with an error on that view. For "Pos" the address
     * parts are set to the literal "null" and only the point-of-sale name, phone and e-mail are
     * required. Otherwise the fee, city, thana, address, name, phone and e-mail are all required,
     * in that order. Only emptiness is checked, not whether quantity or rate are numbers. The
     * price is empty until the user taps the price field, which computes it.
     */
    private void checkValidation() {
        p_nameS = p_name.getText().toString();
        p_quantityS = p_quantity.getText().toString();
        p_rateS = p_rate.getText().toString();
        p_priceS = p_price.getText().toString();
        p_skuS = p_sku.getText().toString();
        p_categoryS = p_category.getText().toString();
        p_procodeS = p_procode.getText().toString();

        Weight = p_weight.getText().toString();
        Unit = p_unit.getText().toString();

        // With no delivery box tapped yet, the error icon is put on the home delivery box.
        if (deliveryType == null) {
            deliveryArray[2].setError("choose a delivery");
            return;
        }
        if (deliveryType.equals("Pos")) {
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
            }

            if (d_PhoneS.equals("")) {
                dp_Phone.setError("fill it correctly");
                return;
            }
            if (d_EmailS.equals("")) {
                dp_Email.setError("fill it correctly");
                return;
            }
        } else {
            d_CityS = d_City.getText().toString();
            d_ThanaS = d_Thana.getText().toString();
            d_AddressS = d_Address.getText().toString();
            d_NameS = d_Name.getText().toString();
            d_PhoneS = d_Phone.getText().toString();
            d_EmailS = d_Email.getText().toString();
            p_deliveryS = p_delivery.getText().toString();
            if (p_deliveryS.equals("")) {
                p_delivery.setError("fill it correctly");
                return;
            }
            if (d_CityS.equals("")) {
                d_City.setError("fill it correctly");
                return;
            }
            if (d_ThanaS.equals("")) {
                d_Thana.setError("fill it correctly");
                return;
            }
            if (d_AddressS.equals("")) {
                d_Address.setError("fill it correctly");
                return;
            }
            if (d_NameS.equals("")) {
                d_Name.setError("fill it correctly");
                return;
            }
            if (d_PhoneS.equals("")) {
                d_Phone.setError("fill it correctly");
                return;
            }
            if (d_EmailS.equals("")) {
                d_Email.setError("fill it correctly");
                return;
            }
        }

        if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
            return;
        }

        if (p_quantityS.equals("")) {
            p_quantity.setError("fill it correctly");
            return;
        }

        if (p_rateS.equals("")) {
            p_rate.setError("fill it correctly");
            return;
        }

        if (p_priceS.equals("")) {
            p_price.setError("fill it correctly");
            return;
        }

        if (p_categoryS.equals("")) {
            p_category.setError("fill it correctly");
            return;
        }
        if (p_procodeS.equals("")) {
            p_procode.setError("fill it correctly");
            return;
        }

        if (p_nameS.equals("") || p_nameS.length() == 0
                || p_priceS.equals("") || p_priceS.length() == 0) {
            p_price.setError("All fields are required.");
        } else {
            PaymentPos();
        }

    }

    String ivQRS, ivStoreS, ivProductS;
    String poster;
    String tvShopS, tvCodeS, tvPrCategoryS, tvSKUS, tvIDS, tvPostTimeS, tvQuantityS, tvRateS, tvPriceS, tvDeliveryS;
    String tvAboutS, tvPrNameS, tvPhoneS, tvWebS,tvVoucherDate , product_id="";
    /**
     * Requested in onCreate on Android M and later under request code 200.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA
    };
    private static final String TAG = "SalesNewB";
    public static final int RequestPermissionCode = 1;
    /**
     * Placeholder values replaced by getUserData with the stored login details before any upload
     * can start.
     */
    String p_id ="", vendor_id = "", MobileNumber = "01700000000";
    String sopnoid = "017000000002104201923", page_id = "134";
    String product_ty="sell_item";
    /**
     * Sends the sale as one multipart POST. onPreExecute opens the progress dialog on the UI
     * thread, doInBackground builds and sends the request on a worker thread, onProgressUpdate
     * shows the percentage, and onPostExecute shows the reply. The worker only reads activity
     * fields, which the UI thread has set before execute().
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            uploadProgress();
            progressBar.setProgress(0);
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress[0]);
            txtPercentage.setText(progress[0] + "%");
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.shop.example/a_item_sales_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                // Percentage of bytes sent so far: 5,000 of 20,000 bytes gives
                                // (5000 / 20000) × 100 = 25. totalSize is assigned from the
                                // entity's length before the request goes out, so the division
                                // uses the real size.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                // Parts created without a Charset use httpmime's US-ASCII default; the parts that
                // may hold non-ASCII text, such as names and addresses, are given UTF-8.
                entity.addPart("p_discountS", new StringBody(p_discountS));
                entity.addPart("ws_price", new StringBody(ws_price));
                entity.addPart("ws_rate", new StringBody(ws_rate));

                entity.addPart("ws_profit", new StringBody(ws_profit));
                entity.addPart("Weight", new StringBody(Weight));
                entity.addPart("Unit", new StringBody(Unit, Charset.forName("UTF-8")));
                entity.addPart("p_name_bn", new StringBody(p_name_bn));
                entity.addPart("p_des_bn", new StringBody(p_des_bn));
                entity.addPart("pty_refer", new StringBody(pty_refer));

                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("p_poster", new StringBody(Sopnoid1));
                entity.addPart("subId", new StringBody(adSl));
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
                // String.valueOf turns a null colour or picture into the text "null" instead of
                // passing null into StringBody.
                entity.addPart("hexColor", new StringBody(String.valueOf(hexColor)));
                entity.addPart("encoded_string", new StringBody(String.valueOf(encoded_string)));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));

                // Both credential parts are read from string resources at send time.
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

                // The length must be known before sending, because the progress listener divides
                // by it.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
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
        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            if (progressDialog != null) progressDialog.dismiss();
            showAlert(result);
            super.onPostExecute(result);
        }

    }

    /**
     * Total request size in bytes, set in uploadFile just before the request is sent.
     */
    long totalSize = 0;

    Handler handler = new Handler();
}
