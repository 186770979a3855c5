// Plain stand-in for the Google Mobile Ads SDK internal class bf0 (its main-thread handler). No ad loads; the
// stand-ins post their load failures through this handler.
package b.f.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public final class bf0 {
    public static final Handler b_4 = new Handler(Looper.getMainLooper());

    /** Time a stand-in ad request takes before it reports that no ad was found. */
    public static final long FAILURE_DELAY_MS = 1000;

    public static void postFailure(Runnable failure) {
        b_4.postDelayed(failure, FAILURE_DELAY_MS);
    }
}
