/*
 * Previews an image file chosen earlier and uploads it as a multipart POST, showing percent
 * progress, then saves the returned image address in preferences. onCreate first loads the
 * signed-in user through getUserData, which sends users with no saved mobile number to Login. It
 * then maps the taskRe extra to the taskID and taskName fields and calls previewMedia, which
 * decodes a small preview and wires the upload button. The button starts UploadFileToServer:
 * uploadFile runs off the main thread and reads the fields set earlier. onPostExecute parses the
 * reply, writes one preference chosen by the reply type and shows an alert that leads to
 * ProfileEdit.
 */
package com.ralnemex.superpos.Account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.AndroidMultiPartEntity;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.User.ProfileEdit;
import com.ralnemex.superpos.logup.Login;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AcUploadActivity extends AppCompatActivity {

    CollapsingToolbarLayout collapsingToolbarLayout;
    String tMessage = null;
    String hk = "", pk = "", adSl = "", uSplan1= "", uCplan1= "", uLstatus1= "";
    EditText etInfo;
    String etInfoS;
    String date, date_all;
    private Button btnUpload;
    private Button btnAddText;
    private TextView txtPercentage;
    private ImageView imgPreview;
    private VideoView vidPreview;
    private ProgressBar progressBar;
    String taskRe;
    /**
     * Path from the launching intent; previewMedia copies it into filePath2, and uploadFile reads
     * that copy.
     */
    private String filePath = null;
    private MediaController ctlr;
    TextView tvStatus;
    /**
     * Byte length of the whole multipart body. uploadFile sets it before sending, and the progress
     * listener divides by it.
     */
    long totalSize = 0;
    Uri mUri = null;
    String Sopnoid1, uPass1, uNID1, uFnid1, uBnid1, uImage1, uImageCover1, uLocation1, tShop, uNationality1, uDistrict1, uMobile1,
            uCompany1, uEmail1, uName1, uProfession1, uAddress1, taskID, taskName, uVerify1, uType1, filePath2, baseVideo, isImage;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload_im);

        // An empty VmPolicy replaces any VM policy set earlier in the process, so from here on no
        // VM-level violations are detected or reported.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Runs before the views are looked up because it loads the user ID and mobile number that
        // later steps put into taskName and the upload form.
        getUserData();

        txtPercentage = (TextView) findViewById(R.id.txtPercentage);
        btnUpload = (Button) findViewById(R.id.btnUpload);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imgPreview = (ImageView) findViewById(R.id.imgPreview);
        vidPreview = (VideoView) findViewById(R.id.videoPreview);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        btnAddText = (Button) findViewById((R.id.btnAddText));
        etInfo = (EditText) findViewById(R.id.etInfo);

        Button selectFile = (Button) findViewById(R.id.selectFile);
        selectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // on back pressed
                onBackPressed();
            }
        });
        // Reveals the optional text field, which is otherwise kept hidden.
        btnAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInfo.setVisibility(View.VISIBLE);

            }
        });

        // Writes the day name, the unpadded day, month and year, then 24-hour time. This
        // overwrites the date and adSl values that getUserData just set, so adSl ends up in this
        // format.
        DateFormat dateFormat = new SimpleDateFormat("E.dMyyyy.HH:mm", Locale.ENGLISH);
        Date datef = Calendar.getInstance().getTime();
        date = dateFormat.format(datef);
        adSl = date;

        btnAddText.setVisibility(View.GONE);
        uType1 = "owner";

        // Receiving the data from previous activity
        Intent i = getIntent();

        // image path that is captured in previous activity
        filePath = i.getStringExtra("filePath");
        isImage = i.getStringExtra("isImage");
        taskRe = i.getStringExtra("taskRe");

        // Picks the upload target. The four profile tasks go under taskID "profile" with a fixed
        // or user-based name, and any other non-empty value is a general image named by the adSl
        // timestamp. On an empty taskRe, taskID and taskName stay null.
        if (taskRe.equals("")) {
            Log.d("Task", "empty");
        } else if (taskRe.equals("photoProfile")) {
            taskID = "profile";
            // A profile photo is named by the saved user ID, and the cover photo adds "cover" to
            // it, e.g. ID "u7" gives "u7cover".
            taskName = Sopnoid1;
        } else if (taskRe.equals("photoCover")) {
            taskID = "profile";
            taskName = Sopnoid1 + "cover";
        } else if (taskRe.equals("photoFnid")) {
            taskID = "profile";
            taskName = "nidfront";
        } else if (taskRe.equals("photoBnid")) {
            taskID = "profile";
            taskName = "nidback";
        } else {
            taskID = "image";
            taskName = adSl;
            btnAddText.setVisibility(View.VISIBLE);
        }


        // Runs after the task branch, so the add-text button and its field end up hidden for every
        // task, including the general image case.
        btnAddText.setVisibility(View.GONE);
        etInfo.setVisibility(View.GONE);

        // displaying the image on the screen
        if (filePath != null) {
            // Displaying the file path
            tvStatus.setText(filePath);
            // previewMedia is reached only when a path was given, so without the extra the upload
            // button gets no click handler.
            previewMedia();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry, file path is missing!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the saved profile from preferences. A blank mobile number counts as signed out: the
     * method shows a toast, opens Login and calls finish(), but onCreate still carries on with its
     * remaining steps after this returns.
     */
    private void getUserData() {
        getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();

        uMobile1 = Preferences.readString(this.getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(this.getApplicationContext(), "PIMAGE", "");
        Sopnoid1  = Preferences.readString(this.getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(this.getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(this.getApplicationContext(), "EMAIL", "");
        uVerify1 = Preferences.readString(this.getApplicationContext(), "VERIFY", "");
        if (!uMobile1.equals("")) {
            // For a signed-in user, date gets d/M/yyyy and date_all gets day, month, year, hour
            // and minute with no separators. adSl takes date_all until onCreate replaces it.
            DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            DateFormat dateFormat_id = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = dateFormat.format(Calendar.getInstance().getTime());
            date_all = dateFormat_id.format(Calendar.getInstance().getTime());
            adSl =date_all;
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(AcUploadActivity.this, Login.class);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Displaying the selected image on the screen and preparing the upload
     */
    private void previewMedia() {

            // Shows the image view and hides the video view, so the file is previewed only as an
            // image.
            imgPreview.setVisibility(View.VISIBLE);
            vidPreview.setVisibility(View.GONE);

            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;

            // decodeFile returns null when the file cannot be decoded; the preview is then empty,
            // but the upload button is still wired.
            final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            imgPreview.setImageBitmap(bitmap);
        // uploadFile reads this copy rather than filePath.
        filePath2 = filePath;
            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click reads the text field and starts a new task, so repeated clicks
                    // send the file more than once.
                    etInfoS = etInfo.getText().toString();
                    // uploading the file to server
                    new UploadFileToServer().execute();

                }
            });
    }

    /**
     * Uploading the file to server
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        /**
         * onPreExecute, onProgressUpdate and onPostExecute run on the main thread and
         * doInBackground runs on a worker, so only the first three may touch views.
         */
        @Override
        protected void onPreExecute() {
            // setting progress bar to zero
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

        /**
         * Runs on the worker thread. The returned text, whether a server body or an error message,
         * is passed to onPostExecute.
         */
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            // A new client is created for each upload, and the finally block releases its
            // connections on every path.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/apre_up_pic.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                // Converts bytes sent into a percentage, e.g. 250000 of a
                                // 1000000-byte body gives 25. publishProgress hands it to
                                // onProgressUpdate on the main thread, which also makes the bar
                                // visible.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });


                File sourceFile = new File(filePath2);

                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));
                // Text fields sent alongside the file: the target and name chosen in onCreate, two
                // values from string resources, the user's ID, mobile number and type, a fixed
                // website value, and the vendor_id extra from the launching intent.
                entity.addPart("taskID", new StringBody(taskID));
                entity.addPart("taskName", new StringBody(taskName));
                entity.addPart("auth", new StringBody(getString(R.string.app_sa)));
                entity.addPart("authk", new StringBody(getString(R.string.app_key)));
                entity.addPart("kSopnoid", new StringBody(Sopnoid1));
                entity.addPart("kmobile", new StringBody(uMobile1));
                entity.addPart("ktype", new StringBody(uType1));
                entity.addPart("website", new StringBody("http://site.example"));
                entity.addPart("vendor_id", new StringBody(String.valueOf(getIntent().getStringExtra("vendor_id"))));

                // Must be set before execute, since the progress listener divides by it while the
                // body is being written.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only HTTP 200 returns the server body. Any other status becomes plain text,
                // which onPostExecute cannot parse as JSON, so it shows that text in a toast.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                // Network failures are returned as exception text instead of being thrown. They
                // also end in the JSONException path of onPostExecute, which shows that text.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                // Runs after success and after each caught exception alike, closing the client's
                // connections.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from server: " + result);
            try {
                // The reply must be a JSON object with "message", "success" and "type" keys. If
                // any key is missing, a JSONException skips both the preference write and the
                // alert, and the reply is shown in a toast instead.
                JSONObject obj = new JSONObject(result);
                String success = obj.getString("message");
                // The "success" key holds a path, which is appended to the server's admin base to
                // form the full image address.
                String resImg = "https://api.example/admin/" + obj.getString("success");
                String Type = obj.getString("type");
                // Only these four reply types update a stored image; PIMAGE is the same key
                // getUserData reads. For any other type nothing is written, but the alert still
                // shows.
                if (Type.equals("profileImage")) {
                    Preferences.writeString(getApplicationContext(), "PIMAGE", resImg);
                } else if (Type.equals("coverImage")) {
                    Preferences.writeString(getApplicationContext(), "COVERIMAGE", resImg);
                } else if (Type.equals("nidfront")) {
                    Preferences.writeString(getApplicationContext(), "FNIDI", resImg);
                } else if (Type.equals("nidback")) {
                    Preferences.writeString(getApplicationContext(), "BNIDI", resImg);
                }
                showAlert(success);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Method to show alert dialog
     */
    private void showAlert(String message) {
        // An upload can end after the screen was left or rotated; its window is gone by then.
        if (isDestroyed()) return;
        // The dialog cannot be cancelled, so OK is the only way to close it. OK opens ProfileEdit
        // without finishing this activity, which stays below it on the back stack.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle("Response from Servers")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(AcUploadActivity.this,
                                ProfileEdit.class);
                        startActivity(myIntent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


}
