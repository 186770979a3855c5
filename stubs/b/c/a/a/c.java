// Plain stand-in for the Play Billing library interface c (BillingClientStateListener). The client never connects,
// so it is never called.
package b.c.a.a;

public interface c {
}
