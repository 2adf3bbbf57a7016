/*
 * Collects the profession and company entered on one step of a multi-screen sign-up, carrying
 * earlier answers forward as Intent extras. onCreate reads six values from the launching Intent
 * and sets the progress display to 50. A click on Next runs checkValidation, which stops at the
 * first empty field and otherwise calls sendDataNext to start Logup_Address with those six values
 * plus the two new ones. Previous starts Logup_Name with the extras this screen received.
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

public class Logup_Profession extends AppCompatActivity implements View.OnClickListener {
    EditText etName, etEmail,etProfession;
    Button btnNext,btnPrevious;
    LinearLayout layerEmail;


    String uimage ="";
    /**
     * Only eight of these are assigned in this class: the six read in onCreate, plus getProfession
     * and getCompany set in checkValidation; sendDataNext reads exactly those eight.
     */
    String getMobileNumber, getType, getSubType, getEmailId, getFullName,getGender ,getDistrict,getThana,getProfession,getArea,getRoad,getHome,getCompany,getNID,getRefer,getNationality;
    String getPassword,getConfirmPassword,getNIDFront,getNIDBack;
    String message;
    String encoded_string;
    String date, catType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_profession);

        etName = (EditText) findViewById(R.id.etName);
        etProfession = (EditText) findViewById(R.id.etProfession);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);


        // getStringExtra returns null for a key the caller did not supply, and sendDataNext
        // forwards that null as it is.
        Intent gi = getIntent();
        getMobileNumber = gi.getStringExtra("sMobileNumber");
        getType = gi.getStringExtra("sType");
        getSubType = gi.getStringExtra("sSubType");
        getEmailId = gi.getStringExtra("sEmail");
        getFullName = gi.getStringExtra("sName");
        getGender = gi.getStringExtra("sGender");


        final ProgressBar mProgress = findViewById(R.id.progress_horizontal);
        TextView tv = (TextView)findViewById(R.id.value123);

        // One value drives both the bar and the text label, so changing it here keeps the two
        // displays matched.
        int i = 50;
        mProgress.setProgress(i);
        tv.setText(String.valueOf(i));
    }
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNext:
                checkValidation();
                break;
            case R.id.btnPrevious:
                // Opens Logup_Name again with the values collected so far; this screen stays on
                // the back stack.
                Intent home = new Intent(Logup_Profession.this, Logup_Name.class);
                // Copies only the extras this screen was started with, so the profession and
                // company typed here are not passed back.
                home.putExtras(getIntent());
                startActivity(home);
                break;
        }
    }

    private void checkValidation() {

        getProfession = etProfession.getText().toString();
        // The company value comes from the etName view, so an empty company is flagged on that
        // view.
        getCompany = etName.getText().toString();

        // Profession is checked before company, so when both are empty only etProfession shows an
        // error until it is filled.
        if (getProfession.equals("")) {
            etProfession.setError("অনুগ্রহ করে ঠিক করুন");
        } else if (getCompany.equals("")) {
            etName.setError("অনুগ্রহ করে ঠিক করুন");
        } else if (getCompany.equals("") || getCompany.length() == 0
                || getProfession.equals("") || getProfession.length() == 0)
        {
            etName.setError("All fields are required.");
        } else {
            sendDataNext();
        }
    }

    private  void sendDataNext()
    {
        Intent home = new Intent(this, Logup_Address.class);
        home.putExtra("sType",getType);
        home.putExtra("sSubType",getSubType);
        home.putExtra("sEmail",getEmailId);
        home.putExtra("sMobileNumber", getMobileNumber);
        home.putExtra("sName", getFullName);
        home.putExtra("sGender", getGender);
        home.putExtra("sProfession", getProfession);
        home.putExtra("sCompany", getCompany);

        startActivity(home);

    }
}
