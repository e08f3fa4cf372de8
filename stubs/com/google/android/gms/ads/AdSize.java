// Stand-in for the Google Mobile Ads SDK (the real one needs Google Play services and Google's ad
// servers, which this host lacks): every request is filled with a blank ad, without network, on the
// main looper. Only the members that the app calls.
package com.google.android.gms.ads;

/**
 * No dimensions here, unlike SDK sizes.
 */
public class AdSize {
    /** The banner that fits the screen's width. */
    public static final AdSize SMART_BANNER = new AdSize();
}
