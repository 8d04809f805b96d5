/*
 * Keeps a folder named aisPreferece in the app's external files directory and converts bitmaps to
 * and from PNG bytes. getInstance returns one shared instance but replaces the static context and
 * folder on every call, as the public constructor also does. remove deletes files in that folder
 * by key, and clear deletes all of them.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(AISPreference.context.getExternalFilesDir(null),"aisPreferece");
        // mkdirs does nothing when the folder already exists, so repeated calls leave it in place.
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();

        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap resource){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        if(bytes!=null) {
            // decodeByteArray returns null for bytes it cannot decode, so callers get null both
            // for missing and for unreadable data.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        else
            return null;
    }

    public void remove(String... keys) {
        for ( String key : keys ) {
            // Each key maps to one file, the key plus .txt, and keys with no file are skipped.
            File f = new File(prefFile, key + ".txt");
            if( f.exists() ){
                f.delete();
            }
        }
    }

    public void clear(){
        final File[] files = prefFile.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
