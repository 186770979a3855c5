package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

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
        // Robolectric creates the application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        assertTrue("ads initialised once by MainApp", rt.a().d);

        // Taken before setup(), because setup() itself advances the clock.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull("icon pulses", ((ImageView) splash.findViewById(R.id.ivAppIcon)).getAnimation());

        // setup() itself moves the clock on, so time is counted from before it
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 3900 - SystemClock.uptimeMillis()));
        // Nothing has started before 4 s.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 300 ms brings the total to 4.2 s, past the delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Null shows the splash went on without an interstitial.
        assertNull("no interstitial arrives", splash.interstitialAd);
    }
}
