// Plain stand-in for the Google Mobile Ads SDK internal class tr (native ad loader builder). It keeps the ad
// listener so the loader can report failures; no ad loads.
package b.f.b.a.e.a;

import android.os.RemoteException;

public final class tr extends zt {
    public void Q0(p80 loadedListener) throws RemoteException {
    }

    public void a1(up adListener) throws RemoteException {
        this.listener = adListener;
    }

    public void V1(ix options) throws RemoteException {
    }

    public yt b() throws RemoteException {
        return new yt(this);
    }
}
