// Stand-in for the Google consent SDK (not served here): no network; the form is a plain dialog whose
// choice is stored on the device. Only the members that the app calls.
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String errorDescription);

    void onConsentFormOpened();
}
