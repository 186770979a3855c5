/*
 * Drives the settings screen's language and night mode buttons and follows each one through the
 * restart it triggers. The language test stores French and checks both preference files. It then
 * builds the splash from the restart intent, lets its timer run, and builds the home screen to
 * read a translated hint. The night mode test checks the dark flag and the theme of a newly built
 * settings screen, then turns the mode off with its switch.
 */
package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import app.pdf.fit.LocaleWrapper;

/**
 * Settings: the language dialog (the home screen after the restart speaks the chosen language) and
 * the night mode row and switch, each restarting through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read when the test instance is made; Locale.getDefault is JVM-wide, so restoring it after
     * each test keeps a language change from leaking into later tests.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void chosenLanguageIsStoredAndTheRestartedScreenUsesIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btnLanguages).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position of French in the locale map's key order; the click below relies on the dialog
        // listing languages in that same order, and a missing key would give -1.
        int french = new ArrayList<>(LocaleWrapper.LanguageStore.locales.keySet()).indexOf("fr");
        // The list needs no row view for performItemClick, so null is passed and the position
        // doubles as the id.
        dialog.getListView().performItemClick(null, french, french);

        // The choice is written to two preference files, and both must hold it.
        assertEquals("fr", prefs("pref_defaults").getString("key_current_lang", null));
        assertEquals("fr", prefs("local_pref").getString("local", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Building the splash from the restart intent shows the stored language is applied to that
        // activity's configuration.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Five seconds is past the splash delay, so its start of the home screen has been posted
        // and run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // A French hint proves the home screen's resources resolve in the chosen language.
        assertEquals("Rechercher des fichiers", ((EditText) main.findViewById(R.id.etSearch)).getHint().toString());
    }

    @Test
    public void nightModeFlipsTheFlagAndRestartsDark() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btnNightMode).performClick();

        assertTrue(prefs("theme_pref").getBoolean("is_dark", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Built after the flag is set, a new settings screen must pick the dark theme and show its
        // switch on.
        SettingsActivity dark = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.style.Theme_ImageToPdfDark, (int) shadowOf(dark).callGetThemeResId());
        SwitchCompat nightSwitch = dark.findViewById(R.id.switchNightMode);
        assertTrue(nightSwitch.isChecked());
        nightSwitch.performClick();
        // The default of true means this passes only if the flag was written back as false.
        assertFalse(prefs("theme_pref").getBoolean("is_dark", true));
    }
}
