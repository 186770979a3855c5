// Plain stand-in for the Google Mobile Ads SDK class j (BaseAdView): an empty view. No ad loads.
package b.f.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    public j(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** loadAd: no listener is registered on banners, so nothing is reported. */
    public void a(e_2 request) {
    }
}
