// Plain stand-in for the Play Billing library class f_2 (AcknowledgePurchaseParams; a = purchase token). Never connects.
package b.c.a.a;

public final class f_2 {
    public String a;
}
