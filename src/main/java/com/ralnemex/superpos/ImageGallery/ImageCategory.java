/*
 * Shows the image_category layout with no logic beyond inflating it on creation.
 */
package com.ralnemex.superpos.ImageGallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnemex.superpos.R;

public class ImageCategory extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_category);

    }

}
