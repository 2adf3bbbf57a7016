package com.ralnemex.superpos.product;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Config;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.logup.Login;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adds a product video (menu "create" of ProductVideo, no extras). It posts the fields that
 * ProductVideo and ProductVideoDetails read back to a_item_process_video_new.php as an
 * "item_video". ProductVideoDetails plays p_video_id as a Facebook embed, so p_video_type is
 * "Facebook". On "success" it opens the video list.
 */
public class ProductNewVideo extends AppCompatActivity implements View.OnClickListener {

    EditText p_name, p_category, p_price, p_description, p_video_url, p_video_id;
    Button btnSave;
    String p_nameS, sp_catS, p_priceS, p_descriptionS, p_video_urlS, p_video_idS, p_video_type = "Facebook";
    String page_id = "", product_ty = "item_video", adSl = "", sopnoid = "", MobileNumber = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new_video);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Product Video");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        p_name = (EditText) findViewById(R.id.p_name);
        p_category = (EditText) findViewById(R.id.p_category);
        p_price = (EditText) findViewById(R.id.p_price);
        p_description = (EditText) findViewById(R.id.p_description);
        p_video_url = (EditText) findViewById(R.id.p_video_url);
        p_video_id = (EditText) findViewById(R.id.p_video_id);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        if (MobileNumber.equals("")) {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSave) {
            checkValidation();
        }
    }

    /** Name, video link and video id are required (ProductVideoDetails needs both). */
    private void checkValidation() {
        p_nameS = p_name.getText().toString().trim();
        sp_catS = p_category.getText().toString().trim();
        p_priceS = p_price.getText().toString().trim();
        p_descriptionS = p_description.getText().toString().trim();
        p_video_urlS = p_video_url.getText().toString().trim();
        p_video_idS = p_video_id.getText().toString().trim();

        if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
        } else if (p_video_urlS.equals("")) {
            p_video_url.setError("fill it correctly");
        } else if (p_video_idS.equals("")) {
            p_video_id.setError("fill it correctly");
        } else {
            new JSONAsyncTask().execute(Config.PRODUCT_VIDEO_NEW);
        }
    }

    /** Posts the video; the reply is {"result":[{"message":"success"}]}. */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(ProductNewVideo.this);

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
            try {
                List<NameValuePair> p = new ArrayList<NameValuePair>();
                p.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                p.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                p.add(new BasicNameValuePair("page_id", page_id));
                p.add(new BasicNameValuePair("product_ty", product_ty));
                p.add(new BasicNameValuePair("adSl", adSl));
                p.add(new BasicNameValuePair("sopnoid", sopnoid));
                p.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                p.add(new BasicNameValuePair("p_nameS", p_nameS));
                p.add(new BasicNameValuePair("sp_catS", sp_catS));
                p.add(new BasicNameValuePair("p_priceS", p_priceS));
                p.add(new BasicNameValuePair("p_descriptionS", p_descriptionS));
                p.add(new BasicNameValuePair("p_video_type", p_video_type));
                p.add(new BasicNameValuePair("p_video_id", p_video_idS));
                p.add(new BasicNameValuePair("p_video_url", p_video_urlS));

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(urls[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(p, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONArray result = new JSONObject(server_response).getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        message = result.getJSONObject(i).getString("message");
                    }
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            if (!result) {
                Toast.makeText(getApplicationContext(), "Unable to send data", Toast.LENGTH_LONG).show();
            } else if (message.equals("success")) {
                Toast.makeText(getApplicationContext(), "Successfully save", Toast.LENGTH_SHORT).show();
                // CLEAR_TOP re-creates ProductVideo if it is below, so its list reloads.
                Intent intent = new Intent(ProductNewVideo.this, ProductVideo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
