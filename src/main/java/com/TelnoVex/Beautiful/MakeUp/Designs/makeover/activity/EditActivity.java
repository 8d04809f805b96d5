/*
 * Shows the shared cropped bitmap filling the screen, in one ImageView built in code with no
 * layout file.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * The screen after cropping: shows the bitmap that BaseActivity keeps.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // The static is read once at creation, so a bitmap set afterwards is not picked up.
        imageView.setImageBitmap(getFinalCropedImage());
        setContentView(imageView);
    }
}
