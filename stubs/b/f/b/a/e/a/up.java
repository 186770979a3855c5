// Plain stand-in for the Google Mobile Ads SDK internal class up (wraps an AdListener). No ad loads.
package b.f.b.a.e.a;

import b.f.b.a.a.c;

public final class up {
    public final c a;

    public up(c listener) {
        this.a = listener;
    }
}
