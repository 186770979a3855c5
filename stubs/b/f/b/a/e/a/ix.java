// Plain stand-in for the Google Mobile Ads SDK internal class ix (native ad options parcel). No ad loads.
package b.f.b.a.e.a;

public final class ix {
    public ix(int version, boolean returnUrlsForImages, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, lu videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
