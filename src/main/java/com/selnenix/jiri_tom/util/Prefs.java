/*
 * Wraps the private preferences file named prefs with typed accessors for an open counter, an
 * interstitial index and a large-text flag. Each setter goes through apply(), which updates the
 * in-memory copy at once and writes to disk later, so a getter right after a setter already sees
 * the new value.
 */
package com.selnenix.jiri_tom.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters, kept in SharedPreferences.
 */
public class Prefs {

    private static final String OPEN_COUNT = "open_count";
    private static final String INTERSTITIAL_INDEX = "interstitial_index";
    private static final String LARGE_TEXT = "large_text";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public int getOpenCount() {
        return preferences.getInt(OPEN_COUNT, 0);
    }

    public void setOpenCount(int openCount) {
        preferences.edit().putInt(OPEN_COUNT, openCount).apply();
    }

    public int getInterstitialIndex() {
        // Defaults to 1, not 0, when nothing is stored yet.
        return preferences.getInt(INTERSTITIAL_INDEX, 1);
    }

    public void setInterstitialIndex(int interstitialIndex) {
        preferences.edit().putInt(INTERSTITIAL_INDEX, interstitialIndex).apply();
    }

    public boolean isLargeText() {
        return preferences.getBoolean(LARGE_TEXT, false);
    }

    public void setLargeText(boolean largeText) {
        preferences.edit().putBoolean(LARGE_TEXT, largeText).apply();
    }
}
