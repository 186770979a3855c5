// Plain stand-in for the Google Mobile Ads SDK class b_2 (UnifiedNativeAd: a() headline, b() star rating) with its
// loaded-listener interface c. No ad loads.
package b.f.b.a.a.a0;

public abstract class b_2 {
    public abstract String a();

    public abstract Double b();

    public interface c {
    }
}
