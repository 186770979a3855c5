// Plain stand-in for the Play Billing library internal class a (its bundle-reading and logging helper). Never connects.
package b.f.b.a.e.e;

import android.os.Bundle;
import android.util.Log;

public final class a {
    /** Response code of a service bundle: 6 (ERROR) when there is none. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
