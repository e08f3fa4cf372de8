// Stand-in for the AdMob mediation adapter (not served here): the key under which an AdRequest keeps
// the extras for AdMob.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
