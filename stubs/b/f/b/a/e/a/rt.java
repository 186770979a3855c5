// Plain stand-in for the Google Mobile Ads SDK internal class rt (the mobile ads settings manager). Initialisation
// does nothing; no ad loads.
package b.f.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class rt {
    private static rt instance;

    /** Lock, "initialising" and "initialised" flags, settings client, request configuration, fallback status. */
    public final Object b_4 = new Object();
    public boolean d;
    public boolean e;
    public Settings c;
    public final Object f = new Object();
    public qt g;

    public static synchronized rt a() {
        if (instance == null) {
            instance = new rt();
        }
        return instance;
    }

    /** Connects the settings client; the stand-in's client does nothing. */
    public void c(Context context) {
        if (c == null) {
            c = new Settings();
        }
    }

    /** Version string of the SDK. */
    public String b() {
        return "0";
    }

    /** The settings client: every call is accepted and does nothing. */
    public static final class Settings {
        public void O3(m50 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void j2(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
