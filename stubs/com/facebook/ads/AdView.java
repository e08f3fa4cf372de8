// Stand-in for the Facebook Audience Network SDK (not served here): every request is filled with a
// blank ad, without network, on the main looper. Only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** A banner: a plain empty view. */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    Log.i("FacebookAds", "banner loaded: " + placementId);
                    if (listener != null) {
                        listener.a(AdView.this);
                    }
                }
            }
        });
    }

    /** Destroys the banner: no callback follows. */
    public void b() {
        destroyed = true;
    }
}
