// Plain stand-in for the Google Mobile Ads SDK internal class mt (ad request builder; d = test devices). No ad loads.
package b.f.b.a.e.a;

import java.util.HashSet;

public final class mt {
    public final HashSet<String> d = new HashSet<>();
}
