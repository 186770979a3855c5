// Plain stand-in for the Google Mobile Ads SDK internal class cq (turns a request into its parcel). No ad loads.
package b.f.b.a.e.a;

import android.content.Context;

public final class cq {
    public static final cq a = new cq();

    public Object a(Context context, nt request) {
        return request;
    }
}
