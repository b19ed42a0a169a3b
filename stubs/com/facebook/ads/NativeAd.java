// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Once loaded, its texts are made from its placement id, one per field.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private final LoadAdConfig config;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        config = new LoadAdConfig(this, context);
    }

    @Override
    public LoadAdConfig loadState() {
        return config;
    }

    private String text(String field) {
        // Unlike the SDK, whose texts come from the ad it loaded, this stub builds each text from
        // the field name and the placement id, and gives null before loading.
        return isAdLoaded() ? field + " of " + placementId : null;
    }

    public String getAdvertiserName() {
        return text("Advertiser");
    }

    public String getAdBodyText() {
        return text("Body");
    }

    public String getAdSocialContext() {
        return text("Social context");
    }

    public String getAdCallToAction() {
        return text("Call to action");
    }

    public String getSponsoredTranslation() {
        return text("Sponsored");
    }

    public boolean hasCallToAction() {
        return isAdLoaded();
    }

    /** Each clickable view reports onAdClicked to the ad's listener. */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    config.listener.onAdClicked(NativeAd.this);
                }
            });
            this.clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
