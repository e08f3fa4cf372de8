// Stand-in for the Google consent SDK (not served here): no network; the form is a plain dialog whose
// choice is stored on the device. Only the members that the app calls.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private static final String STATUS = "consent_status";
    private static final String IN_EEA_OR_UNKNOWN = "in_eea_or_unknown";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object per call, unlike the SDK's single instance; state still carries over
        // through the shared preferences file.
        return new ConsentInformation(context);
    }

    /**
     * Whether the user is in the EEA or where is unknown. The app never asks where the user is, so
     * this is true unless a test says the location is known to be outside the EEA.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences.getBoolean(IN_EEA_OR_UNKNOWN, true);
    }

    public void setInEeaOrUnknown(boolean inEeaOrUnknown) {
        preferences.edit().putBoolean(IN_EEA_OR_UNKNOWN, inEeaOrUnknown).apply();
    }

    /** The stored consent status, UNKNOWN until a choice is made. */
    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }
}
