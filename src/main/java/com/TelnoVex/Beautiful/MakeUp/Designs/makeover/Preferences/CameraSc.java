/*
 * Finishes the calling Activity unless its lowercased package name has one expected length and
 * contains three fixed fragments. The length and the fragments are kept Base64-encoded and decoded
 * at run time.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {


	public static void cameraAllowed(Context context){
        final byte[] sec = Base64.decode("Y29tLkluc3RhQmVhdXR5LkJlYXU=", Base64.DEFAULT);
        final byte[] fir = Base64.decode("LkJlYXV0aWZ1bC5NYWtlVXAuRA==", Base64.DEFAULT);
        final byte[] thr = Base64.decode("a2VVcC5EZXNpZ25zLm1ha2VvdmVy", Base64.DEFAULT);
        String pkgName = context.getPackageName().toLowerCase(Locale.getDefault());

        byte[] forth = Base64.decode("NDk=",Base64.DEFAULT);

        // The decoded length is parsed as a decimal integer. A name of any other length finishes
        // the Activity without checking the fragments. Both branches cast context, so it must be
        // an Activity.
        if(pkgName.length()==Integer.valueOf(new String(forth)).intValue()) {
            if (!(pkgName.contains(new String(thr).toLowerCase(Locale.getDefault())) &&
                    (pkgName.contains(new String(sec).toLowerCase(Locale.getDefault()))) &&
                    (pkgName.contains(new String(fir).toLowerCase(Locale.getDefault())))))
                ((Activity) context).finish();
        }
        else {
            ((Activity) context).finish();
        }
    }}
