// Plain stand-in for the Play Billing library class b_2 (BillingClientImpl). Never connects: it only becomes
// ready in state 2, which nothing sets, so every query and purchase takes its unavailable branch and the app stays
// unpaid.
package b.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.PurchaseUpdateHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class b_2 extends a {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public final String b_4;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final n d;
    public final Context e;
    public j g;
    /** Service features (subscriptions, extra params, newer API, offer tokens, sku package, multi-item, pending). */
    public boolean h, j, k_2, m, n, o, p;
    /** The purchases-updated listener; the app's handler is the only one, so it is named directly. */
    private final PurchaseUpdateHandler listener;

    public b_2(String version, boolean enablePendingPurchases, Context context, PurchaseUpdateHandler listener) {
        this.b_4 = version == null ? "3.0.3" : version;
        this.e = context.getApplicationContext();
        this.d = new n(this.e);
        this.listener = listener;
    }

    /** isReady. */
    public boolean a() {
        return a_4 == 2 && g != null;
    }

    /** Handler the results are delivered on. */
    public Handler b() {
        return c;
    }

    /** Reports a purchase flow result to the purchases-updated listener. */
    public void c(e_2 result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** Result of a call made while not connected. */
    public e_2 d() {
        return k.j;
    }

    /** Runs a service task; with no bound service there is nothing to run it on. */
    public Future<?> e(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        // The library would run the task. This stub runs nothing and returns null.
        return null;
    }
}
