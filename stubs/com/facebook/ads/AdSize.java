// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
