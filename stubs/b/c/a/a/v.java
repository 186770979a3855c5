// Plain stand-in for the Play Billing library internal class v (the buy-intent task). Never connects, so it is
// never run and would ask no service.
package b.c.a.a;

import java.util.concurrent.Callable;

public final class v implements Callable<Object> {
    public v(b_2 client, int apiVersion, com.android.billingclient.api.SkuDetails sku, String type, d params, android.os.Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
