/*
 * Shows one delivery order passed in through Intent extras, lets the shop owner post a status
 * change for it to a web service, and saves the visible report area as a one-page PDF. onCreate
 * fills the text views from the extras, then getUserData reads the signed-in user from Preferences
 * and sets the date fields that checkValidation needs before it starts UploadFileToServer. Each
 * status button sets task, etTitleS and etDetailsS first, so the multipart form built in
 * uploadFile carries the values of the last button pressed. goDownloadReport captures the
 * reportLayer view and runs PdfGenerationTask, which draws the page on the main thread, writes the
 * file on a worker thread, then opens it in a viewer or asks for storage permission.
 */
package com.ralnemex.superpos.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralnemex.superpos.AndroidMultiPartEntity;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
 * Activity that holds the order data as string fields shared by onCreate, the click handler and
 * both AsyncTask inner classes; the tasks read these fields directly rather than taking
 * parameters.
 */
public class DeliveryDetails extends AppCompatActivity implements View.OnClickListener {
    //pdf
    TextView txtPercentage;
    Button btnDownload;
    private static int currentPage;
    private static int currentView;

    private RelativeLayout llPdf;

    LinearLayout optionsLayout;
    LinearLayout writeLayout;
    LinearLayout readLayout;
    LinearLayout pdfSelectionLayout;
    ListView pdfList;
    Button generatePdf;
    EditText pdfContentView;
    ImageView pdfView;
    Button previous;
    Button next;

    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;

    String openedPdfFileName;
    private String fileName = null;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * tell this storage request apart from any other result.
     */
    private int WRITE_REQUEST_CODE = 123;
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
    /**
     * The name is fixed once, when the activity instance is built, from day, month, year, 12-hour
     * hour, minutes and seconds run together; every PDF saved from the same screen therefore goes
     * to the same file and replaces the earlier one.
     */
    String pdfName = "Hisab_PaymentReceipt"+sdf.format(Calendar.getInstance().getTime())+".pdf";
    Button btnAccept;
    ArrayAdapter<String> adapter;
    /**
     * Set by PdfGenerationTask.doInBackground and read back in onPostExecute to build the viewer
     * Uri.
     */
    File outputFile;
    //pdf


    private Bitmap bitmap;


    MenuItem closeOption;
    Button btnWait;
    Button btnCancel;
    Button btnComplete;
    ImageView ivProfileH;

    //Product Details
    TextView tvOrderID;
    TextView tvDate;
    TextView tvItemName;
    TextView tvItemQuantity;
    TextView tvItemSize;
    TextView tvItemPrice;
    TextView tvReceiver;
    TextView tvReceiverAddress;
    TextView tvItemPaymentType;
    TextView tvItemPaymentStatus;

    //price
    TextView tvPricePr;
    TextView tvDeliveryPr;
    TextView tvPrOthers;
    TextView tvVatPr;
    TextView tvTotalPrice;
    TextView tvDeliveryType;

    TextView tvReceiverEmail;


    TextView tvReceiverPhone;

    TextView tvCustomerID;

    /**
     * Kept as a final field so it can be handed to Picasso.with in onCreate.
     */
    final Context context = this;
    String tMessage = null;

    String hk = "";
    String pk = "";
    //upload
    //****************************************************************
    String adSl = "";
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    ProgressBar progressBar;
    AlertDialog uploadDialog;
    /**
     * Defaults are the literal text "null", which checkValidation rejects just as it rejects an
     * empty string.
     */
    String order_id ="null";
    String orderer_id ="null";
    String poster_id ="null";
    String etTitleS;
    String etDetailsS;
    String etDateS;
    String date;
    String date_all;
    String page_id="";
    String product_ty="sell_item";
    String p_id="";
    String timeStamp;
    String p_nameS;
    /**
     * Status code sent to the server, set by onClick before each upload.
     */
    String task="";
    String sopnoid = "";

    //Login information
    String uMobile1;
    String uName1;
    String uImage1;
    String Sopnoid1;
    String uEmail1;
    String MobileNumber = "";
    String deliveryType;
    String sItemSize = "";
    String quantity_pr;
    String item_price;
    String net_price ;
    String delivery_price ;
    String other_price ;
    String pr_vat;
    String total_price;
    String state;
    String gateway;
    String reference ;
    String p_poster;
    String pa_id;
    String p_code ;
    String u_id;
    String p_skuS;
    String d_AddressS;
    String d_PhoneS;
    String d_EmailS;
    String d_NameS;
    String posType;
    String tShop;
    String hexColor;
    String pr_pic;
    //****************************************************************
    long totalSize = 0;

    /**
     * Plain int constants; fields of an interface are implicitly public, static and final.
     */
    interface CurrentView
    {
        int OPTIONS_LAYOUT = 1;
        int READ_LAYOUT = 2;
        int WRITE_LAYOUT = 3;
        int PDF_SELECTION_LAYOUT = 4;
    }

    String uType1;
    String uPass1;
    String uNationality1;
    String uNID1;
    String uFnid1;
    String uCompany1;
    String uProfession1;
    String uAddress1;
    String uLocation1;
    String uDistrict1;
    String uVerify1;
    String uBnid1;
    String uImageCover1;

    /**
     * Every extra later compared with equals (ids, names, prices, state, gateway, deliveryType,
     * posType) must be present, because getStringExtra returns null for a missing key and equals
     * on null throws NullPointerException before the screen is shown.
     */
    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details);
        // An empty VM policy lets file:// URIs be handed to the PDF viewer
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        llPdf=findViewById(R.id.reportLayer);
        //init views
        btnAccept= findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);

        btnWait=findViewById(R.id.btnWait);
        btnWait.setOnClickListener(this);

        btnCancel=findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        btnComplete=findViewById(R.id.btnComplete);
        btnComplete.setOnClickListener(this);

        btnDownload=findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this);

        ivProfileH=findViewById(R.id.ivProfileH);

        tvCustomerID=findViewById(R.id.tvCustomerID);
        tvOrderID=findViewById(R.id.tvOrderID);
        tvDate=findViewById(R.id.tvDate);
        tvItemName=findViewById(R.id.tvItemName);
        tvItemQuantity=findViewById(R.id.tvItemQuantity);
        tvItemSize=findViewById(R.id.tvItemSize);
        tvItemPrice=findViewById(R.id.tvItemPrice);
        tvReceiver=findViewById(R.id.tvReceiver);
        tvReceiverAddress=findViewById(R.id.tvReceiverAddress);

        tvItemPaymentType=findViewById(R.id.tvItemPaymentType);


        tvPricePr =findViewById(R.id.tvPricePr);
        tvDeliveryPr=findViewById(R.id.tvDeliveryPr);
        tvPrOthers=findViewById(R.id.tvPrOthers);
        tvVatPr=findViewById(R.id.tvVatPr);
        tvTotalPrice=findViewById(R.id.tvTotalPrice);
        tvReceiverEmail=findViewById(R.id.tvReceiverEmail);
        tvReceiverPhone=findViewById(R.id.tvReceiverPhone);

        tvItemPaymentStatus=findViewById(R.id.tvItemPaymentStatus);

        tvDeliveryType=findViewById(R.id.tvDeliveryType);


        Intent intent=getIntent();
         orderer_id=intent.getStringExtra("orderer_id");
         order_id= intent.getStringExtra("order_id");
         timeStamp=intent.getStringExtra("timeStamp");
         p_nameS=intent.getStringExtra("p_nameS");
         deliveryType=intent.getStringExtra("deliveryType");
         quantity_pr=intent.getStringExtra("quantity");
         item_price=intent.getStringExtra("item_price");
         net_price =intent.getStringExtra("net_price");
         delivery_price =intent.getStringExtra("delivery_price");
         other_price =intent.getStringExtra("other_price");
         pr_vat=intent.getStringExtra("pr_vat");
         total_price=intent.getStringExtra("total_price");
         state=intent.getStringExtra("state");
         gateway=intent.getStringExtra("gateway");
         reference =intent.getStringExtra("reference");
         p_poster=intent.getStringExtra("p_poster");
         pa_id=intent.getStringExtra("pa_id");
         p_code =intent.getStringExtra("p_code");
         u_id=intent.getStringExtra("u_id");
         p_skuS=intent.getStringExtra("p_skuS");
         d_AddressS=intent.getStringExtra("d_AddressS");
         d_PhoneS=intent.getStringExtra("d_PhoneS");
         d_EmailS=intent.getStringExtra("d_EmailS");
         d_NameS=intent.getStringExtra("d_NameS");
         posType=intent.getStringExtra("posType");
         hexColor=intent.getStringExtra("hexColor");
         pr_pic=intent.getStringExtra("pr_pic");

        // An empty customer id only raises a toast; the screen still opens and the id label keeps
        // its layout text.
        if (orderer_id.equals("")) {
            Toast.makeText(this,"Woops Something is wrong",Toast.LENGTH_LONG).show();

        } else  {
            tvCustomerID.setText("Customer ID: " + orderer_id);

        }

        // Empty values leave the layout's default text in place rather than showing a bare label.
        if (!order_id.equals("")) {
            tvOrderID.setText("Order Number:\n" + order_id);
        }

        if (!timeStamp.equals("")) {
            tvDate.setText("Date: " + timeStamp);
        }

        if (!p_nameS.equals("")) {
            tvItemName.setText(p_nameS);
        }

        if (!quantity_pr.equals("")) {
            tvItemQuantity.setText("Quantity: " + quantity_pr+"Pcs");

        }

        // sItemSize is a field, not an extra; while it is empty the size row is hidden.
        if (sItemSize.equals("")) {
            tvItemSize.setVisibility(View.GONE);
        } else {
            tvItemSize.setText("");
            tvItemSize.setVisibility(View.VISIBLE);
        }

        if (!item_price.equals("")) {
            tvItemPrice.setText("Price: "+item_price +"/-");
        }

        if (!d_NameS.equals("")) {
            tvReceiver.setText("Name: "+d_NameS);

        }

        if (!d_AddressS.equals("")) {
            tvReceiverAddress.setText("Address: "+d_AddressS);

        }

        if (!gateway.equals("")) {
            tvItemPaymentType.setText(gateway);

        }

        if (!net_price.equals("")) {
            tvPricePr.setText(net_price);
        }
        // Missing delivery, other and VAT charges show as "0", whereas an empty net or total price
        // keeps the layout text.
        if (delivery_price.equals("")) {
            tvDeliveryPr.setText("0");
        } else {
            tvDeliveryPr.setText(delivery_price);
        }

        if (other_price.equals("")) {
            tvPrOthers.setText("0");
        } else {
            tvPrOthers.setText(other_price);
        }

        if (pr_vat.equals("")) {
            tvVatPr.setText("0");
        } else {
            tvVatPr.setText(pr_vat);
        }

        if (!total_price .equals("")) {
            tvTotalPrice.setText(total_price);
        }

        if (!d_PhoneS.equals("")) {
            tvReceiverPhone.setText("Phone: " +d_PhoneS);

        }

        if (!d_EmailS.equals("")) {
            tvReceiverEmail.setText("Email: " +d_EmailS);

        }

        // State "1" shows orange Pending, "2" shows green Complete; any other non-empty value
        // leaves the status text and colour unchanged.
        if (!state.equals("")) {
            if (state.equals("1")) {
                tvItemPaymentStatus.setText("Pending");
                tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.OrangeRed));
            } else if (state.equals("2")) {
                tvItemPaymentStatus.setText("Complete");
                tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.Green));
            }

        }

        if (!deliveryType.equals("")) {
            tvDeliveryType.setText("Delivery Type: "+deliveryType);
        }

        // "Color" paints the header with hexColor, which Color.parseColor accepts as #RRGGBB or
        // #AARRGGBB and rejects with IllegalArgumentException otherwise; "Image" has Picasso load
        // pr_pic through CircleTransform; other values leave the view as laid out.
        if (posType.equals("Color")) {
            ivProfileH.setBackgroundColor(Color.parseColor(hexColor));
        } else if (posType.equals("Image")) {
            Picasso.with(context).load(pr_pic)
                    .transform(new CircleTransform())
                    .into(ivProfileH);
        }


        // Window flags, orientation and system UI settings are applied only from KitKat on; older
        // devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);


            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }

        // Runs after the views are filled; when no mobile number is stored it opens Login and
        // finishes this activity.
        getUserData();

    }

    //user data get
    private void getUserData() {

        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

        // Each read falls back to an empty string, which is what the signed-in check below tests
        // for.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber= Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1= Preferences.readString(getApplicationContext(),"PIMAGE","");
        // The same stored user id fills sopnoid, page_id and Sopnoid1; the first two are sent as
        // separate form parts by uploadFile.
        sopnoid= Preferences.readString(getApplicationContext(),"USER_ID_NEW", "");
        page_id= Preferences.readString(getApplicationContext(),"USER_ID_NEW", "");
        Sopnoid1=Preferences.readString(getApplicationContext(),"USER_ID_NEW", "");
        uName1= Preferences.readString(getApplicationContext(),"NAME", "");
        uEmail1= Preferences.readString(getApplicationContext(),"EMAIL", "");




        // get current date and time
        if (!uMobile1.equals("")) {
            SimpleDateFormat sdf_current = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            etDateS = sdf_current.format(Calendar.getInstance().getTime());

            SimpleDateFormat sdf = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = sdf.format(Calendar.getInstance().getTime());
            adSl = date.toString();
            //*********************************
        } else {
            // On this path etDateS and adSl stay null, so no upload may be started from this
            // instance; finish() closes it.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
            finish();
        }
        //***************************************


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Accept both posts the status and saves the PDF, as two independent AsyncTasks whose order of
     * completion is not fixed; Download saves the PDF without posting anything.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btnAccept:
                // When the PDF write fails for want of storage permission, onPostExecute asks for
                // it and the PDF is generated again after the user grants it.
                // Status codes sent as "task": Accept 1, Wait 2, Cancel 0, Complete 3. Only Accept
                // also saves the PDF report.
                task="1";
                etTitleS="Accept";
                etDetailsS="Delivery Processing is start now";
                checkValidation();
                goDownloadReport();
                break;
            case R.id.btnWait:
                task="2";
                etTitleS="Wait";
                etDetailsS="Your Delivery is Pending Now.";
                checkValidation();
                break;
            case R.id.btnCancel:
                task="0";
                etTitleS="Cancel";
                etDetailsS="Sorry! Your Delivery is Cancel by Shop Owner";
                checkValidation();
                break;
            case R.id.btnComplete:
                task="3";
                etTitleS="Complete";
                etDetailsS="Congratulation! Your Delivery is Complete now";
                checkValidation();
                break;
            case R.id.btnDownload:
                goDownloadReport();
                break;
        }
    }


    /**
     * The empty branches mean a missing date, title or details silently does nothing. An upload
     * starts only when both order_id and orderer_id are neither empty nor the text "null".
     */
    private void checkValidation() {
        if (etDateS.equals("")) {

        } else if (etTitleS.equals("")) {

        } else if (etDetailsS.equals("")) {

        } else if (!order_id.equals("") && order_id.length()!=0 && !order_id.equals("null") && !orderer_id.equals("null") && !orderer_id.equals("") && orderer_id.length()!=0) {

            // *** back task start ****************************
            new UploadFileToServer().execute();
            // *** back task end ****************************
        }
    }

    // shows the upload progress dialog
    private void uploadProgress() {
        // The dialog is stored in uploadDialog so onPostExecute can dismiss it, and progressBar
        // and txtPercentage are rebound to this dialog's views, so onProgressUpdate depends on
        // this method having run first.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.req_progress_dialogue;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // Cancelling the dialog, by back press or its own button, only hides it; the upload keeps
        // running and its result alert still appears.
        final AlertDialog dialog = dialogBuilder.create();
        uploadDialog = dialog;
        dialog.show();
        progressBar = dialogView.findViewById(R.id.progressBar);
        txtPercentage = dialogView.findViewById(R.id.txtPercentage);
        ImageView btnCancel=dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();
            }
        });

    }


    //show alert
    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // Not cancelable, so the user has to press OK, which just closes the alert.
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getPermissionToWrite() {
        // Only when Utils.hasWritePermission reports false are read and write storage asked for
        // together, in this order, which onRequestPermissionsResult relies on when it checks
        // entries 0 and 1.
        if (!Utils.hasWritePermission(this)) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_REQUEST_CODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denial, or a result that does not hold exactly two entries (an interrupted request
        // gives empty arrays), closes every activity in the task through finishAffinity; results
        // with other request codes are ignored.
        if (requestCode == WRITE_REQUEST_CODE &&
                (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else if (requestCode == WRITE_REQUEST_CODE) {
            // With both granted, the report is captured and written again, since the earlier
            // attempt returned null.
            goDownloadReport();
        }
    }

    //report
    private void goDownloadReport() {

        Log.d("size"," "+ llPdf.getWidth() +"  "+ llPdf.getHeight());
        // Width and height come from the laid-out view; before layout they are 0 and
        // Bitmap.createBitmap throws IllegalArgumentException, so this must only run after the
        // screen has been drawn, as it does from clicks and permission results.
        bitmap = loadBitmapFromView(llPdf,llPdf.getWidth(), llPdf.getHeight());
        new PdfGenerationTask().execute();
    }

    /**
     * Renders the view as it currently looks onto a new ARGB_8888 bitmap, which costs 4 bytes per
     * pixel: a 1080 by 1920 view takes about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;

    }


    /**
     * Drawing the view must happen on the main thread, so the page is filled in onPreExecute and
     * doInBackground only writes the finished document to disk.
     */
    private class PdfGenerationTask extends AsyncTask<Void, Void, String>
    {

        private PdfDocument pdfDocument = null;

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPreExecute()
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                pdfDocument = new PdfDocument();
            }


            View content = findViewById(R.id.reportLayer);

            // The page size is the view size in PDF points, minus 20 from the height, so the
            // bottom 20 pixels of the view are left off the page. A 1080 by 1800 view gives a 1080
            // by 1780 point page, 15 by about 24.7 inches at 72 points per inch.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(content.getWidth(), content.getHeight()-20, 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            content.draw(page.getCanvas());
            pdfDocument.finishPage(page);
        }

        @SuppressLint("WrongThread")
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(Void... params)
        {
            // Saved under the external storage root in Hisab_Subscription, which needs the storage
            // permissions requested in onPostExecute when the write fails without them.
            File downloadFile= Environment.getExternalStorageDirectory();
            String newPath = downloadFile.getAbsolutePath()+"/Hisab_Subscription";

            File folder = new File(newPath);
            if (!folder.exists()) {
                // The return value of mkdirs is not checked; if the folder cannot be made,
                // createNewFile throws IOException and the task returns null.
                folder.mkdirs();
            }
            outputFile = new File( downloadFile.getAbsolutePath()+"/Hisab_Subscription/", pdfName);
            try
            {
                // createNewFile returns false when the file already exists, and FileOutputStream
                // then truncates it, so a repeated save overwrites the earlier PDF of the same
                // name.
                outputFile.createNewFile();
                OutputStream out = new FileOutputStream(outputFile);
                try {
                    pdfDocument.writeTo(out);
                } finally {
                    out.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closes the document whether writing worked or not; each save runs a new task
                // with its own PdfDocument.
                pdfDocument.close();
            }




            return outputFile.getPath();
        }
        protected void onPostExecute(String outFile)
        {
            if(outFile!=null)
            {
                // The toast shows the path only when writing succeeded, since doInBackground
                // returns null when it threw.
                Toast.makeText(getApplicationContext(), "Pdf saved at "+outFile, Toast.LENGTH_SHORT).show();
                Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                openFileIntent.setDataAndType(Uri.fromFile(outputFile), "application/pdf");
                openFileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try
                {
                    startActivity(openFileIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    // ActivityNotFoundException means no installed app handles the application/pdf
                    // type.
                    Toast.makeText(DeliveryDetails.this,"No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.hasWritePermission(DeliveryDetails.this)) {
                getPermissionToWrite();
            }
            else {

                Toast.makeText(getApplicationContext(), "Error in Pdf creation", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Posts the status form for the current order. onPreExecute opens the progress dialog on the
     * main thread, uploadFile runs on a worker thread and reports progress through
     * publishProgress, and onPostExecute shows whatever text came back.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            // progressBar exists only once uploadProgress has inflated the dialog, so that call
            // must stay first.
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
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.shop.example/a_item_delivery_statement_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Float division keeps fractions: 1500 of 3000 bytes gives 0.5
                                // times 100, reported as 50 percent; integer division would report
                                // 0 until the end.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // Each part is the current value of an activity field, so the form reflects the
                // last button pressed and the data loaded in onCreate and getUserData.
                entity.addPart("etTitleS", new StringBody(etTitleS));
                entity.addPart("etDetailsS", new StringBody(etDetailsS));
                entity.addPart("etDateS", new StringBody(etDateS));
                entity.addPart("order_id", new StringBody(order_id));
                entity.addPart("task", new StringBody(task));
                entity.addPart("orderer_id", new StringBody(orderer_id));
                entity.addPart("poster_id", new StringBody(poster_id));
                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));
                //Authentication Token
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));
                entity.addPart("product_ty", new StringBody(product_ty));
                entity.addPart("page_id", new StringBody(page_id));
                entity.addPart("website", new StringBody("http://shop.example"));
                entity.addPart("email", new StringBody("info@shop.example"));


                // totalSize has to be set before execute, since the listener reads it while bytes
                // are being sent.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Only status 200 returns the server body; other codes and both exception types
                // are turned into readable text, and that text is what the alert shows.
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
                // Shutting down the connection manager in finally releases connections on success
                // and on every failure path.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            // The dialog may already have been cancelled by the user; dismissing it again does no
            // harm.
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            showAlert(result);
            super.onPostExecute(result);
        }

    }
}
