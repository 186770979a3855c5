/*
 * Checks MainActivity's drawer items, the rate and feedback dialogs and the exit sheet shown on
 * Back. The click helper taps a view, drains the main looper and takes the next activity the
 * shadow recorded as started, so a null result means the click opened a dialog instead of starting
 * anything. Chooser intents are unwrapped to the intent they carry before their action and data
 * are checked.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.ExitDialogFragment;
import app.ui.PremiumDialog;

/**
 * The home screen's drawer items, the rate and feedback dialogs, and the exit sheet on Back.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Built again before every test, so dialogs and started intents from one test do not reach the
     * next.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taking the next started intent removes it from the shadow's queue; null means the click
     * started no activity.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The feedback and rate dialogs both use the btnSubmit id, so one helper serves both.
     */
    private static void submit(Dialog dialog) {
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void eachDrawerItemStartsItsIntentOrDialog() {
        assertEquals(SettingsActivity.class.getName(), click(R.id.btnSetting).getComponent().getClassName());
        Intent share = chosen(click(R.id.btnShareApp));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
        Intent privacy = chosen(click(R.id.btnPrivacyPolicy));
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://docs.google.com/"));
        Intent moreApps = click(R.id.btnMoreApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("market://dev"));

        // Pro, rate and feedback start no activity; each shows a dialog instead, told apart by a
        // view only that dialog holds: a PremiumDialog fragment, the rating bar, the feedback
        // heading.
        assertNull(click(R.id.btnProApp));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PremiumDialog));
        assertNull(click(R.id.btnRateUs));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
        assertNull(click(R.id.btnFeedback));
        TextView heading = ShadowDialog.getLatestDialog().findViewById(R.id.tvFeedback);
        assertEquals(activity.getString(R.string.contact_us), heading.getText().toString());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndMailsAnyOther() {
        click(R.id.btnFeedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.etFeedback);
        // Submitting with nothing typed sets the "Empty" error, keeps the dialog open and starts
        // nothing.
        submit(dialog);
        assertEquals("Empty", text.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        text.setText("Nice app");
        // With text typed, the dialog closes and a chooser wraps a SENDTO intent that carries the
        // text unchanged as EXTRA_TEXT.
        submit(dialog);
        assertFalse(dialog.isShowing());
        Intent mail = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogSendsHighRatingsToTheStoreAndLowOnesToFeedback() {
        click(R.id.btnRateUs);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // Four stars opens this package's store page directly, without a chooser.
        submit(rate);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.btnRateUs);
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        // Three stars closes the rate dialog, starts nothing and opens the feedback dialog, so the
        // cutoff lies between 3 and 4.
        submit(rate);
        assertFalse(rate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.etFeedback));
    }

    /**
     * The exit sheet is looked up under the empty tag; the cast fails if another fragment type
     * holds that tag, and a null return makes the caller throw.
     */
    private ExitDialogFragment pressBack() {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        return (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void backShowsTheExitSheetWhoseButtonsRateOrExit() {
        ExitDialogFragment sheet = pressBack();
        // The sheet's rate button shows the same rating dialog and leaves the activity running.
        sheet.getView().findViewById(R.id.btnRateUs).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
        assertFalse(activity.isFinishing());

        // Back is pressed again to get a sheet, and its exit button finishes the activity within
        // the click.
        pressBack().getView().findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
