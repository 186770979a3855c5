// Plain stand-in for the Google Mobile Ads SDK internal class qt (fallback initialisation status). No ad loads.
package b.f.b.a.e.a;

public final class qt {
    public final rt a;

    public qt(rt manager) {
        this.a = manager;
    }
}
