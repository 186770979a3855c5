// Plain stand-in for the Google Mobile Ads SDK class LoadAdError; code is the error code (the SDK's getCode()). No ad
// loads.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;

    /**
     * This holds only a code, while the SDK's error also takes a message and a domain.
     */
    public LoadAdError(int code) {
        this.code = code;
    }
}
