/*
 * Collects a product video's name, category, price, description, link and id, and once the three
 * required fields are filled posts them with a fixed video type through FormPost, together with a
 * ProductVideo intent to open. onCreate wires the views, stamps adSl and checks sign-in, and each
 * save tap rereads all fields in checkValidation.
 */
package com.ralnemex.superpos.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Config;
import com.ralnemex.superpos.FormPost;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.logup.Login;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a product video (menu "create" of ProductVideo, no extras). It posts the fields that
 * ProductVideo and ProductVideoDetails read back to a_item_process_video_new.php as an
 * "item_video". ProductVideoDetails plays p_video_id as a Facebook embed, so p_video_type is
 * "Facebook". On "success" it opens the video list.
 */
public class ProductNewVideo extends AppCompatActivity implements View.OnClickListener {

    EditText p_name, p_category, p_price, p_description, p_video_url, p_video_id;
    Button btnSave;
    /**
     * p_video_type is never read from the form, so every video posted here carries this fixed
     * value.
     */
    String p_nameS, sp_catS, p_priceS, p_descriptionS, p_video_urlS, p_video_idS, p_video_type = "Facebook";
    String product_ty = "item_video", adSl = "", sopnoid = "", MobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new_video);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Product Video");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        p_name = (EditText) findViewById(R.id.p_name);
        p_category = (EditText) findViewById(R.id.p_category);
        p_price = (EditText) findViewById(R.id.p_price);
        p_description = (EditText) findViewById(R.id.p_description);
        p_video_url = (EditText) findViewById(R.id.p_video_url);
        p_video_id = (EditText) findViewById(R.id.p_video_id);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        // A minute-level stamp taken once when the screen opens; reopening the form gives a new
        // one.
        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        // An empty MOBILE sends the user to Login and ends this screen; an empty user id on its
        // own does not.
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

    /** Name, video link and video id are required (ProductVideoDetails needs both). */
    private void checkValidation() {
        // Each value is trimmed, so text made only of spaces fails the required checks below.
        p_nameS = p_name.getText().toString().trim();
        sp_catS = p_category.getText().toString().trim();
        p_priceS = p_price.getText().toString().trim();
        p_descriptionS = p_description.getText().toString().trim();
        p_video_urlS = p_video_url.getText().toString().trim();
        p_video_idS = p_video_id.getText().toString().trim();

        // Stops at the first empty required field in the order name, link, id; category, price and
        // description may stay empty, and price is posted as typed, with no number check.
        if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
        } else if (p_video_urlS.equals("")) {
            p_video_url.setError("fill it correctly");
        } else if (p_video_idS.equals("")) {
            p_video_id.setError("fill it correctly");
        } else {
            Intent list = new Intent(this, ProductVideo.class);
            // The category is posted under sp_catS, and the three video fields under keys without
            // the S suffix that the other keys use.
            new FormPost(this, product_ty, adSl, sopnoid, MobileNumber, "result", list)
                    .add("p_nameS", p_nameS)
                    .add("sp_catS", sp_catS)
                    .add("p_priceS", p_priceS)
                    .add("p_descriptionS", p_descriptionS)
                    .add("p_video_type", p_video_type)
                    .add("p_video_id", p_video_idS)
                    .add("p_video_url", p_video_urlS)
                    .execute(Config.PRODUCT_VIDEO_NEW);
        }
    }
}
