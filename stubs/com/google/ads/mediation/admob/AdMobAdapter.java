// Stand-in for the AdMob mediation adapter, part of the Google Mobile Ads SDK stand-in: the key
// under which an AdRequest keeps the extras for AdMob.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
