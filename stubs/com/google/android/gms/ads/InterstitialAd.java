// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what Ads calls.
// No network: loadAd makes an ad ready at once, and show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is ignored in this stub, while the SDK's InterstitialAd throws if it is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A ready ad is shown once: it is not ready again until the next loadAd. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "shown");
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
