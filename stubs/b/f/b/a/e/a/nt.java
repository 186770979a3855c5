// Plain stand-in for the Google Mobile Ads SDK internal class nt (ad request). No ad loads.
package b.f.b.a.e.a;

public final class nt {
    public nt(mt builder) {
    }
}
