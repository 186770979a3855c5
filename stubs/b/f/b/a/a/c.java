// Plain stand-in for the Google Mobile Ads SDK class c (AdListener); c(error) is the load failure. No ad loads.
package b.f.b.a.a;

public class c {
    public void c(l error) {
    }
}
