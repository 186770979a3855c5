// Plain stand-in for the Google Mobile Ads SDK internal class b_2 (an object wrapper). No ad loads.
package b.f.b.a.c;

public final class b_2<T> {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
