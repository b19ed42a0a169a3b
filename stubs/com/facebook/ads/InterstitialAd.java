// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final LoadAdConfig config;

    public InterstitialAd(Context context, String placementId) {
        config = new LoadAdConfig(this, context);
    }

    @Override
    public LoadAdConfig loadState() {
        return config;
    }

    /** Displayed, then dismissed later, as a person closing it would. */
    public boolean show() {
        final InterstitialAdListener listener = (InterstitialAdListener) config.listener;
        config.loaded = false;
        listener.onInterstitialDisplayed(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
