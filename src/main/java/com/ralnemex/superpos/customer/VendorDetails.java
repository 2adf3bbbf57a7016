/*
 * Shows one vendor's details, which arrive as intent extras, and hides each field whose text is
 * empty. Taps on the screen open the purchase, payment, voucher-list, shop and new-sale screens,
 * each given the vendor's code as an extra. onCreate reads the extras and fills the views through
 * setData, then getUserData checks the stored login mobile and returns to Login if there is none.
 * Adding a voucher starts from a picture dialog: the gallery image or camera thumbnail is written
 * to external storage as a JPEG, and its path goes to the upload screen. A light sensor listener
 * is registered before each camera capture and released in onDestroy.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ralnemex.superpos.Account.AcUploadActivity;
import com.ralnemex.superpos.Payment.PaymentMethod;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.shop.ShopMy;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The activity is its own click listener, so a single onClick switch handles every view registered
 * with setOnClickListener(this).
 */
public class VendorDetails extends AppCompatActivity implements View.OnClickListener {
    TextView tvAddress, tvOrder;
    ImageView ivQR, ivStore, ivPayment, ivAllPurchase, ivProduct, ivVoucher;
    ImageView ivAllVoucher;
    TextView tvDelivery, tvCode, tvName, tvEmail, tvID, tvMobile, tvSell, tvObalance, tvSbalance, tvPostTime;
    Context context;
    CardView cardDelivery, cardSKU;
    Button btnMore, btnIcQ, btnDcQ;
    /**
     * Display strings copied from intent extras in onCreate; setData hides the matching view when
     * one is empty. vendor_id and p_id both get the vendor_id extra, and task is never reassigned
     * here, so every task extra forwarded from this screen is an empty string.
     */
    String tvDeliveryS, tvCodeS, tvNameS, tvEmailS, tvIDS, tvMobileS, tvShopS, tvPostTimeS,
            tvAddressS, tvSellS, tvObalanceS, tvSbalanceS, ivQRS,
            vendor_id = "", tvOrderS, page_id = "", product_ty = "Vendor", task = "", tvCityS, tvThanaS;
    String uName1, uEmail1, uMobile1, uImage1;
    LinearLayout llImgHolder;

    // Date and time
    String date, date_all;

    /**
     * The literal default of p_id is overwritten in onCreate by the vendor_id extra, which is null
     * if that extra is absent.
     */
    String hk = "", pk = "", adSl = "", p_id = "13432484", sopnoid = "";

    String Sopnoid1;


    //for voucher taking with image
    String message, tShop;
    Bitmap bitmap;
    /**
     * encoded_string holds the Base64 text of the latest picture, compressed as JPEG at quality
     * 100; both result paths in onActivityResult set it.
     */
    String encoded_string, encoded_pic1, encoded_pic2, encoded_pic3;

    String MobileNumber = "";
    String tMessage = null;


    public static final int RequestPermissionCode = 1;

    Bitmap chosenImage;

    //for Gallery Permission

    private String[] galleryPermissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //for image pick up 1 & 2
    String filePath1 = null;
    String filePath2 = null;

    String filePath3 = null;


    String uNationality1, uBnid1, uFnid1, uNID1, uDistrict1, uCompany1, uLocation1, uPass1, uType1, uProfession1,
            uImageCover1, uVerify1, uLstatus1 = "", uCplan1 = "",
            uSplan1 = "", uAddress1;

    /**
     * File written by the camera result path; its string form becomes filePath1 before the upload
     * screen opens.
     */
    File destination = null;
    String img1Selected1 = null;
    String img2Selected1 = null;
    String img3Selected1 = null;

    /**
     * Only the camera result path writes these: it sets img1Selected1 to null and img1Selected2 to
     * "fulfilled".
     */
    String img1Selected2 = null;
    String img2Selected2 = null;
    String img3Selected2 = null;


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so the gallery and camera results can be told apart.
     */
    private int GALLERY = 1, CAMERAA = 2;
    private String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.CAMERA
    };
    TextView tvWeb;
    String tvWebS;
    private Context mContext;
    private Uri uriFilePath;
    /**
     * Folder under the external storage root where saveImage writes gallery pictures; camera
     * pictures are written to the root itself.
     */
    private static final String IMAGE_DIRECTORY = "/HisabPic";

    /**
     * Latest light sensor reading, overwritten on every sensor event while the listener is
     * registered.
     */
    private float mLightQuantity;
    private Sensor mLightSensor;
    private SensorManager mSensorManager;
    /**
     * The listener currently registered with mSensorManager, kept so it can be unregistered before
     * a replacement is added and again in onDestroy.
     */
    private SensorEventListener mLightSensorListener;



    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_details);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Window flags and orientation are set only on API 19 and above; older devices keep the
        // theme defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the activity starts in.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        Utils.isNetworkAvailable(this);


        btnMore = (Button) findViewById(R.id.btnMore);
        // The click listeners below all route to this activity's onClick.
        btnMore.setOnClickListener(this);

        ivVoucher = (ImageView) findViewById(R.id.ivVoucher);
        ivVoucher.setOnClickListener(this);
        ivAllVoucher = (ImageView) findViewById(R.id.ivAllVoucher);
        ivAllVoucher.setOnClickListener(this);

        ivPayment = (ImageView) findViewById(R.id.ivPayment);
        ivPayment.setOnClickListener(this);

        ivAllPurchase = (ImageView) findViewById(R.id.ivAllPurchase);
        ivAllPurchase.setOnClickListener(this);

        tvName = (TextView) findViewById(R.id.tvName);

        tvID = (TextView) findViewById(R.id.tvID);
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        tvSell = (TextView) findViewById(R.id.tvSell);
        tvObalance = (TextView) findViewById(R.id.tvObalance);
        tvSbalance = (TextView) findViewById(R.id.tvSbalance);

        tvAddress = (TextView) findViewById(R.id.tvAddress);

        tvCode = (TextView) findViewById(R.id.tvCode);

        tvOrder = (TextView) findViewById(R.id.tvOrder);

        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvPostTime = (TextView) findViewById(R.id.tvPostTime);

        ivStore = (ImageView) findViewById(R.id.ivStore);
        ivProduct = (ImageView) findViewById(R.id.ivProduct);
        ivQR = (ImageView) findViewById(R.id.ivQR);
        // The extra keys do not all match the field names: tvPhoneS fills tvMobileS, tvPrNameS
        // fills tvNameS and tvReferS fills tvIDS. setData calls equals on most of these strings,
        // so each of those extras must be present.
        Intent in = getIntent();
        tvCodeS = in.getStringExtra("tvCodeS");
        tvPostTimeS = in.getStringExtra("tvPostTimeS");
        tvDeliveryS = in.getStringExtra("tvDeliveryS");
        tvMobileS = in.getStringExtra("tvPhoneS");
        tvNameS = in.getStringExtra("tvPrNameS");
        tvAddressS = in.getStringExtra("tvAddressS");
        tvSellS = in.getStringExtra("tvSellS");
        tvObalanceS = in.getStringExtra("tvObalanceS");
        tvSbalanceS = in.getStringExtra("tvSbalanceS");
        tvEmailS = in.getStringExtra("tvEmailS");
        tvIDS = in.getStringExtra("tvReferS");
        tvShopS = in.getStringExtra("tvShopS");
        // Both fields read the same extra, so later screens get one value under either key.
        vendor_id = in.getStringExtra("vendor_id");
        p_id = in.getStringExtra("vendor_id");
        tvCityS = in.getStringExtra("tvCityS");
        tvThanaS = in.getStringExtra("tvThanaS");


        // An empty vendor code shows a snackbar and leaves through onBackPressed, which finishes
        // the activity. Any other code fills the views.
        if (tvCodeS.isEmpty() || tvCodeS.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content),
                    "Woops!! Your device may not support it. Please Contact with us.", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.RED)
                    .show();
            onBackPressed();
        } else {
            setData();
        }

        // Runs after either branch, so even a screen that is closing checks the stored login.
        getUserData();

    }

    private void getUserData() {

        SharedPreferences fp = getApplicationContext().getSharedPreferences("hisab_details",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = fp.edit();

        // Each value is read from Preferences under a fixed key, with an empty string as the
        // default. USER_ID_NEW fills three fields with the same id.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1= Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        // An empty stored mobile number means no signed-in user: Login is started and this screen
        // finishes.
        if (uMobile1.equals("")) {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again",
                    Toast.LENGTH_LONG).show();
            startActivity(new Intent(VendorDetails.this, Login.class));
            finish();
        }

    }

    /**
     * Puts the launcher icon on the toolbar and uses the vendor name as the header, or a fixed
     * title when the name is empty. The up arrow finishes the activity. It is called from setData,
     * so it runs only when a vendor code was supplied.
     */
    private void initInstancesDrawer() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");

        ImageView top_img = (ImageView) findViewById(R.id.tool_top);
        TextView tv = (TextView) findViewById(R.id.tool_header);

        top_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher_h));
        if (tvNameS.equals("")) {
            tv.setText(Html.fromHtml("Vendor Details"));
        } else {
            tv.setText(Html.fromHtml(tvNameS));
            tv.setVisibility(View.VISIBLE);

        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

        }
        // The navigation arrow closes the screen directly instead of going through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Listeners are set only on btnMore, ivVoucher, ivAllVoucher, ivPayment and ivAllPurchase.
     * btnMore starts a new sale for this vendor's code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOrder:OpenShop();
                break;
            case R.id.ivAllPurchase:PurchaseAll();
                break;
            case R.id.ivAllVoucher:VoucherAll();
                break;
            case R.id.ivPayment:OpenPayment();
                break;
            case R.id.ivStore:OpenShop();
                break;
            case R.id.ivVoucher:VoucherNew();
                break;
            // The new sale gets only the vendor code, under the key dealId.
            case R.id.btnMore:Intent in = new Intent(this, SalesNew.class);
                in.putExtra("dealId", tvCodeS);
                startActivity(in);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the vendor's purchase list. The code goes under codeID, with task, p_id, vendor_id and
     * tvIDS; VoucherAll and OpenShop send the same extras.
     */
    private void PurchaseAll() {
        Intent in = new Intent(VendorDetails.this, VendorPurchaseAll.class);
        in.putExtra("codeID", tvCodeS);
        in.putExtra("task", task);
        in.putExtra("p_id", p_id);
        in.putExtra("vendor_id", vendor_id);
        in.putExtra("tvIDS", tvIDS);
        startActivity(in);
    }

    /**
     * p_id is sent as the literal "0". vendor_id is put twice, and because extras are keyed the
     * second call wins; both fields hold the same extra from onCreate, so the value is the same
     * either way.
     */
    private void OpenPayment() {
        Intent in = new Intent(VendorDetails.this, PaymentMethod.class);
        in.putExtra("codeID", tvCodeS);
        in.putExtra("p_id", "0");
        in.putExtra("vendor_id", p_id);
        in.putExtra("task", task);
        in.putExtra("vendor_id", vendor_id);
        in.putExtra("tvIDS", tvIDS);
        startActivity(in);
    }

    private void VoucherAll() {
        Intent in = new Intent(VendorDetails.this, CustomerVoucherAll.class);
        in.putExtra("codeID", tvCodeS);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        in.putExtra("vendor_id", vendor_id);
        in.putExtra("tvIDS", tvIDS);
        startActivity(in);
    }

    /**
     * A new voucher starts with the picture source dialog, and the picture comes back in
     * onActivityResult.
     */
    private void VoucherNew() {
        showPictureDialog();
    }

    /**
     * Opens the shop screen with the same extras as PurchaseAll, started through the context
     * field.
     */
    private void OpenShop() {
        Intent in = new Intent(VendorDetails.this, ShopMy.class);
        in.putExtra("codeID", tvCodeS);
        in.putExtra("p_id", p_id);
        in.putExtra("task", task);
        in.putExtra("vendor_id", vendor_id);
        in.putExtra("tvIDS", tvIDS);

        context.startActivity(in);

    }

    //Voucher Upload with Pic Taking

    private void launchUploadActivity(boolean isImage) {

        // Forwards filePath1, which both result paths set just before calling here, along with
        // fixed marker extras and the vendor ids. The isImage extra is always the string
        // "isImage", whatever the boolean argument is.
        Intent i = new Intent(VendorDetails.this, AcUploadActivity.class);
        i.putExtra("filePath", filePath1);
        i.putExtra("isImage", "isImage");
        i.putExtra("taskRe", "voucher");
        i.putExtra("p_id", p_id);
        i.putExtra("task", task);
        i.putExtra("vendor_id", vendor_id);
        i.putExtra("tvIDS", tvIDS);
        startActivity(i);

    }

    /**
     * The position of each dialog item is the "which" index: 0 is the gallery and 1 is the camera.
     * Reordering the array means changing the switch to match.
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
     * Picks from the shared external images collection; the result returns under request code
     * GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {

        // Each call replaces the light sensor listener, which keeps mLightQuantity at the
        // latest value.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        SensorEventListener lightSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {

                mLightQuantity = event.values[0];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        if (mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        mLightSensorListener = lightSensorListener;
        mSensorManager.registerListener(lightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);

        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in the
        // "data" extra, and that is what the CAMERAA branch reads.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(
                "android.intent.extras.CAMERA_FACING",
                2);
        startActivityForResult(cameraIntent, CAMERAA);
    }


    /**
     * Handles the GALLERY and CAMERAA requests started from the voucher picture dialog. Both paths
     * end by opening the upload screen with filePath1, unless the picture could not be saved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than GALLERY and CAMERAA match neither branch below and get no
        // further handling here.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns before anything is touched, so filePath1 keeps its
        // previous value.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            // A null data intent from the gallery is ignored without any message.
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decodes the full-size picked image from its content URI; this call can throw
                    // IOException, which the catch below turns into a "Failed!" toast.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);

                    // saveImage returns an empty string when writing fails, and this check stops
                    // before filePath1 changes or the upload screen opens.
                    String path = saveImage(bitmap);
                    if (path.equals("")) {
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    filePath1 = path;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The saved file is JPEG at quality 90 (from saveImage), while this Base64
                    // copy is recompressed at quality 100, so the two byte arrays differ.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();

                    encoded_string = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    launchUploadActivity(true);


                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }

            }

        } else if (requestCode == CAMERAA) {
            if (resultCode == RESULT_OK) {
                // Reads the thumbnail from the data extra, so on RESULT_OK the data intent and its
                // extras must be non-null.
                chosenImage = (Bitmap) data.getExtras().get("data");
                Matrix matrix = new Matrix();

                // Fits the thumbnail into a 400x600 box while keeping its aspect ratio. For
                // example, a 160x120 thumbnail scales by min(400/160, 600/120) = min(2.5, 5) =
                // 2.5, giving 400x300. createBitmap then sizes its output to the mapped bounds, so
                // the centering offset does not move the pixels.
                matrix.setRectToRect(
                        new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()),
                        new RectF(0, 0, 400, 600),
                        Matrix.ScaleToFit.CENTER);

                bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), matrix, true);


                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The same quality-100 JPEG stream is Base64-encoded here and written to the file
                // below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                byte[] imageBytes = bytes.toByteArray();
                encoded_string = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                // The file name is the current time in milliseconds plus .jpg, placed in the
                // external storage root rather than IMAGE_DIRECTORY.
                destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo = null;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    // On the failure paths this close releases the stream; after the successful
                    // close in the try, a second close has no effect.
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // createBitmap has already returned a bitmap here. The markers and filePath1 are
                // set just before launchUploadActivity, which reads filePath1.
                if (bitmap != null) {
                    img1Selected1 = null;
                    img1Selected2 = "fulfilled";
                    filePath1 = destination.toString();
                    launchUploadActivity(true);
                }


            }
        }
    }


    /**
     * Compresses the bitmap as JPEG at quality 90 and writes it into IMAGE_DIRECTORY, named with
     * the current time in milliseconds. It then asks the media scanner to index the file and
     * returns the absolute path. On IOException it returns an empty string, which the gallery path
     * checks.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);

        // If mkdirs cannot create the folder, createNewFile below throws IOException and the
        // method returns an empty string.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        FileOutputStream fo = null;
        try {

            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            File f = new File(wallpaperDirectory, currentTime + ".jpg");
            f.createNewFile();
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());

            // Adds the new file to the media store so gallery apps can list it; no completion
            // callback is passed, so the scan finishes on its own.
            MediaScannerConnection.scanFile(VendorDetails.this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an IOException; callers read the empty string as failure.
        return "";
    }

    //Voucher Upload with Pic Taking Finish


    public void setData() {

        // The toolbar is set up first so its header shows tvNameS; every string used below must be
        // non-null, because equals is called on it.
        initInstancesDrawer();


        // Each block follows one rule: an empty string hides the view with GONE, and any other
        // text is rendered through Html.fromHtml and shown.
        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }

        if (tvPostTimeS.equals("")) {
            tvPostTime.setVisibility(View.GONE);
        } else {
            tvPostTime.setText(Html.fromHtml(tvPostTimeS));
            tvPostTime.setVisibility(View.VISIBLE);

        }
        if (tvNameS.equals("")) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(Html.fromHtml(tvNameS));
            tvName.setVisibility(View.VISIBLE);
        }

        if (tvIDS.equals("")) {
            tvID.setVisibility(View.GONE);
        } else {
            tvID.setText(Html.fromHtml(tvIDS));
            tvID.setVisibility(View.VISIBLE);
        }
        if (tvMobileS.equals("")) {
            tvMobile.setVisibility(View.GONE);
        } else {
            tvMobile.setText(Html.fromHtml(tvMobileS));
            tvMobile.setVisibility(View.VISIBLE);
        }
        if (tvSellS.equals("")) {
            tvSell.setVisibility(View.GONE);
        } else {
            // Amounts get the suffix BDT with no space, so "1500" is shown as 1500BDT.
            tvSell.setText(Html.fromHtml(tvSellS + "BDT"));
            tvSell.setVisibility(View.VISIBLE);
        }
        if (tvObalanceS.equals("")) {
            tvObalance.setVisibility(View.GONE);
        } else {
            tvObalance.setText(Html.fromHtml(tvObalanceS + "BDT"));
            tvObalance.setVisibility(View.VISIBLE);
        }
        if (tvSbalanceS.equals("")) {
            tvSbalance.setVisibility(View.GONE);
        } else {
            tvSbalance.setText(Html.fromHtml(tvSbalanceS + "BDT"));
            tvSbalance.setVisibility(View.VISIBLE);
        }

        // The address is set only when the street part is non-empty, and the view keeps its layout
        // visibility either way. City, thana and address are joined with no separator: "X", "Y"
        // and "Z" give XYZ.
        if (!tvAddressS.equals("")) {
            tvAddress.setText(Html.fromHtml(tvCityS + tvThanaS + tvAddressS));
        }


        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }

        if (tvEmailS.equals("")) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText(Html.fromHtml(tvEmailS));
            tvEmail.setVisibility(View.VISIBLE);
        }


        if (tvShopS.equals("")) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setText(Html.fromHtml(tvShopS));
            tvOrder.setVisibility(View.VISIBLE);
        }
        if (tvCodeS.equals("")) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(Html.fromHtml(tvCodeS));
            tvCode.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the last listener registered by takePhotoFromCamera. Both fields stay null when
        // the camera was never opened, hence the null check.
        if (mSensorManager != null && mLightSensorListener != null) {
            mSensorManager.unregisterListener(mLightSensorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Calls finish after the default back handling; onCreate relies on this method to leave
        // the screen when the vendor code is empty.
        super.onBackPressed();
        finish();
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
