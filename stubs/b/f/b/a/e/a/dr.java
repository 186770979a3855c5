// Plain stand-in for the Google Mobile Ads SDK internal class dr (flag reader registry). Every flag reads its
// default; no ad loads.
package b.f.b.a.e.a;

public final class dr {
    public static final dr d = new dr();
    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(vu<T> flag) {
            return flag.b;
        }
    }
}
