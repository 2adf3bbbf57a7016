/*
 * Collects a vendor's details in a form and, once name and phone are filled, hands them to
 * FormPost with the signed-in user's mobile, user id and a minute-stamped serial, plus a VendorPro
 * intent to open. onCreate wires the views, prefills the code field from the optional newId extra,
 * stamps adSl and then checks sign-in, and getUserData sends a signed-out user to Login. Each save
 * tap reruns checkValidation, which reads every field again, so edits made after a failed check
 * are picked up.
 */
package com.ralnemex.superpos.customer;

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
 * New vendor (supplier) form. Opened from the vendor/voucher "create" menus without extras and
 * from QROutput with the scanned text as "newId", which prefills the vendor code. It posts the
 * fields that the vendor list (a_get_vendor_all.php) gives back to a_item_supplier_new.php and,
 * on "success", opens the vendor screen.
 */
public class VendorNew extends AppCompatActivity implements View.OnClickListener {

    EditText d_name, d_Phone, d_Email, d_Address, d_Thana, d_City, p_procode, p_refer;
    Button btnSave;
    String d_nameS, d_PhoneS, d_EmailS, d_AddressS, d_ThanaS, d_CityS, p_procodeS, p_referS;
    /**
     * product_ty is posted as the record type; adSl, sopnoid and MobileNumber start empty and are
     * set in onCreate before any save tap can happen.
     */
    String product_ty = "Vendor", adSl = "", sopnoid = "", MobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Vendor");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        d_name = (EditText) findViewById(R.id.d_name);
        d_Phone = (EditText) findViewById(R.id.d_Phone);
        d_Email = (EditText) findViewById(R.id.d_Email);
        d_Address = (EditText) findViewById(R.id.d_Address);
        d_Thana = (EditText) findViewById(R.id.d_Thana);
        d_City = (EditText) findViewById(R.id.d_City);
        p_procode = (EditText) findViewById(R.id.p_procode);
        p_refer = (EditText) findViewById(R.id.p_refer);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        // A null extra, as the create menus give, leaves the code field empty; any non-null text,
        // even an empty one, replaces it.
        String newId = getIntent().getStringExtra("newId");
        if (newId != null) {
            p_procode.setText(newId);
        }

        // The pattern dMyyyyHHmm gives day and month without leading zeros and stops at minutes,
        // so forms opened in the same minute share the same adSl.
        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        // finish only ends the activity after onCreate returns, so the form is still built; an
        // empty user id on its own does not trigger this redirect.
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

    /** Name and phone are required; the rest may stay empty. */
    private void checkValidation() {
        d_nameS = d_name.getText().toString().trim();
        d_PhoneS = d_Phone.getText().toString().trim();
        d_EmailS = d_Email.getText().toString().trim();
        d_AddressS = d_Address.getText().toString().trim();
        d_ThanaS = d_Thana.getText().toString().trim();
        d_CityS = d_City.getText().toString().trim();
        p_procodeS = p_procode.getText().toString().trim();
        p_referS = p_refer.getText().toString().trim();

        // The checks run in order and stop at the first empty field, so a tap with both empty
        // marks only the name; the trim above makes spaces-only input count as empty.
        if (d_nameS.equals("")) {
            d_name.setError("fill it correctly");
        } else if (d_PhoneS.equals("")) {
            d_Phone.setError("fill it correctly");
        } else {
            Intent list = new Intent(this, VendorPro.class);
            new FormPost(this, product_ty, adSl, sopnoid, MobileNumber, "result", list)
                    .add("d_name", d_nameS)
                    .add("d_PhoneS", d_PhoneS)
                    // The vendor list gives the phone back as p_mobile too (VendorDetails needs it).
                    .add("p_mobile", d_PhoneS)
                    .add("d_EmailS", d_EmailS)
                    .add("d_AddressS", d_AddressS)
                    .add("d_ThanaS", d_ThanaS)
                    .add("d_CityS", d_CityS)
                    .add("p_procodeS", p_procodeS)
                    .add("p_refer", p_referS)
                    .execute(Config.UrlItemNewSupplier);
        }
    }
}
