/*
 * Shows an inventory summary screen with per-product rows and several total counters, all filled
 * from four form-encoded HTTP POSTs. onCreate sets up the window, the toolbar, drawer and
 * bottom-bar buttons, binds the counter views, and installs an empty RecyclerView adapter before
 * getUserData runs. getUserData reads the stored user identity; with a mobile number present it
 * starts JSONAsyncTask1, JSONAsyncTaskS, JSONAsyncTaskK and JSONAsyncTaskO, otherwise it sends the
 * user to Login. Each task writes activity fields on its background thread and copies them into
 * views in onPostExecute, so the fields set in getUserData must be ready before the tasks start.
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

public class Inventory extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

	String tMessage = null;
	String hk = "";
	String pk = "";
	String uNID1, uLocation1, uFnid1, uBnid1, uName1, uCompany1, uMobile1, uEmail1, uDistrict1, uAddress1, uProfession1, uPass1, uType1, uImage1, uImageCover1, uVerify1, uNationality1;
	String date_all, date;
	/**
	 * Timestamp text built in getUserData from the current time and sent as the adSl form value by
	 * every task.
	 */
	String adSl = "";
	String sopnoid = "";
	String Sopnoid1;
	String uSplan1 = "";
	String uCplan1 = "";
	String uLstatus1 = "";
	String tShop;
	Context context = null;
	String page_id = "";
	/**
	 * Sent unchanged as product_ty in every request; nothing in this class reassigns it.
	 */
	String product_ty = "Vendor";
	/**
	 * Holds the tag of the last dashboard tile tapped and is forwarded as the task extra by
	 * onClick and by the navigation helpers below.
	 */
	String task = "";
	String vendor_id = "";
	String p_id = "";
	/**
	 * total_return is written by both JSONAsyncTaskK and JSONAsyncTaskO, so the value on screen
	 * depends on which task wrote it last.
	 */
	String total_order, total_complete, total_process, total_return;
	TextView tvOProduct, tvDProduct, tvRProduct;
	TextView tvTotalItem;
	String totalItem;
	TextView SellToday, DueToday, ProductToday, StockToday;
	TextView tvTotalAmount;
	/**
	 * Filled by JSONAsyncTaskS; only total_pr_purchase is copied to a view.
	 */
	String total_pr_sell, total_pr_shipping, total_prQunatity, total_pr_purchase, total_pr_expense;
	TextView tvItemPurchase, tvItemSell, tvRemainItem;
	/**
	 * Filled by JSONAsyncTaskK from the last row of its report_states array.
	 */
	String total_purchase, total_sell, total_remain, total_due;
	TextView tvSProduct, tvUDate;

	/**
	 * Row list given to the adapter in setListViewAdapter and appended to by JSONAsyncTask1 on the
	 * UI thread.
	 */
	private ArrayList<AndroidVersiona> tours;
	private RecyclerView recyclerView;
	private InventoryAdapter adapter;
	/**
	 * Copied from the stored MOBILE value in getUserData and posted as MobileNumber by every task.
	 */
	String MobileNumber = "";

    @SuppressLint("WrongConstant")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		// Window flags and system UI visibility are applied only on KitKat and later; older
		// devices keep the default window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has at this moment.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			View decor = getWindow().getDecorView();
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		Utils.isNetworkAvailable(this);

		initNavigationDrawer();


        tvTotalItem = findViewById(R.id.tvTotalItem);
        tvUDate = findViewById(R.id.tvUDate);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);

        tvItemPurchase = findViewById(R.id.tvItemPurchase);
        tvItemSell = findViewById(R.id.tvItemSell);
        tvRemainItem = findViewById(R.id.tvRemainItem);


        tvSProduct = findViewById(R.id.tvSProduct);
        tvOProduct = findViewById(R.id.tvOProduct);
        tvDProduct = findViewById(R.id.tvDProduct);
        tvRProduct = findViewById(R.id.tvRProduct);

        // Each of the four tiles routes to onClick, which picks the target screen from the view
        // id.
        SellToday = findViewById(R.id.SellToday);
        SellToday.setOnClickListener(this);
        DueToday = findViewById(R.id.DueToday);
        DueToday.setOnClickListener(this);
        StockToday = findViewById(R.id.StockToday);
        StockToday.setOnClickListener(this);
        ProductToday = findViewById(R.id.ProductToday);
        ProductToday.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerHotDeal);

        Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");
        // Must run before getUserData so that tours and adapter exist when JSONAsyncTask1 reaches
        // onPostExecute and calls notifyDataSetChanged.
        setListViewAdapter();

        getUserData();
    }

    private void getUserData() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("hisab_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Every value falls back to an empty string when nothing is stored, so the check below
        // treats a missing MOBILE entry as not signed in.
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        page_id = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");

        // An empty mobile number skips all network work and ends this activity after starting
        // Login, so no task ever runs without user fields.
        if (!uMobile1.equals("")) {
            // d/M/yyyy prints day and month without leading zeros; the second pattern packs day,
            // month, year, hour and minute with no separators.
            DateFormat df = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            DateFormat df1 = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
            date = df.format(Calendar.getInstance().getTime());
            date_all = df1.format(Calendar.getInstance().getTime());
            adSl = date_all.toString();
            tvUDate.setText(date);

            // execute queues these on AsyncTask's default serial executor, so their background
            // work runs one at a time in this start order while their dialogs and view updates
            // happen on the UI thread.
            new JSONAsyncTask1().execute("https://pos-api.example/api/a_get_item_all_inventory.php");
            new JSONAsyncTaskS().execute("https://pos-api.example/api/a_get_item_all_inventory_states.php");
            new JSONAsyncTaskK().execute("https://pos-api.example/api/a_get_item_all_accounts_states.php");
            new JSONAsyncTaskO().execute("https://pos-api.example/api/a_get_item_all_order_states.php");


        } else {
            // finish removes this screen so Back from Login does not return to an empty inventory
            // view.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();

            final Intent intent = new Intent(Inventory.this, Login.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        // DueToday, ProductToday and StockToday open InventoryAll, SellToday opens SalesAll; each
        // passes p_id and a task tag telling the target which list to show.
        switch (v.getId()) {
            case R.id.DueToday:
                task = "due";
                Intent intent3 = new Intent(Inventory.this, InventoryAll.class);
                intent3.putExtra("p_id", p_id);
                intent3.putExtra("task", task);
                startActivity(intent3);
                break;

            case R.id.ProductToday:
                task = "product";
                Intent intentProduct = new Intent(Inventory.this, InventoryAll.class);
                intentProduct.putExtra("p_id", p_id);
                intentProduct.putExtra("task", task);
                startActivity(intentProduct);
                break;
            case R.id.SellToday:
                task = "sell";
                Intent intent = new Intent(Inventory.this, SalesAll.class);
                intent.putExtra("p_id", p_id);
                intent.putExtra("task", task);
                startActivity(intent);
                break;
            case R.id.StockToday:
                task = "stock";
                Intent intent1 = new Intent(Inventory.this, InventoryAll.class);
                intent1.putExtra("p_id", p_id);
                intent1.putExtra("task", task);
                startActivity(intent1);
                break;
        }
    }

    /**
     * These helpers share one pattern: start a target screen carrying the current p_id and task
     * extras, where task is whatever the last tile tap set.
     */
    private void goMember() {
        final Intent intent = new Intent(Inventory.this, MemberShipDetails.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void goProfile() {
        final Intent intentProfile = new Intent(Inventory.this, ProfileMy.class);
        intentProfile.putExtra("p_id", p_id);
        intentProfile.putExtra("task", task);
        startActivity(intentProfile);
    }


    private void openAccount() {
        Intent intentSettings = new Intent(Inventory.this, Accounts.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    private void openInventory() {
        Intent intentSettings = new Intent(Inventory.this, Inventory.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    private void openOrder() {
        Intent intentSettings = new Intent(Inventory.this, OrderAll.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    private void OpenSell() {
        Intent intentSettings = new Intent(Inventory.this, Sales.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }


    private void CrDetails() {
        Intent intentSettings = new Intent(Inventory.this, Accounts.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    private void QSellAll() {
        Intent intentSettings = new Intent(Inventory.this, QuickSell.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    private void PurchaseAll() {
        Intent intentSettings = new Intent(Inventory.this, Purchase.class);
        intentSettings.putExtra("p_id", p_id);
        intentSettings.putExtra("task", task);
        startActivity(intentSettings);
    }

    @SuppressLint("ClickableViewAccessibility")
	public void initNavigationDrawer() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		NavigationView navigationView = findViewById(R.id.nav_view);
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		NavDrawerHelper navDrawerHelper = new NavDrawerHelper(this);
		// The last argument is passed as false to NavDrawerHelper; the drawer behaviour itself is
		// decided inside that helper.
		navDrawerHelper.initNav(drawer, navigationView, toolbar, false);
		//	Toolbar
		toolbar.setTitle("Inventory");
		toolbar.inflateMenu(R.menu.menu_all);
		// Toolbar menu taps go to onMenuItemClick because this activity implements the listener.
		toolbar.setOnMenuItemClickListener(this);

		BottomAppBar bar = findViewById(R.id.bar);
		FloatingActionButton fabStart = findViewById(R.id.fab);
		// The listener returns false, so the touch is not consumed and the view still gets its
		// normal touch handling.
		fabStart.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Checking ACTION_UP means one press opens the scanner once, on release, rather
				// than on each event of the gesture.
				if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
				return false;
			}
		});

		ImageView imgIvSearch = findViewById(R.id.btIvSearch);
		// Unlike the scan button, these listeners do not check the action, so they run for each
		// touch event the view delivers.
		imgIvSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SearchDial();
				return false;
			}
		});
		ImageView imgIvProfile = findViewById(R.id.btIvProfile);
		imgIvProfile.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});
		ImageView imgIvHome = findViewById(R.id.btIvHome);
		imgIvHome.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(getApplicationContext(), Home.class);
				startActivity(intent);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});
		ImageView imgIvDashboard = findViewById(R.id.btIvDashboard);
		imgIvDashboard.setOnTouchListener(new View.OnTouchListener() {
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
				v.getId();
			}
		});

	}

    /**
     * A LinearLayoutManager gives a single vertical list; the list starts empty and is filled
     * later by JSONAsyncTask1.
     */
    private void setListViewAdapter() {
        tours = new ArrayList<AndroidVersiona>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InventoryAdapter(getApplicationContext(), tours);
        recyclerView.setAdapter(adapter);
    }

	/**
	 * Opens QRScanner with startActivity and a slide animation.
	 */
	private void ScanQR() {
		final Intent intent = new Intent(getApplicationContext(), QRScanner.class);
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
		startActivity(intent);
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
	}

	/**
	 * Handles results shaped like ZXing scan results; a scanned code is shown in a toast and
	 * passed to QROutput under the tripad extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// parseActivityResult returns null when the result does not belong to a ZXing scan, so
		// other results fall through untouched.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (result != null) {
			// A non-null result with null contents means the scan was cancelled; only the log
			// records it.
			if (result.getContents() == null) {
				Log.e("Scan*******", "Cancelled scan");


			} else {
				Log.e("Scan", "Scanned");
				final String scanresult = result.getContents().toString();

				Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
				final Intent intentQR = new Intent(this, QROutput.class);
				intentQR.putExtra("tripad", result.getContents());
				startActivity(intentQR);
			}
		}
	}

	/**
	 * Builds a dialog with an auto-complete field whose suggestions come from the location string
	 * array; Search opens SearchResult with the typed text as the spot extra.
	 */
	private void SearchDial() {
		AlertDialog.Builder alert = new AlertDialog.Builder(Inventory.this);

		alert.setTitle("search service");

		// This replaces the calling thread's StrictMode policy with one that permits everything,
		// and the change stays in effect after the dialog closes.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Set an EditText view to get user input
		final AutoCompleteTextView input = new AutoCompleteTextView(Inventory.this);


		input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		input.setHint("search service");
		final String[] languages = getResources().getStringArray(R.array.location);
		final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Inventory.this,
				android.R.layout.simple_list_item_1, languages);
		input.setAdapter(adapter1);


		alert.setView(input);

		// The typed text is passed as is, so an empty field still starts SearchResult with an
		// empty spot value.
		alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				Intent intent = new Intent(getApplicationContext(), SearchResult.class);
				intent.putExtra("spot", value);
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
	 * Each known item opens its screen and returns true to mark the tap handled; any other id
	 * returns false.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		if (id == R.id.product) {

			Intent intent = new Intent(getApplicationContext(), ProductMy.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the back
			// stack, finishing the activities above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

			return true;
		}

		if (id == R.id.video) {
			Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

			return true;
		}

		if (id == R.id.setting) {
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
	 * Loads the per-product rows: posts the user fields, parses report_product into
	 * AndroidVersiona items on the background thread, and hands them to the UI list in
	 * onPostExecute.
	 */
	protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
		/**
		 * Created when the task is constructed, which happens on the UI thread in getUserData, so
		 * the dialog belongs to this activity's window.
		 */
		ProgressDialog pDialog = new ProgressDialog(Inventory.this);
		/**
		 * Collects parsed rows off the UI thread; tours is touched only in onPostExecute so the
		 * adapter's list is never changed from the background.
		 */
		ArrayList<AndroidVersiona> items = new ArrayList<AndroidVersiona>();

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
			// A new client per request; the finally block shuts its connection manager down on
			// every exit path, including errors.
			HttpClient httpclient = new DefaultHttpClient();
			try {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// Credentials come from string resources and go out as form fields alongside the
				// user fields set in getUserData.
				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
				nameValuePairs.add(new BasicNameValuePair("vendor_id", vendor_id));
				Log.e("adsrl", "success");

				// Create the Post Header

				HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_inventory.php");

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				// Any status other than 200 skips parsing and falls through to return false, which
				// triggers the failure toast.
				if (response.getStatusLine().getStatusCode() == 200) {
					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONObject jObject = new JSONObject(server_response);

					// A missing key or array throws JSONException, caught below, so the task
					// reports failure instead of crashing.
					JSONArray jArray = jObject.getJSONArray("report_product");

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);
						AndroidVersiona item = new AndroidVersiona();
                        item.setDate(jsonObject.getString("timeStamp"));
						item.setItem_price(jsonObject.getString("p_priceS"));
						item.setItem_type(jsonObject.getString("sp_catS"));
						item.setItem_name(jsonObject.getString("p_nameS"));
						item.setItem_info(jsonObject.getString("p_descriptionS"));
						item.setPr_phone(jsonObject.getString("MobileNumber"));
						// pr_sell feeds both setISellB and setItem_sell, and pr_remain feeds both
						// setIOpenB and setItem_stock, so either getter on the row gives the same
						// text.
						item.setISellB(jsonObject.getString("pr_sell"));
						item.setIOpenB(jsonObject.getString("pr_remain"));
						item.setIReturn(jsonObject.getString("pr_return"));
						item.setIDuePro(jsonObject.getString("pr_due"));
						item.setPos_type(jsonObject.getString("posType"));
						item.setColor_back(jsonObject.getString("hexColor"));
						item.setImage_back(jsonObject.getString("pr_pic"));
						item.setQuantity(jsonObject.getString("p_quantityS"));
						item.setRate(jsonObject.getString("p_rateS"));
						item.setItem_purchase(jsonObject.getString("pr_purchase"));
						item.setItem_sell(jsonObject.getString("pr_sell"));
						item.setItem_stock(jsonObject.getString("pr_remain"));
						item.setItem_Profit(jsonObject.getString("pr_profitA"));
						item.setItem_sType(jsonObject.getString("ps_by"));
						item.setIVat(jsonObject.getString("pr_vatA"));
						item.setISellRate(jsonObject.getString("p_sellRateA"));
						item.setISellPrice(jsonObject.getString("pr_priceA"));
						item.setIExpense(jsonObject.getString("pr_processA"));
						item.setILoan(jsonObject.getString("pr_shippingA"));
						item.setSku(jsonObject.getString("p_skuS"));
						item.setPosterSID(jsonObject.getString("p_poster"));
						item.setP_code(jsonObject.getString("p_code"));
						items.add(item);

					}
					// Returns true only after every row parsed; an exception part-way leaves the
					// rows parsed so far in items.
					return true;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return false;
		}

		/**
		 * Runs on the UI thread after doInBackground.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();

			// Rows are appended whether or not the task succeeded, so after a failure mid-array
			// the rows parsed before it still appear alongside the toast.
			tours.addAll(items);
			adapter.notifyDataSetChanged();

			if (result == false)
				Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Loads the item totals: reads report_states and shows total count, purchase, sell and remain
	 * figures in the counter views.
	 */
	protected class JSONAsyncTaskK extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog = new ProgressDialog(Inventory.this);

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
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
				Log.e("adsrl", "success");

				// Create the Post Header

				HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_inventory_states.php");

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				if (response.getStatusLine().getStatusCode() == 200) {
					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONObject jObject = new JSONObject(server_response);

					JSONArray jArray = jObject.getJSONArray("report_states");

					// Each row overwrites the same fields, so with several rows only the last
					// one's values remain; with an empty array the fields keep their earlier
					// values.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);
						AndroidVersiona item = new AndroidVersiona();
						totalItem = jsonObject.getString("total");
						total_purchase = jsonObject.getString("total_purchase");
						total_sell = jsonObject.getString("total_sell");
						total_due = jsonObject.getString("total_due");
						total_remain = jsonObject.getString("total_remain");
						// Stored in the field shared with JSONAsyncTaskO; this task does not
						// display it itself.
						total_return = jsonObject.getString("total_return");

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
				httpclient.getConnectionManager().shutdown();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();

			// setData runs even after a failure, showing whatever the fields hold; a field still
			// null gives the TextView empty text.
			setData();

			if (result == false)
				Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

		}

		/**
		 * total_sell is written to both tvSProduct and tvItemSell.
		 */
		private void setData() {
			tvTotalItem.setText(totalItem);
			tvSProduct.setText(total_sell);
			tvItemPurchase.setText(total_purchase);
            tvItemSell.setText(total_sell);
			tvRemainItem.setText(total_remain);

		}
	}

	/**
	 * Loads the money totals from report_states into the total_pr fields; only the purchase total
	 * reaches a view.
	 */
	protected class JSONAsyncTaskS extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog = new ProgressDialog(Inventory.this);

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
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
				Log.e("adsrl", "success");

				// Create the Post Header

				HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_accounts_states.php");

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				if (response.getStatusLine().getStatusCode() == 200) {
					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONObject jObject = new JSONObject(server_response);

					JSONArray jArray = jObject.getJSONArray("report_states");

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);
						// total_sell and total_purchase from this response go into the
						// total_pr_sell and total_pr_purchase fields, kept apart from
						// JSONAsyncTaskK's total_sell and total_purchase.
						total_pr_sell = jsonObject.getString("total_sell");
						total_pr_shipping = jsonObject.getString("total_pr_shipping");
						total_prQunatity = jsonObject.getString("total_prQunatity");
						total_pr_purchase = jsonObject.getString("total_purchase");
						total_pr_expense = jsonObject.getString("total_pr_inkeeping");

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
				httpclient.getConnectionManager().shutdown();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();

			setData();

			if (result == false)
				Toast.makeText(getApplicationContext(), "Woops! data network is weak", Toast.LENGTH_LONG).show();

		}

		private void setData() {
			// Shows the purchase total; as in the other tasks, the text stays empty if nothing was
			// parsed.
			tvTotalAmount.setText(total_pr_purchase);

		}
	}

	/**
	 * Loads order counts from order_states and shows total, in-process and returned orders.
	 */
	protected class JSONAsyncTaskO extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog = new ProgressDialog(Inventory.this);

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
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				nameValuePairs.add(new BasicNameValuePair("page_id", page_id));
				nameValuePairs.add(new BasicNameValuePair("product_ty", product_ty));
				nameValuePairs.add(new BasicNameValuePair("adSl", adSl));
				nameValuePairs.add(new BasicNameValuePair("sopnoid", sopnoid));
				nameValuePairs.add(new BasicNameValuePair("MobileNumber", MobileNumber));
				Log.e("adsrl", "success");

				// Create the Post Header

				HttpPost httppost = new HttpPost("https://pos-api.example/api/a_get_item_all_order_states.php");

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				if (response.getStatusLine().getStatusCode() == 200) {
					String server_response = EntityUtils.toString(response.getEntity());
					Log.v("kkk", server_response);

					JSONObject jObject = new JSONObject(server_response);

					JSONArray jArray = jObject.getJSONArray("order_states");

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObject = jArray.getJSONObject(i);
						AndroidVersiona item = new AndroidVersiona();
						total_order = jsonObject.getString("total");
						total_complete = jsonObject.getString("total_complete");
						total_process = jsonObject.getString("total_process");
						// Overwrites the total_return that JSONAsyncTaskK wrote; with the serial
						// executor this task's background step starts after K's, so this value is
						// normally the one shown.
						total_return = jsonObject.getString("total_return");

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
				httpclient.getConnectionManager().shutdown();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();

			setData();

			if (result == false)
				Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();

		}

		/**
		 * total_complete is parsed but not shown; tvDProduct gets the in-process count.
		 */
		private void setData() {
			tvOProduct.setText(total_order);
			tvDProduct.setText(total_process);
			tvRProduct.setText(total_return);
		}
	}

}
