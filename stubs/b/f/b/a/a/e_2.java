// Plain stand-in for the Google Mobile Ads SDK class e_2 (AdRequest) with its builder a. No ad loads.
package b.f.b.a.a;

public final class e_2 {
    public e_2(a builder) {
    }

    public static final class a {
    }
}
