/*
 * Checks that every screen, including the gallery library's AlbumActivity and PickerActivity,
 * resolves through the package manager, then shows that the privacy screen's continue button
 * finishes it.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.image.jpgtopdfconverter.reorder.ReorderActivity;
import com.sangcomz.fishbun.ui.album.AlbumActivity;
import com.sangcomz.fishbun.ui.picker.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest: Robolectric starts an activity whether or not it is declared, so the job tests
 * cannot notice a missing entry; and the privacy screen is one no job opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void everyScreenIsDeclaredAndThePrivacyScreenStartsAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {SplashActivity.class, MainActivity.class, DashboardActivity.class,
                EditorDashboardActivity.class, EditorActivity.class, ReorderActivity.class, PdfDoneActivity.class,
                PDFViewActivity.class, SettingsActivity.class, PrivacyActivity.class, AlbumActivity.class,
                PickerActivity.class};
        for (Class<?> screen : screens) {
            // resolveActivity returns null for a class with no manifest entry; the class name is
            // the failure message, so the missing screen is named.
            assertNotNull(screen.getName(), context.getPackageManager().resolveActivity(new Intent(context, screen), 0));
        }

        // setup() runs the full start-up, so the button's listener is bound before the click.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.btnContinue).performClick();
        assertTrue(privacy.isFinishing());
    }
}
