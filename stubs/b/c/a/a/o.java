// Plain stand-in for the Play Billing library internal class o (the acknowledge-purchase task). Never connects, so it is
// never run and would ask no service.
package b.c.a.a;

import java.util.concurrent.Callable;

public final class o implements Callable<Object> {
    public o(b_2 client, f_2 params, Object listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
