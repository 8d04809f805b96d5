/*
 * Exercises CalledClass's two ways into the rate dialog inside an EditActivity: showRateMe shows
 * it at once, RateUs only when the timer allows. Each test finds the dialog by its fragment tag
 * after idling the looper and running pending transactions, then drives its views and reads back
 * SaveActivity.rate_type, the timer's rated flag and the started intents. Days pass by moving the
 * main looper's clock forward.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.EditActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.SaveActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.app.CalledClass;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the timer reads Robolectric's clock.
@Config(instrumentedPackages = "com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme")
public class RateMeTest {

    private EditActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // rate_type is static and survives between tests, so each test starts it at 0.
        SaveActivity.rate_type = 0;
    }

    private DialogFragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment commits are deferred; running them here lets findFragmentByTag see a dialog
        // just shown or just dismissed.
        activity.getFragmentManager().executePendingTransactions();
        // Null once the dialog is dismissed, which several checks rely on.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private void rateAndPress(int stars) {
        View dialog = shown().getDialog().getWindow().getDecorView();
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(stars);
        dialog.findViewById(R.id.rateme_rate).performClick();
        // Idles so that started activities and the AlertDialog are in place before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showRateMeShowsTheDialogAndTheCrossLeavesTheAppNotRated() {
        CalledClass.showRateMe(activity);
        View dialog = shown().getDialog().getWindow().getDecorView();
        // showRateMe styles the header with the app's dark colour and starts both rate and share
        // buttons visible.
        assertEquals(activity.getResources().getColor(R.color.colorDark),
                ((ColorDrawable) dialog.findViewById(R.id.rateme_header).getBackground()).getColor());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_rate).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_share).getVisibility());

        dialog.findViewById(R.id.rateme_close).performClick();
        assertNull(shown());
        // The cross sets rate_type to -1 but does not mark the app rated.
        assertEquals(-1, SaveActivity.rate_type);
        assertFalse(RateMeDialogTimer.wasRated(activity));
    }

    private boolean rateUs(int launches) {
        for (int i = 0; i < launches; i++) {
            // Each call counts one launch in the timer.
            CalledClass.RateUs(activity);
        }
        return shown() != null;
    }

    private void days(int days) {
        // Moves the main looper's clock forward by whole days.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(days));
    }

    @Test
    public void rateUsWaitsForThreeDaysAndSixLaunchesAndNeverShowsAfterAStoreRating() {
        // Six launches on day zero fail the three-day wait; after three days the seventh passes.
        assertFalse(rateUs(6));
        days(3);
        assertTrue(rateUs(1));

        shown().getDialog().findViewById(R.id.rateme_close).performClick();
        // The cross restarts the count: this is launch one, launches two to five after three days
        // still show nothing, and the sixth does.
        assertFalse(rateUs(1));
        days(3);
        assertFalse(rateUs(4));
        assertTrue(rateUs(1));

        rateAndPress(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Five stars opens the store page for the app's own package and marks the app rated.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        days(3);
        // Marked rated, so even six launches after three more days show nothing.
        assertFalse(rateUs(6));
    }

    @Test
    public void lowRatingAsksForFeedbackByEmail() {
        CalledClass.showRateMe(activity);
        rateAndPress(2);
        // Two stars with an address set raises the feedback question; its positive button sends
        // mail and marks the app rated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@mail.example", email.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        // Sending feedback leaves rate_type at 0, unlike the other exits here.
        assertEquals(0, SaveActivity.rate_type);
    }

    @Test
    public void refusingFeedbackSharingAndBackAreReported() {
        CalledClass.showRateMe(activity);
        rateAndPress(1);
        // Refusing closes the rate dialog too, and rate_type becomes -1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shown());
        assertEquals(-1, SaveActivity.rate_type);

        SaveActivity.rate_type = 0;
        CalledClass.showRateMe(activity);
        shown().getDialog().findViewById(R.id.rateme_share).performClick();
        // The started intent is the chooser; the share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        assertEquals(-1, SaveActivity.rate_type);

        SaveActivity.rate_type = 0;
        CalledClass.showRateMe(activity);
        // cancel goes through onCancel rather than report, yet rate_type still becomes -1 and
        // nothing is marked rated.
        shown().getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SaveActivity.rate_type);
        assertFalse(RateMeDialogTimer.wasRated(activity));
    }
}
