// Plain stand-in for the Google Mobile Ads SDK class k (FullScreenContentCallback): a() dismissed, b() shown.
// No ad loads, so neither is called.
package b.f.b.a.a;

public class k {
    public void a() {
    }

    public void b() {
    }
}
