// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: a plain view.
 */
public class AdView extends View implements Ad {
    private final LoadAdConfig config = new LoadAdConfig(this, getContext());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void destroy() {
        config.listener = null;
    }

    @Override
    public LoadAdConfig loadState() {
        return config;
    }
}
