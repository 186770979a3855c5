// Plain stand-in for the Google Mobile Ads SDK class a (InterstitialAd). No ad loads: a load reports its failure to
// the callback on the main thread after a short delay.
package b.f.b.a.a.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import b.f.b.a.a.k;
import com.google.android.gms.ads.LoadAdError;
import b.f.b.a.e.a.bf0;

public abstract class a {
    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        bf0.postFailure(() -> callback.a(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL)));
    }

    public abstract void b(k callback);

    public abstract void d(Activity activity);
}
