/*
 * Passes one bitmap between screens through a static field: the crop screen sets it and the edit
 * screen reads it back.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editing screens. Keeps the cropped bitmap that CropActivity hands on, since a bitmap
 * is too large for an intent.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first set; each set replaces the bitmap held before.
     */
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
