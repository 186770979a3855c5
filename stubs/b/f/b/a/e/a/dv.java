// Plain stand-in for the Google Mobile Ads SDK internal class dv (the feature flag table). Loads nothing; no ad loads.
package b.f.b.a.e.a;

import android.content.Context;

public final class dv {
    public static final vu<Boolean> i3 = new vu<>(Boolean.FALSE);

    public static void a(Context context) {
    }
}
