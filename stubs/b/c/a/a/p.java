// Plain stand-in for the Play Billing library internal class p (the legacy buy-intent task). Never connects, so it is
// never run and would ask no service.
package b.c.a.a;

import java.util.concurrent.Callable;

public final class p implements Callable<Object> {
    public p(b_2 client, com.android.billingclient.api.SkuDetails sku, String type) {
    }

    @Override
    public Object call() {
        return null;
    }
}
