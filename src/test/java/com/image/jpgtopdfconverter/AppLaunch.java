/*
 * Drives a cold start under Robolectric. It checks that the application object is MainApp,
 * resolves the package's launcher intent, and builds that activity. It then advances the main
 * looper four seconds and builds whichever activity was started next, expecting MainActivity.
 * start builds each activity fully, flushes pending main-thread work, draws the window's decor
 * view into a bitmap and writes it as a PNG prefixed with the step number, so the screenshots sort
 * in launch order.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import testutil.TestSupport;

/**
 * Starts the app the way Android does: the manifest's launcher activity under the real MainApp, then
 * whatever it starts, through the 4 s splash to MainActivity. Prints the activity in front and saves a
 * screenshot of each screen under target/screens/. README: mvn -B test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launcherReachesMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MainApp.class, context.getClass());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent, 1);
        // Moves the main looper's clock forward four seconds and runs every message due in that
        // span, so a start the first screen delays by up to that long has fired before the next
        // intent is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity main = start(next, 2);
        assertEquals(MainActivity.class, main.getClass());
    }

    private static Activity start(Intent intent, int step) throws Exception {
        // Class.forName returns Class<?>, so narrowing it to an Activity subtype is an unchecked
        // cast that the annotation silences.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Activity in front: " + type.getName());
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so a decor view that was never laid out
        // still gives a 1×1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + step + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        TestSupport.writePng(file, bitmap);
        System.out.println("Screenshot: " + file.getAbsolutePath());
        return activity;
    }
}
