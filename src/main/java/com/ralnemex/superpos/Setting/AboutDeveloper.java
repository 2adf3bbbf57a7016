/*
 * Displays a fixed text resource under an "About Developer" toolbar.
 */
package com.ralnemex.superpos.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.R;

/** Shows who made the app and how to reach them. Opened from SettingMy; no extras, no network. */
public class AboutDeveloper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as SopnoWeb, which fills the same toolbar and tvText ids.
        setContentView(R.layout.setting_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("About Developer");
        // The toolbar's navigation click finishes this screen, returning to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvText)).setText(R.string.setting_developer_text);
    }
}
