// Plain stand-in for the Google Mobile Ads SDK class AdRequest with its Builder. No ad loads.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The request found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
