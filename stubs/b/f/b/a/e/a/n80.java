// Plain stand-in for the Google Mobile Ads SDK internal class n80 (the native ad implementation: a its text assets,
// c its icon). No ad loads, so none is ever made.
package b.f.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class n80 extends NativeAd {
    public Assets a;
    public Icon c;

    public interface Assets {
        String g() throws RemoteException;

        String h() throws RemoteException;

        String i() throws RemoteException;

        String j() throws RemoteException;

        String n() throws RemoteException;
    }

    public static final class Icon {
        public Drawable b;
    }
}
