// Plain stand-in for the Google Mobile Ads SDK internal class zt (an empty ad loader builder: no listener). No ad loads.
package b.f.b.a.e.a;

public class zt {
    /** The listener told about load failures; the empty builder has none. */
    public up listener;
}
