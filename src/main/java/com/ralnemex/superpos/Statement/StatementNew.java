package com.ralnemex.superpos.Statement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
 * Adds a statement entry (title + details) to an order. All three callers (StatementDetails menu,
 * StatementDetailsAdapter, StOrderAllProductAdapter) put orderer_id, order_id and p_poster; the
 * order-status screen customer.OrderDetails needs 24 more extras, so this is its own form. It posts
 * OrderDetails' statement fields, without a status task, to a_item_statement_new.php and on
 * "success" reopens StatementDetails for the order. The reply is read like the app's other status
 * replies (PaymentAccountNew, PaymentSend): {"tour":[{"message":"success"}]}.
 */
public class StatementNew extends AppCompatActivity implements View.OnClickListener {

    EditText etTitle, etDetails;
    TextView tvOrderInfo;
    Button btnSave;
    String orderer_id, order_id, poster_id, etTitleS, etDetailsS, etDateS = "";
    String page_id = "", product_ty = "sell_item", adSl = "", sopnoid = "", MobileNumber = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Statement");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOrderInfo = (TextView) findViewById(R.id.tvOrderInfo);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etDetails = (EditText) findViewById(R.id.etDetails);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        Intent in = getIntent();
        orderer_id = in.getStringExtra("orderer_id");
        order_id = in.getStringExtra("order_id");
        poster_id = in.getStringExtra("p_poster");
        tvOrderInfo.setText("Order: " + order_id + "\nCustomer ID: " + orderer_id);

        etDateS = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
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

    private void checkValidation() {
        etTitleS = etTitle.getText().toString().trim();
        etDetailsS = etDetails.getText().toString().trim();
        if (etTitleS.equals("")) {
            etTitle.setError("fill it correctly");
        } else if (etDetailsS.equals("")) {
            etDetails.setError("fill it correctly");
        } else if (order_id == null || order_id.equals("")) {
            Toast.makeText(this, "Woops Something is wrong", Toast.LENGTH_LONG).show();
        } else {
            new JSONAsyncTask().execute(Config.ITEM_STATEMENT_NEW);
        }
    }

    /** Posts the entry; the reply is {"tour":[{"message":"success"}]}. */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(StatementNew.this);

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
                p.add(new BasicNameValuePair("etTitleS", etTitleS));
                p.add(new BasicNameValuePair("etDetailsS", etDetailsS));
                p.add(new BasicNameValuePair("etDateS", etDateS));
                p.add(new BasicNameValuePair("order_id", order_id));
                p.add(new BasicNameValuePair("orderer_id", orderer_id));
                p.add(new BasicNameValuePair("poster_id", poster_id));

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(urls[0]);
                httpPost.setEntity(new UrlEncodedFormEntity(p, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONArray result = new JSONObject(server_response).getJSONArray("tour");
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
                // CLEAR_TOP re-creates StatementDetails if it is below, so the list reloads.
                Intent intent = new Intent(StatementNew.this, StatementDetails.class);
                intent.putExtra("orderer_id", orderer_id);
                intent.putExtra("order_id", order_id);
                intent.putExtra("p_poster", poster_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
