/*
 * Shows the signed-in user's statements in a list and links to the app's other screens. onCreate
 * sets the window flags, wires the drawer, toolbar and bottom-bar buttons, and attaches an adapter
 * to an empty list. getUserData then reads the saved user fields and either starts JSONAsyncTask1
 * or sends the user to Login. The task posts form parameters, parses the reply's "user_query"
 * array into AndroidVersiona rows off the UI thread, and onPostExecute appends them to the list
 * the adapter already holds before refreshing it. The adapter must therefore exist before
 * getUserData starts the task.
 */
package com.ralnemex.superpos.Statement;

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
import android.view.View.OnTouchListener;
import android.view.Window;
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
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class StatementAll extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
	/**
	 * The same list object is handed to StatementAllAdapter, so rows appear by adding to it and
	 * notifying the adapter; assigning a new list here would leave the adapter showing the old
	 * one.
	 */
	private ArrayList<AndroidVersiona> tours;
    private StatementAllAdapter adapter;
    private RecyclerView recyclerView;
    
    
    /**
     * uMobile1 decides whether the user counts as signed in, while MobileNumber is what gets
     * posted to the server; both are read from the same "MOBILE" preference.
     */
    String uMobile1, MobileNumber = "";
	String tShop;
	String tMessage=null;
	String uName1,Sopnoid1,uNationality1,uEmail1,uPass1,uImage1, uImageCover1,uNID1,uCompany1,uProfession1,uBnid1,uFnid1,uType1,uVerify1;
	String uLocation1;
	String uAddress1;
	String uDistrict1;
	String uLstatus1 = "";
	String uSplan1 = "",uCplan1 = "";
	String hk = "", pk = "";


	Context context = null;
	
	String date_all;

	/**
	 * sopnoid is posted as its own parameter, and adSl is filled with the timestamp string just
	 * before the task starts.
	 */
	String sopnoid = "", date, adSl = "";
	String page_id = "";
	/**
	 * Fixed value posted as product_ty with every statement request.
	 */
	String product_ty = "sell_item";
	/**
	 * p_id and task are put as extras by each navigation helper, and nothing in this class assigns
	 * them beyond these empty defaults.
	 */
	String p_id = "", task="";

	public StatementAll() {

	}
	
	@SuppressLint({ "WrongConstant", "WrongViewCast" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The customer_all layout has to supply toolbar, nav_view, drawer_layout, bar, fab, the
        // bottom-bar image buttons and recyclerHotDeal, because the lookups below expect them.
        setContentView(R.layout.customer_all);
        DisplayMetrics displayMetrics = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);  
         
        int hpi=displayMetrics.heightPixels;  
        int wpi=displayMetrics.widthPixels;  
        
		// From KitKat on, the window is laid out under translucent status and navigation bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = this.getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has when this runs.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			// Each setSystemUiVisibility call replaces the whole flag set rather than adding to
			// it, so in each pair only the value from the second call stays in effect.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			
			{
				View decor = this.getWindow().getDecorView();
				decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
				decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
	    }
		
		// The returned value is not kept, so the statement load below starts whether or not a
		// network is found.
		Utils.isNetworkAvailable(StatementAll.this);
	
		initNavigationDrawer();
	
		// This lookup has to come before setListViewAdapter, which calls setLayoutManager on
		// recyclerView.
		recyclerView=(RecyclerView)findViewById(R.id.recyclerHotDeal);
		 
		Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

       // The adapter and tours must exist before getUserData starts the task, because
       // onPostExecute adds to tours and notifies the adapter.
       setListViewAdapter();
       getUserData();
		
	}

	/**
	 * Reads the cached profile from Preferences, where a missing key gives an empty string.
	 * USER_ID_NEW fills sopnoid, page_id and Sopnoid1 alike, so the request's page_id and sopnoid
	 * carry the same id. An empty mobile number is treated as signed out.
	 */
	private void getUserData() {
		SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("hisab_details",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= prefs.edit();
		uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE","");
		MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE","");
		uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE","");

		sopnoid=Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
		page_id=Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
		Sopnoid1=Preferences.readString(getApplicationContext(), "USER_ID_NEW","");
		uName1 = Preferences.readString(getApplicationContext(), "NAME","");
		uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL","");
		
		
		// Only a non-empty saved mobile number lets the fetch start.
		if (!uMobile1.equals("")) {
			// This URL is passed to execute, but doInBackground ignores its argument and posts to
			// its own fixed URL.
			String url_all = "https://api.example/api/a_get_item_all_statement_new.php";
			
			// The pattern has no separators and no zero padding. At 14:07 on day 5 of month 3, the
			// result starts with "53", then has the four-digit year, and ends with "1407".
			DateFormat df_all = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH);
			date = df_all.format(Calendar.getInstance().getTime());
			adSl=date.toString();
			// execute runs doInBackground on a worker thread, and onPostExecute later runs back on
			// the UI thread.
			new JSONAsyncTask1().execute(url_all);

		} else {
			Toast.makeText(getApplicationContext(),"You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
			startActivity(new Intent(StatementAll.this, Login.class));
			// finish removes this screen, so pressing back from Login does not return to an empty
			// statement list.
			finish();
		}
	}



	/**
	 * The helpers from here down each open one screen and put p_id and task as extras.
	 */
	private void goMember(){
		Intent intent_ex = new Intent(StatementAll.this, MemberShipDetails.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
		startActivity(intent_ex);
	}

	private void goProfile() {
		Intent intent_ex = new Intent(StatementAll.this, ProfileMy.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
	    startActivity(intent_ex);
    }

	private void openAccount() {
		Intent intent_ex = new Intent(StatementAll.this, Accounts.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
	    startActivity(intent_ex);
    }

	private void openInventory() {
		Intent intent_ex = new Intent(StatementAll.this, Inventory.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
		startActivity(intent_ex);
	}

	/**
	 * Starts a new instance of this same activity on top of the current one.
	 */
	private void openOrder() {
		Intent intent_ex = new Intent(StatementAll.this, StatementAll.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
		startActivity(intent_ex);
	}

	private void OpenSell() {
		Intent intent_ex = new Intent(StatementAll.this, Sales.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
		startActivity(intent_ex);
	}

	/**
	 * Opens Accounts with the same extras as openAccount.
	 */
	private void CrDetails() {
		Intent intent_ex = new Intent(StatementAll.this, Accounts.class);
		intent_ex.putExtra("p_id", p_id);
		intent_ex.putExtra("task", task);
    	startActivity(intent_ex);
	}

	private void QSellAll() {
		Intent intent_all = new Intent(StatementAll.this, QuickSell.class);
		intent_all.putExtra("p_id", p_id);
		intent_all.putExtra("task", task);
    	startActivity(intent_all);
	}

	private void PurchaseAll() {
		Intent intent_all = new Intent(StatementAll.this, Purchase.class);
		intent_all.putExtra("p_id", p_id);
		intent_all.putExtra("task", task);
    	startActivity(intent_all);
	}

	/**
	 * Sets up the drawer through NavDrawerHelper and fills the toolbar with menu_shop, whose taps
	 * reach onMenuItemClick. The FAB and the three bottom image buttons react to raw touch events,
	 * and every listener returns false, so it never consumes the event.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void initNavigationDrawer() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		NavigationView navView = findViewById(R.id.nav_view);
		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

		NavDrawerHelper navDrawerHelper = new NavDrawerHelper(StatementAll.this);
		navDrawerHelper.initNav(drawerLayout, navView, toolbar, false);
		toolbar.setTitle("Statement All");
		toolbar.inflateMenu(R.menu.menu_shop);
		toolbar.setOnMenuItemClickListener(this);

		BottomAppBar bar = findViewById(R.id.bar);
        FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Checking for ACTION_UP means the scanner opens once per tap, when the finger
				// lifts.
				if (arg1.getAction() == MotionEvent.ACTION_UP) ScanQR();
				return false;
			}
		});

		ImageView ivSearch= findViewById(R.id.btIvSearch);
		ivSearch.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// This listener and the profile, home and dashboard ones below don't check the
				// action, so each fires on every touch event that reaches it, starting with
				// ACTION_DOWN.
				SearchDial();
				return false;
			}
		});

		ImageView ivProfile= findViewById(R.id.btIvProfile);
		ivProfile.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				Intent intent1=new Intent(getApplicationContext(), ProfileMy.class);

				startActivity(intent1);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});

		ImageView ivHome= findViewById(R.id.btIvHome);
		ivHome.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				Intent intent1=new Intent(getApplicationContext(), Home.class);

				startActivity(intent1);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});

		ImageView ivDashboard= findViewById(R.id.btIvDashboard);
		ivDashboard.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				Intent intent1=new Intent(getApplicationContext(), DashboardMy.class);

				startActivity(intent1);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

				return false;
			}
		});

		// The switch has only a default branch, so taps on the bar's navigation icon do nothing.
		bar.setNavigationOnClickListener(view -> {
			switch (view.getId()){
				default:
					break;
			}
		});
        
	}

	
	/**
	 * Starts with an empty list, so the screen shows no rows until onPostExecute adds them.
	 */
	private void setListViewAdapter() {
		tours = new ArrayList<>();
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
	    recyclerView.setLayoutManager(layoutManager);
	    adapter = new StatementAllAdapter(getApplicationContext(), tours);
	    recyclerView.setAdapter(adapter);

		
	}
	
	/**
	 * Opens the QRScanner activity with a slide-in transition.
	 */
	private void ScanQR() {
		Intent intent=new Intent(getApplicationContext(), QRScanner.class);
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
		startActivity(intent);
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }
    
    /**
     * parseActivityResult returns null for request codes that are not its own, so other results
     * pass through untouched. Null contents mean the scan was cancelled. Otherwise the scanned
     * text is shown in a toast and forwarded to QROutput under the "tripad" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, 
                resultCode, intent);
        if (scanResult != null) {
        	
            if(scanResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");

            } else {
                Log.e("Scan", "Scanned");

                scanResult.getContents().toString();
			    
				Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
				
				 Intent intent1 = new Intent(this, QROutput.class);
				 intent1.putExtra("tripad", scanResult.getContents());
				 startActivity(intent1);
            }
        }

	}


	/**
	 * Builds a dialog with a text box that suggests entries from R.array.location. Search opens
	 * SearchResult with the typed text, and cancel closes the dialog.
	 */
	private void SearchDial() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("search service");
	    	
			        
		// On every version after Froyo, this replaces the calling thread's policy with one that
		// permits all operations, and the change lasts beyond this dialog.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		final AutoCompleteTextView input = new AutoCompleteTextView(this);
		input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
		input.setHint("search service");
		
		String countries[] = getResources().getStringArray(R.array.location);
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
		android.R.layout.simple_list_item_1, countries);
		input.setAdapter(adapter);
		alert.setView(input);
		alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				// The text is sent as typed. It may be empty, or not one of the suggestions.
				String Spot = input.getText().toString();
				
				Intent intent_vv = new Intent(getApplicationContext(), SearchResult.class);
				intent_vv.putExtra("spot", Spot);
				startActivity(intent_vv);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
		        
			}
		});
			        
		// cancel() closes the dialog without starting a search.
		alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
			});
			        
			        alert.show();
		
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Returns true when one of the listed items is handled, which stops further dispatch of the
	 * click.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (id == R.id.create) {
			final Intent intent = new Intent(getApplicationContext(), StOrderAllProduct.class);
			// CLEAR_TOP with SINGLE_TOP means that if the target screen is already in the back
			// stack, the activities above it are closed and the existing instance receives the
			// intent instead of a new one being made. The product, video and setting branches
			// below use the same flags.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}
		else if (id == R.id.product) {
			final Intent intent = new Intent(getApplicationContext(), ProductMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		} else if (id == R.id.video) {
			final Intent intent = new Intent(getApplicationContext(), ProductVideo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}
		else if (id == R.id.setting) {
			final Intent intent = new Intent(getApplicationContext(), SettingMy.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			return true;
		}

		// Any other menu id is left unhandled.
		return false;
	}


	/**
	 * Fetches and parses the statements. Parsed rows go into this task's own rows list, and tours
	 * is only changed in onPostExecute on the UI thread.
	 */
	protected class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {

        /**
         * Built when the task is constructed, which happens on the UI thread in getUserData.
         */
        ProgressDialog pDialog = new ProgressDialog(StatementAll.this);

        private final ArrayList<AndroidVersiona> rows = new ArrayList<>();

       
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
          //progress dialog shown while the statements are loading
          this.pDialog.setMessage("Please Wait...");
          this.pDialog.setIndeterminate(false);
          // The dialog can be dismissed with back, but that does not cancel the task, and
          // onPostExecute still fills the list.
          this.pDialog.setCancelable(true);
          this.pDialog.show();
      }

        /**
         * Posts the form and parses the reply. It returns true only after an HTTP 200 reply whose
         * whole "user_query" array parsed. Any other status, or a thrown parse or I/O exception,
         * ends in false.
         */
        @Override
        protected Boolean doInBackground(String... sUrl) {
          String result ="";
          HttpClient httpClient = new DefaultHttpClient();
          try { 	  
        	  List<NameValuePair> params = new ArrayList<>();
    			               // The auth and authk values come from string resources and are sent
    			               // with every request.
    			               params.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
    			               params.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
    			               
				// page_id and sopnoid both hold the USER_ID_NEW value read in getUserData.
				params.add(new BasicNameValuePair("page_id", page_id));
				params.add(new BasicNameValuePair("product_ty", product_ty));
				params.add(new BasicNameValuePair("adSl", adSl));
				params.add(new BasicNameValuePair("sopnoid", sopnoid));

				params.add(new BasicNameValuePair("MobileNumber", MobileNumber));
    			
    			          Log.e("adsrl", "success");
    			           
    			           // The request always goes to this fixed URL, whatever URL was passed to
    			           // execute.
    			           String url_profile = "https://api.example/api/a_get_item_all_statement_new.php";
    			           HttpPost httpPost = new HttpPost(url_profile); 
    			          
    			            // adding post params
    			           httpPost.setEntity(new UrlEncodedFormEntity(params));
    			 
    			           HttpResponse resp = httpClient.execute(httpPost);
    			           // For a non-200 status the body is not read, and the method falls
    			           // through to return false.
    			           if (resp.getStatusLine().getStatusCode() == 200 ) {
    			                   
    			               result = EntityUtils.toString(resp.getEntity());
                  Log.v("kkk", result);
                  
                  // A reply body that is not a JSON object throws JSONException here, and the
                  // method then returns false.
                  JSONObject json = new JSONObject(result);

                  JSONArray user_query = json.getJSONArray("user_query");

                  // Every getString throws if its key is absent. One malformed object therefore
                  // stops the loop, and the rows parsed before it still go to tours even though
                  // false is returned.
                  for (int m = 0; m < user_query.length(); m++) {
                      JSONObject c = user_query.getJSONObject(m);
                      AndroidVersiona androidVersion = new AndroidVersiona();
                      // One server field can feed several setters. "state" sets both
                      // Payment_states and State_State, and "p_poster" sets PosterSID and
                      // State_Poster.
                      androidVersion.setDate(c.getString("timeStamp"));
                      androidVersion.setPayment_states(c.getString("state"));
                      androidVersion.setPosterSID(c.getString("p_poster"));
                      androidVersion.setReciver_id(c.getString("orderer_id"));
                      // orderer_id also sets Pr_name, which is the value the adapter shows in the
                      // customer field.
                      androidVersion.setPr_name(c.getString("orderer_id"));

                      
                      // The adapter shows State_Title and State_Date, and passes Orderer, OrderID
                      // and PosterSID to the details screen.
                      androidVersion.setState_Title(c.getString("state_subject"));
    			 		androidVersion.setState_Info(c.getString("story_line"));
    					androidVersion.setState_State(c.getString("state"));

    					androidVersion.setState_Date(c.getString("publish_date"));
    					androidVersion.setState_Id(c.getString("state_id"));
    					androidVersion.setState_Poster(c.getString("p_poster"));
    					androidVersion.setOrderer(c.getString("orderer_id"));
    					androidVersion.setOrderID(c.getString("order_id"));
    			 		
                      // These rows reach tours and the adapter only in onPostExecute, which
                      // calls notifyDataSetChanged.
                      rows.add(androidVersion);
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
              // Runs on every path, including the return true inside the try, so the client's
              // connections are always shut down.
              httpClient.getConnectionManager().shutdown();
          }
          return false;
      }

      /**
       * Runs on the UI thread. It closes the progress dialog, appends whatever rows were parsed,
       * refreshes the whole list and shows a toast when the fetch failed.
       */
      protected void onPostExecute(Boolean result) {
          this.pDialog.dismiss();
          // The rows are appended, so running the task again without clearing tours would list the
          // same statements twice.
          tours.addAll(rows);
          adapter.notifyDataSetChanged();
          // result is never null here, because doInBackground returns only true or false.
          if(result == false)
              Toast.makeText(getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_LONG).show();
          
      }
    }

}
