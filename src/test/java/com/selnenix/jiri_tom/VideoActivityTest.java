/*
 * Checks VideoActivity through openVideo: what the chosen video puts on screen, the text-size
 * switch, saving and restoring the position, the ways back to MainActivity, and the ads around
 * playback. Player events are fired by hand through Robolectric's ShadowVideoView listeners. Two
 * helpers are static so that VideoFullscreenActivityTest can run the same checks on its screen.
 */
package com.selnenix.jiri_tom;

import static com.selnenix.jiri_tom.MainActivityTest.openVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * currentVideo is static and can outlive a test in the same JVM, so each test starts with no
     * video chosen.
     */
    @Before
    public void noVideoChosen() {
        MainActivity.currentVideo = null;
    }

    static ShadowVideoView player(Activity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.vvPlayer));
    }

    /**
     * The expected exit from a player screen: no video chosen, MainActivity started and this
     * activity finishing.
     */
    static void assertReturnedToMain(Activity activity) {
        assertNull(MainActivity.currentVideo);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A player error shows the toast and returns to main; a completion shows one interstitial. */
    static void assertCompletionShowsOneInterstitialAndErrorReturnsToMain(Activity activity) {
        // The stub interstitial becomes loaded only when its posted load runs, so without this
        // idle no completion could show an ad.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer.OnCompletionListener completion = player(activity).getOnCompletionListener();
        completion.onCompletion(null);
        // The second completion comes before the looper runs again, so any reload posted after the
        // first show has not landed yet, and the count must stay at 1.
        completion.onCompletion(null);
        int shown = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MobileAds")) {
            shown += log.msg.startsWith("interstitial shown") ? 1 : 0;
        }
        assertEquals(1, shown);

        player(activity).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(activity.getString(R.string.video_player_error_online), ShadowToast.getTextOfLatestToast());
        assertReturnedToMain(activity);
    }

    private static float textSize(Activity activity) {
        TextView content = activity.findViewById(R.id.tvContent);
        // Turns pixels back into sp; for example, 27 px at a scaledDensity of 1.5 gives 18.
        return content.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void showsTheChosenVideoAndPlaysItOnceReady() {
        VideoActivity video = openVideo(0).get();

        assertEquals("The red morning", ((TextView) video.findViewById(R.id.tvTitle)).getText().toString());
        TextView content = video.findViewById(R.id.tvContent);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(MainActivity.currentVideo.getContent(), content.getText().toString());
        assertNotNull(video.getSupportActionBar());
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.containerAds).getVisibility());

        ShadowVideoView player = player(video);
        assertEquals("android.resource://com.selnenix.jiri_tom/raw/video_red", player.getVideoURIString());
        // Playback starts only once prepared is reported, which the test fires by hand.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void videoWithoutTextHidesTheTextView() {
        VideoActivity video = openVideo(2).get();
        assertEquals(View.GONE, video.findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void formatButtonSwitchesTheTextSizeAndTheNextVideoKeepsIt() {
        VideoActivity video = openVideo(0).get();
        assertEquals(18f, textSize(video), 0.01f);
        video.findViewById(R.id.ibFormat).performClick();
        assertEquals(22f, textSize(video), 0.01f);

        // A new VideoActivity in the same test starts at 22, so the choice outlives the activity,
        // and a second press switches back to 18.
        video = openVideo(1).get();
        assertEquals(22f, textSize(video), 0.01f);
        video.findViewById(R.id.ibFormat).performClick();
        assertEquals(18f, textSize(video), 0.01f);
    }

    @Test
    public void positionIsSavedOnPauseAndSoughtOnResume() {
        ActivityController<VideoActivity> controller = openVideo(0);
        VideoView videoView = controller.get().findViewById(R.id.vvPlayer);
        player(controller.get()).getOnPreparedListener().onPrepared(null);
        videoView.seekTo(1500);

        // Pausing stores the player's 1500 ms in currentVideo and pauses playback.
        controller.pause();
        assertEquals(1500, MainActivity.currentVideo.getPlaybackPosition());
        assertEquals(ShadowVideoView.PAUSE, player(controller.get()).getCurrentVideoState());

        videoView.seekTo(0);
        // The position is moved to 0 first, so resuming proves that the screen seeks back to the
        // saved 1500 and starts.
        controller.resume();
        assertEquals(1500, videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, player(controller.get()).getCurrentVideoState());
    }

    @Test
    public void backAndAMissingVideoReturnToMain() {
        ActivityController<VideoActivity> controller = openVideo(0);
        VideoActivity video = controller.get();
        video.onBackPressed();
        assertReturnedToMain(video);
        // Tearing down must destroy the banner last: the stub's destroy line is the final
        // MobileAds entry, carrying the unit id the activity set.
        controller.pause().stop().destroy();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobileAds");
        assertEquals("banner destroyed: YOUR_ADMOB_BANNER_ID", logs.get(logs.size() - 1).msg);

        // Built directly, with currentVideo still null from the @Before method, the screen returns
        // to MainActivity at once.
        assertReturnedToMain(Robolectric.setupActivity(VideoActivity.class));
    }

    @Test
    public void completionShowsOneInterstitialAndErrorReturnsToMain() {
        assertCompletionShowsOneInterstitialAndErrorReturnsToMain(openVideo(1).get());
    }
}
