/*
 * Keeps a video's fixed title, text and play URI together with one mutable field, the playback
 * position, which the player screens write when leaving and read to resume.
 */
package com.selnenix.jiri_tom;

/**
 * One video of the list: its title, its text, where it plays from and how far it was watched.
 */
public class Video {

    private final String title;
    private final String content;
    private final String videoUrl;
    /**
     * Starts at 0, so an unwatched video plays from its beginning.
     */
    private int playbackPosition;

    public Video(String title, String content, String videoUrl) {
        this.title = title;
        this.content = content;
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(int playbackPosition) {
        this.playbackPosition = playbackPosition;
    }
}
