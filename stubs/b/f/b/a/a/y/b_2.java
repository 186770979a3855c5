// Plain stand-in for the Google Mobile Ads SDK class b_2 (InterstitialAdLoadCallback): a(error) failed, b(ad) loaded.
// No ad loads, so only a(error) is ever called.
package b.f.b.a.a.y;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void a(LoadAdError error) {
    }

    public void b(Object ad) {
    }
}
