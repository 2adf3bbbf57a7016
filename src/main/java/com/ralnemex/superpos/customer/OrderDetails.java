/*
 * Shows one customer order passed in through Intent extras, lets the shop owner post a new status
 * for it to a server, and saves the on-screen report as a one-page PDF. onCreate copies the extras
 * into string fields, fills the text views, and then calls getUserData, which loads the stored
 * user values and sets etDateS and adSl, or sends the user to Login when no mobile number is
 * stored. Each status button sets task, etTitleS and etDetailsS, then checkValidation starts
 * UploadFileToServer, whose progress dialog and result alert run on the UI thread.
 * goDownloadReport captures the report layer into bitmap on the UI thread and starts
 * PdfGenerationTask, which writes the file and opens a viewer. When that write fails without
 * storage permission, the permission is requested and onRequestPermissionsResult calls
 * goDownloadReport again.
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
 * The activity is its own click listener, so the single onClick below tells the five buttons apart
 * by view id.
 */
public class OrderDetails extends AppCompatActivity implements android.view.View.OnClickListener{

    /**
     * The view drawn into the PDF; its current width and height become the bitmap size, so it must
     * be laid out with a non-zero size before goDownloadReport runs, since Bitmap.createBitmap
     * rejects a zero dimension.
     */
    private RelativeLayout llPdf;


    /**
     * Order values copied from Intent extras in onCreate; onCreate calls equals on each of them,
     * so every one of these extras must be present, because a missing extra comes back as null.
     */
    String p_code;
    String d_AddressS;
    String d_NameS;
    String d_EmailS;
    String d_PhoneS;
    /**
     * etTitleS and etDetailsS are set by onClick and etDateS by getUserData; checkValidation
     * requires all three before uploading, and uploadFile sends them as form parts.
     */
    String etTitleS;
    String etDetailsS;
    String etDateS;


    String timeStamp;
    String p_nameS;
    String deliveryType;
    String quantity_pr;
    String item_price;
    String net_price;
    String pr_vat;
    String other_price;
    String delivery_price;
    String total_price;
    String state;
    String gateway;
    String reference;
    String tShop;
    /**
     * Chooses how ivProfileH is drawn: "Color" uses hexColor, "Image" loads pr_pic, and any other
     * value leaves the view as the layout defines it.
     */
    String posType;
    String pr_pic;
    String p_poster;
    String pa_id;
    String u_id;
    String p_skuS;
    /**
     * Parsed by Color.parseColor, which throws IllegalArgumentException for text it cannot read as
     * a colour.
     */
    String hexColor;

    /**
     * Writes the captured report bitmap to a PDF off the UI thread and then opens it on the UI
     * thread.
     */
    private class PdfGenerationTask extends AsyncTask<Void, Void, String> {
        /**
         * Read once when the task is built; goDownloadReport assigns bitmap just before that, so
         * each task keeps the capture from its own click even if a later click replaces the field.
         */
        private final Bitmap reportBitmap = bitmap;

        /**
         * Suppresses lint's thread check. The page is drawn from a bitmap of the report layer
         * that is captured on the UI thread before the task starts.
         */
        @SuppressLint("WrongThread")
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(Void... voids) {

            PdfDocument document = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                document = new PdfDocument();
            }


            // The page is the bitmap's width by its height minus 20 and is page number 1; the
            // bitmap is drawn at the origin, so for a 1080 by 1600 capture the page is 1080 by
            // 1580 and the bottom 20 pixel rows fall outside it.
            PdfDocument.PageInfo pageInfo = new
                    PdfDocument.PageInfo.Builder(reportBitmap.getWidth(), reportBitmap.getHeight()-20, 1).create();
            // startPage and finishPage must pair before writeTo, because PdfDocument writes only
            // finished pages.
            PdfDocument.Page page = document.startPage(pageInfo);
            page.getCanvas().drawBitmap(reportBitmap, 0, 0, null);

            document.finishPage(page);
            // The file goes into a Hisab_Subscription folder at the root of shared external
            // storage.
            File path = Environment.getExternalStorageDirectory();

            // Writing here needs the storage permission on API 23 and above, which is requested
            // from onPostExecute when the write fails without it.
            File dir = new File(path.getAbsolutePath() + "/Hisab_Subscription");
            // mkdirs also creates missing parents; if it fails, the write below raises IOException
            // and the task returns null.
            if (dir.exists() == false) {
                dir.mkdirs();
            }
            // Kept in the activity field because onPostExecute builds the viewer URI from it.
            // pdfName is fixed when the activity is created, so every save from one instance
            // targets the same file.
            outputFile = new File(path.getAbsolutePath() + "/Hisab_Subscription/", pdfName);
            try
            {
                // createNewFile returns false when the file already exists, and FileOutputStream
                // then truncates it, so a repeat save overwrites the earlier PDF.
                outputFile.createNewFile();
                OutputStream out = new FileOutputStream(outputFile);
                try {
                    document.writeTo(out);
                } finally {
                    // The inner finally closes the stream even when writeTo throws; the outer
                    // finally closes the document on both the success and the failure path.
                    out.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
                // Null is the failure signal that onPostExecute checks.
                return null;
            } finally {
                document.close();
            }
            return outputFile.getPath();

        }

        @Override
        protected void onPostExecute(String outputPath) {

            // doInBackground returns null when writing fails, so this branch runs only after the
            // file is written.
            if(outputPath!=null) {
                Toast.makeText(getApplicationContext(), "Pdf saved at " + outputPath, Toast.LENGTH_SHORT).show();

                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(outputFile), "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try{
                    startActivity(target);
                }catch(ActivityNotFoundException e) {
                    Toast.makeText(OrderDetails.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.hasWritePermission(OrderDetails.this)) {
                getPermissionToWrite();
            }else{
                Toast.makeText(getApplicationContext(), "Error in Pdf creation", Toast.LENGTH_SHORT).show();
            }

        }
    }

    ProgressBar progressBar;
    TextView txtPercentage;
    AlertDialog progressDialog;

    private String fileName = null;
    private static int currentPage;
    private Bitmap bitmap;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage permission
     * answer.
     */
    private int WRITE_REQUEST_CODE = 123;

    LinearLayout readLayout;
    LinearLayout writeLayout;
    ListView pdfList;
    EditText pdfContentView;
    ImageView pdfView;
    LinearLayout optionsLayout;
    LinearLayout pdfSelectionLayout;
    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;
    private ParcelFileDescriptor mFileDescriptor;
    String openedPdfFileName;
    private static int currentView;

    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
    /**
     * Built once from the clock when the activity instance is created, not on each save; sdf uses
     * hh, a 12-hour clock with no AM/PM marker in the name.
     */
    String pdfName = "Hisab_OrderDetais" + sdf.format(Calendar.getInstance().getTime()) + ".pdf";
    File outputFile;

    ArrayAdapter<String> adapter;

    /* Variables for submitting data*/
    Button btnAccept,btnWait,btnCancel,btnComplete,btnDownload;
    String tMessage = null;
    /**
     * Starts as the literal text "null", which checkValidation rejects like an empty id until
     * onCreate replaces it with the extra.
     */
    String order_id="null";
    String orderer_id="null";
    String poster_id="null";
    String hk="";
    String pk="";
    String adSl="";
    /**
     * Status code sent to the server: onClick sets "1" for accept, "2" for wait, "0" for cancel
     * and "3" for complete.
     */
    String task="";
    String sopnoid="";
    String MobileNumber ="";
    /**
     * Sent unchanged as the product_ty form part with every upload.
     */
    String product_ty="sell_item";

    MenuItem closeOption;
    String date,date_all,p_id="";
    String page_id="";
    /**
     * Still empty when onCreate runs, so onCreate hides tvItemSize.
     */
    String sItemSize="";

    // all textviews
    TextView tvCustomerID,tvDate,tvOrderID,tvItemName,tvItemQuantity,tvItemSize,tvItemPrice,tvReceiver,
            tvReceiverAddress,tvReceiverEmail,tvReceiverPhone,tvItemPaymentType,
            tvPricePr, tvDeliveryPr,tvVatPr,tvTotalPrice,tvStatus,tvItemPaymentStatus,tvDeliveryType,tvPrOthers;

    /*Variables for Section Created*/
    Button generatePdf;


    /**
     * Order of setup: layout, StrictMode policy, view lookups, extras, filling the views, window
     * flags, and last getUserData, which may send the user to Login and finish this activity.
     */
    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details);
        // An empty VM policy lets file:// URIs be handed to the PDF viewer
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        /*Setup Layout*/

        llPdf = (RelativeLayout) findViewById(R.id.reportLayer);


        // Every button shares this activity as its listener; onClick routes by id.
        btnAccept = (Button) findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);
        btnWait = (Button) findViewById(R.id.btnWait);
        btnWait.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnComplete = (Button) findViewById(R.id.btnComplete);
        btnComplete.setOnClickListener(this);
        btnDownload = (Button) findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this);


        ivProfileH = (ImageView) findViewById(R.id.ivProfileH);
        tvCustomerID = (TextView) findViewById(R.id.tvCustomerID);
        tvOrderID = (TextView) findViewById(R.id.tvOrderID);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvItemName = (TextView) findViewById(R.id.tvItemName);
        tvItemQuantity = (TextView) findViewById(R.id.tvItemQuantity);
        tvItemSize = (TextView) findViewById(R.id.tvItemSize);
        tvItemPrice = (TextView) findViewById(R.id.tvItemPrice);
        tvReceiver = (TextView) findViewById(R.id.tvReceiver);
        tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);
        tvItemPaymentType = (TextView) findViewById(R.id.tvItemPaymentType);
        tvPricePr = (TextView) findViewById(R.id.tvPricePr);
        tvDeliveryPr = (TextView) findViewById(R.id.tvDeliveryPr);
        tvPrOthers = (TextView) findViewById(R.id.tvPrOthers);
        tvVatPr = (TextView) findViewById(R.id.tvVatPr);
        tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
        tvReceiverEmail = (TextView) findViewById(R.id.tvReceiverEmail);
        tvReceiverPhone = (TextView) findViewById(R.id.tvReceiverPhone);
        tvItemPaymentStatus = (TextView) findViewById(R.id.tvItemPaymentStatus);
        tvDeliveryType = (TextView) findViewById(R.id.tvDeliveryType);

        // All variables
        Intent intent = getIntent();

        orderer_id = intent.getStringExtra("orderer_id");
        order_id = intent.getStringExtra("order_id");
        timeStamp = intent.getStringExtra("timeStamp");
        p_nameS = intent.getStringExtra("p_nameS");
        deliveryType = intent.getStringExtra("deliveryType");
        quantity_pr = intent.getStringExtra("quantity");
        item_price = intent.getStringExtra("item_price");
        net_price = intent.getStringExtra("net_price");
        delivery_price = intent.getStringExtra("delivery_price");
        other_price = intent.getStringExtra("other_price");
        pr_vat = intent.getStringExtra("pr_vat");
        total_price = intent.getStringExtra("total_price");
        state = intent.getStringExtra("state");
        gateway = intent.getStringExtra("gateway");
        reference = intent.getStringExtra("reference");
        p_poster = intent.getStringExtra("p_poster");
        pa_id = intent.getStringExtra("pa_id");
        p_code = intent.getStringExtra("p_code");
        u_id = intent.getStringExtra("u_id");
        p_skuS = intent.getStringExtra("p_skuS");
        d_AddressS = intent.getStringExtra("d_AddressS");
        d_PhoneS = intent.getStringExtra("d_PhoneS");
        d_EmailS = intent.getStringExtra("d_EmailS");
        d_NameS = intent.getStringExtra("d_NameS");

        posType = intent.getStringExtra("posType");
        hexColor = intent.getStringExtra("hexColor");
        pr_pic = intent.getStringExtra("pr_pic");


        // An empty customer id only shows a toast; the screen still loads and the other fields are
        // still filled.
        if (orderer_id.equals("")){
            Toast.makeText(this, "Woops Something is wrong" , Toast.LENGTH_LONG).show();
        }else {
            tvCustomerID.setText("Customer ID: "+orderer_id);
        }
        if (!order_id.equals("")){
            tvOrderID.setText("Order Number:\n"+order_id);
        }
        if (!timeStamp.equals("")){
            tvDate.setText("Date: "+timeStamp);
        }
        if (!p_nameS.equals("")){
            tvItemName.setText(p_nameS);
        }
        if (!quantity_pr.equals("")){
            tvItemQuantity.setText("Quantity: "+quantity_pr+"Pcs");
        }
        // Item size is hidden when empty; otherwise it is shown with empty text.
        if (sItemSize.equals("")){
            tvItemSize.setVisibility(View.GONE);

        }else {
            tvItemSize.setText("");
            tvItemSize.setVisibility(View.VISIBLE);
        }
        if (!item_price.equals("")){
            tvItemPrice.setText("Price: "+item_price+"/-");
        }
        if (!d_NameS.equals("")){
            tvReceiver.setText("Name: "+d_NameS);
        }
        if (!d_AddressS.equals("")){
            tvReceiverAddress.setText("Address: "+d_AddressS);
        }
        if (!gateway.equals("")){
            tvItemPaymentType.setText(gateway);
        }
        if (!net_price.equals("")){
            tvPricePr.setText(net_price);
        }
        // Empty delivery, other and VAT amounts are shown as "0", while an empty net or total
        // price leaves the layout's own text in place.
        if (delivery_price.equals("")){
            tvDeliveryPr.setText("0");
        }else {
            tvDeliveryPr.setText(delivery_price);
        }
        if (other_price.equals("")){
            tvPrOthers.setText("0");
        }else {
            tvPrOthers.setText(other_price);
        }
        if (pr_vat.equals("")){
            tvVatPr.setText("0");
        }else {
            tvVatPr.setText(pr_vat);
        }
        if (!total_price.equals("")){
            tvTotalPrice.setText(total_price);
        }
        if (!d_PhoneS.equals("")){
            tvReceiverPhone.setText("Phone: "+d_PhoneS);
        }
        if (!d_EmailS.equals("")){
            tvReceiverEmail.setText("Email: "+d_EmailS);
        }
        // Only "1" (Pending, orange) and "3" (Complete, green) are mapped. Any other value leaves
        // the default text and colour.
        if (!state.equals("")){
            if (state.equals("1")){
                tvItemPaymentStatus.setText("Pending");
                tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.OrangeRed));
            }else if (state.equals("3")){
                tvItemPaymentStatus.setText("Complete");
                tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.Green));
            }
        }
        if (!deliveryType.equals("")){
            tvDeliveryType.setText("Delivery Type: "+deliveryType);
        }

        // Only "Color" and "Image" are handled; the picture is loaded asynchronously by Picasso
        // and cut to a circle by CircleTransform.
        if (posType.equals("Color")){
            ivProfileH.setBackgroundColor(Color.parseColor(hexColor));
        }else if (posType.equals("Image")){
            // context is this activity, assigned when the instance is created, so it is ready
            // here.
            Picasso.with(context).load(pr_pic).transform(new CircleTransform()).into(ivProfileH);
        }




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            // Each setSystemUiVisibility call replaces the whole flag set rather than adding to
            // it, so after this block only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is in effect.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(newUiOptions);

        }
        // Runs last because it may start Login and finish this activity; it also sets etDateS,
        // which checkValidation needs.
        getUserData();
    }


    /**
     * Loads the signed-in user's stored values through Preferences and prepares the date strings
     * used by the upload.
     */
    private void getUserData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        sharedPreferences.edit();
        /*Read Mobile number from SharedPreferences*/

        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        // MobileNumber, sopnoid and page_id are the copies sent in the form; the values ending in
        // 1 are read from the same keys.
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty stored mobile number is taken to mean nobody is signed in. Otherwise etDateS is
        // the day without zero padding, so a single-digit day or month appears as one digit, and
        // adSl uses the 24-hour clock to minute precision.
        if (!uMobile1.equals("")){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            etDateS = simpleDateFormat.format(Calendar.getInstance().getTime());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = dateFormat.format(Calendar.getInstance().getTime());
            adSl = date.toString();
        }else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            // The activity is finished after Login starts, so Back does not return to an order
            // without a user.
            startActivity(new Intent(OrderDetails.this, Login.class));
            finish();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // When the PDF write fails for want of storage permission, onPostExecute asks for it and
        // the PDF is written again once the user grants it.
        switch (v.getId()){
            // Accept also saves the PDF; the upload runs in the background, so the capture happens
            // while the upload is still in flight. Status display in onCreate maps only "1" and
            // "3", the codes sent by accept and complete.
            case R.id.btnAccept:
                task = "1";
                etTitleS = "Accept";
                etDetailsS = "Order is Accept by Shop Owner";

                // checkValidation may return without uploading and without any message; each click
                // that passes starts a separate upload.
                checkValidation();
                goDownloadReport();
                break;
            case R.id.btnWait:
                task = "2";
                etTitleS = "Wait";
                etDetailsS = "Your Order is Pending Now.";

                checkValidation();
                break;
            case R.id.btnCancel:
                task = "0";
                etTitleS = "Cancel";
                etDetailsS = "Sorry! Your Order is Cancel by Shop Owner";

                checkValidation();
                break;
            case R.id.btnComplete:
                task = "3";
                etTitleS = "Complete";
                etDetailsS = "Congratulation! Your Order is Complete now";

                checkValidation();
                break;
            case R.id.btnDownload:
                goDownloadReport();
                break;
        }
    }


    /**************************************************************************************************************
     * PAGE 0 Section created start here*/
    private void checkValidation(){

        // Each missing value ends the method silently, with no upload and no message.
        if (etDateS.equals("")){
            return;
        }
        if (etTitleS.equals("")){
            return;
        }
        if (etDetailsS.equals("")){
            return;
        }
        // Both ids must be non-empty and must not be the literal "null" before an upload starts.
        if (order_id.equals("") || order_id.length()==0 || order_id.equals("null") ||
                orderer_id.equals("null") || orderer_id.equals("") || orderer_id.length()==0){
            return;
        } else {
            new UploadFileToServer().execute();
        }

    }

    /**
     * Shows the upload dialog and points progressBar, txtPercentage and progressDialog at its
     * views, so each new upload replaces the references to the previous dialog.
     */
    private void uploadProgress() {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(this);

        View dView =  getLayoutInflater().inflate(R.layout.req_progress_dialogue, null);

        builder.setView(dView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        progressDialog = dialog;
        dialog.show();
        progressBar = (ProgressBar) dView.findViewById(R.id.progressBar);
        txtPercentage = (TextView) dView.findViewById(R.id.txtPercentage);

        ImageView btn = (ImageView) dView.findViewById(R.id.btnCancel);
        btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Closing the dialog does not stop the upload; onPostExecute still runs and shows
                // the server response.
                dialog.cancel();
            }
        });
    }

    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Hisab")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // Empty handler: the positive button dismisses the dialog on its own.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /*
     * As the upload process progresses we update the progress bar every time
     * publishProgress is called
     * */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        /**
         * uploadProgress must run first, because it assigns the progressBar that the next line
         * uses.
         */
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread with the percentage passed to publishProgress from the upload
         * thread.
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
         * Posts the order status as a multipart form and returns either the response body on HTTP
         * 200 or a message text for any other status or I/O error; the caller shows whichever it
         * gets.
         */
        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://portal.shop.example/a_item_order_statement_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Percentage of bytes sent out of totalSize, cut down to an int:
                                // 2,000 of 8,000 bytes gives 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // Form part names are the keys the server reads; etTitleS, etDetailsS and task
                // come from the button that was pressed.
                entity.addPart("etTitleS", new StringBody(etTitleS));
                entity.addPart("etDetailsS", new StringBody(etDetailsS));
                entity.addPart("etDateS", new StringBody(etDateS));
                entity.addPart("order_id", new StringBody(order_id));
                entity.addPart("task", new StringBody(task));
                entity.addPart("orderer_id", new StringBody(orderer_id));
                // The poster id comes from the p_poster extra.
                entity.addPart("poster_id", new StringBody(p_poster));
                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));
                // Both authentication values come from string resources.
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("sopnoid", new StringBody(sopnoid));
                entity.addPart("MobileNumber", new StringBody(MobileNumber));
                entity.addPart("product_ty", new StringBody(product_ty));
                entity.addPart("page_id", new StringBody(page_id));

                entity.addPart("website", new StringBody("http://shop.example"));
                entity.addPart("email", new StringBody("info@shop.example"));

                // Must be set before execute, because the progress listener divides by totalSize
                // while the body is sent.
                totalSize = entity.getContentLength();

                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                // Only HTTP 200 returns the body; any other status becomes a message text naming
                // the code.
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
                // Runs on success and on error, releasing the client's connections after each
                // upload.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        /**
         * Runs on the UI thread: dismisses the progress dialog if one was built and shows the
         * result text, whatever it is, in an alert.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG","Response from Hisab: " + result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Showing the server response in an alert dialog
            showAlert(result);

            super.onPostExecute(result);
        }

    }
    /**************************************************************************************************************
     *                                            PDF Section created start here
     *
     **************************************************************************************************************/
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getPermissionToWrite(){
        // Both read and write storage are requested together; the answer arrives in
        // onRequestPermissionsResult with WRITE_REQUEST_CODE.
        if (!Utils.hasWritePermission(this)) {
            this.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , WRITE_REQUEST_CODE);
        }
    }

    /**
     * Only WRITE_REQUEST_CODE is handled. Both permissions granted retries the PDF save; any other
     * answer, including an empty result array when the request is interrupted, closes every
     * activity in the task.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int RC, @NonNull String[] per, @NonNull int[] PResult){
        if(RC == WRITE_REQUEST_CODE && (PResult.length != 2 || PResult[0] != PackageManager.PERMISSION_GRANTED || PResult[1] != PackageManager.PERMISSION_GRANTED)){
            Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else if (RC == WRITE_REQUEST_CODE) {
            goDownloadReport();
        }
    }

    /**
     * Captures llPdf on the UI thread, where views must be drawn, then hands the bitmap to a
     * background task for the file write.
     */
    private void goDownloadReport(){

        Log.d("size", " "+llPdf.getWidth()+"  "+llPdf.getHeight());
        bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
        PdfGenerationTask pdfGenerationTask = new PdfGenerationTask();
        pdfGenerationTask.execute();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, four bytes per pixel, so a
     * 1080 by 1920 capture takes about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    interface CurrentView {
        int OPTIONS_LAYOUT = 1;
        int READ_LAYOUT = 2;
        int WRITE_LAYOUT = 3;
        int PDF_SELECTION_LAYOUT = 4;
    }

    /* Variable Declaration for Preferences Classes */
    String Sopnoid1,uName1,uPass1,uMobile1,uEmail1,uAddress1,uImage1,uCompany1,uProfession1,uDistrict1,uLocation1,uNationality1,
            uImageCover1,uType1,uNID1,uFnid1,uBnid1,uLstatus1="",uSplan1="",uCplan1="",uVerify1;



    ImageView ivProfileH;
    /**
     * Set when the instance is created; onCreate passes it to Picasso.
     */
    final Context context= this;

    /**
     * Written in uploadFile before the request runs and read by the progress listener while the
     * body is being sent.
     */
    long totalSize = 0L;
}
