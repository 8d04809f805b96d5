/*
 * Tracks launches in private shared preferences: each shouldShowRateDialog call keeps the first
 * call's time and a running count, and setOptOut stores the outcome and deletes both, so counting
 * starts over from the next call.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Decides when the rate dialog may show, from the first call's time and the number of calls.
 */
public class RateMeDialogTimer {

    private static final String PREFS = "rateme_timer";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String OPT_OUT = "opt_out";

    /**
     * Counts this call as a launch. True once days have passed since the first counted call and
     * at least launches calls were counted, unless the user opted out.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // A missing key defaults to now, so the first call stores its own time and sees zero
        // elapsed.
        long first = prefs.getLong(FIRST_LAUNCH, now);
        int count = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putLong(FIRST_LAUNCH, first).putInt(LAUNCHES, count).apply();
        // The count is stored even when opted out. Example with days 3 and launches 6: the sixth
        // call on day zero fails the time check and the next call three days later passes both.
        // days times the long DAY_IN_MILLIS is computed as long.
        return !wasRated(context) && count >= launches && now - first >= days * DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Stores the flag and starts the count anew.
     */
    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).remove(FIRST_LAUNCH).remove(LAUNCHES).apply();
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(OPT_OUT, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
