// Plain stand-in for the Google Mobile Ads SDK internal class ar (the ad client factory). No ad loads.
package b.f.b.a.e.a;

public final class ar {
}
