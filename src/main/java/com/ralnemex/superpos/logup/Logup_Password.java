/*
 * Final sign-up step. It receives twelve values as intent extras, asks for a password twice and a
 * terms checkbox, then posts everything as one multipart form. checkValidation gates the upload.
 * UploadFileToServer runs the HTTP call off the main thread, drives the progress dialog built by
 * uploadProgress through the shared fields progressBar, txtPercentage and dialog, and hands the
 * reply text to showAlert. The alert's OK button moves on to Login only when the reply reports
 * success.
 */
package com.ralnemex.superpos.logup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.AndroidMultiPartEntity;
import com.ralnemex.superpos.R;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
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

public class Logup_Password extends AppCompatActivity implements View.OnClickListener {

    EditText etPassword, etConfirmPassword, etEmail;
    CheckBox terms_conditions;
    LinearLayout layerEmail;
    Button btnNext, btnPrevious;
    String message, getArea, getRoad, getHome, getEmailId, getMobileNumber, getType, getSubType, getFullName, getNID,
            pk, hk, getProfession, getCompany, getNationality, getDistrict, getThana, getGender, getNIDFront, getNIDBack;
    String getPassword, getConfirmPassword, getRefer, catType, date;
    String uimage = "", encoded_string;
    /**
     * Time-based serial sent as the adSl part. It is recomputed on every upload.
     */
    String adSl;
    /**
     * The bar inside the upload dialog, assigned by uploadProgress. The local variable of the same
     * name in onCreate is a different bar.
     */
    ProgressBar progressBar;
    AlertDialog dialog;
    TextView txtPercentage;
    /**
     * Total body length in bytes. It is set just before the request runs, and every progress
     * percentage is computed against it.
     */
    long totalSize = 0;
    TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_password);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);
        terms_conditions = findViewById(R.id.terms_conditions);
        btnNext.setText("SignUp");

        // This local shadows the field: it is the page's step bar, set to 90, not the upload
        // dialog's bar.
        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        final TextView tv = findViewById(R.id.value123);
        int i = 90;
        progressBar.setProgress(i);
        // These twelve keys must match those written by Logup_Nid. Any missing key leaves its
        // field null.
        final Intent intent = getIntent();
        getMobileNumber = intent.getStringExtra("sMobileNumber");
        getType = intent.getStringExtra("sType");
        getSubType = intent.getStringExtra("sSubType");
        getEmailId = intent.getStringExtra("sEmail");
        getFullName = intent.getStringExtra("sName");
        getProfession = intent.getStringExtra("sProfession");
        getCompany = intent.getStringExtra("sCompany");
        getDistrict = intent.getStringExtra("sDistrict");
        getThana = intent.getStringExtra("sThana");
        getNationality = intent.getStringExtra("sNationality");
        getNID = intent.getStringExtra("sNID");
        getGender = intent.getStringExtra("sGender");

        tv.setText(String.valueOf(i));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                checkValidation();
                break;
            case R.id.btnPrevious:
                // Back goes to Logup_Nid with this screen's incoming extras, so its fields refill
                // from the same keys. The passwords typed here are not carried back.
                Intent PreviousLayer = new Intent(Logup_Password.this, Logup_Nid.class);
                PreviousLayer.putExtras(getIntent());
                startActivity(PreviousLayer);
                break;
        }
    }


    private void checkValidation() {
        getConfirmPassword = etConfirmPassword.getText().toString();
        getPassword = etPassword.getText().toString();

        // Confirm is checked before password, so with both empty only the confirm field shows an
        // error on this tap.
        if (getConfirmPassword.equals("")) {
            etConfirmPassword.setError("অনুগ্রহ করে ঠিক করুন");
        } else if (getPassword.equals("")) {
            etPassword.setError("অনুগ্রহ করে ঠিক করুন");
        }
        else if (getPassword.equals("") || getPassword.length() == 0
                || getConfirmPassword.equals("") || getConfirmPassword.length() == 0) {
            etPassword.setError("All fields are required.");

        } else {
            // Reached only when both fields are non-empty. They must match exactly, with case and
            // spaces counting, and then the terms box must be ticked before the upload starts.
            if (!getConfirmPassword.equals(getPassword)) {
                etConfirmPassword.setError("Both password doesn't match.");
            } else if (!terms_conditions.isChecked()) {
                terms_conditions.setError("Please select Terms and Conditions.");
            } else {
                new UploadFileToServer().execute();
            }
        }

    }

    private void sendDataNext() {
    }

    private void uploadProgress() {

        // Builds and shows the upload dialog and binds progressBar and txtPercentage to its views.
        // onProgressUpdate writes to those fields, so this must run before any progress arrives,
        // which onPreExecute ensures.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                Logup_Password.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.req_progress_dialogue;
        View view = inflater.inflate(layout, null);
        builder.setView(view);
        // The back key can also close the dialog. Like the cancel icon, this only hides it; the
        // running task is not stopped.
        builder.setCancelable(true);

        dialog = builder.create();
        dialog.show();
        progressBar = view.findViewById(R.id.progressBar);
        txtPercentage = view.findViewById(R.id.txtPercentage);
        ImageView btnCancel = view.findViewById(R.id.btnCancel);
        // The cancel icon only closes the dialog. The task keeps running, and its reply is still
        // shown through showAlert.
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
        // Uses the framework AlertDialog, separate from the appcompat one held in dialog, so
        // dismissing the progress dialog does not affect it. Because it is not cancelable, OK is
        // the only way to close it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Hisab")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // OK opens Login with the success toast only when the server answered
                            // success; otherwise the user stays on this step.
                            public void onClick(DialogInterface dialog, int id) {
                                // Example: a body containing "message" : "success" matches, since
                                // spaces around the colon are allowed and (?s) lets the match span
                                // lines. "Error occurred! Http Status Code: 500" or an exception
                                // text does not match.
                                if (!message.matches("(?s).*\"message\"\\s*:\\s*\"success\".*")) return;
                                Intent login = new Intent(Logup_Password.this, Login.class);
                                Toast.makeText(getApplicationContext(),
                                        "Congratulation. You create a account successfully.", Toast.LENGTH_SHORT).show();
                                // Transitions are set both before and after startActivity to pair
                                // the enter and exit animations. This screen is not finished, so
                                // it stays on the back stack.
                                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
                                startActivity(login);
                                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                            }
                        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is attached to this window. Dismissing and clearing it here avoids a
        // leaked window if the activity ends during an upload.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Uploading the file to server
     */
    class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        /**
         * onPreExecute, onProgressUpdate and onPostExecute run on the main thread, and
         * doInBackground runs on a worker. The dialog is shown first because it supplies the bar
         * that progress updates write to.
         */
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
            uploadProgress();
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        /**
         * Receives the whole-percent value computed in transferred. It is written both to the bar
         * and, with a percent sign, to the label.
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
            // Returns either the reply body or an error text. ClientProtocolException and
            // IOException are turned into text rather than thrown.
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            // A new client is created for each upload and shut down in the finally block.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://registration.example/apreg_new.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                // Bytes sent so far divided by the total, as a whole percent: 512
                                // of 2048 bytes gives (512 / 2048.0) * 100 = 25. totalSize is
                                // assigned before execute, so callbacks made while sending divide
                                // by the full length.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // These five placeholders go out as the literal text "null", not as absent parts.
                hk = "null";
                pk = "null";

                // The pattern has no leading zeros on day or month, so the serial is 10 to 12
                // characters long depending on the moment. It is formatted in the device's default
                // time zone.
                DateFormat dateFormat = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                date = dateFormat.format(cal.getTime());
                adSl = date.toString();
                getNIDFront = "null";
                getNIDBack = "null";
                encoded_string = "null";

                // Type and subtype are fixed here, replacing the values received through the
                // intent chain.
                getType = "General";
                getSubType = "Tenant";

                // The first two parts are read from string resources rather than from user input.
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("userPass", new StringBody(getPassword));
                // Profession, company, name, district, thana and nationality are encoded as UTF-8
                // so non-ASCII text survives. The other parts use StringBody's default charset.
                entity.addPart("profession", new StringBody(getProfession, Charset.forName("UTF-8")));
                entity.addPart("companyname", new StringBody(getCompany, Charset.forName("UTF-8")));
                entity.addPart("fullName", new StringBody(getFullName, Charset.forName("UTF-8")));
                entity.addPart("MobileNumber", new StringBody(getMobileNumber));
                entity.addPart("email", new StringBody(getEmailId));
                entity.addPart("ConfirmPass", new StringBody(getConfirmPassword));
                entity.addPart("kgender", new StringBody(getGender));
                entity.addPart("Type", new StringBody(getType));
                entity.addPart("ksubType", new StringBody(getSubType));
                entity.addPart("adSl", new StringBody(adSl));
                entity.addPart("Location", new StringBody(getDistrict, Charset.forName("UTF-8")));
                entity.addPart("thana", new StringBody(getThana, Charset.forName("UTF-8")));
                entity.addPart("nationality", new StringBody(getNationality, Charset.forName("UTF-8")));
                entity.addPart("nid", new StringBody(getNID));
                entity.addPart("knidfront", new StringBody(getNIDFront));
                entity.addPart("knidback", new StringBody(getNIDBack));
                entity.addPart("kncoded_string", new StringBody(encoded_string));

                entity.addPart("hk", new StringBody(hk));
                entity.addPart("pk", new StringBody(pk));
                Log.e("adsrl", "adsrl");
                entity.addPart("website", new StringBody("http://registration.example"));

                // The length must be read after the last addPart, because it is the denominator
                // for every progress percentage.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Only status 200 returns the body. Any other code returns text such as "Error
                // occurred! Http Status Code: 404", which fails the success check in showAlert.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                // Exceptions become their toString text, so showAlert still receives a string and
                // OK keeps the user on this step.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                // Runs on both success and failure, releasing the client's connections.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from Hisab: " + result);
            // The progress dialog is closed before the reply is shown so the two dialogs do not
            // stack. The field is not cleared here, so onDestroy may dismiss it again.
            if (dialog != null) {
                dialog.dismiss();
            }
            // showing the server response in an alert dialog
            showAlert(result);

            super.onPostExecute(result);
        }

    }
}
