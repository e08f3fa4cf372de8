/*
 * Launch screen that counts app opens and checks the installed package name against an expected
 * value. Only when they match does it preload a Facebook interstitial, an AdMob interstitial and a
 * Facebook banner. onCreate stores the raised open count and a rotating placement index in Prefs,
 * sets the static isOriginalVersion flag and may open the consent form. onClick later reads that
 * flag and the stored count to decide whether Start opens MainActivity and which preloaded
 * interstitial it shows. Each time the window gains focus, a bounce animation scales and fades the
 * three image buttons in.
 */
package com.selnenix.jiri_tom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.selnenix.jiri_tom.config.AdConfig;
import com.selnenix.jiri_tom.util.Prefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    static {
        // Runs once per process in a static block, so AppCompat can inflate vector drawables from
        // resources before any layout of this activity is set.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Written only in onCreate from the package check and read in onClick. Being static, it keeps
     * its last value for the life of the process. Its default of false means Start shows the
     * fake_version toast until onCreate has run the check.
     */
    public static boolean isOriginalVersion = false;
    private static boolean initialized = false;
    private Prefs prefs;
    /**
     * Held in a field so the onConsentFormLoaded callback can call show on the same instance that
     * showConsentForm built.
     */
    private ConsentForm consentForm;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * Stays null when the package check fails or the placement block is skipped, which is why
     * onClick null-checks it before isAdLoaded.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private ImageButton startButton;
    private ImageButton sendButton;
    private ImageButton legalButton;

    /**
     * Builds a consent form that offers both personalized and non-personalized ads, then starts
     * loading it. Nothing appears on screen until the load finishes and the loaded callback shows
     * it.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/notice.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // load() at the end of showConsentForm works asynchronously, so this
                        // callback is the point where the form is ready to display.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }
	
    /**
     * Returns true only when an active network exists and reports connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
	
    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return
     * here.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Its listener does nothing, so over its duration this animator changes no view. In the
     * AnimatorSet it only fills time after the bounce.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    ValueAnimator createIdleAnimator() {
        ValueAnimator idleAnimator = ValueAnimator.ofFloat(0f, 1f);
        idleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        return idleAnimator;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    ValueAnimator createBounceAnimator() {
        // Animates from 0 to 1 through a BounceInterpolator, which keeps the value within 0..1, so
        // the scale never goes past full size.
        ValueAnimator xybouncer = ValueAnimator.ofFloat(0, 1);
        xybouncer.setInterpolator(new BounceInterpolator());
        xybouncer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // All three buttons get the same interpolated fraction as scale X, scale Y and
                // alpha. They grow from invisible to full size together and bounce as they settle.
                // The listener reads the button fields, so it must not run before onCreate has
                // bound them.
                startButton.setScaleX(animation.getAnimatedFraction());
                startButton.setScaleY(animation.getAnimatedFraction());
                startButton.setAlpha(animation.getAnimatedFraction());
                sendButton.setScaleX(animation.getAnimatedFraction());
                sendButton.setScaleY(animation.getAnimatedFraction());
                sendButton.setAlpha(animation.getAnimatedFraction());
                legalButton.setScaleX(animation.getAnimatedFraction());
                legalButton.setScaleY(animation.getAnimatedFraction());
                legalButton.setAlpha(animation.getAnimatedFraction());
            }
        });
        return xybouncer;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the three button fields, all of which were
        // registered in onCreate.
        if (v == startButton) {
            //start menu activity
            if (isOriginalVersion) {
                // With a network, MainActivity opens and an interstitial may show. Without one,
                // MainActivity opens with no ad attempt.
                if (isNetworkConnected()) {
                    openMainActivity();

                    // The open count was already incremented in onCreate, so successive launches
                    // alternate: odd counts try the AdMob interstitial, even counts the Facebook
                    // one. Each ad is shown only if it has loaded.
                    if ((prefs.getOpenCount() % 2) != 0) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    } else {
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        }
                    }

                } else {
                    openMainActivity();
                }
            } else {
                // A non-matching package never reaches MainActivity from Start. The user only sees
                // this toast.
                Toast.makeText(this, getString(R.string.fake_version), Toast.LENGTH_SHORT).show();
            }
        } else if (v == sendButton) {
            //share or tell others
            final Dialog dialog = new Dialog(this);
            // requestWindowFeature has to run before setContentView. Android rejects a feature
            // request once the content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside taps do not close the dialog, so its two buttons are the only ways
            // out.
            dialog.setCancelable(false);
            // A transparent window background lets the dialog_send layout supply the visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_send);

            Button btnExit = dialog.findViewById(R.id.btnExit);
            Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

            btnExit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A plain-text share of the app's store listing address. createChooser makes
                    // the system show its app list every time instead of using a default app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.selnenix.jiri_tom");
                    Intent chooser = Intent.createChooser(intent, getString(R.string.send_title));
                    startActivity(chooser);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else if (v == legalButton) {
            // The consent form opens only when the user is in the EEA or the location is unknown;
            // otherwise the user gets the gdpr_error toast.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
            } else {
                Toast.makeText(this, getString(R.string.gdpr_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hides the status bar for the splash. Together with the title request it gives a
        // full-screen launch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //show layout and bind views
        setContentView(R.layout.activity_splash);

        //shared preferences
        prefs = new Prefs(this);
        // Every run of onCreate raises the stored count by one before any click can happen. As a
        // result, onClick always sees the count for the current launch.
        prefs.setOpenCount(prefs.getOpenCount() + 1);

        //init admob
        if (!"YOUR_ADMOB_APP_ID".equals("")) {
            // Initializes AdMob once per launch, before any AdMob request in this activity or in
            // the later ones.
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        }

        //init views
        TextView tvCopyright = findViewById(R.id.tvCopyright);
        startButton = findViewById(R.id.ibStart);
        sendButton = findViewById(R.id.ibSend);
        legalButton = findViewById(R.id.ibLegal);
        legalButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        //check true package
        boolean isOriginalActivity = false;
        // The expected value is a reversed literal. It is compared, ignoring case, with the
        // package name after every dot is removed. Only a package whose remaining characters match
        // in order sets the flag.
        final String correctPackage = new StringBuilder("mot_irijallinavmoc").reverse().toString();
        String aPackage = getApplicationContext().getPackageName().replace(".", "");

        if (correctPackage.equalsIgnoreCase(aPackage)) {
            isOriginalActivity = true;
        }

        if (isOriginalActivity) {
            // Sets the static flag that onClick reads to allow Start to open MainActivity.
            isOriginalVersion = true;
            String name = getString(R.string.app_name);
            String version = " " + getString(R.string.version) + " 1.1";
            String advert = String.format("%s ( %s )", String.format(getString(R.string.copyright), name + version), getString(R.string.original_version));
            tvCopyright.setText(advert);
        } else {
            isOriginalVersion = false;
            String name = getString(R.string.app_name);
            String version = " " + getString(R.string.version) + " 1.1";
            String advert = String.format("%s ( %s )", String.format(getString(R.string.copyright), name + version), getString(R.string.fake_version));
            tvCopyright.setText(advert);
        }

        if (isOriginalActivity) {
            if (!"YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1".equals("") && !"YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2".equals("")
                    && !"YOUR_FB_INTERSTITIAL_PLACEMENT_ID_3".equals("") && !"YOUR_FB_INTERSTITIAL_PLACEMENT_ID_4".equals("") && !"YOUR_FB_INTERSTITIAL_PLACEMENT_ID_5".equals("")) {

                // rotate through the interstitial placements on each launch
                switch (prefs.getInterstitialIndex()) {
                    case 2:
                        prefs.setInterstitialIndex(3);
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2");
                        break;
                    case 3:
                        prefs.setInterstitialIndex(4);
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_3");
                        break;
                    case 4:
                        prefs.setInterstitialIndex(5);
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_4");
                        break;
                    case 5:
                        prefs.setInterstitialIndex(1);
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_5");
                        break;
                    default:
                        prefs.setInterstitialIndex(2);
                        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1");
                        break;
                }

                // Copies AdConfig.testDeviceIds into a list so Facebook serves test ads to those
                // devices. The banner block below registers the same list again.
                List<String> testDevices = new ArrayList<String>();
                for (int i = 0; i < AdConfig.testDeviceIds.length; i++) {
                    testDevices.add(AdConfig.testDeviceIds[i]);
                }
                com.facebook.ads.AdSettings.addTestDevices(testDevices);
                // Loading runs asynchronously. If Start is tapped before it completes, isAdLoaded
                // in onClick is false and no Facebook ad shows.
                facebookInterstitial.loadAd();
            }

            if (!"YOUR_ADMOB_INTERSTITIAL_ID".equals("")) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
                AdRequest adRequest = null;
                // Asks for non-personalized ads, through the "npa"="1" extra for the AdMob
                // adapter, only when the request location is in the EEA or unknown and the stored
                // status is NON_PERSONALIZED. Every other case sends a plain request.
                if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                    if (ConsentInformation.getInstance(SplashActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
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

            if (!"YOUR_FB_BANNER_PLACEMENT_ID".equals("")) {
                // The banner is added to its container at once. The container is set VISIBLE only
                // when onAdLoaded fires, so a failed load leaves it as the layout defined it.
                final RelativeLayout containerAds = findViewById(R.id.containerAds);
                bannerAd = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                containerAds.addView(bannerAd);

                List<String> testDevices = new ArrayList<String>();
                for (int i = 0; i < AdConfig.testDeviceIds.length; i++) {
                    testDevices.add(AdConfig.testDeviceIds[i]);
                }
                com.facebook.ads.AdSettings.addTestDevices(testDevices);

                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        containerAds.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError error) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                //load banner
                bannerAd.loadAd();
            }
        }

        //GDPR
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            // The form is shown automatically only in the EEA or an unknown location, and only
            // while no consent status is stored yet. Later changes go through the legal button.
            if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.UNKNOWN) {
                showConsentForm();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is null whenever the package check or the banner block skipped creating it.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onWindowFocusChanged(boolean hasFocus) {
        //start animations
        if (hasFocus) {
            // The runtime check matches the TargetApi annotation. Below Jelly Bean no animation
            // runs and the buttons stay as the layout set them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                //build The Animation
                ValueAnimator bounceAnimator = createBounceAnimator();
                ValueAnimator idleAnimator = createIdleAnimator();

                bounceAnimator.setDuration(800);
                idleAnimator.setDuration(1000);

                AnimatorSet as = new AnimatorSet();
                // Plays the 800 ms bounce, then the 1000 ms idle animator, for 1800 ms in total.
                as.playSequentially(bounceAnimator, idleAnimator);
                as.start();
            }
        }
    }
}
