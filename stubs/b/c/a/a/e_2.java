// Plain stand-in for the Play Billing library class e_2 (BillingResult; a = response code). Never connects.
package b.c.a.a;

public final class e_2 {
    public int a;
}
