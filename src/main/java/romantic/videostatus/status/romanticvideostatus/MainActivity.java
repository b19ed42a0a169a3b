/*
 * Drives the app's one screen of ads through the shared GlobalAdsvid object. On create it starts a
 * banner into banner_container, requests an interstitial and makes a first native-ad call for
 * native_container. The show_ad button runs the full-screen ad, and once its close listener fires,
 * the native ad is tried again in the same container.
 */
package romantic.videostatus.status.romanticvideostatus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import romantic.videostatus.status.romanticvideostatus.controllervid.GlobalAdsvid;
import romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid.AdsCloseEventvid;

/**
 * Sets the ads going. The button shows the full-screen ad, then the native ad.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final LinearLayout nativeContainer = findViewById(R.id.native_container);
        GlobalAdsvid.getObject().requestBannerFB(this, findViewById(R.id.banner_container));
        GlobalAdsvid.getObject().requestInterstitialFB(this);
        // No native ad is loaded yet at this point, so this first call only requests one and
        // leaves the container as it is; the click handler's later call is what fills it.
        GlobalAdsvid.getObject().showNativeAdsFB(this, nativeContainer);

        findViewById(R.id.show_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalAdsvid.getObject().showFullScreenAds(MainActivity.this, new AdsCloseEventvid() {
                    @Override
                    public void adsCloseListener() {
                        // The final nativeContainer captured here means the listener fills the
                        // same container after the full-screen ad ends.
                        GlobalAdsvid.getObject().showNativeAdsFB(MainActivity.this, nativeContainer);
                    }
                });
            }
        });
    }
}
