/*
 * Runs small app pieces inside an EditActivity: a bitmap round trip and file removal in
 * AISPreference, the finish done by CameraSc.cameraAllowed, and how Ads orders ads and screen
 * starts. Ads are counted by log lines under one tag, so the checks compare counts rather than
 * shown views.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Preferences.AISPreference;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Preferences.CameraSc;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.CropActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.EditActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.app.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {

    /**
     * A new activity taken through the full start-up lifecycle, so each use gets a created,
     * resumed screen.
     */
    private EditActivity activity() {
        return Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    /** How many ads the stand-in has shown. */
    private int adsShown() {
        // Counts every log line under that tag since the test began, so the number only grows
        // within one test.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void preferenceStoreKeepsBitmapsAndRemovesOnlyNamedFiles() throws Exception {
        EditActivity activity = activity();
        AISPreference preference = AISPreference.getInstance(activity);
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        // A 3x2 bitmap with one red pixel at (1, 1) shows that both size and content survive
        // serialize then deserialize.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // Null in gives null out rather than an exception.
        assertNull(preference.deserializeBitmap(null));

        // The store keeps each key as a file named after the key plus .txt in this folder of the
        // external files dir.
        File folder = new File(activity.getExternalFilesDir(null), "aisPreferece");
        for (String key : new String[]{"a", "b", "c"}) {
            assertTrue(new File(folder, key + ".txt").createNewFile());
        }
        // A key with no file, missing here, is passed over: a and c go and b stays.
        preference.remove("a", "missing", "c");
        assertArrayEquals(new String[]{"b.txt"}, folder.list());
        // clear empties the folder but keeps the folder itself, since list still returns an array.
        preference.clear();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void packageCheckFinishesTheActivity() {
        EditActivity activity = activity();
        // The check ends the calling activity here; only isFinishing is asserted, not destruction.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsOpenTheNextScreenOnceClosedAndShowOnEveryThirdFinish() {
        EditActivity activity = activity();
        Ads ads = new Ads(activity);
        // Both overloads, Intent and Class, start the given screen and each shows an ad: two
        // calls, two ads.
        ads.showInterstitial(new Intent(activity, CropActivity.class));
        assertEquals(CropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, adsShown());

        Ads other = new Ads(activity);
        // The counter is shared across Ads instances: alternating ads and other, each call
        // finishes the given activity, and 2 + call / 3 gives 2, 2, 3, 3, 3, 4, so an ad appears
        // only at calls 3 and 6.
        for (int call = 1; call <= 6; call++) {
            EditActivity finishing = activity();
            (call % 2 == 0 ? other : ads).showInterstitial(finishing);
            assertTrue(finishing.isFinishing());
            assertEquals(2 + call / 3, adsShown());
        }

        // These two calls add two ads, 4 to 6, yet no screen starts, so the intent given to
        // selfInterstitial is not launched here.
        ads.selfInterstitial(new Intent(activity, CropActivity.class));
        ads.showInterstitial();
        assertEquals(6, adsShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
