/*
 * Tests FileListAdapter's Filter on lists set straight into its fields: finalFilesCopy holds every
 * file and finalFiles holds the ones shown. The filter helper waits for the filter's listener,
 * then reads the shown names and checks that getItemCount agrees with them. An empty name in a
 * result is the ad slot the filter inserts among the matches.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Filter;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.FinalFile;
import app.ui.FileListAdapter;

/**
 * The home list's search filter: which names match, and what the list holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListFilterTest {
    private FragmentActivity activity;
    private FileListAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        adapter = new FileListAdapter(activity, activity.getSupportFragmentManager());
    }

    /**
     * The two fields get separate lists holding the same FinalFile objects, so replacing or
     * changing the shown list leaves the full list as it was.
     */
    private void show(String... names) {
        ArrayList<FinalFile> files = new ArrayList<>();
        for (String name : names) files.add(new FinalFile(0, 0L, name, "/" + name, 0L, false, "", "", false));
        adapter.finalFiles = new ArrayList<>(files);
        adapter.finalFilesCopy = files;
    }

    private List<String> filter(String query) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // The listener runs after publishResults, and await polls until it has.
        adapter.getFilter().filter(query, count -> done.set(true));
        HomeListTest.await(done::get);
        List<String> names = new ArrayList<>();
        for (FinalFile file : adapter.finalFiles) names.add(file.name);
        assertEquals(names.size(), adapter.getItemCount());
        return names;
    }

    @Test
    public void matchesTrimmedNamePartsInAnyCase() throws Exception {
        show("Report.pdf", "scan.pdf", "receipt.PDF");
        // "  RE " is trimmed to "re" and matched inside names in any case, so Report.pdf and
        // receipt.PDF match and scan.pdf does not; an empty query shows every file.
        assertEquals(List.of("Report.pdf", "receipt.PDF"), filter("  RE "));
        assertEquals(List.of(), filter("invoice"));
        assertEquals(List.of("Report.pdf", "scan.pdf", "receipt.PDF"), filter(""));
    }

    /**
     * performFiltering runs on the filter's worker thread on a device (Robolectric runs both halves
     * at once), so it leaves the shown list alone; only publishResults changes it.
     */
    @Test
    public void workerHalfOfTheFilterLeavesTheShownListAlone() throws Exception {
        show("a1", "b");
        // performFiltering is protected on Filter, so it is called through reflection, and
        // publishResults never runs.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(adapter.getFilter(), "a");
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void adSlotFollowsTheFourthMatchOnlyOnlineAndWithAds() throws Exception {
        show("a1", "a2", "a3", "a4", "a5", "b");
        // Five names match, so the ad entry goes after the fourth, giving six entries; "b" is left
        // out.
        assertEquals(List.of("a1", "a2", "a3", "a4", "", "a5"), filter("a"));
        // removeads set in the is_app_pro preferences drops the slot; commit writes at once, so
        // the next filter sees it.
        activity.getSharedPreferences("is_app_pro", 0).edit().putBoolean("removeads", true).commit();
        assertEquals(List.of("a1", "a2", "a3", "a4", "a5"), filter("a"));
        activity.getSharedPreferences("is_app_pro", 0).edit().putBoolean("removeads", false).commit();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With removeads false again, having no active network also drops the slot.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(List.of("a1", "a2", "a3", "a4", "a5"), filter("a"));
    }
}
