/*
 * Drives DashboardActivity under Robolectric as a user would: it opens the activity with three
 * small PNG files passed as picked uris, then clicks thumbnails, menu items and dialog buttons and
 * checks the activity's fields and fragments afterwards. Each step that shows a dialog or fragment
 * is followed by idling the main looper, so the transaction has run before anything is asserted.
 * The helpers find the views a real tap would hit: thumbnail lays out the RecyclerView first, and
 * confirmOnBack and moreOptions trigger Back or a menu item and return the fragment shown in
 * answer.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ConfirmDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import testutil.TestSupport;

/**
 * Job 4, dashboard: long press selects, taps add to the selection, delete keeps the rest; Back asks
 * whether to discard or convert; the more-options sheet renames and sets the password.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Filled by openDashboard with the uris handed to the activity, so tests can compare the
     * activity's images with the files in pick order; JUnit makes a new instance for each test, so
     * it starts empty every time.
     */
    private final ArrayList<Uri> uris = new ArrayList<>();

    /** A dashboard opened as the picker opens it, with three image files. */
    private DashboardActivity openDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes page0.png to page2.png, each 8x8 pixels, into the app's files dir; Uri.fromFile
        // gives file uris whose getPath equals the file path, which the later path assertions rely
        // on.
        for (int i = 0; i < 3; i++) {
            uris.add(Uri.fromFile(TestSupport.writePng(new File(context.getFilesDir(), "page" + i + ".png"), 8, 8)));
        }
        Intent intent = new Intent(context, DashboardActivity.class);
        // The intent gets its own copy of the list, so the activity never holds the list the test
        // keeps for comparison.
        intent.putParcelableArrayListExtra("importPicsIntent", new ArrayList<>(uris));
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // views and the adapter exist before the test touches them.
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    @Test
    public void selectDeleteAndBackAsksDiscardOrConvert() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // Three images and the add tile.
        assertEquals(4, dashboard.imageAdapter.getItemCount());

        // A long press starts the action mode; the count asserted next drops from 4 to 3, so the
        // add tile is no longer counted while selecting.
        thumbnail(dashboard, 0).performLongClick();
        assertNotNull(dashboard.actionMode);
        assertEquals(3, dashboard.imageAdapter.getItemCount());
        // With the action mode active, a plain tap adds image 2 to the selection, leaving image 1
        // unselected.
        thumbnail(dashboard, 2).performClick();
        assertTrue(dashboard.images.get(0).selected);
        assertFalse(dashboard.images.get(1).selected);
        assertTrue(dashboard.images.get(2).selected);
        // The delete item is fed straight to the selection callback with the live action mode
        // instead of being clicked in a toolbar.
        dashboard.selectionCallback.onActionItemClicked(dashboard.actionMode,
                dashboard.actionMode.getMenu().findItem(R.id.action_delete));
        // Deleting images 0 and 2 leaves only page1; selectedUris shrinks to match, the action
        // mode ends, the survivor is unselected and the add tile is counted again (1 image + tile
        // = 2).
        assertEquals(1, dashboard.images.size());
        assertEquals(uris.get(1).getPath(), dashboard.images.get(0).file.getPath());
        assertEquals(uris.subList(1, 2), dashboard.selectedUris);
        assertNull(dashboard.actionMode);
        assertFalse(dashboard.images.get(0).selected);
        assertEquals(2, dashboard.imageAdapter.getItemCount());

        // Back first asks; "convert" opens the convert dialog and keeps the dashboard.
        confirmOnBack(dashboard).requireView().findViewById(R.id.btnConvert).performClick();
        // The convert dialog is added by a fragment transaction, which only completes once the
        // looper runs.
        ShadowLooper.idleMainLooper();
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag("convertToPdfDialogShow"));
        assertFalse(dashboard.isFinishing());
        // "discard" leaves it.
        confirmOnBack(dashboard).requireView().findViewById(R.id.btnDiscard).performClick();
        // isFinishing is already true right after the click, with no looper idle, so discard
        // finishes the activity within the click itself.
        assertTrue(dashboard.isFinishing());
    }

    /** A picked uri that MediaStore cannot resolve keeps its own path, as the first images do. */
    @Test
    public void pickedUriThatMediaStoreCannotResolveKeepsItsPath() throws Exception {
        DashboardActivity dashboard = openDashboard();
        ArrayList<Uri> picked = new ArrayList<>();
        // A content uri under the app.files authority whose path is page0's path; the assertion
        // expects the dashboard to keep that path for the new image.
        picked.add(Uri.parse("content://app.files" + uris.get(0).getPath()));
        // The picked list arrives under the "intent_path" extra; the new image is appended after
        // the three opened ones, hence index 3.
        dashboard.onActivityResult(18568, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        assertEquals(uris.get(0).getPath(), dashboard.images.get(3).file.getPath());
    }

    /** The more-options sheet renames the document and sets the password the convert dialog then offers. */
    @Test
    public void moreOptionsRenameAndPasswordReachTheConvertDialog() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // The rename entry shows an AlertDialog, fetched as the latest dialog the shadow has
        // recorded.
        moreOptions(dashboard).findViewById(R.id.editRandomFileName).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText(" Trip ");
        // The name was typed with spaces around it; the title asserted next is the trimmed "Trip".
        rename.findViewById(R.id.btnOKEditName).performClick();
        assertEquals("Trip", dashboard.getTitle().toString());

        moreOptions(dashboard).findViewById(R.id.setPasswordToRandomFile).performClick();
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((TextInputLayout) password.findViewById(R.id.etPassword)).getEditText().setText("pw");
        password.findViewById(R.id.btnPasswordOK).performClick();
        assertFalse(password.isShowing());

        // Clicking the create button shows the convert dialog; the assertions check that it is
        // filled from the rename and the password: file name, checked password box and password
        // text.
        dashboard.findViewById(R.id.createPdfBtn).performClick();
        ShadowLooper.idleMainLooper();
        View convert = dashboard.getSupportFragmentManager().findFragmentByTag("convertToPdfDialogShow").requireView();
        assertEquals("Trip", ((EditText) convert.findViewById(R.id.etFileName)).getText().toString());
        assertTrue(((CheckBox) convert.findViewById(R.id.cbPassword)).isChecked());
        assertEquals("pw", ((TextInputLayout) convert.findViewById(R.id.etPassword)).getEditText().getText().toString());
    }

    /**
     * Clicks the more-options menu item through the activity shadow, runs the pending transaction
     * and returns the bottom sheet's view by its tag; requireView throws if the sheet has no view.
     */
    private static View moreOptions(DashboardActivity dashboard) {
        shadowOf(dashboard).clickMenuItem(R.id.moreOptions);
        ShadowLooper.idleMainLooper();
        return dashboard.getSupportFragmentManager().findFragmentByTag("bottomsheetDialogMore").requireView();
    }

    /**
     * Presses Back, runs the pending transactions, then returns the first ConfirmDialog among the
     * attached fragments, or fails with an AssertionError if none is shown.
     */
    private static ConfirmDialog confirmOnBack(DashboardActivity dashboard) {
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                return (ConfirmDialog) fragment;
            }
        }
        throw new AssertionError("Back asked nothing");
    }

    /**
     * Returns the image view inside the item at the given adapter position, the view a user would
     * tap.
     */
    private static View thumbnail(DashboardActivity dashboard, int position) {
        RecyclerView list = dashboard.recyclerView;
        ShadowLooper.idleMainLooper();
        // Robolectric gives views no size until they are measured and laid out, so the list is
        // laid out at a fixed 1080x4000 pixels; findViewHolderForAdapterPosition returns null for
        // an unbound position, which would throw on the next call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgGCM);
    }
}
