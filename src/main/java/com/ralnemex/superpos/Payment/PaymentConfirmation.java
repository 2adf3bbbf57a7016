/*
 * Shows a payment status screen that reveals one plan card chosen by the "task" extra, and can
 * save the report area as a one-page PDF and open it in a viewer. A tap on btnDownload runs
 * goDownloadReport. That method draws the report layout into the shared bitmap field on the main
 * thread, and PdfGenerationTask then writes that bitmap into a PDF under external storage. On
 * success, onPostExecute opens the file through an ACTION_VIEW intent. If the write fails while
 * storage permission is missing, it requests permission, and onRequestPermissionsResult runs the
 * download again once both permissions are granted. Like PaymentAccountSuccess, it closes and
 * opens Login when no signed-in mobile number is stored.
 */
package com.ralnemex.superpos.Payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentConfirmation extends AppCompatActivity implements View.OnClickListener {

    String page_id        			= "";
    String product_ty        		= "Payment";
    String vendor_id        		= "";
    String task                		= "";
    String sopnoid              	= "";
    String MobileNumber              	= "";
    String tvCodeS              	= "";
    String p_id                     = "";
    String tvIDS                    = "";
    String tMessage                 =null;
    String hk = "", pk = "";
    String date_all,uType1,uName1,uMobile1,uEmail1,uLocation1,uAddress1,uDistrict1, uNationality1,uBnid1, uNID1,uFnid1,uImage1,uImageCover1,uProfession1,uPass1,uCompany1,Sopnoid1, uVerify1,date,tShop;
    String MoneyAmount,MoneyCategory, adSl                     = "";
    String uSplan1 = "", uCplan1 = "",uLstatus1="";

    final Context context = this;

    LinearLayout writeLayout;

    LinearLayout readLayout;
    LinearLayout optionsLayout;
    LinearLayout pdfSelectionLayout;
    private LinearLayout llPdf;

    Button generatePdf;

    Button next;
    Button previous;

    CardView cardPlanA,cardPlanB,cardPlanC,cardPlanD;

    ImageView pdfView;
    ListView pdfList;
    EditText pdfContentView;
    Button btnDownload;

    ArrayAdapter<String> adapter;
    MenuItem closeOption;
    String openedPdfFileName;
    private Bitmap bitmap;
    private PdfRenderer mPdfRenderer;
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer.Page mCurrentPage;
    private static int currentPage;
    private static int currentView;
    private String fileName = null;
    /**
     * This request code links getPermissionToWrite to the branch in onRequestPermissionsResult
     * that restarts the download.
     */
    private int WRITE_REQUEST_CODE = 123;
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
    /**
     * The name is fixed once, when the activity instance is created, so each download from the
     * same instance writes to the same file and replaces its contents.
     */
    String pdfName = "HisabStatement"+sdf.format(Calendar.getInstance().getTime())+".pdf";
    File outputFile;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_status);

        Utils.isNetworkAvailable(PaymentConfirmation.this);

        // An empty VM policy lets file:// URIs be handed to the PDF viewer
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // This is the same window setup as the success screen: it runs only on API 19+, and only
        // the last setSystemUiVisibility value, LAYOUT_FULLSCREEN, stays in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The intent must carry an extras bundle with "task". A null task throws at the equals
        // checks below; "appDue" and "category" are only stored.
        Intent extras = getIntent();
        task  			= extras.getExtras().getString("task");
        MoneyAmount  			= extras.getExtras().getString("appDue");
        MoneyCategory  			= extras.getExtras().getString("category");

        //Pdf Viation Codes
        llPdf = (LinearLayout)findViewById(R.id.reportLayer);
        btnDownload                   = (Button) findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this);


        cardPlanA                   = (CardView) findViewById(R.id.cardPlanA);
        cardPlanB                   = (CardView) findViewById(R.id.cardPlanB);
        // Cards B, C and D send their clicks to onClick, but its switch only acts on btnDownload.
        // Card A gets no listener.
        cardPlanB.setOnClickListener(this);
        cardPlanC                   = (CardView) findViewById(R.id.cardPlanC);
        cardPlanC.setOnClickListener(this);
        cardPlanD                   = (CardView) findViewById(R.id.cardPlanD);
        cardPlanD.setOnClickListener(this);

        // Task "1" shows only card D, "2" only card C, and "3" only card B. The "3" test is a
        // separate if rather than an else-if, but the values exclude each other, so the result is
        // the same. Any other task leaves the cards as the layout defines them.
        if (task.equals("1")) {
            cardPlanA.setVisibility(View.GONE);
            cardPlanB.setVisibility(View.GONE);
            cardPlanC.setVisibility(View.GONE);
            cardPlanD.setVisibility(View.VISIBLE);
        }else if (task.equals("2")){
            cardPlanA.setVisibility(View.GONE);
            cardPlanB.setVisibility(View.GONE);
            cardPlanC.setVisibility(View.VISIBLE);
            cardPlanD.setVisibility(View.GONE);
        }if (task.equals("3")){
            cardPlanA.setVisibility(View.GONE);
            cardPlanB.setVisibility(View.VISIBLE);
            cardPlanC.setVisibility(View.GONE);
            cardPlanD.setVisibility(View.GONE);
        }

        getUserData();

    }

    /**
     * Reads the same stored profile keys as PaymentAccountSuccess. An empty MOBILE sends the user
     * to Login and finishes this activity.
     */
    private void getUserData() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        Editor edit = pref.edit();

        uMobile1	 		= Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber		= Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1	 			= Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid		    	= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id		    	= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1		    = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1		 		= Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1		 		= Preferences.readString(getApplicationContext(), "EMAIL", "");

        if (!uMobile1.equals(""))
        {
            DateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            date = dateFormat.format(cal.getTime());
            adSl = date.toString();
        }
        else{
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(PaymentConfirmation.this,Login.class));
            finish();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getPermissionToWrite(){

        // The dialog asks for both storage permissions only when Utils.hasWritePermission reports
        // write access missing. The answer arrives in onRequestPermissionsResult under
        // WRITE_REQUEST_CODE.
        if (!Utils.hasWritePermission(this)){
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    ,Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    ,WRITE_REQUEST_CODE);
        }
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_REQUEST_CODE){
            // The retry needs exactly two results, both granted. A denial, or an empty array from
            // a cancelled dialog, closes every activity in this task through finishAffinity.
            if (grantResults.length != 2 ||  grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();

                finishAffinity();
            } else {
                goDownloadReport();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDownload:
                // When the write fails for want of permission, onPostExecute asks for it and the
                // report is made again from onRequestPermissionsResult once the user grants it.
                goDownloadReport();
                break;
        }
    }

    /**
     * This must run on the main thread after llPdf has been laid out. With a width or height of 0,
     * Bitmap.createBitmap throws an IllegalArgumentException; a button tap normally comes after
     * layout.
     */
    private void goDownloadReport() {

        Log.d("size", " "+llPdf.getWidth()+"  "+llPdf.getHeight());

        // The capture happens here on the main thread because views must be drawn on it. The
        // result goes into a field, and the background task reads it from there.
        bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
        new PdfGenerationTask().execute();
    }

    /**
     * Draws the view in its current state onto a new ARGB_8888 bitmap at 4 bytes per pixel. For
     * example, 1080 × 1920 takes 8,294,400 bytes, about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
    /**
     * Draws the report layer, captured as a bitmap on the main thread, onto a single PDF page off
     * the main thread, then hands the saved file to a PDF viewer.
     */
    private class PdfGenerationTask extends AsyncTask<Void, Void, String> {
        @SuppressLint("WrongThread")
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(Void... params) {

            PdfDocument myPdfDocument = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                myPdfDocument = new PdfDocument();
            }



            // The page is the bitmap's width by its height minus 20, in PDF points. The bitmap is
            // drawn at (0,0) at one pixel per point, so a 1080 × 1500 capture gives a 1080 × 1480
            // page and its bottom 20 rows fall off the page.
            PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight()-20, 1).create();

            PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo);
            myPage.getCanvas().drawBitmap(bitmap, 0, 0, null);

            myPdfDocument.finishPage(myPage);

            // The folder is created under the external storage root when it is missing, and the
            // mkdirs result is not checked. Any failure shows up below as an IOException from
            // createNewFile or the stream.
            File root = Environment.getExternalStorageDirectory();

            File dir = new File(root.getAbsolutePath()+"/Hisab_Subscription");
            if (!dir.exists()) {
                dir.mkdirs(); }

            outputFile = new File(root.getAbsolutePath()+"/Hisab_Subscription/",pdfName);

            try {
                // createNewFile just returns false when the file already exists; FileOutputStream
                // then truncates the file, so an earlier report of the same name is overwritten.
                outputFile.createNewFile();
                OutputStream out = new FileOutputStream(outputFile);
                try {
                    myPdfDocument.writeTo(out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                myPdfDocument.close();
            }
            return outputFile.getPath();
        }

        @Override
        protected void onPostExecute(String filePath) {
            if(filePath!=null){
                Toast.makeText(getApplicationContext(),"Pdf saved at "+filePath,Toast.LENGTH_SHORT).show();

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                Uri fileUri = Uri.fromFile(outputFile);
                sendIntent.setDataAndType(fileUri, "application/pdf");
                sendIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PaymentConfirmation.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                }
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.hasWritePermission(PaymentConfirmation.this)) {
                getPermissionToWrite();
            }else {
                Toast.makeText(getApplicationContext(),"Error in Pdf creation",Toast.LENGTH_SHORT).show();
            }

        }
    }


    interface CurrentView{
        int OPTIONS_LAYOUT = 1;

        int READ_LAYOUT = 2;

        int WRITE_LAYOUT = 3;

        int PDF_SELECTION_LAYOUT = 4;

    }
}
