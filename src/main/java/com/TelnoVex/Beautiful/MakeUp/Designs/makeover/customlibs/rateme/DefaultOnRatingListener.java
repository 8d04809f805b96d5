/*
 * Gives OnRatingListener a base that logs each action with its rating under one tag and writes
 * nothing to a parcel.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * Logs each action. Callers extend it and override what they need.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", action.name() + " " + rating);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
