/*
 * Exercises the premium sheet and the ad banner under Robolectric, with a billing client that
 * never connects. Each sheet test opens the sheet from the pro menu item, presses one of its
 * buttons and drains the main looper. It then checks the toast, whether the fragment is still
 * attached, and that ads stay on. The banner test builds the PDF-done screen twice, once before
 * and once after the ads-removed flag is written to shared preferences.
 */
package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import app.model.FinalFile;
import app.ui.BillingManager;
import app.ui.PremiumDialog;

import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11: the premium sheet goes through the billing stand-in and stays unpaid; banners go through the ads
 * stand-in and are hidden once the ads-removed flag is set.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Returns the sheet found by tag after the menu click, or null when no fragment with that tag
     * is attached.
     */
    private PremiumDialog openPremium(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_pro);
        // Fragment transactions are posted to the main looper, so without idling the lookup below
        // would run before the sheet is added.
        shadowOf(getMainLooper()).idle();
        return (PremiumDialog) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void upgradeStaysUnpaidAndCancelCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        PremiumDialog upgrade = openPremium(activity);
        upgrade.getView().findViewById(R.id.btnUpgrade).performClick();
        shadowOf(getMainLooper()).idle();
        // With no SKU details loaded, upgrade reports that nothing was found and dismisses the
        // sheet.
        assertEquals("No Purchase found!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        // A new BillingManager on the same activity must still report that ads are present.
        assertFalse(new BillingManager(activity).isAdsRemoved());

        // Reopening after the dismissal checks that the sheet can be shown again and that cancel
        // alone also removes it.
        PremiumDialog cancel = openPremium(activity);
        cancel.getView().findViewById(R.id.btnCancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void purchaseFlowWithoutStoreReportsErrorAndStaysUnpaid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PremiumDialog dialog = openPremium(activity);
        // Seeding SKU details from JSON sends upgrade down the purchase path instead of the
        // nothing-found branch, and the test expects that path to end in the error toast.
        dialog.billingHelper.skuDetails = new SkuDetails("{\"productId\":\"removeads\",\"type\":\"inapp\"}");

        dialog.getView().findViewById(R.id.btnUpgrade).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.billingHelper.isAdsRemoved());
    }

    /**
     * Builds a fresh PdfDoneActivity with the extras given here and returns its ad container, so
     * each call sees the preferences as they stand at that moment.
     */
    private FrameLayout doneScreenBanner() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, PdfDoneActivity.class)
                .putExtra("final_file", new FinalFile(1, 0L, "a.pdf", "/tmp/a.pdf", 0L, false, "", "", false))
                .putExtra("thumbnail", Uri.EMPTY);
        PdfDoneActivity done = Robolectric.buildActivity(PdfDoneActivity.class, intent).setup().get();
        return done.findViewById(R.id.adContainer_);
    }

    @Test
    public void bannerLoadsUnlessAdsRemoved() {
        FrameLayout banner = doneScreenBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Exactly one child means one banner view was put in the container.
        assertEquals(1, banner.getChildCount());

        // commit() writes synchronously, so the flag is stored before the second screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("is_app_pro", Context.MODE_PRIVATE)
                .edit().putBoolean("removeads", true).commit();
        assertEquals(View.GONE, doneScreenBanner().getVisibility());
    }
}
