// Plain stand-in for the Google Mobile Ads SDK class h_2 (AdView, the banner): an empty view. No ad loads.
package b.f.b.a.a;

import android.content.Context;

public final class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
