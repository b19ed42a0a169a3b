package romantic.videostatus.status.romanticvideostatus.controllervid.ad_viewvid;

/**
 * Listener of showFullScreenAds, run when the full-screen ad is over.
 */
public interface AdsCloseEventvid {
    void adsCloseListener();
}
