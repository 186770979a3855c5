package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import b.f.b.a.e.a.rt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the app starts with ads initialised through the stand-in, and the splash pulses its icon and
 * after 4 s opens MainActivity (no interstitial ever arrives).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityAfterFourSeconds() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApp);
        assertTrue("ads initialised once by MainApp", rt.a().d);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull("icon pulses", ((ImageView) splash.findViewById(R.id.ivAppIcon)).getAnimation());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull("no interstitial arrives", splash.interstitialAd);
    }
}
