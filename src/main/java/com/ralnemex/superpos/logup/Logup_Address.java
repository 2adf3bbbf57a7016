/*
 * Sign-up step that collects district and thana and passes the sign-up data onward. onCreate
 * copies eight extras from the incoming intent into fields. Next validates the two inputs and
 * starts Logup_Nid with those eight extras plus sDistrict and sThana, while Previous reopens
 * Logup_Profession with the incoming extras only.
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

public class Logup_Address extends AppCompatActivity implements View.OnClickListener{
    Button btnNext, btnPrevious;
    EditText etDistrict, etThana, etEmail;

    String getMobileNumber, getFullName, getEmailId, getProfession, getCompany, getDistrict, getThana, getRoad, getHome, getArea,
            getPassword, getConfirmPassword, getRefer, getType, getSubType, getGender, getNID, getNIDFront, getNIDBack, getNationality;

    LinearLayout layerEmail;
    String message;
    String uimage = "";
    String catType;
    String date;
    String encoded_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logup_address);

        etThana = (EditText)findViewById(R.id.etThana);
        etDistrict = (EditText)findViewById(R.id.etDistrict);

        btnNext = (Button)findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        btnPrevious = (Button)findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);

        Intent i = getIntent();
        // An absent extra becomes null here and is forwarded as null by sendDataNext.
        this.getMobileNumber = i.getStringExtra("sMobileNumber");
        this.getType = i.getStringExtra("sType");
        this.getSubType = i.getStringExtra("sSubType");
        this.getEmailId = i.getStringExtra("sEmail");
        this.getFullName = i.getStringExtra("sName");
        this.getProfession = i.getStringExtra("sProfession");
        this.getCompany = i.getStringExtra("sCompany");
        this.getGender = i.getStringExtra("sGender");

        ProgressBar progressBar = findViewById(R.id.progress_horizontal);
        TextView textView = findViewById(R.id.value123);
        // 60 marks this step's place on the sign-up progress bar.
        progressBar.setProgress(60);
        textView.setText(String.valueOf(60));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnNext:
                checkValidation();
                break;
            case R.id.btnPrevious:
                Intent i = new Intent(this, Logup_Profession.class);
                // Copies the extras this screen received, so text typed here is not carried back;
                // the profession screen starts as a new activity on top.
                i.putExtras(getIntent());
                startActivity(i);
                break;
        }
    }

    private void checkValidation() {
        getDistrict = etDistrict.getText().toString();
        getThana = etThana.getText().toString();

        // District is checked first, then thana, so each tap shows one error; text is not trimmed,
        // so spaces alone pass.
        if (getDistrict.equals("")){
            etDistrict.setError("অনুগ্রহ করে ঠিক করুন");
            return;}
        else if (getThana.equals("")){
            etThana.setError("অনুগ্রহ করে ঠিক করুন");
            return;}
        else if (getThana.equals("") || getThana.length() == 0
                || getDistrict.equals("") || getDistrict.length() == 0 ) {
            etThana.setError("All fields are required.");

        } else {
            sendDataNext();
        }
    }

    /**
     * Uses the same eight key names read in onCreate plus the two typed values, so the collected
     * data moves forward under unchanged names.
     */
    private void sendDataNext() {
        Intent i = new Intent(this, Logup_Nid.class);
        i.putExtra("sType",this.getType);
        i.putExtra("sSubType",this.getSubType);
        i.putExtra("sEmail", this.getEmailId);
        i.putExtra("sMobileNumber", this.getMobileNumber);
        i.putExtra("sName", this.getFullName);
        i.putExtra("sGender", this.getGender);
        i.putExtra("sProfession", this.getProfession);
        i.putExtra("sCompany", this.getCompany);
        i.putExtra("sDistrict", getDistrict);
        i.putExtra("sThana", getThana);
        startActivity(i);
    }
}
