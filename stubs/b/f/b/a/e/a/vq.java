// Plain stand-in for the Google Mobile Ads SDK internal class vq (the call that creates a native ad loader builder).
// No ad loads.
package b.f.b.a.e.a;

import android.content.Context;

public final class vq {
    public vq(ar client, Context context, String adUnitId, m50 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new tr();
    }
}
