// Plain stand-in for the Play Billing library internal class l (one SKU of a details query). Never connects.
package b.c.a.a;

public final class l {
    public final String a;

    public l(String sku) {
        this.a = sku;
    }
}
