// Plain stand-in for the Google Mobile Ads SDK internal class i50 (adapter start-up). Does nothing; no ad loads.
package b.f.b.a.e.a;

import android.content.Context;

public final class i50 {
    public static i50 b;

    public void a(Context context, String appId) {
    }
}
