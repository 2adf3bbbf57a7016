/*
 * Shows a sales dashboard: a short list of recent sales and four summary totals, plus tiles, a
 * toolbar menu and bottom-bar icons that open other screens. onCreate finds the views and wires
 * them, builds the navigation UI, creates the empty list and its adapter, then calls getUserData.
 * getUserData reads the stored login, stamps today's date and starts three background POST tasks.
 * JSONAsyncTask1 appends up to ten sale rows to the list the adapter shows. JSONAsyncTaskS and
 * JSONAsyncTaskK write summary figures into fields they share, and each then copies all four
 * fields into the summary views. When no mobile number is stored, the user is sent to Login and
 * this screen finishes.
 */
package com.ralnemex.superpos.inventory;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.shop.QuickSell;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sales extends AppCompatActivity implements  Toolbar.OnMenuItemClickListener, View.OnClickListener{
	
	String Sopnoid1;
	String uName1,uDistrict1,uAddress1,uEmail1,uMobile1,uPass1,uImage1,uType1,uVerify1;
    String uFnid1, uBnid1, uNID1, uNationality1,uProfession1,uCompany1,uLocation1,uImageCover1;

	/**
	 * Summary figures are kept as the strings the server returns. The tasks' doInBackground
	 * methods write them, and setData reads them on the UI thread. Each stays null until some task
	 * assigns it, and TextView.setText(null) shows empty text.
	 */
	String total_sell,total_purchase, total_pr_sell,total_due,total_remain,total_return,total_pr_shipping;

	/**
	 * Backing list given to SalesAdapter in setListViewAdapter. It is only appended to, on the UI
	 * thread, so the adapter keeps seeing the same instance; assigning a new list here would
	 * detach it from the adapter.
	 */
	private ArrayList<AndroidVersiona> tours  ;
	private SalesAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * adSl is empty until getUserData sets it to the minute timestamp. It is then posted to all
	 * three endpoints.
	 */
	String tShop,tMessage=null,hk="",pk="",adSl="", uSplan1 ="", uCplan1="", uLstatus1="";
	String date, date_all;
	Context context=null;
	String page_id="";
	/**
	 * product_ty is always "Vendor" in every request. p_id and task are never assigned in this
	 * class, so the open* helpers pass them as empty-string extras. totalItem is filled only by
	 * JSONAsyncTaskK.
	 */
	String product_ty="Vendor",vendor_id="",totalItem,p_id="", task="";
	/**
	 * sopnoid and MobileNumber are read from the same preferences as Sopnoid1 and uMobile1. These
	 * copies are the ones posted to the server.
	 */
	String sopnoid="", MobileNumber="";

	/**
	 * All four summary views are written by both setData methods. Whichever task's onPostExecute
	 * runs last decides what is shown.
	 */
	TextView tvTotalAmount,tvUDate,tvPItem,tvItemPurchase,tvExpense;
	ImageView ivCustomer,ivPAll,ivOrder, ivInventory, ivAccounts, ivExpense;

	@SuppressLint("WrongConstant")
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Views are looked up before getUserData runs, because getUserData writes tvUDate at once
        // and the tasks later write the summary views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales);

		tvTotalAmount=findViewById(R.id.tvTotalAmount);
		tvUDate=findViewById(R.id.tvUDate);
		tvPItem=findViewById(R.id.tvPItem);
		tvItemPurchase=findViewById(R.id.tvItemPurchase);
		tvExpense=findViewById(R.id.tvExpense);

		ivPAll=findViewById(R.id.ivPAll);
		ivPAll.setOnClickListener(this);

		ivCustomer=findViewById(R.id.ivCustomer);
		ivCustomer.setOnClickListener(this);

		ivOrder=findViewById(R.id.ivOrder);
		ivOrder.setOnClickListener(this);

		ivExpense=findViewById(R.id.ivExpense);
		ivExpense.setOnClickListener(this);

		ivInventory=findViewById(R.id.ivInventory);
		ivInventory.setOnClickListener(this);

		ivAccounts=findViewById(R.id.ivAccounts);
		ivAccounts.setOnClickListener(this);

	int height,width;
	DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	height = metrics.heightPixels;
	width = metrics.widthPixels;

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		// Window flags, orientation and system UI visibility, set as raw values
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// SCREEN_ORIENTATION_LOCKED keeps whatever rotation the screen has when this runs.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		// Each setSystemUiVisibility call replaces the whole flag set rather than adding to it.
		// After this block the value in force is the last one set,
		// SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility(uiOptions);
		int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOption);
	}


		Utils.isNetworkAvailable(Sales.this);

	//************ navigation drawer*************
	initNavigationDrawer();
	// recyclerView has to be assigned here, before setListViewAdapter gives it a layout manager
	// and adapter.
	recyclerView = findViewById(R.id.recyclerHotDeal);

	Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

	// Creates tours and the adapter that JSONAsyncTask1.onPostExecute later appends to and
	// notifies, so this call comes before getUserData starts that task.
	setListViewAdapter();
	getUserData();

	}

	/**
	 * Reads the login details saved in Preferences. A non-empty mobile number counts as signed in:
	 * it stamps the date and starts the three fetches. An empty one sends the user to Login.
	 * page_id, sopnoid and Sopnoid1 all take the same "USER_ID_NEW" value.
	 */
	private void getUserData() {
		SharedPreferences shared = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
		MobileNumber=Preferences.readString(getApplicationContext(), "MOBILE", "");
		uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
		sopnoid= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");

		page_id= Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
		uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

		if(!uMobile1.equals("")){

			// Day and month are not zero-padded in either pattern. Day 5 of month 3 shows as
			// "5/3/" plus the four-digit year. At 14:07 the second pattern gives "53", the year,
			// then "1407", so the stamp's length changes with the date.
			DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);

			DateFormat dateAll = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
			date= dateFormat.format(Calendar.getInstance().getTime());
			date_all= dateAll.format(Calendar.getInstance().getTime());
			adSl=date_all.toString();
			tvUDate.setText(date);

		// Under AsyncTask's default serial executor these three run one after another in this
		// order. Each shows its own progress dialog until its onPostExecute dismisses it.
		new JSONAsyncTask1().execute("https://pos-api.example/api/a_get_item_all_sales.php");
		new JSONAsyncTaskS().execute("https://pos-api.example/api/a_get_item_all_accounts_states.php");
		new JSONAsyncTaskK().execute("https://pos-api.example/api/a_get_item_all_inventory_states.php");

		}
		else{
			// With no stored mobile number no request is sent. The toast is shown, Login is
			// opened, and finish() removes this screen from the back stack.
			Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();

			Intent intent=new Intent(Sales.this, Login.class);
			startActivity(intent);
			finish();
		}

	}
	/**
	 * Dispatches the six dashboard tiles by view id. Any other id falls to default and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivAccounts: {
				openAccount();
				break;
			}
			case R.id.ivCustomer: {
				goCustomer();
				break;
			}
			case R.id.ivExpense: {
				OpenExpense();
				break;
			}
			case R.id.ivInventory: {
				openInventory();
				break;
			}
			case R.id.ivOrder: {
				openOrder();
				break;
			}
			case R.id.ivPAll: {
				OpenSell();
				break;
			}

			default:
				break;
		}
	}

	private void OpenExpense() {
		Intent intent = new Intent(this, ExpenseAll.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void goCustomer() {
		Intent intent = new Intent(this, Customer.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}
	private void goMember() {
		Intent intent = new Intent(this, MemberShipDetails.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}
	private void goProfile() {
		Intent intent = new Intent(this, ProfileMy.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void openAccount() {
		Intent intent = new Intent(this, Accounts.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void openInventory() {
		Intent intent = new Intent(this, Inventory.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void openOrder() {
		Intent intent = new Intent(this, OrderAll.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	/**
	 * Unlike the other helpers, this one puts only the p_id extra and no task extra.
	 */
	private void OpenSell() {
		Intent intent = new Intent(this, SalesAll.class);
		intent.putExtra("p_id",p_id);
		startActivity(intent);
	}

	/**
	 * Opens the same Accounts screen with the same extras as openAccount.
	 */
	private void CrDetails() {
		Intent intent = new Intent(this, Accounts.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void QSellAll() {
		Intent intent = new Intent(this, QuickSell.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	private void PurchaseAll() {
		Intent intent = new Intent(this, Purchase.class);
		intent.putExtra("p_id",p_id);
		intent.putExtra("task",task);
		startActivity(intent);
	}

	@SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

		Toolbar toolbar = findViewById(R.id.toolbar);
		NavigationView vNavigation = findViewById(R.id.nav_view);
		DrawerLayout vDrawer = findViewById(R.id.drawer_layout);
		NavDrawerHelper slider = new NavDrawerHelper(this);
		slider.initNav(vDrawer, vNavigation, toolbar, false);

		toolbar.setTitle("Sales");
		toolbar.inflateMenu(R.menu.menu_all);
		toolbar.setOnMenuItemClickListener(this);

		BottomAppBar bar = findViewById(R.id.bar);
		FloatingActionButton fab = findViewById(R.id.fab);

		// Acts only on ACTION_UP, so one tap starts one scan screen. Returning false leaves the
		// touch unconsumed for the view's normal handling.
		fab.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();

				return false;
			}
		});
		ImageView btIvSearch = findViewById(R.id.btIvSearch);
		btIvSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SearchDial();
				return false;
			}
		});
		ImageView btIvPro = findViewById(R.id.btIvProfile);
		// The profile, home and dashboard icons each open their screen on the touch event and then
		// play the hold / push-out-to-bottom transition.
		btIvPro.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
				return false;
			}
		});
		ImageView btIvHome = findViewById(R.id.btIvHome);
		btIvHome.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(getApplicationContext(), Home.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
				return false;
			}
		});
		ImageView btIvDash = findViewById(R.id.btIvDashboard);
		btIvDash.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
				return false;
			}
		});

		bar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int id = v.getId();
			}
		});
	}



// *****************ArrayList product details***********************

	private void setListViewAdapter() {

		// Starts with an empty list. Rows appear only after JSONAsyncTask1 finishes and notifies
		// the adapter.
		tours = new ArrayList<>();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(linearLayoutManager);

		adapter = new SalesAdapter(getApplicationContext(), tours);
		recyclerView.setAdapter(adapter);

	}

	private void ScanQR(){

		// Opens the QRScanner screen with pull-up and push-out transition animations.
		Intent intent = new Intent(getApplicationContext(), QRScanner.class);
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
		startActivity(intent);
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// parseActivityResult returns null for request codes it does not own, and those results
		// are ignored. A non-null result with null contents means the scan was cancelled. Any
		// other result is shown in a toast and passed to QROutput as the "tripad" extra.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (result != null) {
			if (result.getContents() == null) {
				Log.e("Scan*******", "Cancelled scan");

			} else {
				Log.e("Scan", "Scanned");

				String qrCode = result.getContents().toString();

				Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this, QROutput.class);
				intent.putExtra("tripad",result.getContents());
				startActivity(intent);
			}
		}
	}

	/**
	 * Fetches recent sales for the list. Rows are collected in loaded on the background thread and
	 * only merged into tours in onPostExecute on the UI thread, so the adapter's list is never
	 * changed off the main thread.
	 */
	protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
		/**
		 * The dialog is built when the task object is created, on the UI thread in getUserData.
		 * Because it is cancelable, the user can dismiss it with back while the request keeps
		 * running.
		 */
		ProgressDialog pDialog=new ProgressDialog(Sales.this);
		private final ArrayList<AndroidVersiona> loaded = new ArrayList<>();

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

				//------------------Connection establish in php----------------
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				// The same two auth fields from string resources open the form in all three tasks.
				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

				nameValuePairs.add(new BasicNameValuePair("page_id",page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty",product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl",adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid",sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber",MobileNumber));
				nameValuePairs.add(new BasicNameValuePair("vendor_id",vendor_id));
				Log.e("adsrl", "success");

				HttpPost httpPost = new HttpPost("https://pos-api.example/api/a_get_item_all_sales.php");
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {

					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					// The top-level reply must be a JSON object holding a "report_product" array.
					// If it is not, a JSONException leads to false.
					JSONArray jar =  new JSONObject(server_response).getJSONArray("report_product"); //Here in value we have to put that array name of php or server side where from we get data(array)

					// At most the first 10 sales are shown
					for (int i = 0; i < Math.min(10, jar.length()); i++)
					{
						// getString throws JSONException when a key is missing, which ends the
						// loop. Rows already added to loaded stay there, so onPostExecute still
						// shows them alongside the failure toast.
						JSONObject json = jar.getJSONObject(i);
						AndroidVersiona item = new  AndroidVersiona();

						item.setDate(json.getString("timeStamp"));
						item.setItem_info(json.getString("p_descriptionS"));
						item.setPr_phone(json.getString("MobileNumber"));
						item.setItem_price(json.getString("p_priceS"));
						item.setItem_type(json.getString("sp_catS"));
						item.setItem_name(json.getString("p_nameS"));
						item.setPos_type(json.getString("posType"));
						item.setColor_back(json.getString("hexColor"));
						item.setImage_back(json.getString("pr_pic"));
						item.setQuantity(json.getString("p_quantityS"));
						item.setRate(json.getString("p_rateS"));
						item.setSku(json.getString("p_skuS"));
						item.setSku(json.getString("p_skuS"));
						item.setPosterSID(json.getString("p_poster"));
						item.setP_code(json.getString("p_code"));

						loaded.add(item);
					}
					return true;
				}
			}
			catch (ParseException e){
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			return false;
		}

		/**
		 * Appends rather than replaces, so running this task again adds its rows after the
		 * existing ones. The list is refreshed even when result is false.
		 */
		protected void onPostExecute(Boolean result)
		{
			pDialog.dismiss();
			tours.addAll(loaded);
			adapter.notifyDataSetChanged();

			if (result == false) {

				Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Fetches account totals from its endpoint with the same fields as JSONAsyncTask1, minus
	 * vendor_id. It reads the "report_states" array. Each entry overwrites total_pr_sell and
	 * total_pr_shipping, so the last entry wins. An empty array leaves the earlier values and
	 * still returns true.
	 */
	protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog=new ProgressDialog(Sales.this);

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

				//------------------Connection establish in php----------------
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

				nameValuePairs.add(new BasicNameValuePair("page_id",page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty",product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl",adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid",sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber",MobileNumber));
				Log.e("adsrl", "success");

				HttpPost httpPost = new HttpPost("https://pos-api.example/api/a_get_item_all_accounts_states.php");
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {

					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONArray jar =  new JSONObject(server_response).getJSONArray("report_states"); //Here in value we have to put that array name of php or server side where from we get data(array)

					for (int i = 0; i < jar.length(); i++)
					{
						JSONObject json = jar.getJSONObject(i);

						// The server's "total_sell" key is stored in total_pr_sell, not in
						// total_sell.
						total_pr_sell=json.getString("total_sell");
						total_pr_shipping=json.getString("total_pr_shipping");


					}
					return true;
				}
			}
			catch (ParseException e){
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			return false;
		}

		protected void onPostExecute(Boolean result)
		{
			pDialog.dismiss();
			// setData runs before the result check. The views are refreshed on failure too, using
			// whatever the shared fields hold at that moment.
			setData();

			if (result == false) {

				Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * Maps the shared fields to the views: total_sell to tvTotalAmount, totalItem to tvPItem,
		 * total_pr_shipping to tvExpense, total_pr_sell to tvItemPurchase. Fields the other task
		 * has not set yet show as empty.
		 */
		private void setData()
		{   tvTotalAmount.setText(total_sell);
			tvPItem.setText(totalItem);
			tvExpense.setText(total_pr_shipping);
			tvItemPurchase.setText(total_pr_sell);
		}
	}

	/**
	 * Fetches inventory totals with the same fields and "report_states" key as JSONAsyncTaskS. For
	 * each entry it overwrites six fields, so the last entry wins. Of these, only totalItem and
	 * total_sell reach the views through setData.
	 */
	protected class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog=new ProgressDialog(Sales.this);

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

				//------------------Connection establish in php----------------
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));

				nameValuePairs.add(new BasicNameValuePair("page_id",page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty",product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl",adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid",sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber",MobileNumber));
				Log.e("adsrl", "success");

				HttpPost httpPost = new HttpPost("https://pos-api.example/api/a_get_item_all_inventory_states.php");
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {

					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONArray jar =  new JSONObject(server_response).getJSONArray("report_states"); //Here in value we have to put that array name of php or server side where from we get data(array)

					for (int i = 0; i < jar.length(); i++)
					{
						JSONObject json = jar.getJSONObject(i);

						totalItem=json.getString("total");
						total_purchase=json.getString("total_purchase");
						total_sell=json.getString("total_sell");
						total_due=json.getString("total_due");
						total_remain=json.getString("total_remain");
						total_return=json.getString("total_return");


					}
					return true;
				}
			}
			catch (ParseException e){
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			return false;
		}

		protected void onPostExecute(Boolean result)
		{
			// Same order as JSONAsyncTaskS: dismiss, refresh all four views, then toast on
			// failure. Under the serial executor this task finishes last, so its setData writes
			// the final values.
			pDialog.dismiss();
			setData();

			if (result == false) {

				Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * Same mapping as JSONAsyncTaskS.setData. It writes both tasks' fields, not only the ones
		 * this task fetched.
		 */
		private void setData()
		{   tvTotalAmount.setText(total_sell);
			tvPItem.setText(totalItem);
			tvExpense.setText(total_pr_shipping);
			tvItemPurchase.setText(total_pr_sell);
		}
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Builds a search dialog with suggestions from the R.array.location strings. Search opens
	 * SearchResult with the typed text as the "spot" extra; cancel only closes the dialog.
	 */
	private void SearchDial() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("search service");

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
		{
			// setThreadPolicy applies to the calling thread, here the UI thread. The permitAll
			// policy stays in force after the dialog closes.
			StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(threadPolicy);
		}


		final String[] HOSPITALS = getResources().getStringArray(R.array.location);


		final AutoCompleteTextView input = new AutoCompleteTextView(this);

		input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		input.setHint("search service");

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, HOSPITALS);
		input.setAdapter(adapter);

		alert.setView(input);
		alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The text is passed as typed, including an empty string when nothing was entered.
				// Suggestions only help fill the field and do not limit what can be sent.
				String  search=input.getText().toString();


				Intent intent = new Intent(getApplicationContext(), SearchResult.class);
				intent.putExtra("spot",search);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);


			}
		});

		alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});
		alert.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		if (id == R.id.create) {
			Intent intent = new Intent(getApplicationContext(), SalesNew.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in this task:
			// activities above it are finished and it receives onNewIntent instead of a new copy
			// being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}
		if (id == R.id.product) {
			Intent intent = new Intent(getApplicationContext(), ProductMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}
		if (id == R.id.video) {
			Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}
		if (id == R.id.setting) {
			Intent intent = new Intent(getApplicationContext(), SettingMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}

		return false;
	}



}
