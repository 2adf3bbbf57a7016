/*
 * Shows the signed-in user's profile from values saved in Preferences. From there the user can
 * view the profile and ID images full size, open the editor, change the password, or move to other
 * screens. onCreate sets window flags, builds the toolbar, drawer and bottom bar through
 * initNavigationDrawer, binds views and click handlers, and then calls getUserData. getUserData
 * either fills the views or sends the user to Login when no mobile number is stored. A password
 * change runs from the ChangePass dialog to JSONAsyncTask, which posts a form, and then to
 * setData, which on a "success" reply clears two preference stores and restarts at Login.
 */
package com.ralnemex.superpos.User;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.ralnemex.superpos.TouchImageView;
import com.ralnemex.superpos.Utils;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductVideo;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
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
 * Implements Toolbar.OnMenuItemClickListener so that the menu inflated onto the toolbar in
 * initNavigationDrawer sends item taps to onMenuItemClick.
 */
public class ProfileMy extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{
    MenuItem msgMenu;
    TextView tvName, tvEmail, uNID, tvsid, tvuName, uPass, uMobile, uDistrict, uNationality, uProfession, uEmail, uLocation, uAddress, uCompany;
    CollapsingToolbarLayout  collapsingToolbarLayout;
    ImageView ivCover,ivProfile, ivPpic, ivQR, ivFnid, ivBnid;
    Context context;
    Typeface custom_font;
    String date;
    String date_all;
    ImageButton pickPhoto, pickPhotoCover;
    ImageView ivPickP;
    Button btnPuprofile;
    Button btnEdit, btnChangePass;
    /**
     * Copies of the saved profile filled by getUserData; Sopnoid1, uMobile1 and uPass1 are later
     * sent by JSONAsyncTask, Sopnoid1 is passed to ProfileEdit, and uImage1, uFnid1 and uBnid1 are
     * the sources seeFullPic loads.
     */
    String Sopnoid1, uName1, uEmail1, uPass1, uLocation1, uDistrict1, uAddress1, uNID1, uMobile1, uNationality1, uProfession1, uCompany1, uType1, uVerify1, uFnid1, uBnid1, uImage1,uImageCover1;

    /**
     * Written by JSONAsyncTask.doInBackground on the worker thread and read by setData on the UI
     * thread after onPostExecute; it holds the "message" of the last element in the reply's "tour"
     * array.
     */
    String message;
    String tMessage = null;
    /**
     * hk and pk are sent unchanged as form fields by JSONAsyncTask, and nothing in this class
     * reassigns them.
     */
    String hk = "", pk = "", adSl = "";
    String uSplan1 = "", uCplan1 = "", uLstatus1 = "";
    FloatingActionButton fabk;
    /**
     * p_id and task travel as extras to MemberShipDetails from the fabk button; taskRe is a
     * selector set by each image click immediately before seeFullPic reads it to pick which image
     * to show.
     */
    String p_id = "", task = "", taskRe = "", taskReb = "", taskRec = "", taskRed = "";
    String tShop;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_my);
        //display part
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Window flags are applied only on KITKAT and newer. setSystemUiVisibility replaces the
        // previous value instead of adding to it, so after this block the decor view holds only
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Utils.isNetworkAvailable(this);

        fabk = findViewById(R.id.fabk);
        // Opens MemberShipDetails with p_id and task as they stand at the moment of the click.
        fabk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileMy.this, MemberShipDetails.class);
                intent.putExtra("p_id", p_id);
                intent.putExtra("task", task);
                startActivity(intent);
            }
        });
        //navigation drawer
        initNavigationDrawer();


        // This local variable shadows the field of the same name, and it is this local font that
        // the setTypeface calls below apply to the profession, nationality, company, name,
        // location and address views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/NotoSansBengali.ttf");

        ivFnid =  findViewById(R.id.ivFnid);
        ivBnid =  findViewById(R.id.ivBnid);

        // Each image click sets taskRe first because seeFullPic chooses the image source from
        // taskRe; reversing the two lines would show the image from the previous click.
        ivFnid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskRe = "ivFnidP";
                seeFullPic();
            }
        });
        ivBnid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskRe = "ivBnidP";
                seeFullPic();
            }
        });
        ivProfile =  findViewById(R.id.ivProfile);

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskRe = "ivProfileP";
                seeFullPic();
            }
        });

        uNID = (TextView) findViewById(R.id.uNID);
        uProfession = (TextView) findViewById(R.id.uProfession);
        uProfession.setTypeface(custom_font);
        uNationality = (TextView) findViewById(R.id.uNationality);
        uNationality.setTypeface(custom_font);
        uCompany = (TextView) findViewById(R.id.uCompany);
        uCompany.setTypeface(custom_font);
        tvuName = (TextView) findViewById(R.id.tvuName);
        uPass = (TextView) findViewById(R.id.uPassword);
        uDistrict = (TextView) findViewById(R.id.uDistrict);
        tvsid = (TextView) findViewById(R.id.tvsid);
        tvuName.setTypeface(custom_font);
        uMobile = (TextView) findViewById(R.id.uMobile);
        uLocation = (TextView) findViewById(R.id.uLocation);
        uLocation.setTypeface(custom_font);
        uEmail = (TextView) findViewById(R.id.uEmail);
        uAddress = (TextView) findViewById(R.id.uAddress);
        uAddress.setTypeface(custom_font);

        btnEdit = (Button) findViewById(R.id.btnEdit);
        btnChangePass = (Button) findViewById(R.id.btnChangePass);

        // The change-password button only opens the input dialog; the network request starts
        // later, from the dialog's Change button.
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePass();
            }
        });
        // Sopnoid1 is filled by getUserData at the end of onCreate, so it is set before any click
        // can reach this handler.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileMy.this, ProfileEdit.class);
                intent.putExtra("Sopnoid",Sopnoid1);
                startActivity(intent);
            }
        });

        // Runs last because it writes into the views bound above. When no mobile number is stored
        // it starts Login and finishes this activity.
        getUserData();
    }

    /**
     * Reads the saved profile through Preferences into the fields and views. A non-empty "MOBILE"
     * value is taken as proof of a signed-in user. For example, if MOBILE is "" the else branch
     * shows a toast, starts Login and calls finish, and nothing is loaded.
     */
    private void getUserData() {
        SharedPreferences appDetails = getApplicationContext().getSharedPreferences("hisab_details", MODE_PRIVATE);
        SharedPreferences.Editor edit = appDetails.edit();
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uImage1 = Preferences.readString(getApplicationContext(), "PIMAGE", "");
        Sopnoid1 = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        uMobile1 = Preferences.readString(getApplicationContext(), "MOBILE", "");
        uName1 = Preferences.readString(getApplicationContext(), "NAME", "");
        uEmail1 = Preferences.readString(getApplicationContext(), "EMAIL", "");
        uPass1 = Preferences.readString(getApplicationContext(), "UPASS", "");
        uFnid1 = Preferences.readString(getApplicationContext(), "FNIDI", "");
        uBnid1 = Preferences.readString(getApplicationContext(), "BNIDI", "");

        // On the signed-in path, Picasso loads the profile and both ID images from the stored
        // strings, and each text view is filled from its own key. A missing key shows as empty
        // text because every read defaults to "".
        if (!(uMobile1.equals(""))) {
            Picasso.with(ProfileMy.this).load(uImage1).into(ivProfile);
            Picasso.with(ProfileMy.this).load(Preferences.readString(getApplicationContext(), "FNIDI", "")).into(ivFnid);
            Picasso.with(ProfileMy.this).load(Preferences.readString(getApplicationContext(), "BNIDI", "")).into(ivBnid);
            uNID.setText(Preferences.readString(getApplicationContext(), "NID", ""));
            uProfession.setText(Preferences.readString(getApplicationContext(), "PROFESSION", ""));
            uNationality.setText(Preferences.readString(getApplicationContext(), "NATIONALITY", ""));
            uCompany.setText(Preferences.readString(getApplicationContext(), "SHOPNAME", ""));
            tvuName.setText(Preferences.readString(getApplicationContext(), "NAME", ""));
            uPass.setText(Preferences.readString(getApplicationContext(), "UPASS", ""));
            uDistrict.setText(Preferences.readString(getApplicationContext(), "CITY", ""));
            tvsid.setText(Preferences.readString(getApplicationContext(), "USER_ID_NEW", ""));
            uMobile.setText(Preferences.readString(getApplicationContext(), "MOBILE", ""));
            uLocation.setText(Preferences.readString(getApplicationContext(), "THANA", ""));
            uEmail.setText(Preferences.readString(getApplicationContext(), "EMAIL", ""));
            uAddress.setText(Preferences.readString(getApplicationContext(), "address", ""));
        } else {
            // finish() removes this activity, so Back from Login does not return to an empty
            // profile.
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(this, Login.class);
            startActivity(intent2);
            finish();
        }


    }

    /**
     * Builds the change-password dialog around an AutoCompleteTextView whose suggestions come from
     * R.array.location. Tapping Change starts a new JSONAsyncTask with the typed text as the new
     * password; the text is sent as typed, including when it is empty.
     */
    private void ChangePass() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Change Password");
        // On versions newer than FROYO this sets a permit-all StrictMode thread policy, so disk
        // and network calls on the main thread are no longer flagged.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set an EditText view to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("Enter New Password");
        String myItems[] = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myItems);
        input.setAdapter(arrayAdapter);
        alert.setView(input);

        alert.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // A new task instance is needed on each tap because an AsyncTask can be executed
                // only once.
                new JSONAsyncTask().execute(input.getText().toString());
            }
        });

        alert.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Posts the password change and reports back on the UI thread. doInBackground returns true
     * only when the status is 200 and the body parses as JSON holding a "tour" array. Any other
     * status, or any IO, parse or JSON error, returns false. onPostExecute then dismisses the
     * progress dialog and shows a failure toast or calls setData.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The progress dialog is created when the task object is constructed, which happens on the
         * UI thread in the dialog's Change handler.
         */
        ProgressDialog pDialog = new ProgressDialog(ProfileMy.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... paramPass) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // auth and authk come from string resources. kid, kmobile and kpassword carry the
                // current user's id, mobile and stored password, ktype carries uType1, and kpass
                // carries the new password from the dialog.
                nameValuePairs.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
                nameValuePairs.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
                nameValuePairs.add(new BasicNameValuePair("kid", Sopnoid1));
                nameValuePairs.add(new BasicNameValuePair("kmobile", uMobile1));
                nameValuePairs.add(new BasicNameValuePair("kpassword", uPass1));
                nameValuePairs.add(new BasicNameValuePair("ktype", uType1));
                nameValuePairs.add(new BasicNameValuePair("kpass", paramPass[0]));
                nameValuePairs.add(new BasicNameValuePair("hk", hk));
                nameValuePairs.add(new BasicNameValuePair("pk", pk));
                Log.e("adsrl", "adsrl");
                HttpPost httppost = new HttpPost("https://backend.example/aUpdateUserPrass.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int responseCode = response.getStatusLine().getStatusCode();
                // Only status 200 is handled; any other code leaves the switch and falls through
                // to return false after the finally block.
                switch (responseCode) {
                    case 200:
                        String responseBody = EntityUtils.toString(response.getEntity());
                        Log.v("kkk", responseBody);
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        JSONArray jsonMainNode = jsonResponse.getJSONArray("tour");
                        // Each element overwrites message, so the last one wins. For example,
                        // entries "x" then "success" leave message as "success". An empty array
                        // leaves message as it was, yet the method still returns true.
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                            message = jsonChildNode.getString("message");

                            Log.e("success", message);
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
                // Runs on every exit path, including the early return true inside case 200, so the
                // client's connections are released in each case.
                httpclient.getConnectionManager().shutdown();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.dismiss();
            // setData runs only on success, using message as doInBackground left it.
            if (result == null || !result) {
                Toast.makeText(ProfileMy.this, "Unable to send data", Toast.LENGTH_LONG).show();
            } else {
                setData();
            }
        }

        /**
         * Runs on the UI thread from onPostExecute. A null message, meaning no reply element has
         * ever set it, gets the same toast as a failed request.
         */
        private void setData() {
            if (message == null) {
                Toast.makeText(ProfileMy.this, "Unable to send data", Toast.LENGTH_LONG).show();
                return;
            }

            // The exact reply "success" clears the saved profile and the sopno_message store and
            // sends the user to Login. Any other reply is only shown as a toast.
            if (message.equals("success")) {
                Toast.makeText(ProfileMy.this, "Please login again", Toast.LENGTH_LONG).show();
                // Clearing Preferences.PREF_NAME removes the stored MOBILE value, so getUserData
                // would treat the user as signed out if this screen were opened again.
                SharedPreferences.Editor editor = getSharedPreferences(Preferences.PREF_NAME, Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();

                SharedPreferences.Editor editor1 = getSharedPreferences("sopno_message", Context.MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();

                Intent myIntent = new Intent(getApplicationContext(), Login.class);
                // NEW_TASK with CLEAR_TASK empties the back stack before Login starts, so Back
                // cannot return to this or any earlier screen after the preferences are cleared.
                startActivity(myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            } else {
                Toast.makeText(getApplicationContext(), message.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows one image in a zoomable TouchImageView dialog, chosen by taskRe. Profile and ID images
     * fall back to the ic_user drawable when their string is empty, and the ID branches also treat
     * null as empty. The cover branch has no fallback, and an unknown taskRe leaves the view as
     * the layout defines it. The X button cancels the dialog, and the positive button has an empty
     * label and does nothing.
     */
    private void seeFullPic() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = this.getLayoutInflater();
        final View alertView = adbInflater.inflate(R.layout.profile_pic_dialogue, null);

        final TouchImageView image = (TouchImageView) alertView.findViewById(R.id.my_image);
        // For example, taskRe "ivFnidP" with uFnid1 set to a non-empty string loads that string
        // through Picasso into the dialog's image.
        if (taskRe.equals("ivProfileP")) {
            if (uImage1.equals("")) {
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
            } else {
                Picasso.with(ProfileMy.this).load(uImage1).into(image);
            }
        } else if (taskRe.equals("ivCoverP")) {
            if (!uImageCover1.equals("")) {
                Picasso.with(ProfileMy.this).load(uImageCover1).into(image);
            }
        } else if (taskRe.equals("ivFnidP")) {
            if (uFnid1 == null || uFnid1.equals("")) {
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
            } else {
                Picasso.with(ProfileMy.this).load(uFnid1).into(image);
            }
        } else if (taskRe.equals("ivBnidP")) {
            if (uBnid1 == null || uBnid1.equals("")) {
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
            } else {
                Picasso.with(ProfileMy.this).load(uBnid1).into(image);
            }
        }

        alert.setView(alertView);

        alert.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.setNegativeButton("X", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.create();

        alert.show();

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNavigationDrawer() {

//Toolbar set for navigation view
        Toolbar toolbar = findViewById(R.id.toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        NavDrawerHelper nav = new NavDrawerHelper(this);
        nav.initNav(drawerLayout, navigationView, toolbar, false);


        toolbar.setTitle("Profile");
        toolbar.inflateMenu(R.menu.menu_all);
        // Routes taps on the menu_all items to onMenuItemClick in this class.
        toolbar.setOnMenuItemClickListener(this);

        //Menu
        BottomAppBar bar = findViewById(R.id.bar);

        //Floating action button
        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checking ACTION_UP means the scanner starts once, when the finger lifts, and not
                // again for the down or move events of the same tap.
                if (event.getAction() == MotionEvent.ACTION_UP) ScanQR();
                return false;
            }
        });


        ImageView btnSearch = findViewById(R.id.btIvSearch);
        btnSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchDial();
                return false;
            }

        });

        ImageView btnNoti = findViewById(R.id.btIvProfile);
        btnNoti.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts a new ProfileMy on top of this one without any flags, so the stack gains
                // another profile screen.
                Intent intent = new Intent(getApplicationContext(), ProfileMy.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btnHome = findViewById(R.id.btIvHome);
        btnHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return false;
            }
        });

        ImageView btnTracker = findViewById(R.id.btIvDashboard);
        btnTracker.setOnTouchListener(new View.OnTouchListener() {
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

    //Scanner Code
    private void ScanQR() {
        // Opens the QRScanner activity. overridePendingTransition applies to the next transition,
        // so the call after startActivity sets the animation actually used.
        Intent btnIn = new Intent(getApplicationContext(), QRScanner.class);

        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
        startActivity(btnIn);
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                Log.e("Scan*******", "Cancelled scan");
            } else {
                Log.e("Scan", "Scanned");
                String data1 = intentResult.getContents().toString();
                Toast.makeText(this, "Scanned: " + intentResult.getContents(), Toast.LENGTH_LONG).show();
                Intent intenti = new Intent(this, QROutput.class);
                intenti.putExtra("tripad", intentResult.getContents());
                startActivity(intenti);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Search Dialogue
    private void SearchDial() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("search service");
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set an EditText view to get user input
        final AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        input.setHint("search service");
        String myItems[] = getResources().getStringArray(R.array.location);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myItems);
        input.setAdapter(arrayAdapter);
        alert.setView(input);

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
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //for hamburger on the top left of the application
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.product: {
                Intent intent = new Intent(getApplicationContext(), ProductMy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;
            }

            case R.id.video:
                Intent intent5 = new Intent(getApplicationContext(), ProductVideo.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent5);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

            case R.id.setting:
                Intent intent2 = new Intent(getApplicationContext(), SettingMy.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
                return true;

        }

        return false;
    }
}
