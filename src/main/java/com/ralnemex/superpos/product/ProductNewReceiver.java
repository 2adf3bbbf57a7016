/*
 * Runs a form for adding a processed product. It works out per-unit sell, wholesale and discount
 * values from the quantity, cost and profit fields, takes a product picture from the gallery or
 * camera, and posts everything as one multipart request. Taps on the computed fields, the check
 * boxes and the colour picker fill instance fields such as posType, soldType, product_Cat and
 * hexColor. checkValidation copies the text fields into matching strings and starts
 * UploadFileToServer only when every required value is present. Picture results arrive in
 * onActivityResult, are scaled to fit 300 by 500, saved, and turned into the Base64 string
 * encoded_string by setCameraPicOrientation; the upload task reads all these fields off the main
 * thread and shows the reply.
 */
package com.ralnemex.superpos.product;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Every form value lives in an instance field. The UploadFileToServer task runs off the main
 * thread and reads the strings that checkValidation copied just before starting it; uploadFile
 * itself never touches the EditText views.
 */
@SuppressWarnings("deprecation")
public class ProductNewReceiver extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, ColorPickerDialog.OnColorChangedListener, View.OnClickListener {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final int CAMERA_PICK_IMAGE_REQUEST_CODE = 100;
    private static final String TAG = "ProductNewReceiver";
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    private static final int CAMERA_PICTURE = 1;
    private static final int GALLERY_PICTURE = 2;

    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener lightSensorListener;

    /**
     * Latest reading from the light sensor, written by the listener that takePhotoFromCamera
     * registers and replaced on every sensor event.
     */
    private float mLightQuantity;

    private Paint mPaint;

    final Context context = this;


    /**
     * The order of steps matters here: views are looked up before the listeners that read them are
     * attached, and getUserData runs last, so a missing login finishes the activity only after the
     * layout is built.
     */
    @Override
    @SuppressLint("WrongConstant") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new_receiver);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the flags set before it, so after this
            // block only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN stays set on the decor view.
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

        // A VmPolicy builder with nothing enabled produces a policy with no checks, and it
        // replaces whatever VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The result of this request comes back to onRequestPermissionsResult with code 200, which
        // matches no case there, so no toast follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 200);
        }
        initNavigationDrawer();

        // Day and month are written without padding, so adSl has 10 to 12 digits depending on the
        // moment; getUserData writes a fresh stamp in the same format right afterwards.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        date = simpleDate.format(calendar.getTime());
        adSl = date.toString();

        // The weight row starts hidden and appears only once the Weight sold type is chosen.
        layerWeight = (LinearLayout) findViewById(R.id.layerWeight);
        layerWeight.setVisibility(View.GONE);

        p_discount = (EditText) findViewById(R.id.p_discount);
        p_weight = (EditText) findViewById(R.id.p_weight);
        p_unit = (EditText) findViewById(R.id.p_unit);
        p_wsPrice = (EditText) findViewById(R.id.p_wsPrice);
        p_wsProfit = (EditText) findViewById(R.id.p_wsProfit);
        p_wsRate = (EditText) findViewById(R.id.p_wsRate);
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
        sp_cat = (EditText) findViewById(R.id.sp_cat);
        posImage = (ImageView) findViewById(R.id.posImage);


        Intent intentIMGfromameraIntent = getIntent();
        String actionCameraIMG = intentIMGfromameraIntent.getAction();
        String typeCameraIMG = intentIMGfromameraIntent.getType();

        if (!Intent.ACTION_SEND.equals(actionCameraIMG)) {
            Intent.ACTION_MAIN.equals(actionCameraIMG);
        }

        // shared text fills the name, a shared image is shown as preview
        if (typeCameraIMG != null && typeCameraIMG.startsWith("text/")) {
            String s = intentIMGfromameraIntent.getStringExtra(Intent.EXTRA_TEXT);
            if (s != null) {
                p_name.setText(s);
            }
        } else if (typeCameraIMG != null && typeCameraIMG.startsWith("image/")) {
            // A shared image is only displayed; encoded_string is not touched, so the upload sends
            // whatever picture was last encoded, or the text "null".
            Uri imageUri = intentIMGfromameraIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                posImage.setImageURI(imageUri);
            }
        }

        // Input type TYPE_NULL keeps the keyboard away. The value is computed when the field
        // is tapped, and each tap recomputes it from the current quantity, cost rate, process cost
        // and profit.
        p_SellRate.setInputType(InputType.TYPE_NULL);
        p_SellRate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // An empty or non-numeric field throws NumberFormatException here, and the tap
                // then does nothing. A quantity of 0 gives Infinity or NaN.
                double qty, rate, process, profit;
                try {
                    qty = Double.parseDouble(p_quantity.getText().toString().trim());
                    rate = Double.parseDouble(p_rate.getText().toString().trim());
                    process = Double.parseDouble(p_process.getText().toString().trim());
                    profit = Double.parseDouble(p_profit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // The process cost is spread over the quantity. With quantity 10, rate 50, profit
                // 5 and process 20, tRate is 55, sellPrice is 570 and the shown rate is 57.0.
                double tRate = rate + profit;
                double sellPrice = tRate * qty + process;
                double sellRatee = sellPrice / qty;
                p_SellRateS = String.valueOf(sellRatee);
                p_SellRate.setText(p_SellRateS);
            }
        });

        // Same formula as the sell rate, but with the wholesale profit. Quantity 10, rate 50,
        // process 20 and wholesale profit 2 give (52 × 10 + 20) / 10 = 54.0.
        p_wsRate.setInputType(InputType.TYPE_NULL);
        p_wsRate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                double qty, rate, process, profit;
                try {
                    qty = Double.parseDouble(p_quantity.getText().toString().trim());
                    rate = Double.parseDouble(p_rate.getText().toString().trim());
                    process = Double.parseDouble(p_process.getText().toString().trim());
                    profit = Double.parseDouble(p_wsProfit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }

                double tRate = rate + profit;
                double sellPrice = tRate * qty + process;
                double sellRatee = sellPrice / qty;
                ws_rate = String.valueOf(sellRatee);
                p_wsRate.setText(ws_rate);
            }
        });

        p_wsPrice.setInputType(InputType.TYPE_NULL);
        p_wsPrice.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Process cost and profit are parsed but not used, yet they must still hold
                // numbers or the tap does nothing.
                double qty, rate, process, profit;
                try {
                    qty = Double.parseDouble(p_quantity.getText().toString().trim());
                    rate = Double.parseDouble(p_wsRate.getText().toString().trim());
                    process = Double.parseDouble(p_process.getText().toString().trim());
                    profit = Double.parseDouble(p_wsProfit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }

                // The wholesale price is the already computed wholesale rate times the quantity,
                // so the wholesale rate field must be filled first: 54.0 × 10 gives 540.0.
                double sellPrice = rate * qty;
                ws_price = String.valueOf(sellPrice);
                p_wsPrice.setText(ws_price);
            }
        });


        // The outer listener only installs an inner one, so the first tap on the price shows
        // nothing. From the second tap on, the price is quantity times the current sell rate, for
        // example 10 × 57.0 = 570.0.
        p_price.setInputType(InputType.TYPE_NULL);
        p_price.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                p_price.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        try {
                            double itemPrice = Double.parseDouble(p_quantity.getText().toString().trim()) * Double.parseDouble(p_SellRate.getText().toString().trim());
                            String itemPricе = String.valueOf(itemPrice);
                            p_price.setText(itemPricе);
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                });

            }
        });

        p_discount.setInputType(InputType.TYPE_NULL);
        p_discount.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                double disct;
                try {
                    // The discount is the gap between the sell rate and the wholesale rate, and
                    // both must already hold numbers. 57.0 − 54.0 gives 3.0; a wholesale rate
                    // above the sell rate gives a negative value.
                    disct = Double.parseDouble(p_SellRate.getText().toString().trim()) - Double.parseDouble(p_wsRate.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                p_discountS = String.valueOf(disct);
                p_discount.setText(p_discountS);
            }
        });

        btn_Ok.setOnClickListener(this);
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showPictureDialog();
            }
        });

        pos_colora.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // ck receives the colour of a fresh Paint at once, before the user picks anything.
                // The chosen colour arrives later through colorChanged, the only place that sets
                // hexColor.
                mPaint = new Paint();
                new ColorPickerDialog(ProductNewReceiver.this, ProductNewReceiver.this, "picker", Color.BLACK, Color.WHITE).show();
                ck = mPaint.getColor();
            }
        });


        cardColor = (CardView) findViewById(R.id.cardColor);
        cardImage = (CardView) findViewById(R.id.cardImage);

        cardColor.setVisibility(View.GONE);
        cardImage.setVisibility(View.VISIBLE);


        // Each pair of boxes becomes a single choice through androidPreClicked,
        // androidCheckBoxClicked and androidSoldClicked. The category boxes' starting states are
        // not read here, so product_Cat stays "null" until one of them is tapped.
        prCatArray = new CheckBox[2];
        prCatArray[0] = (CheckBox) findViewById(R.id.porFeatur);
        prCatArray[1] = (CheckBox) findViewById(R.id.porGene);

        typeArray = new CheckBox[2];
        typeArray[0] = (CheckBox) findViewById(R.id.rtcb1);
        typeArray[1] = (CheckBox) findViewById(R.id.rtcb2);

        soldArray = new CheckBox[2];
        soldArray[0] = (CheckBox) findViewById(R.id.purWe);
        soldArray[1] = (CheckBox) findViewById(R.id.purEa);

        // posType comes from the boxes' starting states. When both are checked, the later Image
        // check wins; when neither is, posType stays empty until checkValidation turns it into
        // Image.
        posType = "";
        if (typeArray[0].isChecked()) {
            posType = "Color";
            cardColor.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
        } else {
            cardImage.setVisibility(View.VISIBLE);
        }

        if (typeArray[1].isChecked()) {
            posType = "Image";
            cardColor.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
        } else {
            cardImage.setVisibility(View.VISIBLE);
        }


        // "null" means no sold type has been picked yet. A pre-checked "Each" fills weight
        // "0" and unit "g" so those required fields are not empty.
        soldType = "null";
        if (soldArray[0].isChecked()) {
            soldType = "Weight";
            layerWeight.setVisibility(View.VISIBLE);
        }
        if (soldArray[1].isChecked()) {
            soldType = "Each";
            layerWeight.setVisibility(View.GONE);

            p_weight.setText("0");
            p_unit.setText("g");

        }

        // With no stored mobile number this call finishes the activity before the user can work
        // with the form.
        getUserData();

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
    }




    /**
     * Loads the signed-in user's mobile number, id, name, e-mail and picture through Preferences.
     * The same id fills sopnoid, page_id and Sopnoid1, and sopnoid, page_id and MobileNumber later
     * go into the upload. An empty mobile number counts as not signed in.
     */
    private void getUserData() {
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(
                "hisab_details", Context.MODE_PRIVATE
        );
        sharedPrefs.edit();

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");

        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");


        // Recomputes adSl in the same unpadded format that onCreate uses.
        if (!uMobile1.equals("")) {
            SimpleDateFormat simpleDate = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            date = simpleDate.format(calendar.getTime());
            adSl = date.toString();
        } else {
            // The activity is finished rather than only covered, so going back from the login
            // screen does not return to this form.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(ProductNewReceiver.this, Login.class));
            ProductNewReceiver.this.finish();
        }
    }

    //permission
    public static final int RequestPermissionCode = 1;

    /**
     * Only request code 1 is handled, and only the first grant result is looked at; other codes
     * pass without any message.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ProductNewReceiver.this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ProductNewReceiver.this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /*********** Get the image of caemra and bottom sheet from gallery *********************/


    Bitmap yourSelectedImage;
    Bitmap yourSelectedImagePr;
    Bitmap bitmap;
    Bitmap bitmapPr;
    boolean bitmap1;
    boolean bitmap1Pr;
    /**
     * Request codes for the two picture sources. onActivityResult tells gallery and camera results
     * apart only by these values, so they must stay different.
     */
    private int GALLERY = 1;
    private int CAMERAA = 2;

    /**
     * Set by a field initializer, so it already holds its entries when onCreate passes it to
     * requestPermissions.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA
    };

    String page_id = "";
    String product_ty = "process_item";
    String vendor_id = "";

    Bitmap rotated;

    String sopnoid = "";
    String MobileNumber = "";
    /**
     * Upload fields start with placeholders: numbers as "0" and texts as "null". checkValidation
     * overwrites most of them with the typed text, while p_name_bn, p_des_bn, pty_refer,
     * vendor_id, hk and pk are sent with these defaults.
     */
    String ws_price = "0";
    String ws_rate = "0";
    String ws_profit = "0";
    String p_discountS = "0";
    String Weight = "0";
    String Unit = "gm";
    String p_name_bn = "null";
    String p_des_bn = "null";
    String pty_refer = "null";

    /**
     * filePath1 names the current picture. It is a content URI string right after a gallery pick,
     * then the absolute path returned by saveImage, which is what setCameraPicOrientation decodes.
     */
    String filePath1 = null;
    String filePath2 = null;
    String filePath3 = null;

    String tShop;

    File fPic;
    File destination = null;
    String img1Selected1 = null;
    String img2Selected1 = null;
    String img3Selected1 = null;

    String img1Selected2 = null;
    String img2Selected2 = null;
    String img3Selected2 = null;

    /**
     * Re-reads the picture at filePath1, turns it upright by its EXIF orientation, stores it as a
     * Base64 JPEG in encoded_string for the upload and shows it. An unreadable EXIF leaves the
     * angle at 0. A file that cannot be decoded makes the method return early, keeping the
     * previous encoded_string.
     */
    public void setCameraPicOrientation() {
        int angle = 0;
        try {
            final File imageFile = new File(filePath1);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

        } catch (final Exception exc) {
            exc.printStackTrace();
        }

        final Matrix mat = new Matrix();
        mat.postRotate(angle);

        // The first decode reads only the size, which is used to pick a sample size. A 4000 by
        // 3000 file gives min(4000 / 500, 3000 / 300) = 8, about 500 by 375 pixels. Pictures under
        // 500 wide or under 300 high give 0, which the decoder treats as 1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath1, options);
        int photoW = options.outWidth;
        int photoH = options.outHeight;
        int targetH = 500;
        int targetW = 300;
        int scaleFactor = Math.min(photoW / targetH, photoH / targetW);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        options.inPurgeable = true;
        Bitmap bm = BitmapFactory.decodeFile(filePath1, options);
        if (bm == null) return;
        Bitmap bmRotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mat, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // At quality 100 the JPEG is as large as this format gets. Base64 adds a third to its
        // size, and Base64.DEFAULT also breaks the text into lines of 76 characters.
        bmRotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        encoded_string = Base64.encodeToString(byteArray, Base64.DEFAULT);

        posImage.setImageBitmap(bmRotated);
    }

    /**
     * Folder under the external storage root where saveImage writes pictures.
     */
    private static final String IMAGE_DIRECTORY = "/Hisab";

    /**
     * Offers the two picture sources. The item index, 0 for gallery and 1 for camera, picks the
     * method, so reordering the items also needs the switch changed.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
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
     * The pick returns to onActivityResult under GALLERY, with the chosen image's URI as the
     * intent data.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * The light sensor listener only stores the latest reading in mLightQuantity. Each camera
     * request replaces the listener.
     */
    private void takePhotoFromCamera() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensorListener != null) mSensorManager.unregisterListener(lightSensorListener);
        lightSensorListener = new SensorEventListener() {
            @Override public void onSensorChanged(SensorEvent event) {
                mLightQuantity = event.values[0];
            }

            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mSensorManager.registerListener(lightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);

        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
        // extra, and that is what onActivityResult reads.
        Intent intentIMGCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentIMGCamera.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(intentIMGCamera, CAMERAA);
    }

    /*************  On Activity Result *******************/

    private Uri uriFilePath;
    Bitmap chosenImage;

    /**
     * Handles three kinds of results in turn: a barcode scan, a gallery pick and a camera capture.
     * A cancelled result of any kind stops after the scan check, before the picture branches.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        //qr code

        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                //toast
                String qrtext = scanningResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG).show();
                // The scanned text is handed to QROutput under the extra "tripad".
                Intent i = new Intent(ProductNewReceiver.this, QROutput.class);
                i.putExtra("tripad", qrtext);
                startActivity(i);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }


        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The gallery branch does not test for RESULT_OK; it relies only on the intent being
        // non-null.
        if (requestCode == GALLERY) {
            if (intent != null) {
                Uri uri = intent.getData();
                filePath1 = String.valueOf(uri);

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(ProductNewReceiver.this.getContentResolver(), uri);
                    // setRectToRect replaces the whole matrix, so the 90-degree turn does not
                    // reach the bitmap kept in the field. That bitmap is only scaled, keeping its
                    // aspect, to fit 300 by 500. 1200 by 1600 is scaled by min(0.25, 0.3125) to
                    // 300 by 400, and 150 by 200 is scaled up by 2 to 300 by 400.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                            new RectF(0, 0, 300, 500),
                            Matrix.ScaleToFit.CENTER);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The scaled copy is written by saveImage, and its path replaces the URI in
                    // filePath1. setCameraPicOrientation therefore decodes the saved copy, not the
                    // picked original.
                    filePath1 = saveImage(bitmap);
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    setCameraPicOrientation();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERAA && resultCode == RESULT_OK) {
            chosenImage = (Bitmap) intent.getExtras().get("data");
            // rotated keeps a copy turned by 90 degrees. bitmap is built with the same matrix
            // after setRectToRect has reset it, so bitmap is only the camera thumbnail scaled to
            // fit 300 by 500.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            rotated = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);

            matrix.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()),
                    new RectF(0, 0, 300, 500),
                    Matrix.ScaleToFit.CENTER);

            bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // This first copy goes to the external storage root under a millisecond name.
            // filePath1 points to it only until saveImage below writes a second copy into the
            // picture folder.
            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            filePath1 = destination.toString();


            try {
                destination.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(destination);
                try {
                    fileOutputStream.write(bytes.toByteArray());
                } finally {
                    fileOutputStream.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // img1Selected2 marks that a camera picture was taken. setCameraPicOrientation shows
            // its decoded copy first, and the setImageBitmap call after it replaces that with the
            // scaled bitmap.
            if (bitmap != null) {
                img1Selected1 = null;
                img1Selected2 = "fulfilled";
                filePath1 = saveImage(bitmap);
                setCameraPicOrientation();
                posImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the picture folder, named by the current time
     * in milliseconds, asks the media scanner to index it and returns its absolute path. On an
     * IOException it returns an empty string. setCameraPicOrientation cannot decode that string,
     * so it returns without changing encoded_string.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // Creates the folder, and any missing parents, the first time a picture is saved.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Holds the last bitmap made by rotateImage; because it is static, it is shared by every
     * instance of the activity.
     */
    public static Bitmap rotatedImg;

    /**
     * Decodes an image URI in two passes: the first reads only the size, and the second decodes
     * with the sample size from calculateInSampleSize. rotateImageIfRequired then turns the result
     * upright. The width limit is 500 and the height limit 300, passed in that order as reqWidth
     * and reqHeight.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri imgUri) throws IOException {
        int MAX_HEIGHT = 300;
        int MAX_WIDTH = 500;


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The size-only pass returns no pixels, and a fresh stream is opened for the second
        // decode.
        InputStream imageStream = context.getContentResolver().openInputStream(imgUri);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();


        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        imageStream = context.getContentResolver().openInputStream(imgUri);
        img = BitmapFactory.decodeStream(imageStream, null, options);


        img = rotateImageIfRequired(img, imgUri, context);
        return img;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it by one until
     * the decoded pixel count is at most twice the requested area. For 1000 wide by 3000 high
     * against 500 by 300, the ratios are 10 and 2, so it starts at 2. 3,000,000 / 4 and 3,000,000
     * / 9 still exceed the 300,000 cap, and 4 gives 187,500. An image within both limits keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            float totalPixels = width * height;
            float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


    /**
     * Reads the EXIF orientation and returns a turned copy for 90, 180 or 270 degrees, or the same
     * bitmap otherwise. Above API 23 the EXIF is read from the URI's stream; below that, the URI's
     * path is used as a file name.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage, Context context) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(selectedImage);
        ExifInterface ei;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ei = new ExifInterface(input);
        } else {
            ei = new ExifInterface(selectedImage.getPath());
        }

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
     * The source bitmap is recycled after copying, so callers may use only the returned bitmap.
     * The result is also kept in rotatedImg.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    int ck;
    ColorPickerDialog color;


    String sold_weight;
    String sold_each;
    String[] category;
    String[] subcategory;
    String[] subsubcategory;
    String tMessage = null;
    String hk = "";
    String pk = "";
    String adSl = "";
    String date_all;
    String date;
    String categoryId[];
    String subcategoryId[];
    String subsubcategoryId[];
    String subsubcategory_id = "2";
    String subcategory_id = "2";
    String category_id = "2";
    String brand_id = "13";
    /**
     * "null" marks a choice not yet made. checkValidation blocks the upload on soldType "null",
     * but posType never blocks, since anything other than Color becomes Image.
     */
    String posType = "null";
    String soldType = "null";
    CheckBox current;
    CheckBox currentk;
    CheckBox currentkA;

    String p_nameS = "null";
    String p_descriptionS = "null";
    /**
     * Stays "null" until a category box is tapped, and checkValidation refuses to upload while it
     * does.
     */
    String product_Cat = "null";
    String p_SellRateS = "0";
    String p_quantityS = "0";
    String p_rateS = "0";
    String p_priceS = "0";
    String p_skuS = "0";
    String sp_catS = "";
    String hexColor = "";
    String p_processS = "0";
    String p_profitS = "0";

    CardView cardColor;
    CardView cardImage;
    LinearLayout layerWeight;
    CheckBox[] typeArray;
    CheckBox[] soldArray;
    CheckBox[] prCatArray;

    LinearLayout llImgHolder;

    Button pos_colora;
    Button pos_colorb;
    Button pos_colorc;
    Button btn_Ok;
    ImageButton pickPhoto;

    EditText p_name;
    EditText p_discount;
    EditText p_weight;
    EditText p_unit;
    EditText p_wsPrice;
    EditText p_wsProfit;
    EditText p_wsRate;

    EditText p_process;
    EditText p_profit;
    EditText p_SellRate;
    EditText p_description;
    EditText p_quantity;
    EditText p_rate;
    EditText p_price;
    EditText p_sku;
    EditText sp_cat;

    ImageView posImage;
    String pos_image;
    /**
     * Base64 JPEG of the current picture, set only by setCameraPicOrientation; when no picture was
     * encoded, the text "null" is sent.
     */
    String encoded_string = "null";

    String pos_color;

    private String[] galleryPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Uri fileUri;
    String videoUri;

    @Override
    public void onClick(View v) {

        // The activity is registered as the click listener only on btn_Ok, in onCreate.
        if (v.getId() == R.id.btn_Ok) {
            checkValidation();
        }
    }

    /**
     * Copies every field into its string, then reports only the first empty one, in the order
     * below. posType is sent as "Image" unless "Color" is ticked.
     */
    private void checkValidation() {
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

        if (!posType.equals("Color")) posType = "Image";
        // The wholesale and weight fields are checked first, then the chosen category and sold
        // type, whose errors appear on the name field, and then the remaining text fields. Only
        // emptiness is tested, so text that is not a number is sent as typed.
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
        } else if (p_SellRateS.equals("")) {
            p_SellRate.setError("fill it correctly");
        } else if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
        } else if (p_descriptionS.equals("")) {
            p_description.setError("fill it correctly");
        } else if (p_quantityS.equals("")) {
            p_quantity.setError("fill it correctly");
        } else if (p_rateS.equals("")) {
            p_rate.setError("fill it correctly");
        } else if (p_priceS.equals("")) {
            p_price.setError("fill it correctly");
        } else if (sp_catS.equals("")) {
            sp_cat.setError("fill it correctly");
        } else if (!p_nameS.equals("") && p_nameS.length() != 0 &&
                !p_priceS.equals("") && p_priceS.length() != 0) {

            new UploadFileToServer().execute();

        } else {
            p_price.setError("All fields are required.");
        }
    }


    String encoded_pic1;
    String encoded_pic2;
    String encoded_pic3;

    //pro bar
    ProgressBar progressBar;
    TextView txtPercentage;
    TextView tvStatus;
    AlertDialog progressDialog;
    String message;
    long totalSize = 0;

    /**
     * Shows the progress dialog and binds progressBar and txtPercentage from its layout.
     * onProgressUpdate writes to those views, so this must run before any progress is published.
     * The cancel image and the back key only close the dialog; the upload keeps running, and its
     * reply still appears.
     */
    private void uploadProgress() {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        LayoutInflater inflater = ProductNewReceiver.this.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.req_progress_dialogue, null);
        dlgAlert.setView(convertView);
        dlgAlert.setCancelable(true);
        final AlertDialog dialog = dlgAlert.create();
        progressDialog = dialog;
        dialog.show();
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        txtPercentage = (TextView) convertView.findViewById(R.id.txtPercentage);

        ImageView btnCancel = (ImageView) convertView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Also reached through the toolbar's home item in onMenuItemClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Unregisters the light listener that takePhotoFromCamera registered, so sensor events stop
     * reaching the activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mSensorManager != null && lightSensorListener != null) mSensorManager.unregisterListener(lightSensorListener);
        super.onDestroy();
    }

    /**
     * onPreExecute opens the progress dialog on the main thread, doInBackground builds and posts
     * the multipart form on a background thread, and onPostExecute closes the dialog and shows the
     * reply. As an inner class, the task reads the activity's fields directly and keeps a
     * reference to the activity until it ends.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            uploadProgress();
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * Shows the percentage published by the multipart listener, for example 25% after 50,000
         * of 200,000 bytes have been written.
         */
        @Override protected void onProgressUpdate(Integer... progress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress[0]);
            txtPercentage.setText(progress[0] + "%");
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            // The result is the response body on status 200, a message with the status code for
            // any other status, and the exception text when the client or network call throws one
            // of the two caught types.
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.shop.example/a_item_process_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override public void transferred(long num) {
                                // totalSize is read on every callback. It is assigned from
                                // getContentLength after all parts are added and before execute,
                                // so callbacks during sending divide by the full size.
                                publishProgress((int) ((num / (float) totalSize) * 100));

                            }
                        });

                // Part names become the posted form field names, so renaming one changes what is
                // sent. Free-text parts such as name, description, unit and category text are sent
                // as UTF-8, and the rest use StringBody's default charset.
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
                // An empty colour is sent as the text "null", the same marker used below for a
                // missing picture. The field itself keeps "null" afterwards.
                if (hexColor.equals("")) hexColor = "null";
                entity.addPart("hexColor", new StringBody(hexColor));
                entity.addPart("soldType", new StringBody(soldType));
                entity.addPart("posType", new StringBody(posType));


                if (encoded_string.equals("")) {
                    encoded_string = "null";
                }
                entity.addPart("encoded_string", new StringBody(encoded_string));

                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));

                // Two values from the app's string resources go with every request.
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));

                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));

                entity.addPart("product_ty", new StringBody(product_ty));

                entity.addPart("page_id", new StringBody(page_id));
                entity.addPart("vendor_id", new StringBody(vendor_id));
                entity.addPart("website", new StringBody("http://shop.example"));
                entity.addPart("email", new StringBody("info@shop.example"));

                // The content length is taken after the last addPart, so the progress percentages
                // are based on the whole body.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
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
                // Shutting down the connection manager in finally releases the connection whether
                // the call returned or threw.
                httpclient.getConnectionManager().shutdown();
            }
            return responseString;
        }

        /**
         * Runs on the main thread. The dialog is dismissed before showAlert checks whether the
         * activity still exists.
         */
        @Override protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            if (progressDialog != null) progressDialog.dismiss();
            showAlert(result);
            super.onPostExecute(result);
        }
    }


    @Override public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * ColorPickerDialog calls this with the chosen colour. The colour is read back from the
     * button's ColorDrawable and masked to its low 24 bits, which drops alpha, so 0xFF336699
     * becomes "#336699". hexColor is what the upload sends for a Color-type product.
     */
    @Override
    public void colorChanged(int color) {
        pos_colora.setBackgroundColor(color);
        hexColor = String.format("#%06X", (0xFFFFFF & ((ColorDrawable) pos_colora.getBackground()).getColor()));
        Toast.makeText(this, hexColor, Toast.LENGTH_LONG).show();
        Log.e("kolor", String.valueOf(color));
    }

    /**
     * Makes the two type boxes a single choice: the tapped box is set checked, even when the tap
     * has just unchecked it, and every other box is cleared. posType takes the tapped box's label,
     * so the colour card appears only for a label reading exactly Color, and any other label shows
     * the image card.
     */
    public void androidCheckBoxClicked(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int vowelID = v.getId();
        for (int i = 0; i < typeArray.length; ++i) {
            current = typeArray[i];
            if (current.getId() != vowelID) {
                current.setChecked(false);
            } else {
                current.setChecked(true);
                posType = current.getText().toString();

                //visible card
                if (posType.equals("Color")) {
                    cardColor.setVisibility(View.VISIBLE);

                    cardImage.setVisibility(View.GONE);

                } else if (posType.equals("Image")) {
                    cardColor.setVisibility(View.GONE);

                    cardImage.setVisibility(View.VISIBLE);
                } else {
                    cardColor.setVisibility(View.GONE);

                    cardImage.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * The same single-choice rule, applied to the sold type. Choosing Each hides the weight row
     * and puts weight 0 and unit g into both the fields and Weight and Unit, so the weight checks
     * in checkValidation pass. Choosing Weight shows the row but keeps whatever those fields
     * already hold.
     */
    public void androidSoldClicked(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int vowelID = v.getId();

        for (int i = 0; i < soldArray.length; ++i) {
            currentk = soldArray[i];
            if (currentk.getId() != vowelID) {
                currentk.setChecked(false);
            } else {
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
            }
        }
    }

    /**
     * Single choice among the category boxes; product_Cat takes the tapped box's label text and is
     * sent as it is.
     */
    public void androidPreClicked(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        int vowelID = v.getId();

        for (int i = 0; i < prCatArray.length; ++i) {
            currentkA = prCatArray[i];

            if (currentkA.getId() != vowelID) {
                currentkA.setChecked(false);
            } else {
                currentkA.setChecked(true);

                product_Cat = currentkA.getText().toString();
            }
        }
    }

    //toolbar

    String uName1;
    String uMobile1;
    String uEmail1;
    String uImage1;
    String Sopnoid1;
    String uImageCover1;
    String uPass1;
    String uNID1;
    String uFnid1;
    String uBnid1;
    String uAddress1;
    String uLocation1;
    String uDistrict1;
    String uType1;
    String uProfession1;
    String uNationality1;
    String uCompany1;
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    String uVerify1;

    /**
     * Makes the top toolbar the action bar, with its menu and a back arrow that finishes the
     * activity. It also wires the bottom bar's buttons to the scanner, the search dialog and the
     * profile, home and dashboard screens.
     */
    @SuppressLint("ClickableViewAccessibility") public void initNavigationDrawer() {
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        toolbar1.setTitle("Add Processed Product");
        toolbar1.inflateMenu(R.menu.menu_shop);
        toolbar1.setOnMenuItemClickListener(this);
        setSupportActionBar(toolbar1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNewReceiver.this.finish();
            }
        });


        BottomAppBar bar = (BottomAppBar) findViewById(R.id.bar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The scan button acts only when a touch is released. Returning false leaves the event
        // unconsumed, so the button's own touch handling still runs.
        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });


        // Unlike the scan button, this listener and the three below act on every touch event they
        // receive, not only on release.
        ImageView btIvSearch = (ImageView) findViewById(R.id.btIvSearch);
        btIvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }
        });

        ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);

        btIvProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent it = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(it);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });


        ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);
        btIvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent it = new Intent(getApplicationContext(), Home.class);
                startActivity(it);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btIvDashboard = (ImageView) findViewById(R.id.btIvDashboard);
        btIvDashboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent it = new Intent(getApplicationContext(), DashboardMy.class);
                startActivity(it);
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
     * Starts QRScanner with startActivity, so no scan result comes back to onActivityResult from
     * this path.
     */
    private void ScanQR() {
        Intent it = new Intent(getApplicationContext(), QRScanner.class);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(it);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    /**
     * Asks for a search text in a box with suggestions from R.array.location, then opens
     * SearchResult with the typed text, which may be empty, under the extra "spot".
     */
    private void SearchDial() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("search service");

        // Lifts every StrictMode thread check on the calling thread, here the main thread, from
        // this point on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        String[] categories = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        input.setAdapter(adapter1);

        builder.setView(input);
        builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                String m_Text = input.getText().toString();

                Intent i = new Intent(getApplicationContext(), SearchResult.class);
                i.putExtra("spot", m_Text);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    /**
     * Action-bar selections also go through onMenuItemClick, so the toolbar menu and the options
     * menu share one list of destinations.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Returns true for the items it handles and false otherwise. The create item targets this
     * activity with CLEAR_TOP and SINGLE_TOP; when this screen is already on top, the intent goes
     * to the running instance, which does not override onNewIntent, so the form keeps its
     * contents.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {

        int itemid = item.getItemId();
        if (itemid == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemid == R.id.create) {
            Intent intent = new Intent(getApplicationContext(), ProductNewReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemid == R.id.product) {
            Intent intent = new Intent(getApplicationContext(), ProductMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemid == R.id.video) {
            Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        } else if (itemid == R.id.setting) {
            Intent intent = new Intent(getApplicationContext(), SettingMy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            return true;
        }
        return false;
    }


    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // The platform AlertDialog is made non-cancelable, so only OK closes it. The empty OK
        // handler relies on the dialog closing itself after a button press.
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


}
