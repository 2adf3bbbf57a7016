/*
 * Email step of sign-up. It takes the mobile number from the incoming intent, asks for an email,
 * and opens Logup_Name with the email, the mobile number, a fixed type of "Owner" and a fixed
 * subtype of "shop". Next validates before leaving. Previous opens LogupCheck without any extras.
 */
package com.ralnemex.superpos.logup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.R;

public class Logup_New extends AppCompatActivity implements View.OnClickListener {

    EditText etEmail;
    LinearLayout layerEmail;
    Button btnNext,btnPrevious;
    String message, getArea, getRoad, getHome, getEmailId, getMobileNumber, getType, getSubType, getFullName, getNID,
            getProfession, getCompany, getNationality, getDistrict,getThana,getGender, getNIDFront, getNIDBack;
    String getPassword, getConfirmPassword, getRefer,catType,date;
    String uimage = "", encoded_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_new);
        etEmail = findViewById(R.id.etEmail);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);

        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        final TextView tv = findViewById(R.id.value123);
        // Step marker: the bar and its label both show 10.
        int i = 10;
        progressBar.setProgress(i);
        tv.setText(String.valueOf(i));

        final Intent intent = getIntent();
        // Only the mobile number is read from the incoming intent. If it is absent it stays null
        // and is forwarded as null.
        getMobileNumber = intent.getStringExtra("sMobileNumber");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                checkValidation();
                break;
            case R.id.btnPrevious:
                Intent PreviousLayer = new Intent(Logup_New.this, LogupCheck.class);
                startActivity(PreviousLayer);
                break;
        }
    }


    private void checkValidation() {
        getEmailId = etEmail.getText().toString();

        // Only an empty entry is blocked. The text is not checked for email format, so any
        // non-empty string is forwarded.
        if (getEmailId.equals("")) {
            etEmail.setError("অনুগ্রহ করে ঠিক করুন");
        }
        else {
            sendDataNext();
        }
    }

    private void sendDataNext() {
        Intent SetName = new Intent(Logup_New.this, Logup_Name.class);
        // Type and subtype are constants here, not user input, so every sign-up that leaves this
        // screen carries the same pair.
        SetName.putExtra("sType", "Owner");
        SetName.putExtra("sSubType", "shop");
        SetName.putExtra("sEmail", getEmailId);
        SetName.putExtra("sMobileNumber", getMobileNumber);
        startActivity(SetName);
    }


}
