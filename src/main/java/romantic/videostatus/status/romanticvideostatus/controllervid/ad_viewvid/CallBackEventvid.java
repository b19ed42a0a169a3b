package romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid;

/**
 * Continuation of showInterstitialAds, run once the interstitial path ends.
 */
public interface CallBackEventvid {
    void callBackListener();
}
