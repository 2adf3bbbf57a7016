/*
 * Shows the signed-in user's processed products in a swipeable list and links to the app's other
 * screens. onCreate sets up the window, the drawer and toolbar, the RecyclerView with its adapter
 * and swipe handling, and then calls getUserData, which reads the stored login values. If a mobile
 * number is stored, getUserData starts JSONAsyncTask1. That task posts those values as a form to
 * the server, parses the report_product array into AndroidVersiona rows on a worker thread, and
 * appends them to the shared tours list on the UI thread. Without a stored mobile number the user
 * is sent to Login and this screen finishes.
 */
package com.ralnemex.superpos.product;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.DashboardMy;
import com.ralnemex.superpos.Home;
import com.ralnemex.superpos.NavDrawerHelper;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.QROutput;
import com.ralnemex.superpos.QRScanner;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.SearchResult;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.SwipeToDeleteCallback;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Toolbar.OnMenuItemClickListener so that initNavigationDrawer can register the
 * activity itself for toolbar menu taps, which onMenuItemClick handles.
 */
public class ProductMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
	

    String tMessage = null;
	String hk = "";
	String pk = "";
	/**
	 * adSl holds the timestamp string built in getUserData and sent as the adSl form field; it
	 * stays empty unless a stored mobile number is found.
	 */
	String adSl = "";

	String uSplan1 = "";
	String uCplan1 = "";
	String uLstatus1 = "";

	String uMobile1;
	String uImage1;
	String uName1;
	String uEmail1;
	String uCompany1;
	String uType1;
	String uLocation1;
	String uNID1;
	String uPass1;
	String uAddress1;
	String uProfession1;
	String uDistrict1;
	String uFnid1;
	String uBnid1;
	String uImageCover1;
	String uVerify1;
	String uNationality1;
	String Sopnoid1;


	String date;
	String date_all;

	Context context = null;
	String task = "";
	/**
	 * page_id, sopnoid and MobileNumber start empty and are filled from stored preferences in
	 * getUserData before JSONAsyncTask1 reads them.
	 */
	String page_id = "";
	/**
	 * Sent unchanged as the product_ty form field of every list request.
	 */
	String product_ty = "process_item";
	String p_id = "";
	String sopnoid = "";
	String MobileNumber = "";
	String tShop;

	private RecyclerView recyclerView;
	/**
	 * Created in setListViewAdapter and handed to the adapter; rows are appended only in
	 * onPostExecute on the UI thread, and removed or restored through the adapter on swipe.
	 */
	private ArrayList<AndroidVersiona> tours;
	private ProductSwipeAdapter adapter;
	CoordinatorLayout coordinatorLayout;


	@SuppressLint("WrongConstant")
	@SuppressWarnings("deprecation")
	@Override protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_my);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int height = metrics.heightPixels;
		final int width = metrics.widthPixels;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Window.setFlags(flags, mask) changes only the bits inside mask. Each flag here is a
			// different bit from its mask, so each of these two calls clears the translucent
			// navigation or status flag and sets nothing.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			// Each setSystemUiVisibility call replaces the whole flag set rather than adding to
			// it, so after this block only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is in effect. The
			// second setRequestedOrientation call repeats the first lock.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		Utils.isNetworkAvailable(this);
		initNavigationDrawer();


		// Must be looked up before setListViewAdapter and enableSwipeToDeleteAndUndo, because both
		// use recyclerView and would throw NullPointerException if it were still null.
		recyclerView = (RecyclerView) findViewById(R.id.recyclerHotDeal);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

		setListViewAdapter();
		enableSwipeToDeleteAndUndo();

		// coordinatorLayout is read only when a swipe shows its Snackbar, so assigning it after
		// the swipe helper is attached still works, since no swipe can be handled before onCreate
		// returns.
		coordinatorLayout=(CoordinatorLayout)findViewById(R.id.rootLayout);
		// Called last because it may start JSONAsyncTask1, whose onPostExecute writes to tours and
		// adapter, so both must already exist.
		getUserData();

	}
	/**
	 * Attaches an ItemTouchHelper so that a swipe removes the row from the adapter and shows a
	 * Snackbar offering UNDO.
	 */
	private void enableSwipeToDeleteAndUndo() {
		SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
			@Override
			public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
				// The position and the item are captured before removeItem so that UNDO can
				// reinsert the same object at the same index; if the list changes before UNDO is
				// tapped, that index may point to a different place.
				final int position = viewHolder.getAdapterPosition();
				final AndroidVersiona item = adapter.getData().get(position);
				adapter.removeItem(position);
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout, "Item was removed from the list.", Snackbar.LENGTH_LONG);
				snackbar.setAction("UNDO", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						adapter.restoreItem(item, position);
						// Scrolls so the restored row is visible even if the user has moved away
						// from it.
						recyclerView.scrollToPosition(position);
					}
				});
				snackbar.setActionTextColor(Color.YELLOW);
				snackbar.show();
			}
		};
		ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
		itemTouchhelper.attachToRecyclerView(recyclerView);
	}
	/**
	 * Reads the login values saved through Preferences. The single USER_ID_NEW value fills
	 * page_id, sopnoid and Sopnoid1, and MOBILE fills both uMobile1 and MobileNumber. A non-empty
	 * mobile number is what counts as signed in.
	 */
	private void getUserData() {
		SharedPreferences.Editor preff = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE).edit();
		uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
		MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
		uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
		sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
		uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
		uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");


		if (!(uMobile1.equals(""))) {

			// d and M are not zero-padded while HH and mm are, so the length of the string varies.
			// Day 5 of month 3 at 14:07 gives 5, 3, the four-digit year, then 1407. Day 1 of month
			// 12 and day 11 of month 2 both begin with 112.
			date = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
			adSl = date.toString();
			// Started only after adSl, page_id, sopnoid and MobileNumber are set, because
			// doInBackground reads these fields from the worker thread.
			new JSONAsyncTask1().execute("https://shop-api.example/api/a_get_item_all_process.php");





		}else{
			// An empty stored mobile number sends the user to Login, and finish removes this
			// screen so that Back does not return to it.
			Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, Login.class));
			finish();
		}
	}

	/**
	 * Wires the drawer, the toolbar menu and the bottom bar buttons; each button starts its
	 * activity with the same hold and push-out animation.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void initNavigationDrawer() {

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
		navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
		toolbar.setTitle("Process Product");
		toolbar.inflateMenu(R.menu.menu_shop);
		toolbar.setOnMenuItemClickListener(this);

		BottomAppBar bottomAppBar = findViewById(R.id.bar);

		FloatingActionButton myFab = findViewById(R.id.fab);

		myFab.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Only ACTION_UP starts the scanner, so a press opens it once, on release;
				// returning false leaves the event unconsumed.
				if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();


				return false;
			}
		});
		ImageView mImageSearch = (ImageView) findViewById(R.id.btIvSearch);
		mImageSearch.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Unlike the FAB listener, this one does not check the action, so it runs for each
				// touch event delivered to the view rather than once per tap.
				SearchDial();

				return false;
			}
		});

		ImageView mImageShop = (ImageView) findViewById(R.id.btIvProfile);
		// Like the search listener, the profile, home and dashboard listeners start their activity
		// for every touch event they receive.
		mImageShop.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});

		ImageView mImageHome = (ImageView) findViewById(R.id.btIvHome);
		mImageHome.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				Intent intent = new Intent(getApplicationContext(), Home.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});
		ImageView mImageProduct = (ImageView) findViewById(R.id.btIvDashboard);
		mImageProduct.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				Intent intent = new Intent(getApplicationContext(), DashboardMy.class);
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
	 * Starts with an empty tours list, so the screen shows no rows until the fetch completes.
	 */
	private void setListViewAdapter(){

		tours = new ArrayList<AndroidVersiona>();
		LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(llm);
		adapter=new ProductSwipeAdapter(getApplicationContext(),tours);

		recyclerView.setAdapter(adapter);

	}
	private void ScanQR() {

		Intent at = new Intent(getApplicationContext(), QRScanner.class);
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);

		startActivity(at);
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

	}
	/**
	 * IntentIntegrator.parseActivityResult returns null for results that are not from a ZXing
	 * scan; those were already passed to super. A non-null result with null contents means the scan
	 * was cancelled. Scanned text is forwarded to QROutput under the "tripad" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanningResult != null) {
			// we have a result
			if (scanningResult.getContents() == null) {
				Log.e("Scan*******", "Cancelled scan");
			} else {
				Log.e("Scan", "Scanned");
				scanningResult.getContents().toString();

				Toast toast = Toast.makeText(this, "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG);
				toast.show();

				Intent Qr = new Intent(ProductMy.this, QROutput.class);
				Qr.putExtra("tripad", scanningResult.getContents());
				startActivity(Qr);



			}
		}
	}

	/**
	 * Builds a dialog around an AutoCompleteTextView whose suggestions come from the
	 * R.array.location string array. Search passes the typed text, which need not match a
	 * suggestion, to SearchResult under the "spot" extra.
	 */
	private void SearchDial() {

		AlertDialog.Builder alert = new AlertDialog.Builder(ProductMy.this);
		alert.setTitle("search service");
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Set an EditText view to get user input
		final AutoCompleteTextView input = new AutoCompleteTextView(ProductMy.this);
		input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		input.setHint("search service");
		String[] countries = getResources().getStringArray(R.array.location);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProductMy.this, android.R.layout.simple_list_item_1, countries);
		input.setAdapter(adapter);

		alert.setView(input);

		alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// This local tShop shadows the field of the same name, so the field is not changed
				// here.
				String tShop = input.getText().toString().replace("", "");
				Intent intent = new Intent(getApplicationContext(), SearchResult.class);
				intent.putExtra("spot", tShop);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

			}

		});

		alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}

		});

		alert.show();

	}
	/**
	 * Returns true for the items it handles and false for any other, so that the toolbar can fall
	 * back to other handling.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		if(id == android.R.id.home ) {
			onBackPressed();
			return true;
		}else if(id == R.id.create ) {
			Intent intent = new Intent(getApplicationContext(), ProductNew.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;

		}else if ( id == R.id.product) {
			// With CLEAR_TOP and SINGLE_TOP, when this activity is already on top Android delivers
			// the intent to onNewIntent instead of creating a new instance, so onCreate and the
			// fetch do not run again.
			Intent intent = new Intent(getApplicationContext(), ProductMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;

		}else if ( id == R.id.video) {
			Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;

		}else if( id == R.id.setting) {
			Intent intent = new Intent(getApplicationContext(), SettingMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
	 * Fetches in doInBackground and applies the result in onPostExecute. Rows go first into the
	 * task's own fetched list, so tours is only changed on the UI thread.
	 */
	protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

		/**
		 * Created with the activity as context when the task is constructed. setCancelable(true)
		 * lets Back dismiss the dialog, but nothing cancels the task, so onPostExecute still runs.
		 */
		ProgressDialog pDialog = new ProgressDialog(ProductMy.this);
		ArrayList<AndroidVersiona> fetched = new ArrayList<AndroidVersiona>();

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


			// The finally block shuts down this client's connection manager on every exit,
			// including the return true inside the try.
			HttpClient httpClient = new DefaultHttpClient();
			try {


				// These fields are posted URL-encoded as a form. auth and authk come from string
				// resources; the rest come from fields set in getUserData.
				ArrayList<NameValuePair> values0 = new ArrayList<NameValuePair>();

				values0.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				values0.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				values0.add(new BasicNameValuePair("page_id", page_id));
				values0.add(new BasicNameValuePair("product_ty", product_ty));
				values0.add(new BasicNameValuePair("adSl", adSl));
				values0.add(new BasicNameValuePair("sopnoid", sopnoid));
				values0.add(new BasicNameValuePair("MobileNumber", MobileNumber));
				Log.e("adsrl", "success");



				HttpPost httpPost = new HttpPost("https://shop-api.example/api/a_get_item_all_process.php");
				httpPost.setEntity(new UrlEncodedFormEntity(values0));
				HttpResponse response = httpClient.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Any status other than 200 skips parsing and falls through to return false
				// without an exception.
				if (statusCode == HttpStatus.SC_OK) {
					String server_response = EntityUtils.toString(response.getEntity());

					Log.v("kkk", server_response);
					JSONObject json = new JSONObject(server_response);
					// getJSONArray throws JSONException when report_product is missing or is not
					// an array, so such a reply ends as a failure with no rows.
					JSONArray deals = json.getJSONArray("report_product");


					// getString throws JSONException if a key is missing. The loop then stops,
					// rows already parsed are still added to tours, and the task reports failure.
					for (int i = 0; i < deals.length(); i++) {
						JSONObject ad = deals.getJSONObject(i);

						AndroidVersiona androidVersion = new AndroidVersiona();
						androidVersion.setDate(ad.getString("timeStamp"));
						androidVersion.setItem_price(ad.getString("p_priceS"));
						androidVersion.setItem_type(ad.getString("sp_catS"));
						androidVersion.setItem_name(ad.getString("p_nameS"));
						androidVersion.setItem_info(ad.getString("p_descriptionS"));
						androidVersion.setPr_phone(ad.getString("MobileNumber"));

						androidVersion.setPos_type(ad.getString("posType"));

						androidVersion.setColor_back(ad.getString("hexColor"));
						androidVersion.setImage_back(ad.getString("pr_pic"));
						androidVersion.setQuantity(ad.getString("p_quantityS"));
						androidVersion.setRate(ad.getString("p_rateS"));
						androidVersion.setSku(ad.getString("p_skuS"));
						androidVersion.setPosterSID(ad.getString("p_poster"));
						androidVersion.setP_code(ad.getString("p_code"));


						fetched.add(androidVersion);
					}
					//if we reach at this line, means no error, hence
					return true;
				}

			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();


			} finally {
				httpClient.getConnectionManager().shutdown();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();//dismiss progress dialog.

			tours.addAll(fetched);
			// Every load appends to what tours already holds, and notifyDataSetChanged redraws the
			// whole list.
			adapter.notifyDataSetChanged();

			// result is false after a non-200 status, a network error or a parse error; this toast
			// is the only failure feedback.
			if (!result) {
				Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
			}

		}
	}
}
