/*
 * Loads and shows Facebook Audience Network banner, interstitial and native ads through one shared
 * instance obtained from getObject. requestInterstitialFB must run first so that
 * showInterstitialAds or showFullScreenAds has an ad to show; each show path runs the caller's
 * callback at most once, either after the ad is dismissed or right away when no ad can be shown.
 * The show flag is a cooldown: setRequestTimeDelay clears it for 20 seconds after an interstitial
 * is dismissed or fails, and during that time show requests skip the ad. A native ad is kept in a
 * static field and rendered into a container once it has loaded.
 */
package romantic.videostatus.status.romanticvideostatus.controllervid;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;

import romantic.videostatus.status.romanticvideostatus.R;
import romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid.AdsCloseEventvid;
import romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid.CallBackEventvid;

public class GlobalAdsvid {
    /**
     * Holds the shared instance, created lazily by getObject.
     */
    static GlobalAdsvid fullScreenAds;
    /**
     * isloading is true while an interstitial request is in flight, so showInterstitialAds does
     * not start a second load; show is false during the 20-second cooldown.
     */
    boolean isloading = false, show = true;
    InterstitialAd interstitialFB;
    /**
     * Pending continuation, kept from showInterstitialAds until the ad is dismissed and set to
     * null once called so it cannot run twice.
     */
    CallBackEventvid callBackEvent;

    public void requestBannerFB(final Context context, LinearLayout adsContainer) {
        // Any earlier AdView in the container is destroyed before removeAllViews, so repeated
        // calls do not leave detached banners holding resources.
        for (int i = 0; i < adsContainer.getChildCount(); i++) {
            if (adsContainer.getChildAt(i) instanceof AdView) {
                ((AdView) adsContainer.getChildAt(i)).destroy();
            }
        }
        adsContainer.removeAllViews();
        // The banner placement id comes from a string resource, and the banner is 50dp high.
        AdView mAdView = new AdView(context, context.getString(R.string.f_banner), AdSize.BANNER_HEIGHT_50);
        adsContainer.addView(mAdView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged, so the empty AdView stays in the container.
                Log.e("banner", "onError: "+adError.getErrorMessage());
            }

            @Override
            public  void onAdLoaded(Ad ad) {
                Log.e("banner", "onAdLoaded: ");

            }

            @Override
            public  void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

// Request an ad
        mAdView.loadAd(mAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void requestInterstitialFB(final Activity context) {

        interstitialFB = new InterstitialAd(context, context.getString(R.string.f_full));
        interstitialFB.loadAd();
        isloading = true;
        // Only this request attaches the listener that later clears isloading, runs the pending
        // callback and reloads after dismissal.
        interstitialFB.loadAd(
                interstitialFB.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public  void onInterstitialDismissed(Ad ad) {
                                // The caller's callback runs before the next ad is requested. The
                                // reload keeps an ad ready, and the cooldown stops it from being
                                // shown again within 20 seconds.
                                try {
                                    if (callBackEvent != null) {
                                        callBackEvent.callBackListener();
                                        callBackEvent = null;
                                    }
                                    interstitialFB.loadAd();
                                    setRequestTimeDelay();
                                    Log.d("PUBLIC_ADS", "FB Ad Load");
                                    isloading = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public  void onError(Ad ad, AdError adError) {
                                // Interstitial ad failed to load
                                Log.d("PUBLIC_ADS", adError.getErrorMessage() + " -- " + adError.getErrorCode());
                                // Clearing the flag lets a later show request retry the load once
                                // the 20-second cooldown has passed.
                                isloading = false;
                                setRequestTimeDelay();
                            }

                            @Override
                            public  void onAdLoaded(Ad ad) {
                                isloading = false;
                                Log.d("PUBLIC_ADS", "FB Ad loaded");
                            }

                            @Override
                            public  void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Impression logged
                            }
                        })
                        .build());

    }

    /**
     * Picks one of four cases. During cooldown, the callback runs at once. With a loaded ad, the
     * ad is shown and the callback waits for dismissal. With no loaded ad, a load starts if none
     * is in flight and the callback runs at once. With no interstitial created, the callback runs
     * at once. For example, a call 5s after a dismissal finds show false and continues
     * immediately.
     */
    public void showInterstitialAds(CallBackEventvid callBackEventParam) {
        // Stored before any branch so the dismissal listener can find it if an ad is shown.
        callBackEvent = callBackEventParam;
        if (!show) {
            if (callBackEvent != null) {
                callBackEvent.callBackListener();
                callBackEvent = null;
            }
            return;
        }
        if (interstitialFB != null) {
            if (interstitialFB.isAdLoaded()) {
                // The callback is not run here. It stays in callBackEvent until
                // onInterstitialDismissed.
                interstitialFB.show();
            } else {
                if (!isloading ) {
                    interstitialFB.loadAd();
                    Log.d("PUBLIC_ADS", "Load status");
                    isloading = true;
                    if (callBackEvent != null) {
                        callBackEvent.callBackListener();
                        callBackEvent = null;
                    }
                }
                else {
                    if (callBackEvent != null) {
                        callBackEvent.callBackListener();
                        callBackEvent = null;
                    }
                }
            }
        } else {
            if (callBackEvent != null) {
                callBackEvent.callBackListener();
                callBackEvent = null;
            }
        }
    }

    /**
     * Shows a loader, waits 2000 ms, then goes through showInterstitialAds on the shared instance.
     * The loader is closed and the close listener runs when that callback fires.
     */
    public void showFullScreenAds(final Activity context, AdsCloseEventvid adsCloseEventParam) {
        // A one-element array lets the anonymous classes below clear the listener, because
        // captured locals must be effectively final.
        final AdsCloseEventvid[] adsCloseEvents = {adsCloseEventParam};
        // The early exit needs both cooldown and a listener. With a null listener, the loader and
        // delayed show still run during cooldown.
        if (!show && adsCloseEvents[0] != null) {
            adsCloseEvents[0].adsCloseListener();
            adsCloseEvents[0] = null;
            return;
        }
        FunctionUtilvidKt.OpenLoader(context);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                GlobalAdsvid.getObject().showInterstitialAds(new CallBackEventvid() {
                    @Override
                    public void callBackListener() {
                        FunctionUtilvidKt.CloseLoader(context);
                        // The loader is closed first in every case, but the listener is skipped if
                        // the activity is already finishing.
                        if (!context.isFinishing()) {
                            if (adsCloseEvents[0] != null) {
                                adsCloseEvents[0].adsCloseListener();
                                adsCloseEvents[0] = null;
                            }
                        }
                    }
                });
            }

        }, 2000);
    }

    /**
     * Lazy creation on first call. Every later call returns the same object and its interstitial
     * and flags.
     */
    public static GlobalAdsvid getObject() {
        if (fullScreenAds == null) {
            fullScreenAds = new GlobalAdsvid();
        }
        return fullScreenAds;
    }

    /**
     * Each call posts its own 20-second reset. With overlapping calls the earliest timer wins:
     * calls at t=0s and t=10s make show true again at t=20s, not t=30s.
     */
    public void setRequestTimeDelay() {
        show = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("PUBLIC_ADS", "yes");
                show = true;
            }
        }, 20 * 1000);
    }

    /**
     * Static and replaced on every request, so only the latest native ad is kept.
     */
    static NativeAd nativeAdFB;

    /**
     * The listener does nothing, so nothing is notified when loading ends. showNativeAdsFB checks
     * isAdLoaded instead.
     */
    public void requestNativeAdsFB(Context context) {

        // Instantiate a NativeAd object.
        nativeAdFB = new NativeAd(context, context.getResources().getString(R.string.f_native));


        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public  void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
            }

            @Override
            public  void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
            }

            @Override
            public  void onAdClicked(Ad ad) {
                // Native ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }
        };

        nativeAdFB.loadAd(
                nativeAdFB.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Renders the cached ad with the 300dp-high template if it has loaded. Otherwise it starts a
     * new request and leaves the container unchanged, so a later call is needed to show the ad.
     */
    public void showNativeAdsFB(Activity context, LinearLayout adsContainer) {
        if (nativeAdFB != null) {
            if (nativeAdFB.isAdLoaded()) {
                View adView = NativeAdView.render(context, nativeAdFB, NativeAdView.Type.HEIGHT_300);
                // Clears earlier content so the rendered ad replaces, rather than stacks on,
                // whatever was shown before.
                adsContainer.removeAllViews();
                adsContainer.setVisibility(View.VISIBLE);
                adsContainer.addView(adView);
            } else {
                // Requests again even if a load is still in flight, which replaces the cached ad
                // object.
                requestNativeAdsFB(context);
            }
        } else {
            requestNativeAdsFB(context);
        }
    }

    // Render the Native Ad
    public void inflateAd(NativeAd nativeAdFB, Activity activityContext, LinearLayout adsContainer) {


        // Releases views bound by an earlier registration before the ad is bound to the new
        // layout.
        nativeAdFB.unregisterView();

        // Inflate the ad layout and its container.
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        // The outer layout has no parent. The inner one is inflated against it for layout params
        // but attached explicitly on the next line.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.native_new_adsmag, null, false);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_containermag, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activityContext, nativeAdFB, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the options view first in the choices container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdFB.getAdvertiserName());
        nativeAdBody.setText(nativeAdFB.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdFB.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAdFB.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdFB.getAdCallToAction());
        sponsoredLabel.setText(nativeAdFB.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks. The body, social context
        // and media are not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAdFB.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        // Appended without clearing the container's existing children, unlike showNativeAdsFB.
        adsContainer.addView(nativeAdLayout);
    }

}
