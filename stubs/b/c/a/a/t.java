// Plain stand-in for the Play Billing library internal class t (the SKU details query timeout). Never connects, so it is
// never run.
package b.c.a.a;

public final class t implements Runnable {
    public t(Object listener) {
    }

    @Override
    public void run() {
    }
}
