// Stand-in for the Google Mobile Ads SDK (not served here): every request is filled with a blank ad,
// without network, on the main looper. Only the members that the app calls.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner that fits the screen's width. */
    public static final AdSize g = new AdSize();
}
