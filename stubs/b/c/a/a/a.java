// Plain stand-in for the Play Billing library class a (BillingClient). Never connects, so everything stays unpaid.
package b.c.a.a;

public abstract class a {
}
