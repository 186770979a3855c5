// Plain stand-in for the Google Mobile Ads SDK class d (AdLoader: a request converter, b context, c loader). No ad loads.
package b.f.b.a.a;

import android.content.Context;

import b.f.b.a.e.a.cq;
import b.f.b.a.e.a.yt;

public final class d {
    public final cq a;
    public final Context b;
    public final yt c;

    public d(Context context, yt loader, cq converter) {
        this.b = context;
        this.c = loader;
        this.a = converter;
    }
}
