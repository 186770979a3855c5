// Plain stand-in for the Google Mobile Ads SDK internal class lu (video options parcel). No ad loads.
package b.f.b.a.e.a;

import b.f.b.a.a.r;

public final class lu {
    public lu(r videoOptions) {
    }
}
