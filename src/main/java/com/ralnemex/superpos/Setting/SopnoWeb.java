package com.ralnemex.superpos.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.R;

/**
 * Shows the about, terms or privacy text, picked by the extra "Topics" ("about", "terms" or
 * "privacy") that SettingMy puts. Any other value shows the about text. No network.
 */
public class SopnoWeb extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_text);

        String topics = getIntent().getStringExtra("Topics");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvText = (TextView) findViewById(R.id.tvText);

        if ("terms".equals(topics)) {
            toolbar.setTitle("Terms & Conditions");
            tvText.setText(R.string.setting_terms_text);
        } else if ("privacy".equals(topics)) {
            toolbar.setTitle("Privacy Policy");
            tvText.setText(R.string.setting_privacy_text);
        } else {
            toolbar.setTitle("About");
            tvText.setText(R.string.setting_about_text);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
