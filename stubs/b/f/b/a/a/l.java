// Plain stand-in for the Google Mobile Ads SDK class l (LoadAdError); field a is the error code. No ad loads.
package b.f.b.a.a;

public class l {
    /** ERROR_CODE_NO_FILL: the request found no ad. */
    public static final int NO_FILL = 3;

    public final int a;

    public l(int code) {
        this.a = code;
    }
}
