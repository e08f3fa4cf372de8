/*
 * Checks that MainActivity lists the three shipped videos and that a tap sets currentVideo, starts
 * VideoActivity and finishes. It also gives the other tests openVideo, which reaches a player
 * screen the same way a user does.
 */
package com.selnenix.jiri_tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Chooses the item on a new main screen and starts the video screen that it asks for. */
    static ActivityController<VideoActivity> openVideo(int item) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.lvVideos);
        // Passes the item as both position and id; the null view is fine because the listener only
        // uses the position.
        list.performItemClick(null, item, item);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from it by hand;
        // setup() takes it through to resumed.
        return Robolectric.buildActivity(VideoActivity.class, next).setup();
    }

    @Test
    public void listsTheShippedVideosAndOpensTheChosenOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.lvVideos);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("The green field", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);

        assertEquals("The green field", MainActivity.currentVideo.getTitle());
        assertEquals("android.resource://com.selnenix.jiri_tom/raw/video_green",
                MainActivity.currentVideo.getVideoUrl());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
