// Plain stand-in for the Google Mobile Ads SDK class f_2 (AdSize). No ad loads.
package b.f.b.a.a;

public final class f_2 {
    /** BANNER and the invalid size. */
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 q = new f_2(0, 0);

    public final int a;
    public final int b;
    /** Marks an adaptive size. */
    public boolean d;

    public f_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
