// Plain stand-in for the Google Mobile Ads SDK internal class p80 (wraps the native-ad-loaded listener). No ad loads,
// so it is never called.
package b.f.b.a.e.a;

import b.f.b.a.a.a0.b_2;

public final class p80 {
    public final b_2.c a;

    public p80(b_2.c listener) {
        this.a = listener;
    }
}
