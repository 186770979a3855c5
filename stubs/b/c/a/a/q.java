// Plain stand-in for the Play Billing library internal class q (the SKU details query task). Never connects, so it is
// never run and would ask no service.
package b.c.a.a;

import java.util.concurrent.Callable;

public final class q implements Callable<Object> {
    public q(b_2 client, String type, java.util.List<?> skus, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
