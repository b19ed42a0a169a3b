/*
 * Tests the shared GlobalAdsvid object under Robolectric against the ad stubs. The stubs post
 * their loads and interstitial dismissals to the main looper, so these happen only when a test
 * idles it. The tests cover the banner, the interstitial with its 20000 ms show flag, the
 * full-screen path behind a 2000 ms loader, and the native ad, which needs one call to request it
 * and a second to show it. The static ads are cleared around each test, and calls counts every run
 * of either listener.
 */
package romantic.videostatus.status.romanticvideostatus.controllervid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import romantic.videostatus.status.romanticvideostatus.R;
import romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid.AdsCloseEventvid;
import romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid.CallBackEventvid;

@RunWith(RobolectricTestRunner.class)
public class GlobalAdsvidTest {
    private Activity activity;
    private GlobalAdsvid ads;
    /**
     * A new instance is made for each test, so the count starts at zero.
     */
    private int calls;
    private final CallBackEventvid callBack = new CallBackEventvid() {
        @Override
        public void callBackListener() {
            calls++;
        }
    };
    private final AdsCloseEventvid closeListener = new AdsCloseEventvid() {
        @Override
        public void adsCloseListener() {
            calls++;
        }
    };

    @Before
    public void setUp() {
        resetSharedAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = GlobalAdsvid.getObject();
    }

    /** Statics: each test starts without them. */
    @After
    public void resetSharedAds() {
        // Both fields are static, so an ad loaded in one test would otherwise carry into the next.
        GlobalAdsvid.fullScreenAds = null;
        GlobalAdsvid.nativeAdFB = null;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerReplacesTheContainerContentAndLoads() {
        LinearLayout container = new LinearLayout(activity);
        container.addView(new View(activity));
        ads.requestBannerFB(activity, container);
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        // idleFor(0) runs the tasks already posted without moving the clock, which is when the
        // stub answers the load.
        idleFor(0);
        assertTrue(banner.isAdLoaded());
    }

    @Test
    public void interstitialCallbackRunsOnDismissalThenCooldownRunsItAtOnce() {
        ads.requestInterstitialFB(activity);
        // isloading stays true from the request until the stub's posted answer arrives.
        assertTrue(ads.isloading);
        idleFor(0);
        assertFalse(ads.isloading);

        ads.showInterstitialAds(callBack);
        // Showing marks the stub ad unloaded and posts its dismissal, so the callback has not run
        // yet.
        assertFalse(ads.interstitialFB.isAdLoaded());
        assertEquals(0, calls);
        // The dismissal runs the callback once, and by the time the looper is idle the ad has
        // loaded again.
        idleFor(0);
        assertEquals(1, calls);
        assertTrue(ads.interstitialFB.isAdLoaded());

        // Inside the cooldown the callback runs at once and the ad is not shown, so it stays
        // loaded.
        ads.showInterstitialAds(callBack);
        assertEquals(2, calls);
        assertTrue(ads.interstitialFB.isAdLoaded());
        // No clock time has passed since the first show, so 19999 ms is one short of the 20000 ms
        // after which show is true again.
        idleFor(19999);
        assertFalse(ads.show);
        idleFor(1);
        assertTrue(ads.show);
    }

    @Test
    public void interstitialWithoutAnAdRunsTheCallbackAtOnce() {
        // With no ad requested, the callback runs at once.
        ads.showInterstitialAds(callBack);
        assertEquals(1, calls);

        // Without an active network the stub's load answers through onError.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ads.requestInterstitialFB(activity);
        idleFor(0);
        assertFalse(ads.isloading);
        assertFalse(ads.show);

        // Lets the 20000 ms seen in the test above pass before showing again.
        idleFor(20000);
        ads.showInterstitialAds(callBack);
        assertEquals(2, calls);
        // Besides running the callback, a show with no loaded ad has started a new request.
        assertTrue(ads.isloading);
    }

    @Test
    public void fullScreenAdShowsBehindTheLoaderAndRunsTheListenerOnce() {
        ads.requestInterstitialFB(activity);
        idleFor(0);
        ads.showFullScreenAds(activity, closeListener);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // The loader opens at once and the ad is held back: at 1999 ms the interstitial is still
        // loaded. At 2000 ms the loader is gone, the listener has run once and show is false.
        idleFor(1999);
        assertTrue(ads.interstitialFB.isAdLoaded());
        idleFor(1);
        assertFalse(loader.isShowing());
        assertEquals(1, calls);
        assertFalse(ads.show);

        // Inside the cooldown the listener runs at once, without the loader.
        ads.showFullScreenAds(activity, closeListener);
        assertEquals(2, calls);

        idleFor(20000);
        activity.finish();
        // For a finishing activity, even after the cooldown, no dialog is left showing and the
        // listener does not run.
        ads.showFullScreenAds(activity, closeListener);
        idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, calls);
    }

    @Test
    public void nativeAdIsRequestedFirstThenShownInTheContainer() {
        LinearLayout container = new LinearLayout(activity);
        View earlier = new View(activity);
        container.addView(earlier);
        container.setVisibility(View.GONE);
        // With no native ad loaded, the container keeps its child and stays GONE.
        ads.showNativeAdsFB(activity, container);
        assertSame(earlier, container.getChildAt(0));
        assertEquals(View.GONE, container.getVisibility());

        idleFor(0);
        // Now that the ad has loaded, the call leaves one view in the container and makes it
        // visible.
        ads.showNativeAdsFB(activity, container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void inflateAdBindsTheAdAndRegistersTitleAndButton() {
        // Loads the static nativeAdFB directly, so inflateAd is given a loaded ad.
        ads.requestNativeAdsFB(activity);
        idleFor(0);
        NativeAd nativeAd = GlobalAdsvid.nativeAdFB;
        LinearLayout container = new LinearLayout(activity);
        ads.inflateAd(nativeAd, activity, container);

        NativeAdLayout layout = (NativeAdLayout) container.getChildAt(0);
        LinearLayout adChoices = layout.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        TextView title = layout.findViewById(R.id.native_ad_title);
        TextView body = layout.findViewById(R.id.native_ad_body);
        Button callToAction = layout.findViewById(R.id.native_ad_call_to_action);
        assertEquals(nativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals(nativeAd.getAdBodyText(), body.getText().toString());
        assertEquals(nativeAd.getSponsoredTranslation(), ((TextView) layout.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(nativeAd.getAdCallToAction(), callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        // The stub sets a click listener on each view passed to registerViewForInteraction, so
        // title and call to action were passed and the body was not.
        assertTrue(title.hasOnClickListeners());
        assertTrue(callToAction.hasOnClickListeners());
        assertFalse(body.hasOnClickListeners());

        // An unloaded ad has no call to action, so its button is INVISIBLE; the new layout is
        // added as a second child beside the first.
        ads.inflateAd(new NativeAd(activity, "unloaded"), activity, container);
        Button noCallToAction = container.getChildAt(1).findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.INVISIBLE, noCallToAction.getVisibility());
    }
}
