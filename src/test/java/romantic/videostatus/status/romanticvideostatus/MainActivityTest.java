/*
 * Starts MainActivity under Robolectric and follows its ad flow against the ad stubs. Once the
 * main looper has run, the banner is loaded and the native container is still empty. A click on
 * show_ad opens the loading dialog, which is closed after 2000 ms of looper time; by then the
 * native ad fills the container and makes it visible.
 */
package romantic.videostatus.status.romanticvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheAdsAndTheButtonShowsTheNativeAdAfterTheFullScreenAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the loads the stubs posted; without this the banner would not be loaded yet.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(((AdView) banner.getChildAt(0)).isAdLoaded());
        LinearLayout nativeContainer = activity.findViewById(R.id.native_container);
        assertEquals(0, nativeContainer.getChildCount());

        activity.findViewById(R.id.show_ad).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // 2000 ms is the delay after which GlobalAdsvidTest sees the loader close and the close
        // listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(loader.isShowing());
        assertEquals(1, nativeContainer.getChildCount());
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
    }
}
