// Plain stand-in for the Play Billing library internal class j (the billing service connection). Never connects:
// a bound service is ignored and the client stays disconnected.
package b.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class j implements ServiceConnection {
    public j(b_2 client, c listener) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
