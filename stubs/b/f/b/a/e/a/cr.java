// Plain stand-in for the Google Mobile Ads SDK internal class cr (client registry; f the instance, b its factory).
// No ad loads.
package b.f.b.a.e.a;

public final class cr {
    public static final cr f = new cr();
    public final ar b = new ar();
}
