/*
 * NID step of sign-up. It receives ten values from earlier steps as intent extras, asks for an NID
 * number and a nationality, and forwards those ten plus the two new values to Logup_Password. The
 * incoming values are held in fields filled once in onCreate. sendDataNext copies them key by key,
 * so any key this screen does not copy never reaches the final upload. Previous reopens
 * Logup_Address with this screen's own incoming extras.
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

public class Logup_Nid extends AppCompatActivity implements View.OnClickListener {

    EditText etCountry, etNid, etEmail;
    LinearLayout layerEmail;
    Button btnNext,btnPrevious;
    String message, getArea, getRoad, getHome, getEmailId, getMobileNumber, getType, getSubType, getFullName, getNID,
            getProfession, getNationality, getCompany,getDistrict,getThana,getGender, getNIDFront, getNIDBack;
    String getPassword, getConfirmPassword, getRefer,catType,date;
    String uimage = "", encoded_string;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_nid);
        etCountry = findViewById(R.id.etCountry);
        etNid = findViewById(R.id.etNid);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);

        // These keys must match the ones the previous step writes. A missing key yields null,
        // which is passed on unchanged.
        final Intent intent = getIntent();
        getMobileNumber = intent.getStringExtra("sMobileNumber");
        getType = intent.getStringExtra("sType");
        getSubType = intent.getStringExtra("sSubType");
        getEmailId = intent.getStringExtra("sEmail");
        getFullName = intent.getStringExtra("sName");
        getProfession = intent.getStringExtra("sProfession");
        getCompany = intent.getStringExtra("sCompany");
        getDistrict = intent.getStringExtra("sDistrict");
        getThana = intent.getStringExtra("sThana");
        getGender = intent.getStringExtra("sGender");

        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        final TextView tv = findViewById(R.id.value123);
        // Step marker: 80 on both the bar and the label.
        int i = 80;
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
                // Starts Logup_Address again with the values collected so far. This screen stays on the back stack.
                Intent PreviousLayer = new Intent(Logup_Nid.this, Logup_Address.class);
                PreviousLayer.putExtras(getIntent());
                startActivity(PreviousLayer);
                break;
        }
    }


    private void checkValidation() {
        // Both fields are read before any check, so the forward uses the text as it stands at this
        // tap.
        getNID = etNid.getText().toString();
        getNationality = etCountry.getText().toString();

        // Checks run NID first, then nationality, and only the first empty field gets an error per
        // tap. With both empty, the user sees the NID error first and the nationality error on the
        // next tap.
        if (getNID.equals("")) {
            etNid.setError("অনুগ্রহ করে ঠিক করুন");
        }  else if (getNationality.equals("")) {
            etCountry.setError("অনুগ্রহ করে ঠিক করুন");
        }
        else if (getNationality.equals("") || getNationality.length() == 0
                 || getNID.equals("") || getNID.length() == 0) {
            etCountry.setError("All fields are required.");

        } else {
            sendDataNext();
        }

    }

    private void sendDataNext() {

        // The twelve keys written here are the set Logup_Password reads in its onCreate. Renaming
        // a key on either side leaves that value null at upload.
        Intent Set4Password = new Intent(Logup_Nid.this, Logup_Password.class);
        Set4Password.putExtra("sType", getType);
        Set4Password.putExtra("sSubType", getSubType);
        Set4Password.putExtra("sEmail", getEmailId);
        Set4Password.putExtra("sMobileNumber", getMobileNumber);
        Set4Password.putExtra("sName", getFullName);
        Set4Password.putExtra("sGender", getGender);
        Set4Password.putExtra("sProfession", getProfession);
        Set4Password.putExtra("sCompany", getCompany);
        Set4Password.putExtra("sDistrict", getDistrict);
        Set4Password.putExtra("sThana", getThana);
        Set4Password.putExtra("sNationality", getNationality);
        Set4Password.putExtra("sNID", getNID);
        startActivity(Set4Password);
    }
}
