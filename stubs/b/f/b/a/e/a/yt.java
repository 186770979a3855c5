// Plain stand-in for the Google Mobile Ads SDK internal class yt (native ad loader). No ad loads: Y(request)
// reports a failure to the builder's listener on the main thread after a short delay.
package b.f.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class yt {
    public final zt builder;

    public yt(zt builder) {
        this.builder = builder;
    }

    public void Y(Object request) throws RemoteException {
        up listener = builder.listener;
        if (listener != null) {
            bf0.postFailure(() -> listener.a.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL)));
        }
    }
}
