// Plain stand-in for the Google Mobile Ads SDK class AdLoader, with the request converter, context and loader that
// its load call uses. No ad loads.
package com.google.android.gms.ads;

import android.content.Context;

import b.f.b.a.e.a.cq;
import b.f.b.a.e.a.yt;

public final class AdLoader {
    public final cq requestConverter;
    public final Context context;
    public final yt loader;

    public AdLoader(Context context, yt loader, cq converter) {
        this.context = context;
        this.loader = loader;
        this.requestConverter = converter;
    }
}
