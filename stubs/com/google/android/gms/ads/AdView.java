// Stand-in for the Google Mobile Ads SDK (the real one needs Google Play services and Google's ad
// servers, which this host lacks): every request is filled with a blank ad, without network, on the
// main looper. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** A banner: a plain empty view. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the size. The SDK's AdView keeps it, and its loadAd throws if the size or unit id is
     * unset.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    Log.i("MobileAds", "banner loaded: " + adUnitId + " " + request);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    /** Releases the banner: no callback follows. */
    public void destroy() {
        destroyed = true;
        Log.i("MobileAds", "banner destroyed: " + adUnitId);
    }
}
