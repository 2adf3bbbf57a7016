/*
 * First sign-up step: checks a mobile number with the server before registration continues. An
 * InputFilter keeps the field to digits, checkValidation rejects listed punctuation and anything
 * shorter than 11 characters, and a JSONAsyncTask posts the number with two values from string
 * resources. The task keeps the last message of the reply's tour array in the message field.
 * onPostExecute shows an error toast on failure; otherwise setData opens Logup_New with the number
 * when the message is exactly success and shows the message as a toast when it is not.
 */
package com.ralnemex.superpos.logup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.opengl.GLES10;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogupCheck extends AppCompatActivity implements View.OnClickListener {
    EditText etMobile;
    Button btnCheck;
    TextView tvSignin;
    String cMobile;
    String catType;
    /**
     * Read both by checkValidation's execute call and directly inside doInBackground when building
     * the post.
     */
    String url = "https://api-server.example/apreg_check.php";
    /**
     * Reset to null in onPreExecute, set on the background thread, read in setData on the UI
     * thread.
     */
    String message;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_check);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.milkshake);
        Utils.isNetworkAvailable(this);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        TextView textView = findViewById(R.id.value123);
        // This step shows 0 on the sign-up progress bar; the address step shows 60.
        progressBar.setProgress(0);
        textView.setText(String.valueOf(0));

        etMobile = findViewById(R.id.etMobile);
        etMobile.setFilters(new InputFilter[]{ filter });

        btnCheck = findViewById(R.id.btnCheck);
        tvSignin = findViewById(R.id.tvSignin);
        btnCheck.setOnClickListener(this);
        tvSignin.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Next runs validation and the request; the sign-in link opens Login as a new activity on
        // top of this one.
        switch (view.getId()) {
            case R.id.btnCheck:
                checkValidation();
                break;
            case R.id.tvSignin:
                Intent i = new Intent(LogupCheck.this, Login.class);
                startActivity(i);
                break;
        }
    }

    private String blockCharacterSet = "+~#^|$%&*!";

    // Accepts digits only; any other input keeps the replaced text
    private InputFilter filter = new InputFilter() {
        private final Pattern restrictedChars = Pattern.compile("[0-9]*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Example: typing a with no selection gives dstart equal to dend, so the empty old
            // text is returned and the a is dropped. Pasting 12a over a selected 5 returns 5,
            // leaving the field unchanged. All-digit input returns null, which keeps it as typed,
            // and an empty replacement matches [0-9]* so deletions go through.
            CharSequence subSequence = source.subSequence(start, end);
            CharSequence substring = dest.subSequence(dstart, dend);
            if (source != null && !restrictedChars.matcher(subSequence).matches()) {
                return substring;
            }
            return null;
        }
    };

    /**
     * One listed punctuation character anywhere in the text fails validation, since find() scans
     * the whole string.
     */
    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    private void checkValidation() {
        cMobile = etMobile.getText().toString();
        Matcher matcher = regex.matcher(cMobile);
        // Punctuation is reported before length. The length test only sets a minimum, so 10
        // characters fail and 12 pass.
        if (matcher.find()) {
            etMobile.setError("start your number from 01");
            return;
        } else if (cMobile.length() < 11) {
            etMobile.setError("please enter your mobile number properly");
            return;
        } else {


            // A new task per attempt, because an AsyncTask instance can be executed only once.
            new JSONAsyncTask().execute(url);
        }
    }

    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog;

        public JSONAsyncTask() {
            pDialog = new ProgressDialog(LogupCheck.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
            // Clearing message keeps an earlier reply from deciding this attempt.
            message = null;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
                nameValuePairs2.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs2.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs2.add(new BasicNameValuePair("MobileNumber", cMobile));
                Log.e("adsrl", "adsrl");
                HttpPost httpPost = new HttpPost(url);
                // The form is encoded as UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs2, "UTF-8"));
                HttpResponse response = client.execute(httpPost);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == 200) {
                    String responseString = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", responseString);
                    JSONObject json = new JSONObject(responseString);
                    // With several entries only the last message survives; an empty array returns
                    // true with message still null, which setData sends to the else branch.
                    JSONArray jsonarray = json.getJSONArray("tour");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        message = jsonobject.getString("message");

                        Log.e("success", message);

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
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            pDialog.dismiss();
            // The null check guards unboxing the Boolean; on failure setData is skipped, so no
            // navigation happens.
            if (result == null || !result) {
                Toast.makeText(LogupCheck.this, "Unable to send data", Toast.LENGTH_LONG).show();
                return;
            }
            setData();
        }

        private void setData() {


            // The literal comes first so a null message is compared without a
            // NullPointerException; anything but exactly success, including a case difference, is
            // shown as a toast.
            if ("success".equals(message)) {
                Intent i = new Intent(LogupCheck.this, Logup_New.class);
                i.putExtra("sMobileNumber", cMobile);
                startActivity(i);
                // Applies the hold and push-out animations to this transition; LogupCheck stays on
                // the back stack.
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
            } else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }


        }
    }
}
