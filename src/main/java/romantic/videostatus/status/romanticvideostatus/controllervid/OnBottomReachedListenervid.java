/*
 * Single-method callback interface that passes an int position to its implementer.
 */
package romantic.videostatus.status.romanticvideostatus.controllervid;

public interface OnBottomReachedListenervid {
    void onBottomReached(int position);
}
