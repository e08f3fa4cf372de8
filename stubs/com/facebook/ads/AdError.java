// Stand-in for the Facebook Audience Network SDK (not served here): every request is filled with a
// blank ad, without network, on the main looper. Only the members that the app calls.
package com.facebook.ads;

public class AdError {
}
