/*
 * Shows search results in a RecyclerView. onCreate reads the search text, wires the toolbar and an
 * empty list bound to the adapter, builds the adSl stamp and checks the stored sign-in, which
 * either starts the background fetch or sends the user to Login. The fetch builds its rows into a
 * private list off the main thread. Only onPostExecute, on the main thread, copies them into tours
 * and notifies the adapter, so the adapter's list is changed on the UI thread alone.
 */
package com.ralnemex.superpos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.shop.ShopAdapter;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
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
 * Lists the items that match the text typed in the search dialog (extra "spot", may be empty).
 * It posts the same fields as Home's item list plus "spot" to a_get_item_all_home_search.php and
 * shows the "report_product" rows with the home list adapter, so a tap opens SalesNewAuto.
 */
public class SearchResult extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * The same list object is handed to ShopAdapter, so adding to it and calling
     * notifyDataSetChanged is how rows appear.
     */
    private ArrayList<AndroidVersiona> tours;
    private ShopAdapter adapter;
    /**
     * spot has a default here, but onCreate overwrites it with the extra, which may be null.
     */
    String spot = "", adSl = "";
    /**
     * product_ty and vendor_id are never changed in this class, so every search posts "Vendor" and
     * an empty vendor_id.
     */
    String page_id = "", product_ty = "Vendor", vendor_id = "", sopnoid = "", MobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_all);

        spot = getIntent().getStringExtra("spot");
        // Without the extra, the search runs with an empty "spot" and the title reads "Search: ".
        if (spot == null) {
            spot = "";
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        new NavDrawerHelper(this).initNav(drawer, navigationView, toolbar, false);
        toolbar.setTitle("Search: " + spot);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
        tours = new ArrayList<AndroidVersiona>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ShopAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);

        // d and M are unpadded, so the stamp is 10 to 12 characters: day and month take one or two
        // digits each, followed by four year digits and two each for hour and minute.
        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        // page_id and sopnoid both come from USER_ID_NEW.
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

        // Only the stored mobile number decides whether the user counts as signed in; an empty one
        // means no request is made.
        if (!MobileNumber.equals("")) {
            new JSONAsyncTask1().execute(Config.HOME_PRODUCT_ALL_SEARCH);
        } else {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            // finish removes this screen, so Back from Login does not return to an empty search.
            finish();
        }
    }

    /** Posts the search and fills tours from "report_product" (all rows, Home's keys). */
    protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        /**
         * Created with the activity as context, because a dialog needs its window. It is
         * cancelable, so Back can hide it while the request goes on.
         */
        ProgressDialog pDialog = new ProgressDialog(SearchResult.this);
        /**
         * Filled only in doInBackground and kept apart from tours, so the background thread never
         * touches the adapter's list.
         */
        ArrayList<AndroidVersiona> found = new ArrayList<AndroidVersiona>();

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
            HttpClient httpclient = new DefaultHttpClient();
            try {
                // The same fields in the same order as FormPost's constructor, then vendor_id and
                // spot.
                List<NameValuePair> p = new ArrayList<NameValuePair>();
                p.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                p.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                p.add(new BasicNameValuePair("page_id", page_id));
                p.add(new BasicNameValuePair("product_ty", product_ty));
                p.add(new BasicNameValuePair("adSl", adSl));
                p.add(new BasicNameValuePair("sopnoid", sopnoid));
                p.add(new BasicNameValuePair("MobileNumber", MobileNumber));
                p.add(new BasicNameValuePair("vendor_id", vendor_id));
                p.add(new BasicNameValuePair("spot", spot));

                HttpPost httpPost = new HttpPost(urls[0]);
                // Non-ASCII search text is percent-encoded from its UTF-8 bytes.
                httpPost.setEntity(new UrlEncodedFormEntity(p, "UTF-8"));
                HttpResponse response = httpclient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    Log.v("kkk", server_response);
                    JSONObject json = new JSONObject(server_response);
                    JSONArray result = json.getJSONArray("report_product");
                    // getString throws JSONException when any of these keys is missing, which ends
                    // the loop and makes the task return false; rows built before that stay in
                    // found.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject e = result.getJSONObject(i);
                        AndroidVersiona item = new AndroidVersiona();
                        item.setDate(e.getString("timeStamp"));
                        item.setItem_info(e.getString("p_descriptionS"));
                        item.setPr_phone(e.getString("MobileNumber"));
                        item.setItem_type(e.getString("sp_catS"));
                        item.setItem_name(e.getString("p_nameS"));
                        item.setPos_type(e.getString("posType"));
                        item.setColor_back(e.getString("hexColor"));
                        item.setImage_back(e.getString("pr_pic"));
                        item.setQuantity(e.getString("p_quantityS"));
                        item.setRate(e.getString("p_rateS"));
                        item.setItem_price(e.getString("p_priceS"));
                        item.setIOpenB(e.getString("p_sQuan"));
                        item.setISellRate(e.getString("p_sell_rate"));
                        item.setISellPrice(e.getString("p_sell_price"));
                        item.setSku(e.getString("p_skuS"));
                        item.setPr_refer(e.getString("reference"));
                        item.setAdState(e.getString("subId"));
                        item.setPosterSID(e.getString("p_poster"));
                        item.setP_code(e.getString("p_code"));
                        item.setVendorID(e.getString("vendor_id"));
                        item.setPr_code(e.getString("product_id"));
                        // Rows keep the server's order.
                        found.add(item);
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
                // Runs after the return value is chosen, on success and on every caught failure.
                httpclient.getConnectionManager().shutdown();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // Rows are added even when result is false, so a reply that failed part way shows the
            // rows parsed before the error together with the error toast.
            tours.addAll(found);
            adapter.notifyDataSetChanged();
            // "Nothing found" appears only on a successful reply whose array was empty, since this
            // one task is all that fills tours.
            if (result == false)
                Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
            else if (tours.isEmpty())
                Toast.makeText(getApplicationContext(), "Nothing found", Toast.LENGTH_LONG).show();
        }
    }
}
