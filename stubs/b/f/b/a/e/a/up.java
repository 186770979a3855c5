// Plain stand-in for the Google Mobile Ads SDK internal class up (wraps an AdListener). No ad loads.
package b.f.b.a.e.a;

import com.google.android.gms.ads.AdListener;

public final class up {
    public final AdListener a;

    public up(AdListener listener) {
        this.a = listener;
    }
}
