// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** A plain view, 300dp high, showing the ad's title, body and call to action. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        view.setText(nativeAd.getAdvertiserName() + "\n" + nativeAd.getAdBodyText() + "\n" + nativeAd.getAdCallToAction());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(300 * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
