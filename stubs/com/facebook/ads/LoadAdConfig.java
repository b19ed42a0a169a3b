// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * One ad's load request and state. A load answers later: loaded while a network is connected.
 */
public class LoadAdConfig {
    final Ad ad;
    final Context context;
    AdListener listener;
    boolean loaded;

    LoadAdConfig(Ad ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void load() {
        final AdListener answerTo = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = network != null && network.isConnected();
                if (answerTo == null) {
                    return;
                }
                if (loaded) {
                    answerTo.onAdLoaded(ad);
                } else {
                    answerTo.onError(ad, new AdError(AdError.NETWORK_ERROR, "No network connection"));
                }
            }
        });
    }
}
