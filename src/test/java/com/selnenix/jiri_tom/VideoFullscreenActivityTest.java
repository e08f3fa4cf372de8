/*
 * Checks VideoFullscreenActivity as reached from VideoActivity's fullscreen button. The position
 * is handed over through currentVideo, and playback resumes there once prepared. Back saves the
 * new position and returns to VideoActivity rather than MainActivity. Completion, error and a
 * missing video reuse VideoActivityTest's helpers.
 */
package com.selnenix.jiri_tom;

import static com.selnenix.jiri_tom.VideoActivityTest.assertCompletionShowsOneInterstitialAndErrorReturnsToMain;
import static com.selnenix.jiri_tom.VideoActivityTest.assertReturnedToMain;
import static com.selnenix.jiri_tom.VideoActivityTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoFullscreenActivityTest {

    /**
     * Same reset as in VideoActivityTest, since currentVideo is static.
     */
    @Before
    public void noVideoChosen() {
        MainActivity.currentVideo = null;
    }

    /** Opens a video, plays it to the position and presses the fullscreen button. */
    private static VideoFullscreenActivity openFullscreen(int position) {
        VideoActivity video = MainActivityTest.openVideo(0).get();
        ((VideoView) video.findViewById(R.id.vvPlayer)).seekTo(position);
        video.findViewById(R.id.ibFullscreen).performClick();
        // The button saves the current position into currentVideo before leaving, and the video
        // screen finishes.
        assertEquals(position, MainActivity.currentVideo.getPlaybackPosition());
        assertTrue(video.isFinishing());
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoFullscreenActivity.class, next).setup().get();
    }

    @Test
    public void playsFromTheSavedPositionAndBackReturnsToTheVideoScreen() {
        VideoFullscreenActivity fullscreen = openFullscreen(1500);
        assertTrue((fullscreen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ShadowVideoView player = player(fullscreen);
        VideoView videoView = fullscreen.findViewById(R.id.vvPlayer);
        // The position is reset to 0 before prepared fires, so reaching 1500 proves that the saved
        // position is sought.
        videoView.seekTo(0);
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(1500, videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        videoView.seekTo(2500);
        // Back stores 2500, the position at that moment, and goes to VideoActivity, not to
        // MainActivity.
        fullscreen.onBackPressed();
        assertEquals(2500, MainActivity.currentVideo.getPlaybackPosition());
        assertEquals(VideoActivity.class.getName(),
                shadowOf(fullscreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fullscreen.isFinishing());
    }

    @Test
    public void completionErrorAndAMissingVideo() {
        assertCompletionShowsOneInterstitialAndErrorReturnsToMain(openFullscreen(0));
        // Built with no video chosen, the fullscreen screen also goes straight back to
        // MainActivity.
        assertReturnedToMain(Robolectric.setupActivity(VideoFullscreenActivity.class));
    }
}
