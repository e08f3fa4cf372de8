package com.selnenix.jiri_tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.selnenix.jiri_tom.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsFakeVersionCountsTheOpenAndStartDoesNotNavigate() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        String copyright = String.format(splash.getString(R.string.copyright),
                splash.getString(R.string.app_name) + " " + splash.getString(R.string.version) + " 1.1");
        assertEquals(copyright + " ( " + splash.getString(R.string.fake_version) + " )",
                ((TextView) splash.findViewById(R.id.tvCopyright)).getText().toString());
        assertEquals(1, new Prefs(splash).getOpenCount());

        splash.findViewById(R.id.ibStart).performClick();
        assertEquals(splash.getString(R.string.fake_version), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
