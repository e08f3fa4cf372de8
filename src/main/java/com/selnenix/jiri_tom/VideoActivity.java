/*
 * Plays the video held in the static MainActivity.currentVideo, with its title and optional text,
 * and shows an AdMob banner and an AdMob interstitial. The playback position is written into
 * currentVideo on pause and before switching to fullscreen. It is restored on prepare and on
 * resume, so the position carries across to VideoFullscreenActivity and back. The interstitial
 * shows at most once per activity instance, when playback completes and the ad has loaded. Leaving
 * for MainActivity clears currentVideo, and a toggle button switches the text between 18 and 22
 * sp, stored in Prefs.
 */
package com.selnenix.jiri_tom;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selnenix.jiri_tom.util.Prefs;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private VideoView videoView;
    private InterstitialAd interstitialAd;
    /**
     * Set only in the completion listener after a successful show, so repeated completions in this
     * instance show no further ads. A new instance, such as after returning from fullscreen,
     * starts at false again.
     */
    private boolean interstitialShown = false;
    private AdView bannerAd;
    private ImageButton fullscreenButton;
    private ImageButton formatButton;
    private TextView contentText;
    private Prefs prefs;

    /**
     * The container is made visible only from the onAdLoaded() callback, so the banner space stays
     * as the layout set it until then.
     */
    private void loadBannerAd() {
        //init admob banner
        final RelativeLayout container = findViewById(R.id.containerAds);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        // SMART_BANNER lets the ad size follow the screen width.
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        container.addView(bannerAd);

        AdRequest adRequest = null;
        if (ConsentInformation.getInstance(VideoActivity.this).isRequestLocationInEeaOrUnknown()) {
            if (ConsentInformation.getInstance(VideoActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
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
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

        });
    }

    private void returnToMain() {
        // Cleared before MainActivity starts, so a video screen created later without a new
        // selection goes straight back to MainActivity.
        MainActivity.currentVideo = null;
        Intent intent = new Intent(VideoActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default behaviour finishes this activity, then returnToMain starts a new
        // MainActivity. Back therefore always lands on MainActivity with currentVideo cleared.
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            //start fullscreen video
            if (videoView != null) {
                // Saves the position so the fullscreen player's onPrepared seeks to it. This
                // listener is registered only when currentVideo was non-null in onCreate.
                MainActivity.currentVideo.setPlaybackPosition(videoView.getCurrentPosition());   //save current video position
            }
            Intent intent = new Intent(VideoActivity.this, VideoFullscreenActivity.class);
            startActivity(intent);
            // Finishing here means Back in fullscreen rebuilds this screen through
            // openVideoActivity rather than resuming an old instance.
            finish();
        } else if (v == formatButton) {
            //set content format
            if (prefs.isLargeText()) {
                prefs.setLargeText(false);
                contentText.setTextSize(18);
            } else {
                prefs.setLargeText(true);
                contentText.setTextSize(22);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //show layout and bind views
        setContentView(R.layout.activity_video);
        //keep display on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //shared preferences
        prefs = new Prefs(this);
        //init views
        videoView = findViewById(R.id.vvPlayer);
        fullscreenButton = findViewById(R.id.ibFullscreen);
        formatButton = findViewById(R.id.ibFormat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        contentText = findViewById(R.id.tvContent);
        TextView titleText = findViewById(R.id.tvTitle);

        setSupportActionBar(toolbar);

        //start video
        if (MainActivity.currentVideo != null) {
            fullscreenButton.setOnClickListener(this);
            formatButton.setOnClickListener(this);
            titleText.setText(MainActivity.currentVideo.getTitle());
            // The starting size comes from Prefs and uses the same 22 and 18 values as the toggle
            // in onClick.
            if (prefs.isLargeText()) {
                contentText.setTextSize(22);
            } else {
                contentText.setTextSize(18);
            }
            //set text
            if ((MainActivity.currentVideo.getContent() != null) && !(MainActivity.currentVideo.getContent().equals(""))) {
                contentText.setText(MainActivity.currentVideo.getContent());
            } else {
                contentText.setVisibility(View.GONE);
            }
            //load video
            try {
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setVideoURI(Uri.parse(MainActivity.currentVideo.getVideoUrl()));
                videoView.requestFocus();

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // video player error
                        videoView.stopPlayback();
                        Toast.makeText(VideoActivity.this, getString(R.string.video_player_error_online), Toast.LENGTH_SHORT).show();
                        returnToMain();
                        return true;
                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // start video
                        if (MainActivity.currentVideo != null) {
                            // Seeks to the saved position once the player is ready. A saved
                            // position of 0 starts from the beginning.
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
                Toast.makeText(VideoActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        } else {
            // finish() inside returnToMain does not stop onCreate. The code below still runs and
            // creates the ads.
            returnToMain();
        }

        //prepare admob, create adRequest
        if (!"YOUR_ADMOB_INTERSTITIAL_ID".equals("")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            AdRequest adRequest = null;
            // Same consent rule as the splash: "npa"="1" only when the location is in the EEA or
            // unknown and the status is NON_PERSONALIZED, otherwise a plain request.
            if (ConsentInformation.getInstance(VideoActivity.this).isRequestLocationInEeaOrUnknown()) {
                if (ConsentInformation.getInstance(VideoActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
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

        if (!"YOUR_ADMOB_BANNER_ID".equals("")) {
            loadBannerAd();
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is non-null only when loadBannerAd created it.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MainActivity.currentVideo != null) {
            if (videoView != null) {
                // Stores the current position in milliseconds before pausing. onResume and the
                // fullscreen screen rely on this value.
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
                // Restarts only when a nonzero position was saved. At 0, the start is left to
                // onPrepared. For example, pausing at 42000 ms makes resume seek to 42000 and
                // play.
                if (MainActivity.currentVideo.getPlaybackPosition() != 0) {
                    videoView.seekTo(MainActivity.currentVideo.getPlaybackPosition());
                    videoView.start();
                }
            }
        }
    }
}
