// Stand-in for the Google Mobile Ads SDK (the real one needs Google Play services and Google's ad
// servers, which this host lacks): every request is filled with a blank ad, without network, on the
// main looper. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("MobileAds", "interstitial loaded: " + adUnitId + " " + request);
                loaded = true;
            }
        });
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        // Logs a showing even with no ad loaded; the SDK's show() then displays nothing.
        loaded = false;
        Log.i("MobileAds", "interstitial shown: " + adUnitId);
    }
}
