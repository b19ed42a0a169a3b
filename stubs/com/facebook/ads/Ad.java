// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

/** Loads through its LoadAdConfig, which keeps its listener and load state. */
public interface Ad {
    LoadAdConfig loadState();

    default LoadAdConfig buildLoadAdConfig() {
        return loadState();
    }

    /** Loads again with the listener of the last config. */
    default void loadAd() {
        loadState().load();
    }

    default void loadAd(LoadAdConfig config) {
        config.load();
    }

    default boolean isAdLoaded() {
        return loadState().loaded;
    }
}
