// Plain stand-in for the Google Mobile Ads SDK internal class p80 (wraps the native-ad-loaded listener). No ad loads,
// so it is never called.
package b.f.b.a.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public final class p80 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public p80(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
