/*
 * Robolectric tests that drive MainActivity's home list against its Room database. Records are
 * written with SaveRecordTask, and the activity is then resumed or rebuilt. Because the list fills
 * asynchronously, the tests poll with await until the adapter's finalFiles reflect the records.
 * dropDatabase runs around every test, so no record carries over. The tests cover the search box
 * and its clear button, the sort sheet and the SORT_PREF values a new screen reads back, and
 * long-press selection with select-all and a confirmed delete.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.FinalFile;
import app.ui.viewmodel.SaveRecordTask;

import testutil.TestSupport;

/**
 * Job 2: the home list shows the saved PDFs, filters them by name, sorts them through the sheet and
 * deletes the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * Kept alongside activity so a test can pause, resume or destroy the same screen it inspects.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Waits for Room's background query and the main-thread hand-over. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 300 times with a 10 ms sleep, about 3 s in all. Each pass idles the main
        // looper so posted results land. The final idle and assertTrue make a condition that never
        // holds fail the test instead of passing silently.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs both before and after each test, so a failed test cannot leave rows that change the
     * counts in the next one.
     */
    @Before
    @After
    public void dropDatabase() throws Exception {
        TestSupport.dropDatabase();
    }

    private FinalFile save(String name, long date, long size) throws Exception {
        // createNewFile returns false when the name already exists, so each name may be saved only
        // once per test. The empty file is real so that delete can be checked on disk.
        File pdf = new File(activity.getFilesDir(), name);
        assertTrue(pdf.createNewFile());
        FinalFile file = new FinalFile(0, date, name, pdf.getPath(), size, false, "", pdf.getPath(), false);
        // run() is called directly, so the insert starts on the test thread; the list still learns
        // of it asynchronously, hence the await calls.
        new SaveRecordTask(activity.viewModel, file).run();
        return file;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the laid-out rows, so it works without measure and layout.
        for (FinalFile file : activity.adapter.finalFiles) names.add(file.name);
        return names;
    }

    private void start() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void savedFileAppearsAfterResumeAndSearchFiltersByName() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // Records are saved while paused; the test expects resume to reload the list, which is why
        // getItemCount reaches 2.
        controller.pause();
        save("Beta.pdf", 2, 20);
        save("alpha.pdf", 1, 10);
        controller.resume();
        await(() -> activity.adapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        RecyclerView list = activity.recyclerView;
        // Without a measure and layout pass the RecyclerView has no children, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        // alpha.pdf (date 1, size 10) is expected at position 0, ahead of Beta.pdf (date 2, size
        // 20).
        assertEquals("alpha.pdf", title.getText().toString());

        // The leading space and upper case make the match on "Beta.pdf" show that the filter trims
        // the query and ignores case.
        activity.searchInput.setText(" BET");
        await(() -> shownNames().equals(List.of("Beta.pdf")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClear).getVisibility());
        activity.findViewById(R.id.btnClear).performClick();
        // Clearing the text restores both rows.
        await(() -> activity.adapter.getItemCount() == 2);
    }

    @Test
    public void sortSheetReordersRelayoutsAndKeepsTheChoice() throws Exception {
        start();
        save("b.pdf", 1, 300);
        save("c.pdf", 2, 100);
        save("a.pdf", 3, 200);
        // Dates 1, 2, 3 give b, c, a; names (b, c, a) and sizes (300, 100, 200) are not in order,
        // so this initial order follows ascending date.
        await(() -> shownNames().equals(List.of("b.pdf", "c.pdf", "a.pdf")));

        shadowOf(activity).clickMenuItem(R.id.actionChangeView);
        // Idling lets the sheet fragment attach before its view is read.
        ShadowLooper.idleMainLooper();
        View sheet = activity.viewModeDialog.getView();
        // The order switch is toggled first: the layout and sort taps after it keep the toggle.
        ((SwitchCompat) sheet.findViewById(R.id.switchAsDe)).setChecked(false);
        sheet.findViewById(R.id.btnViewGrid2).performClick();
        sheet.findViewById(R.id.btnSortByName).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();

        // Sort by name with the order switch off gives names descending: c, b, a.
        assertEquals(List.of("c.pdf", "b.pdf", "a.pdf"), shownNames());
        // GRID2 maps to a two-span GridLayoutManager.
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        SharedPreferences prefs = activity.getSharedPreferences("SORT_PREF", 0);
        assertEquals("GRID2", prefs.getString("view_type", null));
        assertEquals("BY_NAME", prefs.getString("sort_type", null));
        assertFalse(prefs.getBoolean("order", true));

        // A new screen starts from the kept choice: by size, ascending by default.
        prefs.edit().putString("sort_type", "BY_SIZE").remove("order").commit();
        // The old screen is destroyed before a new one is built from the same preferences;
        // commit() above has already written them synchronously.
        controller.pause().stop().destroy();
        start();
        // Sizes 100, 200, 300 give c, a, b, which is ascending size. The span count 2 shows
        // view_type survived as well.
        await(() -> shownNames().equals(List.of("c.pdf", "a.pdf", "b.pdf")));
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void longPressSelectAllAndDeleteRemoveRowsAndFiles() throws Exception {
        start();
        // save returns the FinalFile whose path is the file it created, so the test can later
        // check that delete removed it from disk.
        File first = new File(save("one.pdf", 1, 1).path);
        File second = new File(save("two.pdf", 2, 2).path);
        await(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // A long press starts selection mode, checks only the pressed row and hides the action
        // bar.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.adapter.selectionMode);
        assertTrue(activity.adapter.finalFiles.get(0).isChecked);
        assertFalse(activity.adapter.finalFiles.get(1).isChecked);
        assertFalse(activity.getSupportActionBar().isShowing());

        // The callback is invoked directly, with the menu item taken from the live action mode, as
        // a toolbar tap would.
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_select_all));
        assertTrue(activity.adapter.finalFiles.get(1).isChecked);
        // Left and started again, the mode's select-all selects every file again.
        activity.actionMode.finish();
        // A fresh layout pass is needed so that row 0 has a view holder to long-press again after
        // the mode ends.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_select_all));
        assertTrue(activity.adapter.finalFiles.get(1).isChecked);
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_delete));
        // Delete asks for confirmation first; only the positive button goes on to remove files and
        // rows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(first.exists());
        assertFalse(second.exists());
        // Waits because the database delete reaches the list asynchronously, even though the files
        // are already gone.
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
        // Deleting ends the action mode, clears the field and brings the action bar back.
        assertTrue(activity.actionMode == null && activity.getSupportActionBar().isShowing());
    }
}
