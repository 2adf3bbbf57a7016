/*
 * Shows the signed-in user's pre-order products in a list loaded from a server, and also provides
 * the app's shared navigation: a toolbar menu, a drawer, bottom bar buttons, a QR scan button and
 * a search dialog. On creation the activity builds the navigation and binds an empty list to the
 * RecyclerView adapter. It then reads the stored profile values, and if no mobile number is stored
 * it sends the user to Login and closes. Otherwise it starts JSONAsyncTask1, which posts the user
 * id, mobile number, product type and a timestamp as a form and parses the reply into
 * AndroidVersiona rows off the main thread. Those rows are appended to the list the adapter shows
 * once the task is back on the main thread.
 */
package com.ralnemex.superpos.Preorder;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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

public class PreProduct extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

  private RecyclerView recyclerView;
  private ArrayList<AndroidVersiona> tours;
  private PreOrderProductAdapter adapter;
  /**
   * getUserData reads the profile values into these fields. Of them, uMobile1 decides whether the
   * list loads at all, and date and adSl hold the timestamp sent with the request.
   */
  String  uName1,uMobile1,uEmail1,uVerify1,uPass1,uAddress1,uLocation1, tMessage=null,hk="",pk="",date,adSl="",Sopnoid1,
          uNID1,uImage1,uCompany1,uFnid1,uBnid1,uProfession1,uNationality1,uDistrict1,uType1, uSplan1="",uCplan1="",uLstatus1="";
  Context context=null;
  String tShop;

  String date_all;
  /**
   * page_id and sopnoid both receive the stored USER_ID_NEW value in getUserData and go out as two
   * separate form fields with the same content.
   */
  String page_id="";
  /**
   * Sent unchanged as the product_ty form field on every fetch.
   */
  String product_ty="Pre-Order";
  String task="Pre-Order";

  String p_id="";

  String sopnoid="";
  String MobileNumber ="";

  @SuppressLint("WrongConstant")
  @Override
  protected void onCreate(Bundle savedInstanceState)  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.customer_all);

    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    int h = displaymetrics.heightPixels;
    int w = displaymetrics.widthPixels;


    // Window flags are set only on API 19 and later. Each setSystemUiVisibility call below
    // replaces the whole visibility value rather than adding to it, so after the last call only
    // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is in effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);


      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_VISIBLE);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      View decorView = getWindow().getDecorView();
      decorView
              .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    boolean isConnected= Utils.isNetworkAvailable(PreProduct.this);


    // Needs the content view set above, because each findViewById inside it looks up views in that
    // layout.
    initNavigationDrawer();
    recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

    // Needs recyclerView from the line above. It also creates tours and adapter, which must exist
    // before the fetch started by getUserData delivers rows.
    setListViewAdapter();
    getUserData();
  }

  private void getUserData(){

    SharedPreferences.Editor editor = getApplicationContext()
            .getSharedPreferences("hisab_details", Context.MODE_PRIVATE).edit();

    // MOBILE fills both uMobile1 and MobileNumber. The first only gates the load below, and the
    // second is sent to the server.
    uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");

    MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
    uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
    // USER_ID_NEW is copied into sopnoid, page_id and Sopnoid1.
    sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
    page_id  = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
    Sopnoid1  = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
    uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
    uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

    // An empty stored number, which is also the default when the key is absent, is treated as
    // signed out.
    if(!uMobile1.equals("")) {


      // Day and month are not zero-padded, so the string is 10 characters when both are single
      // digits and 12 when both have two. HH is the 24-hour field, so the value changes once a
      // minute. Locale.ENGLISH keeps the digits ASCII whatever the device language.
      SimpleDateFormat sdf = new SimpleDateFormat("dMyyyyHHmm", java.util.Locale.ENGLISH);
      Calendar cal = Calendar.getInstance();
      date=sdf.format(cal.getTime());
      adSl=date.toString();
      // The task runs in the background, so getUserData returns at once and the list fills later
      // when onPostExecute runs.
      new JSONAsyncTask1().execute("https://api.preorder-shop.example/api/a_get_item_all_home_pre.php");


    } else {
      Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
      Intent intent = new Intent(this,
              Login.class);
      startActivity(intent);
      // finish removes this activity, so Back from Login does not return to an empty list.
      finish();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public void initNavigationDrawer(){
    Toolbar toolbar = findViewById(R.id.toolbar);

    NavigationView navigationView = findViewById(R.id.nav_view);
    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
    new NavDrawerHelper(PreProduct.this).initNav( drawerLayout, navigationView, toolbar, false);
    toolbar.setTitle("Pre Order Product");
    toolbar.inflateMenu(R.menu.menu_all);
    // Taps on toolbar menu items are handled by this activity's onMenuItemClick.
    toolbar.setOnMenuItemClickListener(this);


    BottomAppBar bottomAppBar = findViewById(R.id.bar);
    FloatingActionButton fab = findViewById(R.id.fab);
    fab.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent motionEvent) {
        // Scanning starts only when the finger lifts, not on press or move. Returning false leaves
        // the event unconsumed, so the view's own touch handling still runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) ScanQR();
        return false;
      }
    });
    ImageView btIvSearch = (ImageView) findViewById(R.id.btIvSearch);
    (btIvSearch).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent motionEvent) {

        SearchDial();
        return false;
      }
    });
    ImageView btIvProfile = (ImageView) findViewById(R.id.btIvProfile);
    (btIvProfile).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent motionEvent) {

        Intent intent = new Intent(getApplicationContext(),
                ProfileMy.class);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
        return false;
      }
    });
    ImageView btIvHome = (ImageView) findViewById(R.id.btIvHome);
    (btIvHome).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent motionEvent) {
        // Starts a fresh PreProduct on top of this one without clearing it. The new instance runs
        // onCreate again and fetches the list again.
        Intent intent = new Intent(getApplicationContext(),
                PreProduct.class);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

        return false;
      }
    });
    ImageView btIvDashboard = (ImageView) findViewById(R.id.btIvDashboard);
    (btIvDashboard).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent motionEvent) {

        Intent intent = new Intent(getApplicationContext(),
                DashboardMy.class);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
        return false;
      }
    });



    bottomAppBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        switch (view.getId()) {

        }
      }
    });


  }

  /**
   * tours is handed to the adapter by reference, and onPostExecute appends to this same list.
   * Assigning a new list to tours later would leave the adapter showing the old one.
   */
  private void setListViewAdapter() {
    tours = new ArrayList<AndroidVersiona>();
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    recyclerView.setLayoutManager(mLayoutManager);
    adapter = new PreOrderProductAdapter(getApplicationContext(), tours);
    recyclerView.setAdapter(adapter);
  }

  private void ScanQR() {

    Intent intent = new Intent(getApplicationContext(),
            QRScanner.class);
    overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
    // QRScanner is started with startActivity, not for a result.
    startActivity(intent);
    overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

  }
  /**
   * parseActivityResult returns null for request codes that do not belong to the ZXing integrator,
   * and those results are passed on to the superclass.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode,intent);
    if (result != null) {
      // Null contents mean the scan ended without a code, and only a log line is written.
      if(result.getContents() == null) {
        Log.e("Scan*******", "Cancelled scan");
      }
      else {
        Log.e("Scan", "Scanned");
        String tripPad = result.getContents().toString();
        Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
        Intent Profile = new Intent(this,
                QROutput.class);
        // The scanned text reaches QROutput under the extra key tripad.
        Profile.putExtra("tripad", result.getContents());
        startActivity(Profile);
      }
    }
    else {
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }

  private void SearchDial() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("search service");
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
              .permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }

    // Suggestions come from the location string array and appear as the user types. The text
    // entered is not limited to those entries.
    final AutoCompleteTextView input = new AutoCompleteTextView(this);
    input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
    input.setHint("search service");
    String[] countries = getResources().getStringArray(R.array.location);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PreProduct.this, android.R.layout.simple_list_item_1,  countries);
    input.setAdapter(adapter);

    builder.setView(input);
    builder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {

        // Whatever was typed, including an empty string, is passed to SearchResult as the spot
        // extra without any check here.
        String tripPad = input.getText().toString();

        Intent Profile = new Intent(getApplicationContext(),
                SearchResult.class);
        Profile.putExtra("spot", tripPad);
        startActivity(Profile);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);



      }
    });

    builder.setNeutralButton("cancel",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog,
                                  int whichButton) {
                dialog.cancel();
              }
            });
    builder.show();

  }

  /**
   * Returns true for the five ids it handles and false for any other, so the toolbar treats other
   * taps as unhandled.
   */
  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    int id = menuItem.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    if (id == R.id.create) {
      Intent Profile = new Intent(getApplicationContext(),
              SalesNew.class);
      // If SalesNew is already lower in the task, the activities above it are closed and that
      // instance receives the intent through onNewIntent, so no second copy is created. The same
      // pattern applies to the branches below.
      Profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(Profile);
      overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
      return true;
    }
    if (id == R.id.product) {
      Intent Profile = new Intent(getApplicationContext(),
              ProductMy.class);
      Profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(Profile);
      overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
      return true;
    }
    if (id == R.id.video) {
      Intent Profile = new Intent(getApplicationContext(),
              ProductVideo.class);
      Profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(Profile);
      overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
      return true;
    }
    if (id ==  R.id.setting) {
      Intent intent = new Intent(getApplicationContext(),
              SettingMy.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
      return true;
    }
    return false;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  /**
   * Each instance performs one fetch. An AsyncTask cannot be executed twice, so getUserData
   * creates a new instance for each call.
   */
  protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
    /**
     * Created with the task on the main thread. It holds a reference to the activity until it is
     * dismissed in onPostExecute.
     */
    ProgressDialog pDialog = new ProgressDialog(PreProduct.this);
    ArrayList<AndroidVersiona> rows = new ArrayList<AndroidVersiona>();

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      pDialog.setMessage("Please Wait...");
      pDialog.setIndeterminate(false);
      // Being cancelable lets Back close the dialog, but the fetch keeps running and still fills
      // the list afterwards.
      pDialog.setCancelable(true);
      pDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... urls) {

      HttpClient httpClient = new DefaultHttpClient();
      try {

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // auth and authk come from string resources, and the remaining fields come from the values
        // getUserData filled in.
        nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
        nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
        nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
        nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
        // adSl is the minute timestamp built in getUserData.
        nameValuePairs.add(new BasicNameValuePair("adSl",  adSl));
        nameValuePairs.add(new BasicNameValuePair("sopnoid",  sopnoid));
        nameValuePairs.add(new BasicNameValuePair("MobileNumber",  MobileNumber));




        Log.e("adsrl", "success");
        // Execute HTTP Post Request
        HttpPost httpPost = new HttpPost("https://api.preorder-shop.example/api/a_get_item_all_home_pre.php");
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        HttpResponse response = httpClient.execute(httpPost);
        // Any status other than 200 skips parsing and falls through to return false. The list then
        // stays unchanged and the error toast appears.
        if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
          String server_response = EntityUtils.toString(response.getEntity());
          Log.v("kkk",server_response);
          final JSONObject jsono = new JSONObject(server_response);
          // getJSONArray throws JSONException if report_product is missing or is not an array,
          // which ends in false with no rows added.
          final JSONArray jarray = jsono.getJSONArray("report_product");

          for (int i=0; i<jarray.length(); i++) {
            JSONObject object = jarray.getJSONObject(i);



            AndroidVersiona item = new AndroidVersiona();
            // Each field is read with getString, which turns JSON numbers into their text form. A
            // price sent as the number 12.5 therefore arrives as the string 12.5.
            item.setDate(object.getString("timeStamp"));

            item.setItem_info(object.getString("p_descriptionS"));

            item.setPr_phone(object.getString("MobileNumber"));

            item.setItem_type(object.getString("sp_catS"));
            item.setItem_name(object.getString("p_nameS"));
            item.setPos_type(object.getString("posType"));

            item.setColor_back(object.getString("hexColor"));
            item.setImage_back(object.getString("pr_pic"));



            item.setQuantity(object.getString("p_quantityS"));
            item.setRate(object.getString("p_rateS"));
            item.setItem_price(object.getString("p_priceS"));

            item.setIOpenB(object.getString("p_sQuan"));
            item.setISellRate(object.getString("p_sell_rate"));
            item.setISellPrice(object.getString("p_sell_price"));
            item.setSku(object.getString("p_skuS"));

            item.setPr_refer(object.getString("reference"));

            item.setAdState(object.getString("subId"));

            item.setPosterSID(object.getString("p_poster"));
            item.setP_code(object.getString("p_code"));

            item.setVendorID(object.getString("vendor_id"));
            item.setPr_code(object.getString("product_id"));




            // Rows are collected here and moved into the list the adapter shows in onPostExecute,
            // which then calls notifyDataSetChanged. getString throws
            // JSONException when any key is missing, so the task then returns false and the rows
            // already added are still kept.
            rows.add(item);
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
        // Runs on every path, including the successful return, so the client's connections are
        // released once per task.
        httpClient.getConnectionManager().shutdown();
      }
      // Reached after a caught exception or a non-200 status.
      return false;
    }
    @Override
    protected void onPostExecute(Boolean result) {
      pDialog.dismiss();
      // Runs on the main thread, which is why the shared list and the adapter are changed here and
      // not in doInBackground.
      tours.addAll(rows);
      adapter.notifyDataSetChanged();
      // The Boolean is unboxed for this check. A fetch that stopped partway through still shows
      // this toast alongside the rows it did collect.
      if (result == false)
        Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

    }
  }
}
