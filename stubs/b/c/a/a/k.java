// Plain stand-in for the Play Billing library class k (the fixed BillingResults). Never connects.
package b.c.a.a;

public final class k {
    public static final e_2 b = of(3);  // BILLING_UNAVAILABLE
    public static final e_2 c = of(5);  // DEVELOPER_ERROR: already connecting
    public static final e_2 e = of(5);  // DEVELOPER_ERROR: empty SKU type
    public static final e_2 f = of(-2); // FEATURE_NOT_SUPPORTED: extra params
    public static final e_2 g = of(-2); // FEATURE_NOT_SUPPORTED: offer id token
    public static final e_2 i = of(0);  // OK
    public static final e_2 j = of(-1); // SERVICE_DISCONNECTED
    public static final e_2 k = of(-3); // SERVICE_TIMEOUT
    public static final e_2 l = of(-2); // FEATURE_NOT_SUPPORTED: subscriptions
    public static final e_2 m = of(-2); // FEATURE_NOT_SUPPORTED: multi-item purchases

    /**
     * Only the code is set, while the library's results also carry a debug message.
     */
    private static e_2 of(int code) {
        e_2 result = new e_2();
        result.a = code;
        return result;
    }
}
