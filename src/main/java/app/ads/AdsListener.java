/*
 * Callbacks through which an AdsManager user hears that a native ad loaded or failed with an error
 * code.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface AdsListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(NativeAd ad);
}
