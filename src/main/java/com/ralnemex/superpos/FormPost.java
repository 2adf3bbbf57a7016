/*
 * Runs one form submission off the main thread. The constructor and add() build an ordered list of
 * fields, and execute() with the target URL shows a progress dialog. doInBackground then posts the
 * fields URL-encoded as UTF-8 and reads the reply's message, and onPostExecute on the main thread
 * dismisses the dialog and reacts to the outcome. Fields must be added before execute(), since
 * doInBackground reads the same list.
 */
package com.ralnemex.superpos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.List;

/**
 * Posts one of the new-entry forms (VendorNew, PurchaseNew, ProductNewVideo, StatementNew): the
 * auth pair and the signed-in user's fields, then the form's own fields. The reply's message comes
 * from {"<replyArray>":[{"message":..}]}; on "success" the form closes and opens its list with
 * CLEAR_TOP, which re-creates the list if it is below, so it reloads. Any other message is shown.
 */
public class FormPost extends AsyncTask<String, Void, Boolean> {
    private final Activity form;
    private final String replyArray;
    private final Intent list;
    private final ProgressDialog pDialog;
    /**
     * Posted in insertion order; duplicates are kept, so add() with a key already present sends it
     * twice.
     */
    private final List<NameValuePair> p = new ArrayList<NameValuePair>();
    /**
     * Written in doInBackground and read in onPostExecute; it starts as "", so a reply with an
     * empty array never counts as success.
     */
    private String message = "";

    public FormPost(Activity form, String product_ty, String adSl, String sopnoid, String MobileNumber,
                    String replyArray, Intent list) {
        this.form = form;
        this.replyArray = replyArray;
        this.list = list;
        pDialog = new ProgressDialog(form);
        p.add(new BasicNameValuePair("auth", form.getString(R.string.app_sa)));
        p.add(new BasicNameValuePair("authk", form.getString(R.string.app_key)));
        // page_id and sopnoid both receive the sopnoid argument.
        p.add(new BasicNameValuePair("page_id", sopnoid));
        p.add(new BasicNameValuePair("product_ty", product_ty));
        p.add(new BasicNameValuePair("adSl", adSl));
        p.add(new BasicNameValuePair("sopnoid", sopnoid));
        p.add(new BasicNameValuePair("MobileNumber", MobileNumber));
    }

    /**
     * Returns this so calls chain, as StatementNew does before execute.
     */
    public FormPost add(String key, String value) {
        p.add(new BasicNameValuePair(key, value));
        return this;
    }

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
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(urls[0]);
            httpPost.setEntity(new UrlEncodedFormEntity(p, HTTP.UTF_8));
            HttpResponse response = httpClient.execute(httpPost);
            // Any status other than 200 skips parsing and falls through to return false.
            if (response.getStatusLine().getStatusCode() == 200) {
                String server_response = EntityUtils.toString(response.getEntity());
                Log.v("kkk", server_response);
                JSONArray result = new JSONObject(server_response).getJSONArray(replyArray);
                // If the array has several rows, message ends as the last row's.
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
        } finally {
            // Runs on success and on every caught failure, closing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        return false;
    }

    protected void onPostExecute(Boolean result) {
        pDialog.dismiss();
        // false covers a network failure, a non-200 status and any reply without the expected
        // array or message key, since getJSONArray and getString throw on a missing key.
        if (!result) {
            Toast.makeText(form.getApplicationContext(), "Unable to send data", Toast.LENGTH_LONG).show();
        } else if (message.equals("success")) {
            Toast.makeText(form.getApplicationContext(), "Successfully save", Toast.LENGTH_SHORT).show();
            // setFlags replaces any flags the caller put, leaving CLEAR_TOP as the only one.
            list.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            form.startActivity(list);
            form.finish();
        } else {
            Toast.makeText(form.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
