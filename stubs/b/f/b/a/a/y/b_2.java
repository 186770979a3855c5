// Plain stand-in for the Google Mobile Ads SDK class b_2 (InterstitialAdLoadCallback): a(error) failed, b(ad) loaded.
// No ad loads, so only a(error) is ever called.
package b.f.b.a.a.y;

import b.f.b.a.a.l;

public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}
