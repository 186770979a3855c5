// Plain stand-in for the Play Billing library internal class s (the acknowledge-purchase timeout). Never connects, so it is
// never run.
package b.c.a.a;

public final class s implements Runnable {
    public s(Object listener, f_2 params) {
    }

    @Override
    public void run() {
    }
}
