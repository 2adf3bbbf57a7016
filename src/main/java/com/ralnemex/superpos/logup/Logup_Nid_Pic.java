/*
 * Runs the last signup step in two panels: first a front and a back NID picture, each from the
 * camera or the gallery, then a profile picture from the camera. Each picture is scaled to fit
 * 400x600 and turned into a Base64 JPEG string. The form fields from the previous activity's
 * intent extras and the three encoded pictures are then posted on a background AsyncTask. The
 * img*Selected* string fields act as flags that tell onActivityResult which slot a returned
 * picture fills, and the two panels are switched by visibility. A "success" reply opens Login; any
 * other reply opens Logup_Nid.
 */
package com.ralnemex.superpos.logup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "deprecation", "rawtypes" })
@SuppressLint("SdCardPath")
public class Logup_Nid_Pic extends AppCompatActivity implements View.OnClickListener {
	// Request code for a camera shot of an NID picture; onActivityResult routes by these codes,
	// and the four picture request codes (1, 2, 99, 100) are distinct, so at most one branch there
	// handles a result.
	private static final int CAMERA_PICTURE = 1;

	String uimage="";

	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 99;
	private static final int PICK_PHOTO_FOR_AVATAR = 100;

	private String[] galleryPermissions = { "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	
	// Shares the value 1 with CAMERA_PICTURE, but permission results arrive through
	// onRequestPermissionsResult, not onActivityResult, so the two never collide.
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
	Button signUpButton;
	Animation myAnim;
	ImageButton pickPhoto;
	ImageView profileImage;
	ProgressBar text;
	EditText etNid, etEmail, etCountry;
	CheckBox terms_conditions;
	String message;
	Button btnCancel,btnNext,btnPrevious,btnPick1,btnPick2,btnChangePic;
	Bitmap chosenImage,bitmapPr;
	
	LinearLayout layerNidPic, layerProfile, layerEmail;

	Uri uri;
	Bitmap bitmap;
	int width, height;
	boolean bitmap1, bitmap1Pr;
	
	private static final String IMAGE_DIRECTORY = "/SignupImages";
	private static final int GALLERY_PICTURE = 2;

	
	// File paths of camera shots saved to external storage; gallery picks leave these unset.
	String filePath1 = null;
	String filePath2 = null;
	String filePath3 = null;
	File destination = null;

	// A light sensor listener registered by CatchImage; mLightQuantity holds the latest lux
	// reading, and onDestroy unregisters the listener.
	private SensorManager mSensorManager;
	private Sensor mLightSensor;
	private float mLightQuantity;
	private SensorEventListener mLightListener;
	
	// Flags paired per picture slot: the *Selected1 flag is non-null while a pick for that slot is
	// pending, and the *Selected2 flag becomes "fulfilled" once the slot holds a picture.
	String img1Selected1 = null;
	String img2Selected1 = null;
	String img3Selected1 = null;
	String img1Selected2 = null;
	String img2Selected2 = null;
	String img3Selected2 = null;

	// encoded_pic1 and encoded_pic2 start as the sentinel "0", which checkValidation reads as "not
	// uploaded"; encoded_string is scratch space that each new encoding overwrites.
	String encoded_string, encoded_pic3;
	String encoded_pic1 = "0";
	String encoded_pic2 = "0";
	ImageView ivPic1,ivPic2;
	String adSl, date;
	private ImageView original;
	Intent CropIntent,CamIntent,GalIntent;
	public static final int RequestPermissionCode  = 1 ;
	LinearLayout llImgHolder;
	
	String getMobileNumber,getType,getSubType,getEmailId,getFullName,getProfession,
	getCompany,getDistrict,getThana,getNationality,getNID,getGender,getPassword,
	getConfirmPassword,getNIDFront,getNIDBack,getHome,getRoad,getArea,getRefer;

	// Progress counter shared between showDialog's worker thread and the runnables it posts to the
	// main thread.
	int statusK = 0;
	Handler handler = new Handler();
	ProgressBar textK;
	Bitmap yourSelectedImage;
	Bitmap yourSelectedImagePr;
	Dialog dialog;
	TextView text2K;
	String catType;
	TextView text2,tvNotice;
	
	String pk, hk;
	DisplayMetrics displayMetrics;

	private String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
			"android.permission.SYSTEM_ALERT_WINDOW", "android.permission.CAMERA" };
	
	// Shows the NID panel, loads the extras from the previous signup steps and wires the pickers;
	// getStringExtra yields null for any extra that was not passed, and that null is later posted
	// as is.
	@SuppressLint("SimpleDateFormat") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logup_nid_pic);

		layerNidPic=(LinearLayout)findViewById(R.id.layerNidPic);
		layerProfile=(LinearLayout)findViewById(R.id.layerProfile);

		layerNidPic.setVisibility(View.VISIBLE);
		layerProfile.setVisibility(View.GONE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		// Load animation
		myAnim = AnimationUtils.loadAnimation(Logup_Nid_Pic.this, R.anim.milkshake);
		Utils.isNetworkAvailable(Logup_Nid_Pic.this);

		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

		// Formats the current time as abbreviated weekday, unpadded day and month, year and
		// hour:minute; the result becomes adSl, which is posted to the server.
		DateFormat df = new SimpleDateFormat("E.dMyyyy.HH:mm",
				Locale.ENGLISH);
		date = df.format(Calendar.getInstance().getTime());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAndRequestPermissions();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAndRequestPermissions();
		}

		text = (ProgressBar) findViewById(R.id.progress_horizontal);
		text2 = (TextView) findViewById(R.id.value123);
		
		// Starts the step bar at 80; it moves to 90 when the profile panel opens and to 100 when a
		// profile picture arrives.
		text.setProgress(80);
		
		text2.setText(String.valueOf(80));

		tvNotice = (TextView) findViewById(R.id.tvNotice);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(this);
		
		// get data from previous activity
		Intent intent = getIntent();

		getMobileNumber = intent.getStringExtra("sMobileNumber");
		getType = intent.getStringExtra("sType");
		getSubType = intent.getStringExtra("sSubType");
		getEmailId = intent.getStringExtra("sEmail");
		getFullName = intent.getStringExtra("sName");
		getProfession = intent.getStringExtra("sProfession");
		getCompany = intent.getStringExtra("sCompany");
		getDistrict = intent.getStringExtra("sDistrict");
		getThana = intent.getStringExtra("sThana");
		getNationality = intent.getStringExtra("sNationality");
		getNID = intent.getStringExtra("sNID");
		getGender = intent.getStringExtra("sGender");
		getPassword = intent.getStringExtra("sPassword");
		getConfirmPassword = intent.getStringExtra("sCPassword");


		ivPic1 = (ImageView) findViewById(R.id.ivNidF);
		ivPic2 = (ImageView) findViewById(R.id.ivNidB);

		// Buttons to pick the NID front and back images
		btnPick1 = (Button) findViewById(R.id.btnNidF);
		btnPick2 = (Button) findViewById(R.id.btnNidB);

		// Marks slot 1 as pending before opening the chooser, so the returned picture lands in
		// ivPic1 and encoded_pic1.
		btnPick1.setOnClickListener(new View.OnClickListener()  

		{
			@Override  
			public void onClick(View view)  
			{
				img1Selected1="fulfilled"; 
				choosePictureAction();
			}  
		}); 

		// The back picture can only be picked once the front slot is fulfilled; otherwise the tap
		// is only logged.
		btnPick2.setOnClickListener(new View.OnClickListener()  

		{
			@SuppressLint("LongLogTag")
			@Override  
			public void onClick(View view)  
			{
				if(img1Selected2 !=null)
				{
				// Clears the slot-1 pending flag, because onActivityResult checks slot 1 before
				// slot 2 and would otherwise overwrite the front picture.
				img1Selected1=null;
				img2Selected1="fulfilled"; 
				choosePictureAction();
				}
				else
				{
					Log.e("select_first", "Please select first image");
				}
			}  
		});

		
		signUpButton = (Button) findViewById(R.id.btnSignup);
		btnChangePic = (Button) findViewById(R.id.btnChangePic);
		btnChangePic.setOnClickListener(this);
		signUpButton.setAnimation(myAnim);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		setListeners();

		// --- for Profile Picture
		profileImage = (ImageView) findViewById(R.id.profileImage);
		signUpButton.setOnClickListener(this);
		pickPhoto = (ImageButton) findViewById(R.id.pickPhoto);
		pickPhoto.setAnimation(myAnim);
		pickPhoto.setOnClickListener(this);
		adSl = date;
	}
	//----------Permission check----------------------------
	@TargetApi(Build.VERSION_CODES.M)
	private  boolean checkAndRequestPermissions() {
		final int camerapermission = ContextCompat.checkSelfPermission(Logup_Nid_Pic.this, Manifest.permission.CAMERA);
		final int writepermission = ContextCompat.checkSelfPermission(Logup_Nid_Pic.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final int ReadExternalStorage = ContextCompat.checkSelfPermission(Logup_Nid_Pic.this, Manifest.permission.READ_EXTERNAL_STORAGE);

		List<String> listPermissionsNeeded = new ArrayList<>();
		if (writepermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (camerapermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}
		if (ReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(Logup_Nid_Pic.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
			return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Log.d("in fragment on request", "Permission callback called-------");
		switch (requestCode) {
			case REQUEST_ID_MULTIPLE_PERMISSIONS:{

				// Defaulting every entry to granted means a permission that was not part of this
				// request, and so is absent from the arrays, counts as granted.
				Map<String, Integer> perms = new HashMap<>();
				// Initialize the map with all permissions
				perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// Fill with actual results from user
				if (grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++)
						perms.put(permissions[i], grantResults[i]);
					// Check for all permissions
					if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
							&& perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							&& perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						Log.d("in fragment on request", "CAMERA & WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE permission granted");
					} else {
						Log.d("in fragment on request", "Some permissions are not granted ask again ");
						// permission denied without "never ask again": explain the usage and ask again
						if (ActivityCompat.shouldShowRequestPermissionRationale(Logup_Nid_Pic.this, Manifest.permission.CAMERA) ||
								ActivityCompat.shouldShowRequestPermissionRationale(Logup_Nid_Pic.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
								ActivityCompat.shouldShowRequestPermissionRationale(Logup_Nid_Pic.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

							showDialogOK("Camera and Storage Permission required for this app",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											switch (which) {
												case DialogInterface.BUTTON_POSITIVE:
													checkAndRequestPermissions();
													break;
												case DialogInterface.BUTTON_NEGATIVE:
													break;
											}
										}
									});
						}
						// permission denied with "never ask again" checked
						else {
							Toast.makeText(Logup_Nid_Pic.this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
		}

	}

	// Uses one listener for both buttons; the listener tells them apart by the which argument
	// (BUTTON_POSITIVE or BUTTON_NEGATIVE).
	private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(Logup_Nid_Pic.this)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", okListener)
				.create()
				.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.pickPhoto:
				CatchImage();
				break;

			case R.id.btnChangePic:
				CatchImage();
				break;
				
			case R.id.btnPrevious:
				Intent intent4 = new Intent(Logup_Nid_Pic.this,
						Logup_Password.class);
				startActivity(intent4);

				break;

			case R.id.btnNext:
				checkValidation();
				
				break;
			// Cancel returns to the NID panel without clearing any pictures taken so far.
			case R.id.btnCancel:
				layerNidPic.setVisibility(View.VISIBLE);
				layerProfile.setVisibility(View.GONE);
				break;
			case R.id.btnSignup:
				checkValidationNew();
				break;

		}
	}
	
	
	// Requires both NID slots to hold an encoding other than the "0" sentinel before it opens the
	// profile panel; the error is shown on tvNotice.
	private void checkValidation() {
		if(encoded_pic1.equals("0")){
			tvNotice.setError("** Upload your NID/Passport/Student ID Picture");
		}else
		if(encoded_pic2.equals("0")){
			tvNotice.setError("** Upload your NID/Passport/Student ID Picture");
		}else{
			sendDataNext();
		}
	}

	
	// Offers Camera or Gallery and starts the matching activity; which NID slot gets the result
	// was already set by the caller through the img flags.
	private void choosePictureAction() {
		final CharSequence[] items = { "Camera", "Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(Logup_Nid_Pic.this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Camera")) {
					Intent intent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					
					startActivityForResult(intent, CAMERA_PICTURE);
				} else if (items[item].equals("Gallery")) {
					String[] permissions = { android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, GALLERY_PICTURE);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CAMERA_PICTURE && resultCode == RESULT_OK) {

			// Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap in
			// the "data" extra.
			chosenImage=(Bitmap)data.getExtras().get("data");
			Bitmap bitmap = chosenImage;

			// scale the picture to fit into 400x600
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), new RectF(0, 0, 400, 600),
					Matrix.ScaleToFit.CENTER);

			// createBitmap sizes its output to the mapped bounds, so the centring offset does not
			// add padding; the result is exactly the scaled image.
			this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// Quality 100 JPEG, Base64 with DEFAULT flags, so the string contains line breaks;
			// this is the form the server receives in knidfront or knidback.
			encoded_string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

			// Names the saved copy after the current millisecond time, in the root of external
			// storage.
			destination = new File(Environment.getExternalStorageDirectory(),
					System.currentTimeMillis() + ".jpg");

			// The encoding is stored in its slot before the file write, so a failed write still
			// leaves the picture ready to send.
			if(img1Selected1 !=null)
			{
				encoded_pic1 = encoded_string;
				filePath1 = destination.toString();
			}
			else if(img2Selected1 !=null)
			{
				encoded_pic2 = encoded_string;
				filePath2 = destination.toString();
				
			}
			
			try {
				destination.createNewFile();
				FileOutputStream fo = new FileOutputStream(destination);
				try {
					fo.write(baos.toByteArray());
				} finally {
					fo.close();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();
			}

			if (this.bitmap != null) {
				
				
				// Moves the slot from pending to fulfilled; once slot 1 is fulfilled, the
				// back-picture button starts working.
				if(img1Selected1 !=null)
				{
					ivPic1.setVisibility(View.VISIBLE);
					img1Selected1=null;
					img1Selected2="fulfilled";
					ivPic1.setImageBitmap(this.bitmap);
				}
				else if(img2Selected1 !=null)
				{
					ivPic2.setVisibility(View.VISIBLE);
					img2Selected1=null;
					img2Selected2="fulfilled";
					ivPic2.setImageBitmap(this.bitmap);
				}
			
			}
			
		} else if (requestCode == CAMERA_PICTURE && resultCode == RESULT_CANCELED) {

		} else if (requestCode == GALLERY_PICTURE && resultCode == RESULT_OK) {
			// The gallery path decodes the picture at full size from the content URI and, unlike
			// the camera path, writes no file.
			Uri currImageURI = data.getData();
			InputStream inputStream = null;

			try {
				inputStream = getContentResolver().openInputStream(
						currImageURI);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
			yourSelectedImage = BitmapFactory.decodeStream(inputStream);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// An unreadable picture returns early and leaves the pending flag set, so the next
			// result still goes to the same slot.
			if (yourSelectedImage == null) {
				return;
			}
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, yourSelectedImage.getWidth(),
					yourSelectedImage.getHeight()), new RectF(0, 0, 400, 600),
					Matrix.ScaleToFit.CENTER);

			this.bitmap = Bitmap.createBitmap(yourSelectedImage, 0, 0, yourSelectedImage.getWidth(), yourSelectedImage.getHeight(), matrix, true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
					this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			encoded_string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

			// Same slot routing as the camera branch, with the encoding assigned inside it.
			if (this.bitmap != null) {
				if(img1Selected1 !=null)
				{
					encoded_pic1 = encoded_string;
					ivPic1.setVisibility(View.VISIBLE);
					img1Selected1=null;
					img1Selected2="fulfilled";
					ivPic1.setImageBitmap(this.bitmap);
				}
				else if(img2Selected1 !=null)
				{
					ivPic2.setVisibility(View.VISIBLE);
					encoded_pic2 = encoded_string;
					img2Selected1=null;
					img2Selected2="fulfilled";
					ivPic2.setImageBitmap(this.bitmap);
				}
				
			}

		}
		// Profile picture from the front camera started by CatchImage; only the scaled bitmapPr is
		// kept here, and it is encoded just before posting.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			yourSelectedImagePr = data.getExtras().getParcelable("data");
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, yourSelectedImagePr.getWidth(),
					yourSelectedImagePr.getHeight()), new RectF(0, 0, 400, 600),
					Matrix.ScaleToFit.CENTER);

			this.bitmapPr = Bitmap.createBitmap(yourSelectedImagePr, 0, 0, yourSelectedImagePr.getWidth(), yourSelectedImagePr.getHeight(), matrix, true);

			profileImage.setVisibility(View.VISIBLE);
			img3Selected1=null;
			img3Selected2="fulfilled";
			profileImage.setImageBitmap(this.bitmapPr);
			// Replaces the pick button with the change-picture button and shows Sign up and
			// Cancel, which makes submission possible.
			pickPhoto.setVisibility(View.GONE);
			
			btnChangePic.setVisibility(View.VISIBLE);
			
			text.setProgress(100);
			text2.setText(String.valueOf(100));
			
			signUpButton.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
			
			

		}
		// Result of pickImage's ACTION_GET_CONTENT request; it fills the profile slot the same way
		// as the camera capture.
		if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			Uri selectedImage = data.getData();
			InputStream imageStream = null;
			try {
				imageStream = getApplicationContext().getContentResolver()
						.openInputStream(selectedImage);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			yourSelectedImagePr = BitmapFactory.decodeStream(imageStream);
			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, yourSelectedImagePr.getWidth(),
					yourSelectedImagePr.getHeight()), new RectF(0, 0, 400, 600),
					Matrix.ScaleToFit.CENTER);

			this.bitmapPr = Bitmap.createBitmap(yourSelectedImagePr, 0, 0, yourSelectedImagePr.getWidth(), yourSelectedImagePr.getHeight(), matrix, true);

			profileImage.setVisibility(View.VISIBLE);
			img3Selected1=null;
			img3Selected2="fulfilled";
			profileImage.setImageBitmap(this.bitmapPr);
			pickPhoto.setVisibility(View.GONE);
			
			btnChangePic.setVisibility(View.VISIBLE);
			
			text.setProgress(100);
			text2.setText(String.valueOf(100));
			
			signUpButton.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);

		}
	}

	// Switches to the profile panel and sets the step bar to 90.
	private void sendDataNext() {
		text.setProgress(90);
		text2.setText(String.valueOf(90));
		
		layerNidPic.setVisibility(View.GONE);
		layerProfile.setVisibility(View.VISIBLE);
	}

	// Copies the two NID encodings into the fields the upload sends as knidfront and knidback.
	private void getuserData() {
		getNIDFront = encoded_pic1;
		getNIDBack = encoded_pic2;
	}

	// Starts listening to the light sensor, replacing any earlier listener so that only one stays
	// registered, then asks the camera app to open the front camera (a facing value of 1 in this
	// extra).
	private void CatchImage() {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mLightSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_LIGHT);
		SensorEventListener lightSensorEventListener = new SensorEventListener() {
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				mLightQuantity = event.values[0];
			}

		};
		if (mLightListener != null) {
			mSensorManager.unregisterListener(mLightListener);
		}
		mLightListener = lightSensorEventListener;
		mSensorManager.registerListener(lightSensorEventListener,
				mLightSensor, SensorManager.SENSOR_DELAY_UI);
		
		// ask the camera app for the front-facing camera
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
		startActivityForResult(cameraIntent,
				CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

	}

	// Opens a generic image picker whose result returns under PICK_PHOTO_FOR_AVATAR.
	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO_FOR_AVATAR);
	}

	// Submits only after a profile picture is in place.
	private void checkValidationNew() {
		
		if(img3Selected2==null){
			tvNotice.setError("** Upload your Profile Picture");
		}else{
		
		// Order matters: finalPic puts the profile encoding into encoded_string, which the upload
		// sends as kncoded_string, and the NID encodings are kept apart in encoded_pic1 and
		// encoded_pic2, so overwriting encoded_string does not lose them.
		finalPic();

		
		getuserData();

		postDataToServer();
		}
	}

	// Encodes the profile picture as a quality 100 JPEG in Base64, in encoded_string.
	private void finalPic() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapPr.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		encoded_string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

	}

	private void postDataToServer() {
		new JSONAsyncTask().execute("https://signup-service.example/apreg_new.php");
	}

	// Posts the registration form off the main thread and, back on the UI thread, routes the user
	// by the server's reply.
	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pDialog = new ProgressDialog(Logup_Nid_Pic.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			// Clears any reply from an earlier attempt so that setData reads only this response.
			message = null;
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			DefaultHttpClient hc = new DefaultHttpClient();
			try {

				// The worker waits 30 seconds before building the request, while the progress
				// dialog stays up.
				Thread.sleep(30000);

				ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
				
				// The two auth values come from string resources; the other fields come from the
				// intent extras and the pictures.
				nameValuePairs1.add(new BasicNameValuePair("auth", getString(R.string.app_sa)));
				nameValuePairs1.add(new BasicNameValuePair("authk", getString(R.string.app_key)));
				nameValuePairs1.add(new BasicNameValuePair("userPass", getPassword));
				nameValuePairs1.add(new BasicNameValuePair("profession", getProfession));
				nameValuePairs1.add(new BasicNameValuePair("companyname",getCompany));
				nameValuePairs1.add(new BasicNameValuePair("fullName", getFullName));
				nameValuePairs1.add(new BasicNameValuePair("MobileNumber",
						getMobileNumber));
				nameValuePairs1.add(new BasicNameValuePair("email", getEmailId));

				nameValuePairs1.add(new BasicNameValuePair("ConfirmPass",
						getConfirmPassword));
				nameValuePairs1.add(new BasicNameValuePair("kgender",
						getGender));

				nameValuePairs1.add(new BasicNameValuePair("Type", getType));

				nameValuePairs1.add(new BasicNameValuePair("ksubType",getSubType));

				nameValuePairs1.add(new BasicNameValuePair("adSl",adSl));
				nameValuePairs1.add(new BasicNameValuePair("Location",
						getDistrict));
				nameValuePairs1.add(new BasicNameValuePair("thana", getThana));
				nameValuePairs1.add(new BasicNameValuePair("nationality",
						getNationality));
				nameValuePairs1.add(new BasicNameValuePair("nid", getNID));

				// The two NID encodings and the profile encoding are large Base64 strings inside a
				// URL-encoded form body.
				nameValuePairs1.add(new BasicNameValuePair("knidfront", getNIDFront));
				nameValuePairs1.add(new BasicNameValuePair("knidback",getNIDBack));
				nameValuePairs1.add(new BasicNameValuePair("kncoded_string",
						encoded_string));

				nameValuePairs1.add(new BasicNameValuePair("hk", hk));
				nameValuePairs1.add(new BasicNameValuePair("pk", pk));
				
				Log.e("adsrl", "adsrl");


				HttpPost postMethod = new HttpPost(
						"https://signup-service.example/apreg_new.php");
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs1,
						HTTP.UTF_8));

				HttpResponse response = hc.execute(postMethod);

				// Only HTTP 200 counts as success; any other status falls through to return false.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

					String enter = EntityUtils.toString(response.getEntity());
					Log.v("kkk", enter);

					JSONObject jsono = new JSONObject(enter);
					JSONArray jarray = jsono.getJSONArray("tour");

					// The reply is an object with a "tour" array; message ends up holding the last
					// element's "message", and stays null if the array is empty.
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject object = jarray.getJSONObject(i);

						message = object.getString("message");

						Log.e("success", message);

					}

					// True means only that a 200 reply was parsed; whether the signup itself
					// worked is decided from message in setData.
					return true;

				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Shuts the client's connections down on every path, including after the return
				// inside the try.
				hc.getConnectionManager().shutdown();
			}
			// Reached for a non-200 status or for any of the four caught exceptions.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();
			// A false result shows a generic error and stays on this screen with all pictures
			// intact.
			if (result == null || !result) {
				Toast.makeText(Logup_Nid_Pic.this, "Unable to send data",
						Toast.LENGTH_LONG).show();
				return;
			}
			setData();
		}

		private void setData() {

			// Only the exact string "success" counts as a completed signup and leads to Login.
			if ("success".equals(message)) {
				Intent intent = new Intent(Logup_Nid_Pic.this, Login.class);
				Toast.makeText(
						getApplicationContext(),
						"Congratulation. You create a account successfully.",
						Toast.LENGTH_SHORT).show();
				
				overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.hold);
				startActivity(intent);
				
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);

			} else {

				// Any other server message is shown to the user, who is then sent to the Logup_Nid
				// screen.
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				Intent i = new Intent(Logup_Nid_Pic.this, Logup_Nid.class);
				startActivity(i);
				overridePendingTransition(R.anim.hold, R.anim.push_out_to_bottom);
			}
		}
	}
	
	
	// Shows a modal, non-cancelable dialog with its own progress bar, which a worker thread fills
	// one step every 200 ms, so about 20 seconds for 100 steps.
	public void showDialog(Activity activity, String msg) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.req_progress_dialogue);

		textK = (ProgressBar) dialog
				.findViewById(R.id.progress_horizontal);
		text2K = (TextView) dialog.findViewById(R.id.value123);

		dialog.show();
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// The worker only sleeps and counts; every view update is posted to the main thread
		// through handler, because views may only be touched there.
		new Thread(new Runnable() {
			public void run() {
				while (statusK < 100) {
					statusK += 1;
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.post(new Runnable() {
						public void run() {
							textK.setProgress(statusK);
							text2K.setText(String.valueOf(statusK));

							// When the displayed value reaches 100, the counter is reset to 0 for
							// the next run.
							if (statusK == 100) {
								statusK = 0;
							}
						}
					});
				}
			}
		}).start();
	}
	
	@Override
	protected void onDestroy() {
		if (mSensorManager != null && mLightListener != null) {
			mSensorManager.unregisterListener(mLightListener);
		}
		super.onDestroy();
	}

	private void setListeners() {

	}

}
