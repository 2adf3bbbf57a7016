/*
 * Sign-up step that takes the mobile number, email, type and subtype from the incoming intent,
 * asks for a full name and a gender, and passes all six values on to Logup_Profession. Next runs
 * checkValidation, which reads both inputs into fields before sendDataNext builds the intent, so
 * the values forwarded are the ones read at that tap. Previous reopens Logup_New with this
 * screen's incoming extras.
 */
package com.ralnemex.superpos.logup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.CustomOnItemSelectedListener;
import com.ralnemex.superpos.R;

public class Logup_Name extends AppCompatActivity implements View.OnClickListener {

    EditText etName, etEmail;
    LinearLayout layerEmail;
    Button btnNext,btnPrevious;
    String message, getArea, getRoad, getHome, getEmailId, getMobileNumber, getType, getSubType, getFullName, getNID, getGender, getProfession, getCompany,
    getDistrict,getNationality,getThana, getNIDFront, getNIDBack;
    String getPassword, getConfirmPassword, getRefer,catType,date;
    Spinner spGender;
    String uimage = "", encoded_string;;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_name);
        etName = findViewById(R.id.etName);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);
        spGender = findViewById(R.id.spGender);
        spGender.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        final Intent intent = getIntent();
        // These keys are the ones Logup_New writes. A missing key leaves the field null, and
        // sendDataNext forwards that null unchanged.
        getMobileNumber = intent.getStringExtra("sMobileNumber");
        getType = intent.getStringExtra("sType");
        getSubType = intent.getStringExtra("sSubType");
        getEmailId = intent.getStringExtra("sEmail");

        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        final TextView tv = findViewById(R.id.value123);
        // The step marker is hard-set: the bar and its label both show 30, between the 10 on the
        // email step and the 80 on the NID step.
        int i = 30;
            progressBar.setProgress(i);
            tv.setText(String.valueOf(i));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                checkValidation();
                break;
            case R.id.btnPrevious:
                // Starts Logup_New again with the values collected so far. This screen stays on the back stack.
                Intent PreviousLayer = new Intent(Logup_Name.this, Logup_New.class);
                PreviousLayer.putExtras(getIntent());
                startActivity(PreviousLayer);
                break;
        }
    }


    private void checkValidation() {
        getFullName = etName.getText().toString();
        // String.valueOf turns a null selection into the four-letter text "null", so a spinner
        // with nothing selected does not block the form.
        getGender = String.valueOf(spGender.getSelectedItem());

        // Only a completely empty name is rejected, with the error shown on the field. A name made
        // only of spaces passes, and gender is never checked.
        if (getFullName.equals("")) {
            etName.setError("অনুগ্রহ করে ঠিক করুন");
        }
        else {
            sendDataNext();
        }
    }

    private void sendDataNext() {
        // The next screen receives exactly these six extras. Any value not copied here is dropped
        // from the chain.
        Intent profession = new Intent(Logup_Name.this, Logup_Profession.class);
        profession.putExtra("sType", getType);
        profession.putExtra("sSubType", getSubType);
        profession.putExtra("sEmail", getEmailId);
        profession.putExtra("sMobileNumber", getMobileNumber);
        profession.putExtra("sName", getFullName);
        profession.putExtra("sGender", getGender);
        startActivity(profession);
    }


}
