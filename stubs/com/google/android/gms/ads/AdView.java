// Plain stand-in for the Google Mobile Ads SDK class AdView (the banner): an empty view. No ad loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
