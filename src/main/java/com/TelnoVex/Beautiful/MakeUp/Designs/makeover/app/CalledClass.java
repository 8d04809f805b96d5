/*
 * Static helpers that build and show a RateMeDialog using the app's colours, name and launcher
 * icon. showRateMe shows the dialog unconditionally. RateUs first asks RateMeDialogTimer, with the
 * values 3 and 6, whether to show it, and also checks wasRated. The rating callback responds to a
 * fixed set of dismiss and share outcomes by setting SaveActivity.rate_type to -1 and calling
 * setOptOut with false.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.SaveActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.DefaultOnRatingListener;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.OnRatingListener;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.RateMeDialog;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {

    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    // Shows the rate-me dialog when the timer allows it and the app was not rated yet
    public static void RateUs(Context context) {
        // The timer check is evaluated first; a true result is still overridden when wasRated
        // reports a rating.
        if(RateMeDialogTimer.shouldShowRateDialog(context, 3,6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    private static void showCustomRateMeDialog(final Context context) {
        // The builder receives the package name and the app_name string; colours come from the
        // app's resources.
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                .setBodyTextColor(context.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating)
                    {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum name as a string. Any action not in
                        // this list leaves rate_type and the opt-out setting unchanged.
                        if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP").contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // Called with the application context rather than the dialog's
                            // context.
                            RateMeDialogTimer.setOptOut(context.getApplicationContext(), false);
                        }
                    }

                    // Overrides the listener's required parcel methods; writeToParcel writes no
                    // fields, so this listener carries no state through a Parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                          .build();
        // The cast requires the context to be an Activity. The dialog is added to that activity's
        // FragmentManager under the tag "custom-dialog".
        rateMeDialog.show(((Activity) context).getFragmentManager(), "custom-dialog");
    }
}
