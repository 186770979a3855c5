// Plain stand-in for the Google Mobile Ads SDK internal class lu (video options parcel). No ad loads.
package b.f.b.a.e.a;

import com.google.android.gms.ads.VideoOptions;

public final class lu {
    public lu(VideoOptions videoOptions) {
    }
}
