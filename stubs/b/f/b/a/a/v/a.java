// Plain stand-in for the Google Mobile Ads SDK internal class a (its logging and argument-check helper). No ad loads.
package b.f.b.a.a.v;

import android.util.Log;

public final class a {
    public static void m3(String message) {
        Log.i("Ads", message);
    }

    public static void H3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void s3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
