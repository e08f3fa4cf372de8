// Stand-in for the Facebook Audience Network SDK (not served here): every request is filled with a
// blank ad, without network, on the main looper. Only the members that the app calls.
package com.facebook.ads;

public class AdSize {
    /** The 50 dp high banner. */
    public static final AdSize c = new AdSize();
}
