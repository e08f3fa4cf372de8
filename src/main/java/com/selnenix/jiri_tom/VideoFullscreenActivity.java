/*
 * Full-screen, title-less player for MainActivity.currentVideo that shares VideoActivity's error,
 * prepare, one-time completion interstitial and pause/resume position handling, without a banner
 * or text. Back saves the position and reopens VideoActivity, which then seeks to it. A player
 * error or a missing video clears currentVideo and returns to MainActivity.
 */
package com.selnenix.jiri_tom;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class VideoFullscreenActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private VideoView videoView;
    private InterstitialAd interstitialAd;
    /**
     * Limits the completion interstitial to one show per instance of this screen.
     */
    private boolean interstitialShown = false;

    private void returnToMain() {
        // Cleared so VideoActivity, if it is opened later without a new selection, also falls back
        // to MainActivity.
        MainActivity.currentVideo = null;
        Intent intent = new Intent(VideoFullscreenActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void openVideoActivity() {
        Intent intent = new Intent(VideoFullscreenActivity.this, VideoActivity.class);
        startActivity(intent);
        // Finishing means only one player screen exists at a time, and Back from the reopened
        // VideoActivity goes to MainActivity.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (videoView != null) {
            // The position is saved before the switch so VideoActivity's onPrepared seeks to where
            // fullscreen playback stopped. super is not called, so Back never simply closes this
            // screen.
            MainActivity.currentVideo.setPlaybackPosition(videoView.getCurrentPosition());
        }
        openVideoActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature above must come before setContentView. These flags then hide the
        // status bar for the player.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //show layout and bind views
        setContentView(R.layout.activity_video_fullscreen);

        //keep display on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //init views
        videoView = findViewById(R.id.vvPlayer);

        //start video
        if (MainActivity.currentVideo != null) {
            try {
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                // The same URL that VideoActivity plays. Only the stored playback position links
                // the two players.
                videoView.setVideoURI(Uri.parse(MainActivity.currentVideo.getVideoUrl()));
                videoView.requestFocus();

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // video player error
                        videoView.stopPlayback();
                        Toast.makeText(VideoFullscreenActivity.this, getString(R.string.video_player_error_online), Toast.LENGTH_SHORT).show();
                        // Returning true stops VideoView's default error dialog and keeps the
                        // completion listener from running, so no interstitial follows an error.
                        returnToMain();
                        return true;
                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // start video
                        if (MainActivity.currentVideo != null) {
                            // Continues from the position saved by VideoActivity or by onPause. A
                            // value of 0 plays from the start.
                            videoView.seekTo(MainActivity.currentVideo.getPlaybackPosition());
                            videoView.start();
                        }
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // show interstitial
                        if (!interstitialShown) {
                            if (interstitialAd != null) {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                    interstitialShown = true;
                                }
                            }
                        }
                    }
                });

            } catch (Exception e) {
                //error
                Toast.makeText(VideoFullscreenActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        } else {
            // returnToMain finishes the activity, but onCreate keeps running and still builds the
            // interstitial request below.
            returnToMain();
        }

        //prepare admob, create adRequest
        if (!"YOUR_ADMOB_INTERSTITIAL_ID".equals("")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            AdRequest adRequest = null;
            // Requests non-personalized ads through "npa"="1" only for an EEA-or-unknown location
            // with status NON_PERSONALIZED, and a plain request otherwise.
            if (ConsentInformation.getInstance(VideoFullscreenActivity.this).isRequestLocationInEeaOrUnknown()) {
                if (ConsentInformation.getInstance(VideoFullscreenActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder()
                            .build();
                }
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MainActivity.currentVideo != null) {
            if (videoView != null) {
                // The saved position is what onBackPressed, onResume and the reopened
                // VideoActivity read back.
                MainActivity.currentVideo.setPlaybackPosition(videoView.getCurrentPosition()); //save video position
                videoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.currentVideo != null) {
            if (videoView != null) {
                // A nonzero saved position restarts playback from there. Zero leaves starting to
                // onPrepared.
                if (MainActivity.currentVideo.getPlaybackPosition() != 0) {
                    videoView.seekTo(MainActivity.currentVideo.getPlaybackPosition());
                    videoView.start();
                }
            }
        }
    }
}
