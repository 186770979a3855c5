// Plain stand-in for the Google Mobile Ads SDK internal class m50 (mediation adapter creator). No ad loads.
package b.f.b.a.e.a;

public final class m50 {
}
