// Plain stand-in for the Google Mobile Ads SDK internal class vu (a feature flag with its default). No ad loads.
package b.f.b.a.e.a;

public final class vu<T> {
    public final T b;

    public vu(T defaultValue) {
        this.b = defaultValue;
    }
}
