// Plain stand-in for the Play Billing library internal class m (the purchases-updated receiver; b_4 = registered,
// c = its manager). Never connects, so no purchase arrives and onReceive does nothing.
package b.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class m extends BroadcastReceiver {
    public boolean b_4;
    public final n c;

    public m(n manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
