/*
 * Wraps one interstitial ad that is requested as soon as an instance is built and requested again
 * each time a shown ad closes. Most showInterstitial overloads take the follow-up the caller
 * wanted, such as finishing an activity, opening an activity class, or starting an intent. If an
 * ad is loaded, they show it and run the follow-up from onAdClosed; otherwise they run it at once.
 * A static click counter, shared by all instances, gates only the Context overload.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the count carries over between Ads instances. It starts at 1, and each
     * showInterstitial call adds one.
     */
    private static int countClickIntertitial = 1;
    private Context mContext;
    /**
     * Threshold for the Context overload. From 1, the third call raises the counter to 4 and is
     * the first call that can show the ad.
     */
    private int MaxIntertitial = 4;

    public Ads(@NonNull Context mContext) {
        this.mContext = mContext ;

        // The ad unit id is stored Base64-encoded and decoded into a string here.
        byte[] decodedBytes  = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzUyMjgyNzY3NjM=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(decodedBytes));
        // Loading starts immediately, so isLoaded stays false until the request completes, and
        // calls made before then take their no-ad branch.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context context){
        countClickIntertitial++;

        // If no ad is loaded when the counter reaches 4, the counter is not reset. It keeps
        // growing, so the ad shows on the first call after loading completes.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial){
            showInterstitialThen(context);
            countClickIntertitial = 1;
        }else {
            // Without an ad, the activity finishes immediately; with an ad, finishing waits until
            // the ad is closed.
            if(context instanceof Activity)
                ((Activity) context).finish();
        }
    }

    /**
     * Shows a loaded ad with no follow-up action and leaves the counter unreset. When no ad is
     * loaded, nothing else happens.
     */
    public void showInterstitial(){
        countClickIntertitial++;

        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();

        }

    }

    /**
     * No counter threshold applies here: any loaded ad is shown, and the activity is started only
     * after the ad closes.
     */
    public void showInterstitial(Class<?> cls){
        countClickIntertitial++;

        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ){
            showInterstitialThen(cls);
            countClickIntertitial = 1;
        }else {
            // The activity is started through mContext, the constructor's context.
            mContext.startActivity(new Intent(mContext,cls));
        }
    }

    public void showInterstitial(Intent intent){
        countClickIntertitial++;

        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            showInterstitialThen(intent);
            countClickIntertitial = 1;
        }else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad without changing the click counter.
     */
    public void selfInterstitial(Intent intent){
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * Each helper replaces the ad listener before showing, so the close action always belongs to
     * the most recent call.
     */
    private void showInterstitialThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The next ad is requested before the follow-up runs, so it starts loading while
                // the screen changes.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showInterstitialThen(final Class<?> cls){
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext,cls));

            }
        });

        mInterstitialAd.show();
    }

    private void showInterstitialThen(final Intent intent){
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);

            }
        });

        mInterstitialAd.show();
    }
}
