// Stand-in for the Google Mobile Ads SDK (not served here): every request is filled with a blank ad,
// without network, on the main looper. Only the members that the app calls.
package com.google.android.gms.ads;

/** a: the ad closed; b: it loaded; c: it opened; d: the user left the app; e: it was clicked. */
public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
