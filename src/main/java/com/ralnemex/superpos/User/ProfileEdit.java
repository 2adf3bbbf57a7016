/*
 * Lets a signed-in user view and edit their profile. onCreate loads the cached profile values from
 * Preferences into the uXxx1 strings, fills the text and image views from them, and routes every
 * button to onClick. Each edit button first stores a field-group name in taskRe; changeInfo then
 * opens a dialog whose Save handler copies the entries into et_textNameS, et_CategoryS and
 * et_NameS and runs UploadFileToServer, which posts them with taskRe, the account id and the
 * mobile number. A JSON reply overwrites the matching Preferences keys with the values that were
 * sent and shows the server message. Photo buttons pick or capture a bitmap, save it to a file and
 * pass the path plus taskRe to AcUploadActivity, while the password dialog posts its own form
 * request and opens Login when the reply says "success".
 */
package com.ralnemex.superpos.User;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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

import com.ralnemex.superpos.Account.AcUploadActivity;
import com.ralnemex.superpos.AndroidMultiPartEntity;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides clicks, it handles the toolbar menu items. taskRe is shared state: click handlers write
 * it, and changeInfo, onActivityResult, launchUploadActivity and the upload task all read it.
 */
public class ProfileEdit extends AppCompatActivity implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener {

    Context context;
    /**
     * Names the field group or photo slot being edited, for example "proAddress" or "photoCover".
     * It selects the dialog layout in changeInfo and the image view in onActivityResult, and it is
     * sent as the "taskRe" form part.
     */
    String taskRe = "";
    String taskReb = "";
    String taskRec = "";
    String taskRed = "";
    String taskReS = "";
    String taskRebS = "";
    String taskRecS = "";
    String taskRedS = "";
    ProgressBar progressBar;
    TextView txtPercentage,tvuName,uLocation,uDistrict,uAddress,uMobile, uEmail,uNID,
            uProfession,uNationality,uCompany,tvsid,tvStatus;
    ImageView ivProfile,ivFnid,ivBnid,ivCover,ivPickP, ivQR;
    ImageButton pickPhoto, pickPhotoCover, pickPhotoFnid, pickPhotoBnid;
    LinearLayout llImgHolder;
    MenuItem msgMenu;
    Typeface custom_font;
    Button btnPuprofile, btnBack,btnChangePass;
    /**
     * The uXxx1 strings hold the cached profile values that getUserData reads. adSl holds a
     * timestamp that goes with every profile upload; onCreate sets it last, so its format wins
     * over the one set in getUserData.
     */
    String uName1,uMobile1,uLocation1,uDistrict1,uEmail1,uNID1,uProfession1,uCompany1,uNationality1,
            adSl = "",date_all,date,uAddress1,Sopnoid1,uPass1,uImage1,uRentAd1,uSellAd1,uVerify1,uRefer1,
            uFnid1,uBnid1, uImageCover1;
    String uType1;
    String uSplan1 = "";
    String uCplan1 = "";
    String uLstatus1 = "";
    /**
     * hk and pk are both set to "2" in getUserData and sent only as form fields of the password
     * request.
     */
    String hk = "";
    String pk = "";
    String ServerURL = "";
    String tMessage = null;
    /**
     * Holds the "message" string from the last password-change reply, which setData reads on the
     * UI thread. It is separate from the local variable of the same name in
     * UploadFileToServer.onPostExecute.
     */
    String message;
    /**
     * These three strings carry the dialog entries to the upload, and their meaning depends on
     * taskRe. For proAddress they are city, thana and address. For proNationality and
     * proProfession, the first two are the two dialog fields and the third is the literal "null".
     * For name and email, only the first holds input.
     */
    String et_textNameS;
    String et_NameS;
    String et_CategoryS;
    ImageButton etRBasic, etRAddress,etRMobile, etREmail,etRNationality,etRWorking;
    String sname, smobile, semail, slocation, sDistrict, snid, saddress, sProfession, sNationality, sCompany;
    private Context mContext;
    String tShop;
    String iPass;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Filled in by takePhotoFromCamera, which registers a light-sensor listener. The listener
     * keeps the latest reading in mLightQuantity, and onDestroy unregisters it.
     */
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener sensorListener;
    private float mLightQuantity;
    public static final int RequestPermissionCode = 1;
    String sid;
    /**
     * This is the byte length of the multipart body. It is set before the request is executed so
     * that the progress callback has a denominator.
     */
    long totalSize = 0L;
    /**
     * Points to the dialog created by uploadProgress, so that UploadFileToServer.onPostExecute can
     * dismiss it.
     */
    AlertDialog progressDialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order of steps matters. getUserData must run before initInstancesDrawer, which reads
        // uImage1, and before setUserData, which reads every uXxx1 field. setContentView must come
        // before any findViewById. If getUserData starts Login and calls finish(), the rest of
        // onCreate still runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit);
        Utils.isNetworkAvailable(ProfileEdit.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, this lets the window extend under the status and navigation bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // A VmPolicy built with no detections replaces any existing one, so no VM-level StrictMode
        // violations are reported from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, this asks at runtime for every entry in the permissions field, using
            // request code 200.
            requestPermissions(permissions, 200);
        }

        AnimationUtils.loadAnimation(this, R.anim.milkshake);
        getUserData();
        initInstancesDrawer();

        // This local variable shadows the custom_font field. The font is applied only to the name,
        // location, address, profession, company and nationality views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        ivProfile= findViewById(R.id.imageView);
        ivCover= findViewById(R.id.ivCover);
        ivFnid= findViewById(R.id.ivFnid);
        ivBnid= findViewById(R.id.ivBnid);
        tvuName = findViewById(R.id.tvuName);
        uDistrict= findViewById(R.id.uDistrict);
        uNID = findViewById(R.id.uNID);
        tvsid = findViewById(R.id.tvsid);
        tvuName.setTypeface(custom_font);

        uMobile = findViewById(R.id.uMobile);
        uLocation = findViewById(R.id.uLocation);
        uLocation.setTypeface(custom_font);

        uEmail = findViewById(R.id.uEmail);
        uAddress = findViewById(R.id.uAddress);
        uAddress.setTypeface(custom_font);

        uProfession = findViewById(R.id.uProfession);
        uProfession.setTypeface(custom_font);

        uCompany = findViewById(R.id.uCompany);
        uCompany.setTypeface(custom_font);

        uNationality = findViewById(R.id.uNationality);
        uNationality.setTypeface(custom_font);

        btnPuprofile= findViewById(R.id.btnPuprofile);
        btnPuprofile.setOnClickListener(this);
        btnChangePass= findViewById(R.id.btnChangePass);
        btnChangePass.setOnClickListener(this);
        btnBack= findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        pickPhoto = findViewById(R.id.pickPhoto);
        pickPhoto.setOnClickListener(this);

        pickPhotoCover = findViewById(R.id.pickPhotoCover);
        pickPhotoCover.setOnClickListener(this);

        pickPhotoFnid = findViewById(R.id.pickPhotoFnid);
        pickPhotoFnid.setOnClickListener(this);

        pickPhotoBnid = findViewById(R.id.pickPhotoBnid);
        pickPhotoBnid.setOnClickListener(this);

        etRBasic= findViewById(R.id.etRBasic);
        etRBasic.setOnClickListener(this);

        etRMobile= findViewById(R.id.etRMobile);
        etRMobile.setOnClickListener(this);

        etREmail= findViewById(R.id.etREmail);
        etREmail.setOnClickListener(this);

        etRAddress= findViewById(R.id.etRAddress);
        etRAddress.setOnClickListener(this);

        etRWorking= findViewById(R.id.etRWorking);
        etRWorking.setOnClickListener(this);



        etRNationality= findViewById(R.id.etRNationality);
        etRNationality.setOnClickListener(this);

        // The pattern gives an abbreviated English day name, then the unpadded day and month, a
        // four-digit year and 24-hour time. This value replaces the adSl that getUserData set.
        SimpleDateFormat s = new SimpleDateFormat("E.dMyyyy.HH:mm", Locale.ENGLISH);
        date = s.format(Calendar.getInstance().getTime());
        adSl = date;
        CatchImage();

        setUserData();


    }

    /**
     * Every edit or photo case writes taskRe before opening its dialog, because changeInfo and
     * onActivityResult branch on that field rather than on the clicked view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btnPuprofile:
                goPublic();

                break;

            case R.id.btnChangePass:

                taskRe  = "Passord";
                taskReb = "";
                taskRec = "";
                taskRed = "";
                changePass();

                break;

            case R.id.btnBack:
                onBackPressed();

                break;

            // The photo cases set only taskRe. After a picture is chosen, onActivityResult uses it
            // to pick the image view, and AcUploadActivity receives it as an extra.
            case R.id.pickPhoto:
                taskRe = "photoProfile";
                changePic();


                break;
            case R.id.pickPhotoFnid:
                taskRe = "photoFnid";
                changePic();

                break;
            case R.id.pickPhotoBnid:
                taskRe = "photoBnid";
                changePic();

                break;
            case R.id.pickPhotoCover:
                taskRe = "photoCover";
                changePic();

                break;


            case R.id.etRBasic:
                taskRe = "proName";
                taskReb = "proAcType";
                taskRec = "";
                taskRed = "";
                changeInfo();


                break;
            // Mobile changes are refused here and never reach changeInfo, but taskRe still becomes
            // "proMobile". Snackbar hides its action button when the listener is null, so "skep"
            // is not shown.
            case R.id.etRMobile:
                taskRe = "proMobile";
                taskReb = "";
                taskRec = "";
                taskRed = "";
                String qq = ("Sorry You cannot change the mobile number");
                Snackbar snackbar = Snackbar
                        .make(v, qq, Snackbar.LENGTH_LONG)
                        .setAction("skep", null);
                snackbar.show();

                break;
            case R.id.etREmail:
                taskRe = "proEmail";
                taskReb = "";
                taskRec = "";
                taskRed = "";
                changeInfo();


                break;
            case R.id.etRAddress:
                taskRe = "proAddress";
                taskReb = "proThana";
                taskRec = "proCity";
                taskRed = "";
                changeInfo();

                break;

            case R.id.etRWorking:
                taskRe = "proProfession";
                taskReb = "proCompany";
                taskRec = "";
                taskRed = "";
                changeInfo();

                break;

            case R.id.etRNationality:
                taskRe = "proNationality";
                taskReb = "proNID";
                taskRec = "";
                taskRed = "";
                changeInfo();

                break;

            default: break;
        }

    }



    /**
     * Builds the edit dialog from a layout with three groups of fields: layer1st has one field,
     * layer2nd two and layer3rd three. All three are hidden first, then only the group that suits
     * taskRe is shown. If taskRe matches no branch, the dialog shows only its title area and the
     * Cancel button. Each Save handler checks its fields for empty text before it starts an
     * upload.
     */
    private void changeInfo() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileEdit.this);
        View view = getLayoutInflater().inflate(R.layout.req_profile_edit_dialogue, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        final AlertDialog dialog = alertDialog.create();

        dialog.show();
        RelativeLayout layer3rd = view.findViewById(R.id.layer3rdIn);
        RelativeLayout layer2nd = view.findViewById(R.id.layer2rdIn);
        RelativeLayout layer1st = view.findViewById(R.id.layer1rdIn);

        layer3rd.setVisibility(View.GONE);
        layer2nd.setVisibility(View.GONE);
        layer1st.setVisibility(View.GONE);

        TextView title = view.findViewById(R.id.tvHeadTitle);
        final EditText et_City= view.findViewById(R.id.et_City);
        final EditText et_Thana= view.findViewById(R.id.et_Thana);
        final EditText et_Address= view.findViewById(R.id.et_Address);
        final EditText et_Name= view.findViewById(R.id.et_Name);
        final EditText et_Category= view.findViewById(R.id.et_Category);
        final EditText et_textName= view.findViewById(R.id.et_textName);
        Button cancel = view.findViewById(R.id.btnCancel);
        Button save = view.findViewById(R.id.btnSave);

        if(taskRe.equals("proMobile")) {

        } else if(taskRe.equals("proEmail")) {

            // Single-field form: the current email is prefilled, and Save sends it as
            // et_textNameS.
            title.setText("Update Email Address");
            layer3rd.setVisibility(View.GONE);
            layer2nd.setVisibility(View.GONE);
            layer1st.setVisibility(View.VISIBLE);

            et_textName.setHint("Email Id");
            et_textName.setText(uEmail1);
            taskRe  = "proEmail";

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    et_textNameS = et_textName.getText().toString();
                    // taskRe is set again at Save time. It is a shared field that another button
                    // could change while this dialog is open, and the upload sends whatever it
                    // holds when it runs.
                    taskRe  = "proEmail";

                    if (et_textNameS.equals("")) {
                        et_textName.setError("fill it correctly");
                    }

                    else {
                        // The unused parts get the literal "null" text, because StringBody rejects
                        // a null string when UploadFileToServer builds the form.
                        et_CategoryS = "null";
                        et_NameS = "null";
                        new UploadFileToServer().execute();
                    }
                }

            });

        } else if(taskRe.equals("proName")) {

            title.setText("Update Profile Name");
            layer3rd.setVisibility(View.GONE);
            layer2nd.setVisibility(View.GONE);
            layer1st.setVisibility(View.VISIBLE);

            et_textName.setText(uName1);
            et_textName.setHint("Name");
            taskRe  = "proName";
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    et_textNameS = et_textName.getText().toString();
                    taskRe  = "proName";

                    if (et_textNameS.equals("")) {
                        et_textName.setError("fill it correctly");
                    }
                    else {
                        et_CategoryS = "null";
                        et_NameS = "null";
                        new UploadFileToServer().execute();
                    }
                }

            });


        } else if(taskRe.equals("proNationality")) {

            // Two-field form: et_textNameS carries the nationality and et_CategoryS the ID number.
            // onPostExecute stores them under NATIONALITY and NID.
            title.setText("Update Nationality & ID Number");
            layer3rd.setVisibility(View.GONE);
            layer2nd.setVisibility(View.VISIBLE);
            layer1st.setVisibility(View.GONE);

            et_Name.setText(uNationality1);
            et_Name.setHint("Nationality/Country");
            et_Category.setText(uNID1);
            et_Category.setHint("NID/SS/Student-ID/PASSPORT Number");
            taskRe  = "proNationality";
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    et_textNameS = et_Name.getText().toString();
                    et_CategoryS = et_Category.getText().toString();
                    taskRe  = "proNationality";

                    // The fields are checked in order, and only the first empty one gets an error.
                    // Nothing is sent until both are filled.
                    if (et_textNameS.equals("")) {
                        et_Name.setError("fill it correctly");
                    }
                    else if (et_CategoryS.equals("")) {
                        et_Category.setError("fill it correctly");
                    }
                    else {
                        et_NameS = "null";
                        new UploadFileToServer().execute();
                    }
                }

            });


        } else if(taskRe.equals("proProfession")) {

            // Profession travels in et_textNameS and company in et_CategoryS. After a reply, the
            // company is written to the SHOPNAME key, the same key getUserData reads into
            // uCompany1.
            title.setText("Update Professional Info");
            layer3rd.setVisibility(View.GONE);
            layer2nd.setVisibility(View.VISIBLE);
            layer1st.setVisibility(View.GONE);


            et_Name.setText(uProfession1);
            et_Name.setHint("Profession");
            et_Category.setText(uCompany1);
            et_Category.setHint("Company/Institute");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    et_textNameS = et_Name.getText().toString();
                    et_CategoryS = et_Category.getText().toString();
                    taskRe  = "proProfession";

                    if (et_textNameS.equals("")) {
                        et_Name.setError("fill it correctly");
                    }
                    else if (et_CategoryS.equals("")) {
                        et_Category.setError("fill it correctly");
                    }
                    else {
                        et_NameS = "null";
                        new UploadFileToServer().execute();
                    }
                }

            });


        } else if(taskRe.equals("proAddress")) {

            // Three-field form. City is prefilled from uDistrict1 (key CITY), thana from
            // uLocation1 (key THANA), and address from uAddress1 (key address).
            title.setText("Update Present Address");
            layer3rd.setVisibility(View.VISIBLE);
            layer2nd.setVisibility(View.GONE);
            layer1st.setVisibility(View.GONE);

            et_City.setText(uDistrict1);
            et_Thana.setText(uLocation1);
            et_Address.setText(uAddress1);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    et_textNameS = et_City.getText().toString();
                    et_CategoryS = et_Thana.getText().toString();
                    et_NameS = et_Address.getText().toString();

                    taskRe  = "proAddress";

                    // The fields are checked in the order city, thana, address. The first empty
                    // one gets the error and stops the upload.
                    if (et_textNameS.equals("")) {
                        et_City.setError("fill it correctly");
                    }
                    else if (et_CategoryS.equals("")) {
                        et_Thana.setError("fill it correctly");
                    }
                    else if (et_NameS.equals("")) {
                        et_Address.setError("fill it correctly");
                    }
                    else {

                        new UploadFileToServer().execute();
                    }
                }

            });

        }

        // Cancel only closes this dialog. An upload already started by Save keeps running, and its
        // progress and result dialogs still appear.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.cancel();
            }
        });

    }

    private void changePic() {
        showPictureDialog();

    }

    /**
     * Shows a one-field dialog for a new password. Change starts a local AsyncTask that posts the
     * account details with the new value; a "success" reply clears the task stack and opens Login.
     */
    private void changePass() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Password");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // This replaces the current thread's StrictMode policy with one that permits
            // everything, including disk and network access. It stays in force after the dialog
            // closes.
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The field offers suggestions from the location string array. Its input type is only the
        // auto-complete flag, so the typed text is visible.
        final AutoCompleteTextView input1 = new AutoCompleteTextView(this);
        input1.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input1.setHint("Enter New Password");
        String[] mLocation = getResources().getStringArray(R.array.location);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, mLocation);
        input1.setAdapter(adapter);
        builder.setView(input1);

        // Set up the buttons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // CUPCAKE is API 3, so this check is true on every API level AppCompat runs on, and
            // the Change button is always added.
            builder.setPositiveButton("Change",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final String m_Text = input1.getText().toString();
                            // Declared inside the click handler so that it captures m_Text, the
                            // entered password, at the moment Change is pressed.
                            class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
                                ProgressDialog pDialog = new ProgressDialog(ProfileEdit.this);

                                @Override
                                protected void onPreExecute() {

                                    super.onPreExecute();
                                    pDialog.setMessage("Please Wait...");
                                    pDialog.setIndeterminate(false);
                                    pDialog.setCancelable(true);
                                    pDialog.show();

                                }

                                @Override
                                protected Boolean doInBackground(String... urls) {
                                    HttpClient httpClient = new DefaultHttpClient();
                                    try {
                                        // Post Data
                                        List<NameValuePair> nameValuePairs =
                                                new ArrayList<NameValuePair>();

                                        // auth and authk come from string resources. kid is the
                                        // account id and kpassword the stored password. ktype is
                                        // always "general", because getUserData overwrites uType1.
                                        // kpass carries the new password.
                                        nameValuePairs.add(new BasicNameValuePair("auth",
                                                getString(R.string.app_sa)));

                                        nameValuePairs.add(new BasicNameValuePair("authk",
                                                getString(R.string.app_key)));

                                        nameValuePairs.add(new BasicNameValuePair("kid",
                                                Sopnoid1));

                                        nameValuePairs.add(new BasicNameValuePair("kmobile",
                                                uMobile1));

                                        nameValuePairs.add(new BasicNameValuePair(
                                                "kpassword", uPass1));

                                        nameValuePairs.add(new BasicNameValuePair("ktype", uType1));


                                        nameValuePairs.add(new BasicNameValuePair("kpass", m_Text));

                                        nameValuePairs.add(new BasicNameValuePair("hk", hk));

                                        nameValuePairs.add(new BasicNameValuePair("pk", pk));

                                        Log.e("adsrl", "adsrl");


                                        HttpPost httpPost = new HttpPost("https://api.examplesoft.example/aUpdateUserPrass.php");

                                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                                        HttpResponse httpResponse = httpClient.execute(httpPost);
                                        // Only status 200 returns true. The body must be JSON with
                                        // a "tour" array, and message ends up as the "message" of
                                        // its last element. An empty array leaves message
                                        // unchanged, which is null on the first attempt. Any other
                                        // status or a parse error returns false.
                                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                            String server_response = EntityUtils
                                                    .toString(httpResponse.getEntity());
                                            Log.v("kkk", server_response);
                                            JSONObject json = new JSONObject(server_response);
                                            JSONArray Productarray = json.getJSONArray("tour");

                                            for (int i = 0; i < Productarray.length(); i++) {
                                                JSONObject ProductObject = Productarray.getJSONObject(i);

                                                message = ProductObject.getString("message");
                                                Log.e("success",message);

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
                                        // Runs on every path, including the early return true, so
                                        // the client's connections are always released.
                                        httpClient.getConnectionManager().shutdown();
                                    }
                                    return false;
                                }

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    pDialog.dismiss();
                                    // true means only that a 200 reply parsed as JSON. setData
                                    // then decides the outcome from message.
                                    if (result) {
                                        setData();
                                    }

                                    if (!result) {
                                        Toast.makeText(ProfileEdit.this, "Unable to send data",
                                                Toast.LENGTH_LONG).show();
                                    }

                                }

                                private void setData() {
                                    // This covers a 200 reply whose "tour" array was empty,
                                    // leaving message null.
                                    if (message == null) {
                                        Toast.makeText(ProfileEdit.this, "Unable to send data", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Only the exact text "success" leads to Login, with
                                    // NEW_TASK|CLEAR_TASK removing this screen from the back
                                    // stack. Any other text is shown as it was sent.
                                    if (message.equals("success")) {
                                        Intent i2 = new Intent(ProfileEdit.this,
                                                Login.class);
                                        startActivity(i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                    } else {

                                        Toast.makeText(getApplicationContext(),
                                                message, Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }
                            new JSONAsyncTask().execute();
                        }
            });
        }

        // Cancel just closes the dialog, and no request is made.
        builder.setNeutralButton("cancel",
               new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
               });

        builder.show();
    }

    private String[] galleryPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * saveImage appends this to the external storage root. Camera captures are not written here.
     */
    private static final String IMAGE_DIRECTORY = "/ExamplesoftPic";
    private Uri uriFilePath;
    Bitmap bitmap, chosenImage;

    String filePath1=null;
    String filePath2=null;
    String filePath3=null;
    File destination = null;
    String img1Selected1 =null;
    String img2Selected1 =null;
    String img3Selected1 =null;
    String img1Selected2 =null;
    String img2Selected2 =null;
    String img3Selected2 =null;
    /**
     * These request codes tell gallery results from camera results in onActivityResult.
     */
    private int GALLERY = 1, CAMERAA = 2;
    String encoded_string,encoded_pic1,encoded_pic2,encoded_pic3;
    /**
     * Requested at runtime in onCreate on API 23 and up.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA};

    /**
     * Passes filePath1, a fixed "isImage" text extra and taskRe, so that AcUploadActivity knows
     * which photo slot the file belongs to.
     */
    private void launchUploadActivity(boolean isImage){
        Intent intent = new Intent(this,
                AcUploadActivity.class);
        intent.putExtra("filePath",filePath1);
        intent.putExtra("isImage","isImage");
        intent.putExtra("taskRe", taskRe);
        startActivity(intent);
    }

    /**
     * Item index 0 opens the gallery and index 1 the camera. Dismissing the list does nothing.
     */
    private void showPictureDialog() {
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
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Any earlier light listener is unregistered before a new one is made, so repeated camera
     * launches keep only one registered listener. The listener runs at UI rate until onDestroy.
     */
    private void takePhotoFromCamera() {

        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensorListener != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                mLightQuantity = event.values[0];
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        mSensorManager.registerListener(sensorListener, mLightSensor,
                SensorManager.SENSOR_DELAY_UI);
        final Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 2);
        startActivityForResult(captureIntent, CAMERAA);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // A cancelled result returns early for both request codes, leaving filePath1, bitmap and
        // the views unchanged.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        // Gallery path: the full bitmap is loaded and written to a JPEG at quality 90 by
        // saveImage, whose "" result stops the flow. It is then re-encoded at quality 100 into
        // Base64 in encoded_string. Finally it is shown in the slot that taskRe names, and the
        // upload activity is launched. If taskRe is not a photo value, nothing is shown or
        // launched.
        if (requestCode == GALLERY) {
            if (intent != null) {
                Uri contentURI = intent.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    filePath1 = saveImage(bitmap);
                    if (filePath1.equals("")) {
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    encoded_string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    Toast.makeText(getApplicationContext(), "Image Saved!", Toast.LENGTH_SHORT).show();
                    if(taskRe.equals("photoProfile")) {
                        ivProfile.setImageBitmap(bitmap);
                        launchUploadActivity(true);
                    } else if (taskRe.equals("photoCover")){
                        ivCover.setImageBitmap(bitmap);
                        launchUploadActivity(true);
                    } else if (taskRe.equals("photoFnid")){
                        ivFnid.setImageBitmap(bitmap);
                        launchUploadActivity(true);
                    } else if (taskRe.equals("photoBnid")){
                        ivBnid.setImageBitmap(bitmap);
                        launchUploadActivity(true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERAA && resultCode == RESULT_OK) {
            // The "data" extra of ACTION_IMAGE_CAPTURE is a small thumbnail. ScaleToFit.CENTER
            // scales it to fit inside 400x600 while keeping its aspect ratio. For example, a
            // 160x120 image uses the factor min(400/160, 600/120) = 2.5 and becomes 400x300.
            chosenImage = (Bitmap) intent.getExtras().get("data");
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, chosenImage.getWidth(), chosenImage.getHeight()),
                    new RectF(0, 0, 400, 600), Matrix.ScaleToFit.CENTER);
            bitmap = Bitmap.createBitmap(chosenImage, 0, 0, chosenImage.getWidth(), chosenImage.getHeight(), m, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            encoded_string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // The capture is written at quality 100 to the external storage root under a
            // millisecond-based name. Unlike saveImage, this path does not put it in
            // IMAGE_DIRECTORY and does not media-scan it.
            destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            FileOutputStream fo;
            try {
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                try {
                    fo.write(baos.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here on, filePath1 points at the file just written, and the flow matches the
            // gallery path: the bitmap is shown in the taskRe slot and the upload activity opens.
            if(null != bitmap){
                img1Selected1=null;
                img1Selected2="fulfilled";
                filePath1 = destination.toString();
                if(taskRe.equals("photoProfile")) {
                    ivProfile.setImageBitmap(bitmap);
                    launchUploadActivity(true);
                } else if (taskRe.equals("photoCover")){
                    ivCover.setImageBitmap(bitmap);
                    launchUploadActivity(true);
                } else if (taskRe.equals("photoFnid")){
                    ivFnid.setImageBitmap(bitmap);
                    launchUploadActivity(true);
                } else if (taskRe.equals("photoBnid")){
                    ivBnid.setImageBitmap(bitmap);
                    launchUploadActivity(true);
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a millisecond-named file in IMAGE_DIRECTORY,
     * creating the directory if needed. It registers the file with the media scanner and returns
     * the absolute path. If writing throws IOException, it returns "", so callers must treat "" as
     * failure.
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


    /**
     * Shows the progress dialog and stores it, together with its bar and percentage label, in
     * fields that onProgressUpdate and onPostExecute use. The close icon only cancels the dialog;
     * the upload continues, and onPostExecute still calls dismiss on it.
     */
    private void uploadProgress() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileEdit.this);
        View view = getLayoutInflater().inflate(R.layout.req_progress_dialogue, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        progressDialog = dialog;

        progressBar =  view.findViewById(R.id.progressBar);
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
        // The OK button starts a new ProfileEdit on top of this one. That instance reloads every
        // value from Preferences through getUserData, so it shows what onPostExecute just stored.
        // The current instance is not finished.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfileEdit.this);
        builder.setMessage(message)
                .setTitle("Response from Examplesoft")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                Intent p = new Intent(
                                        ProfileEdit.this,
                                        ProfileEdit.class);
                                startActivity(p);
                            }
                        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * An empty string means no stored image, and that view keeps its layout default. Non-empty
     * values are treated as image URLs and loaded asynchronously by Picasso; the profile picture
     * goes through CircleTransform. The text views are then filled from the cached strings.
     */
    private void  setUserData(){

        if(uImage1.equals("")){

        } else {
            Picasso.with(ProfileEdit.this)
                    .load(this.uImage1)
                    .transform(new CircleTransform())
                    .into(ivProfile);
        }

        if(uImageCover1.equals("")){

        } else {
            Picasso.with(ProfileEdit.this)
                    .load(this.uImageCover1)
                    .into(ivCover);
        }

        if(uFnid1.equals("")){

        } else {
            Picasso.with(ProfileEdit.this)
                    .load(this.uFnid1)
                    .into(ivFnid);
        }

        if(uBnid1.equals("")){

        } else {
            Picasso.with(ProfileEdit.this)
                    .load(this.uBnid1)
                    .into(ivBnid);
        }

        uProfession.setText(uProfession1);
        uNationality.setText(uNationality1);
        uCompany.setText(uCompany1);
        tvuName.setText(uName1);
        tvsid.setText(Sopnoid1);
        uNID.setText(uNID1);
        uMobile.setText(uMobile1);
        uLocation.setText(uLocation1);
        uDistrict .setText(uDistrict1);
        uEmail .setText(uEmail1);
        uAddress .setText(uAddress1);

    }

    /**
     * Posts the edit-dialog values as a multipart form and reports upload progress. The server's
     * JSON reply decides which Preferences keys are overwritten.
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {

            // uploadProgress must run first: it assigns progressBar and txtPercentage, which this
            // method and onProgressUpdate use.
            uploadProgress();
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

                HttpPost httppost = new HttpPost("https://api.examplesoft.example/ap_up_prodata.php");
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
                    @Override
                    public void transferred(long num) {
                        // The float division keeps fractions before the cast to int. For example,
                        // 2,500 of 10,000 bytes gives 0.25 * 100 = 25.
                        publishProgress((int) ((num / (float) totalSize) * 100));
                    }
                });

                // The three dialog values are sent as UTF-8. The other text parts use StringBody's
                // default charset.
                entity.addPart("et_textNameS", new StringBody(et_textNameS, Charset.forName("UTF-8")));
                entity.addPart("et_CategoryS", new StringBody(et_CategoryS, Charset.forName("UTF-8")));
                entity.addPart("et_NameS", new StringBody(et_NameS, Charset.forName("UTF-8")));
                entity.addPart("taskRe", new StringBody(taskRe));
                entity.addPart("adSl", new StringBody(adSl));

                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("sopnoid", new StringBody(Sopnoid1));
                entity.addPart("MobileNumber", new StringBody(uMobile1));
                entity.addPart("website", new StringBody("http://examplesoft.example"));

                // Measured after every part is added and before execute, so that every transferred
                // callback divides by the final body length.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // A non-200 status or an exception becomes plain text instead of JSON.
                // onPostExecute then fails to parse it and shows "Unable to send data" instead of
                // the alert.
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
            Log.e("TAG", "Response from Examplesoft: " + result);

            // The progress dialog is dismissed before the reply is parsed, so it closes whether or
            // not parsing succeeds.
            progressDialog.dismiss();
            // showing the server response in an alert dialog
               try {

                    // The reply needs "message", "mtype" and "type". Any of them missing raises
                    // JSONException, which skips both the Preferences writes and the alert. "type"
                    // selects which keys are written, and the stored values are the ones this
                    // device sent, not values from the reply. An unknown type writes nothing but
                    // still shows the alert.
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    json.getString("mtype");
                   String type = json.getString("type");
                   if(type.equals("proEmail")){

                       Preferences.writeString(getApplicationContext(),
                               "EMAIL", et_textNameS);

                   } else   if(type.equals("proName")){

                       Preferences.writeString(getApplicationContext(),
                               "NAME", et_textNameS);

                   }  else   if(type.equals("proNationality")){

                       Preferences.writeString(getApplicationContext(),
                               "NID", et_CategoryS);
                       Preferences.writeString(getApplicationContext(),
                               "NATIONALITY", et_textNameS);

                   } else   if(type.equals("proProfession")){

                       Preferences.writeString(getApplicationContext(),
                               "SHOPNAME", et_CategoryS);
                       Preferences.writeString(getApplicationContext(),
                               "PROFESSION",et_textNameS);

                   } else    if(type.equals("proAddress")){

                       // The keys match what getUserData reads back: et_NameS becomes uAddress1,
                       // et_CategoryS becomes uLocation1 (THANA), and et_textNameS becomes
                       // uDistrict1 (CITY).
                       Preferences.writeString(getApplicationContext(),
                               "address",et_NameS);
                       Preferences.writeString(getApplicationContext(),
                               "THANA", et_CategoryS);

                       Preferences.writeString(getApplicationContext(),
                               "CITY", et_textNameS);
                   }

                   showAlert(message);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to send data",
                        Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Loads every cached profile value from Preferences, with "" as each default, then overrides a
     * few fixed fields. A missing mobile number is treated as "not signed in".
     */
    private void getUserData(){
        getApplicationContext().getSharedPreferences(
                "hisab_details", Context.MODE_PRIVATE).edit();

        uProfession1= Preferences.readString(getApplicationContext(),
                "PROFESSION", "");
        uCompany1 = Preferences.readString(getApplicationContext(),
                "SHOPNAME", "");
        uNID1 = Preferences.readString(getApplicationContext(),
                "NID", "");
        uNationality1= Preferences.readString(getApplicationContext(),
                "NATIONALITY", "");
        uMobile1 = Preferences.readString(getApplicationContext(),
                "MOBILE", "");
        uPass1 = Preferences.readString(getApplicationContext(),
                "UPASS", "");
        uImage1 = Preferences.readString(getApplicationContext(),
                "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(),
                "USER_ID_NEW", "");
        uLocation1= Preferences.readString(getApplicationContext(),
                "THANA", "");
        uDistrict1 = Preferences.readString(getApplicationContext(),
                "CITY", "");
        // These two fields get fixed values instead of stored ones.
        uRentAd1 = "2";
        uSellAd1 = "2";
        uName1 = Preferences.readString(getApplicationContext(),
                "NAME", "");
        uEmail1= Preferences.readString(getApplicationContext(),
                "EMAIL", "");
        uType1 = Preferences.readString(getApplicationContext(),
                "TYPE", "");
        uVerify1= Preferences.readString(getApplicationContext(),
                "VERIFY", "");
        uAddress1 = Preferences.readString(getApplicationContext(),
                "address", "");
        uImageCover1 = Preferences.readString(getApplicationContext(),
                "COVERIMAGE", "");
        uFnid1 = Preferences.readString(getApplicationContext(),
                "FNIDI", "");
        uBnid1 = Preferences.readString(getApplicationContext(),
                "BNIDI", "");
        // hk, pk and uType1 get fixed values here. The TYPE read above is always overwritten, so
        // the password request sends "general".
        hk = "2";
        pk = "2";
        uType1 = "general";


        // With an empty mobile, the user is sent to Login and this activity is finished. onCreate
        // still completes, using the "" defaults.
        if (!(uMobile1.equals(""))) {
            SimpleDateFormat s = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            // Unpadded day and month, a four-digit year, then hour and minute. onCreate later
            // replaces the adSl set from this value.
            SimpleDateFormat s2 = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = s.format(Calendar.getInstance().getTime());
            date_all = s2.format(Calendar.getInstance().getTime());
            adSl = date_all;

        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again",
                    Toast.LENGTH_LONG).show();
            startActivity(new Intent(ProfileEdit.this, Login.class));
            finish();
        }
    }


    private void initInstancesDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolHeader = findViewById(R.id.tool_header);
        toolHeader.setText("Profile");

        // The profile image URL is opened and decoded synchronously on the thread running
        // onCreate, and the result becomes the header's left icon. Any exception, including one
        // from an empty or unreachable URL, is only logged, and the header stays text-only.
        try {
            URL url = new URL(uImage1);
            InputStream inputStream = url.openConnection().getInputStream();
            Bitmap bm = BitmapFactory.decodeStream(inputStream);
            Drawable d = new BitmapDrawable(getResources(),
                    bm);
            toolHeader.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The navigation icon finishes this activity directly instead of going through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // mSensorManager and sensorListener are set only after the camera has been opened, so both
        // are checked.
        if (mSensorManager != null && sensorListener != null) {
            mSensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }

    private void CatchImage() {

    }


    public void GetData() {
        sProfession = uProfession.getText().toString();
        sNationality = uNationality.getText().toString();
        sCompany = uCompany.getText().toString();
        smobile = uMobile.getText().toString();
        sname = tvuName.getText().toString();
        snid = uNID.getText().toString();
        slocation = uLocation.getText().toString();
        sDistrict = uDistrict.getText().toString();
        semail = uEmail.getText().toString();
        saddress = uAddress.getText().toString();

    }

    private void goPublic() {


    }

    public void InsertData() {

    }


    /**
     * Home goes back. The product, video and setting items open their screens with
     * CLEAR_TOP|SINGLE_TOP, so an existing instance in the stack is reused instead of a new one
     * being stacked, and all three use the same slide-out animation. Any other id returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.product){

            Intent homeIntent = new Intent(getApplicationContext(), ProductMy.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        } else if (id == R.id.video){

            Intent homeIntent = new Intent(getApplicationContext(), ProductVideo.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

            return true;
        }  else if (id == R.id.setting){

        Intent homeIntent = new Intent(getApplicationContext(), SettingMy.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

        return true;
    }

        return false;
    }

}
