/*
 * Fixes the process locale from the saved language before any component starts, then runs the
 * one-time ads SDK setup when the process is created. Components that read resources through this
 * application context see the chosen language.
 */
package com.image.jpgtopdfconverter;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.RemoteException;

import b.f.b.a.a.v.a;
import com.google.android.gms.dynamic.ObjectWrapper;
import b.f.b.a.e.a.dr;
import b.f.b.a.e.a.dv;
import b.f.b.a.e.a.i50;
import b.f.b.a.e.a.m50;
import b.f.b.a.e.a.qt;
import b.f.b.a.e.a.rt;
import b.f.b.a.e.a.vu;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class MainApp extends Application {
    @Override
    public void attachBaseContext(Context context) {
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The "local" key in "local_pref" holds a language code, and "en" is used when nothing is
        // saved. For example, a stored "fr" yields Locale("fr").
        String language = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
        if (language == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Locale locale = new Locale(language);
        // Setting the JVM default as well makes locale-sensitive formatting follow the same
        // language as the resources.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        super.attachBaseContext(localizedContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Mobile Ads SDK initialization, performed once per process
        rt manager = rt.a();
        synchronized (manager.b_4) {
            // The body runs only while both d and e are false. Because d is set before any other
            // step, another onCreate in the same process skips the block.
            if (!manager.d && !manager.e) {
                manager.d = true;
                try {
                    if (i50.b == null) {
                        i50.b = new i50();
                    }
                    i50.b.a(this, null);
                    manager.c(this);
                    manager.c.O3(new m50());
                    manager.c.b();
                    manager.c.j2(null, new ObjectWrapper<>(null));
                    Objects.requireNonNull(manager.f);
                    Objects.requireNonNull(manager.f);
                    dv.a(this);
                    vu<Boolean> flag = dv.i3;
                    if (!dr.d.c.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        a.m3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new qt(manager);
                    }
                } catch (RemoteException e) {
                    a.H3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
