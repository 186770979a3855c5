// Plain stand-in for the Google Mobile Ads SDK class BaseAdView: an empty view. No ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, whereas the SDK's banner keeps it and needs it before loadAd.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No listener is registered on banners, so nothing is reported. */
    public void loadAd(AdRequest request) {
    }
}
