// Plain stand-in for the Google Mobile Ads SDK class r (VideoOptions) with its builder a (a = start muted). No ad loads.
package b.f.b.a.a;

public final class r {
    public final boolean a;

    public r(a builder) {
        this.a = builder.a;
    }

    public static final class a {
        public boolean a;
    }
}
