// Stand-in for the ad network's SDK and servers: only what the app calls.
package com.facebook.ads;

public class AdError {
    public static final int NETWORK_ERROR = 1;
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
