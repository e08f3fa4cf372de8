// Stand-in for the Google Mobile Ads SDK (the real one needs Google Play services and Google's ad
// servers, which this host lacks): every request is filled with a blank ad, without network, on the
// main looper. Only the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
