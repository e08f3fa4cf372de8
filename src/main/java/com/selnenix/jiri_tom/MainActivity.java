/*
 * Turns three parallel string arrays into Video objects and shows only the titles in a ListView. A
 * tap stores the matching Video in the static currentVideo field, starts VideoActivity and
 * finishes this screen. The player screens then read that field, not an intent extra.
 */
package com.selnenix.jiri_tom;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos that the app ships. Choosing one makes it the current video and opens
 * VideoActivity; the player screens come back by starting a new MainActivity, so this one finishes.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The video that the player screens show and whose position they save; null when none is
     * chosen.
     */
    public static Video currentVideo;

    private final List<Video> videos = new ArrayList<Video>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.video_titles);
        String[] contents = res.getStringArray(R.array.video_contents);
        String[] files = res.getStringArray(R.array.video_files);
        for (int i = 0; i < titles.length; i++) {
            videos.add(new Video(titles[i], contents[i],
                    "android.resource://" + getPackageName() + "/raw/" + files[i]));
        }

        ListView list = findViewById(R.id.lvVideos);
        // The adapter gets the same titles array that the loop walked, so list position i is
        // always videos.get(i).
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before startActivity so that VideoActivity already finds it when it is
                // created.
                currentVideo = videos.get(position);
                startActivity(new Intent(MainActivity.this, VideoActivity.class));
                finish();
            }
        });
    }
}
