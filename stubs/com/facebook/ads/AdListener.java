// Stand-in for the Facebook Audience Network SDK (not served here): every request is filled with a
// blank ad, without network, on the main looper. Only the members that the app calls.
package com.facebook.ads;

/** a: the ad loaded; b: it was clicked; c: an impression was logged. */
public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);
}
