package com.selnenix.jiri_tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.selnenix.jiri_tom.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsFakeVersionCountsTheOpenBouncesButtonsAndStartDoesNotNavigate() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        String copyright = String.format(splash.getString(R.string.copyright),
                splash.getString(R.string.app_name) + " " + splash.getString(R.string.version) + " 1.1");
        assertEquals(copyright + " ( " + splash.getString(R.string.fake_version) + " )",
                ((TextView) splash.findViewById(R.id.tvCopyright)).getText().toString());
        // Fresh preferences start the counter at 0, so one launch leaves 1.
        assertEquals(1, new Prefs(splash).getOpenCount());

        View start = splash.findViewById(R.id.ibStart);
        splash.onWindowFocusChanged(true);
        assertEquals(0f, start.getScaleX(), 0f);
        // Gaining focus puts the button at scale 0. After 1800 ms of looper time the scale must be
        // back to 1 within 0.01, so the grow-in ends by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(1f, start.getScaleX(), 0.01f);

        start.performClick();
        assertEquals(splash.getString(R.string.fake_version), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
    }

    @Test
    public void shareDialogIgnoresBackExitDismissesAndConfirmOpensTheChooser() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.ibSend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.ibSend).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm starts a chooser that wraps a plain-text SEND of the store link built from the
        // package name.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(splash.getString(R.string.send_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.selnenix.jiri_tom",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void consentFormOpensOnFirstLaunchAndNonPersonalizedChoiceReachesVideoAdRequests() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The form shows without extra idling, so its posted load callback has already run during
        // setupActivity.
        assertTrue(form.isShowing());
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A dialog button's dismissal goes through a posted message, so the looper must run before
        // the form reads as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());

        splash = Robolectric.setupActivity(SplashActivity.class);
        // With a status stored, a second launch opens no new form: the latest alert dialog is
        // still the first one.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        splash.findViewById(R.id.ibLegal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The stubs log every ad load with the request's toString, whose map key is the
        // AdMobAdapter class, so each line must carry npa=1. Exactly two such lines means two
        // requests and no other MobileAds line.
        MainActivityTest.openVideo(0);
        // Ad loads are posted, so they log only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        int requests = 0;
        for (LogItem log : ShadowLog.getLogsForTag("MobileAds")) {
            assertTrue(log.msg, log.msg.contains("AdMobAdapter=Bundle[{npa=1}]"));
            requests++;
        }
        assertEquals(2, requests);
    }

    @Test
    public void outsideTheEeaNoFormOpensAndLegalShowsTheGdprError() {
        // This is stored before launch in the stubs' consent preferences, which the activity's own
        // ConsentInformation reads as well. The app therefore sees a user known to be outside the
        // EEA.
        ConsentInformation.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setInEeaOrUnknown(false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.ibLegal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog of any kind opens; the legal button falls back to the gdpr_error toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(splash.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());
    }
}
