package com.ralnemex.superpos.customer;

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
 * New vendor (supplier) form. Opened from the vendor/voucher "create" menus without extras and
 * from QROutput with the scanned text as "newId", which prefills the vendor code. It posts the
 * fields that the vendor list (a_get_vendor_all.php) gives back to a_item_supplier_new.php and,
 * on "success", opens the vendor screen.
 */
public class VendorNew extends AppCompatActivity implements View.OnClickListener {

    EditText d_name, d_Phone, d_Email, d_Address, d_Thana, d_City, p_procode, p_refer;
    Button btnSave;
    String d_nameS, d_PhoneS, d_EmailS, d_AddressS, d_ThanaS, d_CityS, p_procodeS, p_referS;
    String page_id = "", product_ty = "Vendor", adSl = "", sopnoid = "", MobileNumber = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Vendor");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        d_name = (EditText) findViewById(R.id.d_name);
        d_Phone = (EditText) findViewById(R.id.d_Phone);
        d_Email = (EditText) findViewById(R.id.d_Email);
        d_Address = (EditText) findViewById(R.id.d_Address);
        d_Thana = (EditText) findViewById(R.id.d_Thana);
        d_City = (EditText) findViewById(R.id.d_City);
        p_procode = (EditText) findViewById(R.id.p_procode);
        p_refer = (EditText) findViewById(R.id.p_refer);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        String newId = getIntent().getStringExtra("newId");
        if (newId != null) {
            p_procode.setText(newId);
        }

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

    /** Name and phone are required; the rest may stay empty. */
    private void checkValidation() {
        d_nameS = d_name.getText().toString().trim();
        d_PhoneS = d_Phone.getText().toString().trim();
        d_EmailS = d_Email.getText().toString().trim();
        d_AddressS = d_Address.getText().toString().trim();
        d_ThanaS = d_Thana.getText().toString().trim();
        d_CityS = d_City.getText().toString().trim();
        p_procodeS = p_procode.getText().toString().trim();
        p_referS = p_refer.getText().toString().trim();

        if (d_nameS.equals("")) {
            d_name.setError("fill it correctly");
        } else if (d_PhoneS.equals("")) {
            d_Phone.setError("fill it correctly");
        } else {
            new JSONAsyncTask().execute(Config.UrlItemNewSupplier);
        }
    }

    /** Posts the vendor; the reply is {"result":[{"message":"success"}]}. */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog pDialog = new ProgressDialog(VendorNew.this);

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
                p.add(new BasicNameValuePair("d_name", d_nameS));
                p.add(new BasicNameValuePair("d_PhoneS", d_PhoneS));
                // The vendor list gives the phone back as p_mobile too (VendorDetails needs it).
                p.add(new BasicNameValuePair("p_mobile", d_PhoneS));
                p.add(new BasicNameValuePair("d_EmailS", d_EmailS));
                p.add(new BasicNameValuePair("d_AddressS", d_AddressS));
                p.add(new BasicNameValuePair("d_ThanaS", d_ThanaS));
                p.add(new BasicNameValuePair("d_CityS", d_CityS));
                p.add(new BasicNameValuePair("p_procodeS", p_procodeS));
                p.add(new BasicNameValuePair("p_refer", p_referS));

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
                // CLEAR_TOP re-creates VendorPro if it is below, so its list reloads.
                Intent intent = new Intent(VendorNew.this, VendorPro.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
