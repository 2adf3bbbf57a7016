/*
 * Shows a payment receipt built from string extras of the launching intent and exports the
 * on-screen receipt as a one-page PDF. onCreate fills the text views and the profile icon. Tapping
 * the download button captures the receipt layout into a bitmap on the main thread, and
 * PdfGenerationTask draws that bitmap onto a PDF page on a background thread and writes it under
 * external storage. onPostExecute opens the saved file in a PDF viewer, or, when the write failed
 * and storage permission is missing on Android M and later, requests it.
 * onRequestPermissionsResult repeats the export once both permissions are granted, and the bitmap,
 * outputFile and pdfName fields carry state between these steps.
 */
package com.ralnemex.superpos.Payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.model.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The activity is its own click listener; onClick tells buttons apart by view id, and only
 * btnDownload is registered here.
 */
public class PaymentRecipt extends AppCompatActivity implements View.OnClickListener {

        TextView tvCustomerID, tvOrderID, tvDate, tvItemName, tvItemQuantity, tvItemSize, tvItemPrice,
                tvReceiver, tvReceiverAddress, tvItemPaymentType, tvPricePr, tvDeliveryPr, tvPrOthers,
                tvVatPr, tvTotalPrice, tvReceiverEmail, tvReceiverPhone, tvItemPaymentStatus, tvDeliveryType;


        Button btnDownload;
        ImageView ivProfileH;

        /**
         * Kept as a Context so the Picasso call in onCreate can use it.
         */
        final Context context = this;
        /**
         * Each field is filled from the intent extra of the same name, except quantity_pr, which
         * comes from the "quantity" extra; some fields are read but not shown on the receipt.
         */
        String orderer_id,order_id,timeStamp,p_nameS,quantity_pr,item_price,net_price,delivery_price,other_price,
                pr_vat,total_price,state,gateway,reference,p_poster,pa_id,u_id,p_skuS,d_AddressS,d_PhoneS,
                d_EmailS,d_NameS,posType,hexColor,deliveryType, pr_pic, p_code;

        /**
         * The view captured as the PDF page. Its current on-screen size becomes the bitmap size.
         */
        private RelativeLayout llPdf;
        /**
         * Controls the size row in onCreate: empty hides it, and any other value shows it with
         * blank text.
         */
        String sItemSize = "";

        @SuppressLint({"WrongConstant", "ResourceAsColor"})
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.payment_recipt);
            // An empty VM policy lets file:// URIs be handed to the PDF viewer
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            llPdf = findViewById(R.id.reportLayer);
            btnDownload = findViewById(R.id.btnDownload);
            btnDownload.setOnClickListener(this);
            ivProfileH = findViewById(R.id.ivProfileH);

            tvCustomerID = findViewById(R.id.tvCustomerID);
            tvOrderID = findViewById(R.id.tvOrderID);
            tvDate = findViewById(R.id.tvDate);
            tvItemName = findViewById(R.id.tvItemName);
            tvItemQuantity = findViewById(R.id.tvItemQuantity);
            tvItemSize = findViewById(R.id.tvItemSize);
            tvItemPrice = findViewById(R.id.tvItemPrice);
            tvReceiver = findViewById(R.id.tvReceiver);
            tvReceiverAddress = findViewById(R.id.tvReceiverAddress);
            tvItemPaymentType = findViewById(R.id.tvItemPaymentType);
            tvPricePr = findViewById(R.id.tvPricePr);
            tvDeliveryPr = findViewById(R.id.tvDeliveryPr);
            tvPrOthers = findViewById(R.id.tvPrOthers);
            tvVatPr = findViewById(R.id.tvVatPr);
            tvTotalPrice = findViewById(R.id.tvTotalPrice);
            tvReceiverEmail = findViewById(R.id.tvReceiverEmail);
            tvReceiverPhone = findViewById(R.id.tvReceiverPhone);
            tvItemPaymentStatus = findViewById(R.id.tvItemPaymentStatus);
            tvDeliveryType = findViewById(R.id.tvDeliveryType);


            // Every extra read below must be present, because the checks that follow call equals
            // on each one; getStringExtra returns null for a missing key, and that call would then
            // throw.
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


            // An empty customer id only raises a toast; the rest of onCreate still fills the other
            // fields.
            if (orderer_id.equals("")) {
                Toast.makeText(this,"Woops Something is wrong",Toast.LENGTH_LONG).show();
            }else{tvCustomerID.setText("Customer ID: "+orderer_id);}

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
                // No space is added before the unit, so a quantity of "3" shows as "Quantity:
                // 3Pcs".
                tvItemQuantity.setText("Quantity: "+quantity_pr+"Pcs");
            }

            // sItemSize starts empty and is not assigned elsewhere in this class, so this check
            // hides the size row.
            if (sItemSize.equals("")){
                tvItemSize.setVisibility(View.GONE);
            }else{tvItemSize.setText("");
                tvItemSize.setVisibility(View.VISIBLE);
            }

            if (!item_price.equals("")){
                // A price of "250" is shown as "Price: 250/-".
                tvItemPrice.setText("Price: "+item_price+"/-");
            }

            if (!d_NameS.equals("")){
                tvReceiver.setText("Name: "+d_NameS);
            }

            if(!d_AddressS.equals("")){
                tvReceiverAddress.setText("Address: "+d_AddressS);
            }

            if (!gateway.equals("")){
                tvItemPaymentType.setText(gateway);
            }

            if (!net_price.equals("")){
                tvPricePr.setText(net_price);
            }

            // Delivery, other charges and VAT fall back to "0" when empty, while the other amounts
            // keep the layout's default text.
            if(delivery_price.equals("")){
                tvDeliveryPr.setText("0");
            }else{ tvDeliveryPr.setText(delivery_price);}

            if (other_price.equals("")){
                tvPrOthers.setText("0");
            }else{tvPrOthers.setText(other_price);}

            if(pr_vat.equals("")){
                tvVatPr.setText("0");
            }else{tvVatPr.setText(pr_vat);}

            if(!total_price.equals("")){
                tvTotalPrice.setText(total_price);
            }

            if(!d_PhoneS.equals("")){
                tvReceiverPhone.setText("Phone: "+d_PhoneS);
            }

            if(!d_EmailS.equals("")){
                tvReceiverEmail.setText("Email: "+d_EmailS);
            }

            // Only "1" and "3" are mapped. Any other state leaves the layout's default status text
            // and colour.
            if(!state.equals("")){
                if(state.equals("1")){
                    tvItemPaymentStatus.setText("Pending");
                    tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.OrangeRed));
                }
                else if (state.equals("3")){
                    tvItemPaymentStatus.setText("Complete");
                    tvItemPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.Green));
                }
            }

            if (!deliveryType.equals("")){
                tvDeliveryType.setText("Delivery Type: "+deliveryType);
            }


            // For Color Icon Type
            if (posType.equals("Color")) {
                // hexColor must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
                // else makes it throw IllegalArgumentException.
                ivProfileH.setBackgroundColor(Color.parseColor(hexColor));
            }

            // For Image Icon Type
            else if (posType.equals("Image")) {
                // Picasso fetches pr_pic off the main thread and sets it on ivProfileH when it
                // arrives. A posType other than "Color" or "Image" leaves the icon as the layout
                // defines it.
                Picasso.with(context)
                        .load(pr_pic)
                        .transform(new CircleTransform())
                        .into(ivProfileH);
            }





            // Window and system UI flags
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Each setSystemUiVisibility call replaces the flags set by the one before, so
                // within this block only the last value, SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, stays
                // in effect.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }


        // This line specifies the name of your output pdf file.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
        /**
         * Built once, when the activity instance is created, so repeated downloads from the same
         * screen reuse this name. The stamp is 14 digits, and "hh" is a 12-hour clock, so a
         * morning time and the matching evening time give the same digits.
         */
        String pdfName = "Hisab_PaymentReceipt"+ sdf.format(Calendar.getInstance().getTime()) + ".pdf";

        /**
         * Set by doInBackground and read by onPostExecute. AsyncTask runs onPostExecute only after
         * doInBackground returns, so the value is in place when it is read.
         */
        File outputFile;

        @Override
        public void onClick(View v) {

            // Pdf Creating part...
            if (v.getId() == R.id.btnDownload){
                // When the write fails for want of the storage permissions, onPostExecute asks for
                // them and onRequestPermissionsResult writes the report again once they are granted.
                goDownloadReport();

            }
        }


        private String fileName = null;
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult to
         * recognise the reply.
         */
        private int WRITE_REQUEST_CODE = 123;

        /**
         * Asks for read and write storage together, and only when Utils.hasWritePermission reports
         * that permission is missing; the reply arrives in onRequestPermissionsResult.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void getPermissionToWrite() {
            //check permission
            if(!Utils.hasWritePermission(this)){
                //permission denied, request the permission
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_REQUEST_CODE);
            }
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if(requestCode == WRITE_REQUEST_CODE){
                // Both permissions must be granted. A reply of any other length, or with either
                // entry denied, shows the toast and calls finishAffinity, which closes this
                // activity and the ones below it in the task.
                if(grantResults.length == 2 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED){
                    goDownloadReport();
                }else{ Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                }
            }
        }

        /**
         * Written on the main thread in goDownloadReport before the task starts, then read by
         * doInBackground on the worker thread.
         */
        private Bitmap bitmap;

        // Pdf Generate part
        private void goDownloadReport() {
            Log.d("size", " "+ llPdf.getWidth()+"  "+ llPdf.getHeight());
            bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
            new PdfGenerationTask().execute();
        }

        /**
         * Returns the saved file path on success and null when writing fails; onPostExecute
         * chooses its branch from that result.
         */
        private class PdfGenerationTask extends AsyncTask<Void, Void, String> {


            @SuppressLint("WrongThread")
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            protected String doInBackground(Void... voids) {
                PdfDocument document = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    document = new PdfDocument();
                }
                // The page is sized from the bitmap captured from the receipt view on the main
                // thread. It is 20 px shorter than the view, so the bottom 20 px are cut off. A view
                // 1200 px tall gives a 1180 px page.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(),
                        bitmap.getHeight() - 20, 1).create();
                // A single page, numbered 1, holds the whole receipt image drawn at its top-left
                // corner.
                PdfDocument.Page page = document.startPage(pageInfo);
                page.getCanvas().drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);

                File root = Environment.getExternalStorageDirectory();
                // Provide the full path for the directory
                String pathname = root.getAbsolutePath() + "/Hisab_Subscription";
                File dir = new File(pathname);
                if (!dir.exists()) {
                    // The result of mkdirs is ignored. If the folder cannot be made, the write
                    // below fails with IOException and the task returns null.
                    dir.mkdirs();
                }
                outputFile = new File(root.getAbsolutePath()+"/Hisab_Subscription/", pdfName);
                try {
                    // If the file already exists, createNewFile returns false and FileOutputStream
                    // then truncates it, so an existing file of the same name is overwritten.
                    outputFile.createNewFile();
                    // The stream is closed before the document that was written to it.
                    OutputStream out = new FileOutputStream(outputFile);
                    try {
                        document.writeTo(out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The outer finally still closes the document before this null reaches
                    // onPostExecute.
                    return null;
                } finally {
                    document.close();
                }

                return outputFile.getPath();
            }

            @Override
            protected void onPostExecute(String path) {
                if (path != null) {
                    //print some message to show pdf file created successfully
                    Toast.makeText(getApplicationContext(), "Pdf saved at " + path, Toast.LENGTH_SHORT).show();
                    //view the generated pdf file
                    Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
                    pdfViewIntent.setDataAndType(Uri.fromFile(outputFile), "application/pdf");
                    // The viewer is launched with FLAG_ACTIVITY_CLEAR_TOP. Without an app that
                    // handles PDF, startActivity throws ActivityNotFoundException, which the catch
                    // turns into a toast.
                    pdfViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(pdfViewIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PaymentRecipt.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                    }
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Utils.hasWritePermission(PaymentRecipt.this)) {
                    // Only the permission request happens here. The export is repeated from
                    // onRequestPermissionsResult once both permissions are granted.
                    getPermissionToWrite();
                } else {
                    //print some message to show pdf file creation is failed
                    Toast.makeText(getApplicationContext(), "Error in Pdf creation", Toast.LENGTH_SHORT).show();
                }
            }
        }


        /**
         * Renders the view into a new ARGB_8888 bitmap of the given size, at 4 bytes per pixel, so
         * a 1080 by 1920 capture takes about 8.3 MB. Content outside that size is clipped.
         */
        public static Bitmap loadBitmapFromView(View v, int width, int height) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return b;
        }

        String openedPdfFileName;
        ArrayAdapter<String> adapter;
        Button previous;
        MenuItem closeOption ;
        Button next;
        LinearLayout readLayout;
        /**
         * Static, so the value is shared by every instance of this activity.
         */
        private static int currentPage;
        LinearLayout pdfSelectionLayout;
        ImageView pdfView;
        LinearLayout writeLayout;

        ListView pdfList;
        EditText pdfContentView;
        private ParcelFileDescriptor mFileDescriptor;
        private PdfRenderer mPdfRenderer;

        private PdfRenderer.Page mCurrentPage;

        /**
         * Four layout identifiers, numbered 1 to 4, in the form held by currentView.
         */
        interface CurrentView {
            int OPTIONS_LAYOUT = 0x01;
            int READ_LAYOUT = 0x02;
            int WRITE_LAYOUT = 0x03;
            int PDF_SELECTION_LAYOUT = 0x04;

        }

        /**
         * Static like currentPage, so it holds one value across all instances of the activity.
         */
        private static int currentView;
        LinearLayout optionsLayout;
        Button generatePdf;

}
