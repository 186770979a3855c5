// Plain stand-in for the Play Billing library internal class n (broadcast manager: a context, b receiver). Never connects.
package b.c.a.a;

import android.content.Context;

public final class n {
    public final Context a;
    public final m b;

    public n(Context context) {
        this.a = context;
        this.b = new m(this);
    }
}
