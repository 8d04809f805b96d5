/*
 * Defines the callback RateMeDialog calls once per close, with an action naming the way out and
 * the stars shown at that moment.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told of each way the rate dialog closes. Parcelable, so it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * Six exits: three from the rate button, one from share and two dismissals.
     */
    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
