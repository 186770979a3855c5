/*
 * Checks that ReorderActivity returns its images in the order the user leaves them. Each test
 * starts it with three file URIs and drives ReorderTouchCallback directly with view holders taken
 * from the list. It then ends the activity with Back or Up and reads the result list. The first
 * test starts from the dashboard's own request, so it also feeds the result back and compares the
 * dashboard's images.
 */
package com.image.jpgtopdfconverter.reorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableImage;
import app.reorder.ReorderTouchCallback;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 4, reorder: the dashboard's sort item opens ReorderActivity with its images under
 * "documents" (request 14); a move through the touch callback reorders them, Back or Up returns
 * them and the dashboard follows; a swipe removes one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest {
    /**
     * These are only URIs into the cache folder; no file is written, since only the order and the
     * paths are compared.
     */
    private final Uri first = uri("a.jpg");
    private final Uri second = uri("b.jpg");
    private final Uri third = uri("c.jpg");

    private static Uri uri(String name) {
        return Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    private ReorderActivity start(Intent intent) {
        return Robolectric.buildActivity(ReorderActivity.class, intent).setup().get();
    }

    /**
     * Starts with the three URIs in first, second, third order under the key the activity reads.
     */
    private ReorderActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), ReorderActivity.class)
                .putExtra("documents", new ArrayList<>(Arrays.asList(first, second, third))));
    }

    /**
     * Returns null for a position with no bound view, which would make the callback calls below
     * fail.
     */
    private static RecyclerView.ViewHolder holder(ReorderActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerReorder);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Drags the image at from onto the one at to, as the touch helper does. */
    private static void move(ReorderActivity activity, int from, int to) {
        RecyclerView list = activity.findViewById(R.id.recyclerReorder);
        // onMove must accept the move; idling then lets the adapter's change notifications run
        // before the next step.
        assertTrue(new ReorderTouchCallback(activity.adapter).onMove(list, holder(activity, from), holder(activity, to)));
        ShadowLooper.idleMainLooper();
    }

    private static List<Uri> returned(ReorderActivity activity) {
        // Back and Up must both set RESULT_OK and finish before the list is read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra("documents");
    }

    @Test
    public void movedImagesComeBackInTheNewOrderAndTheDashboardFollows() {
        Intent dashboardIntent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("importPicsIntent", new ArrayList<>(Arrays.asList(first, second, third)));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        // The sort item must start the reorder screen for a result, with the request code the
        // dashboard later matches.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.sortItem));
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(DashboardActivity.REQUEST_REORDER, request.requestCode);

        ReorderActivity activity = start(request.intent);
        // Moving index 0 to 2 shifts rather than swaps: a, b, c becomes b, c, a, while a swap
        // would give c, b, a.
        move(activity, 0, 2);
        activity.onBackPressed();
        List<Uri> order = returned(activity);
        assertEquals(Arrays.asList(second, third, first), order);

        // Handing the result back must rebuild the dashboard's images in the returned order,
        // compared as files because the images hold files rather than URIs.
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        List<File> files = new ArrayList<>();
        for (SelectableImage image : dashboard.images) {
            files.add(image.file);
        }
        assertEquals(Arrays.asList(new File(second.getPath()), new File(third.getPath()), new File(first.getPath())), files);
    }

    @Test
    public void upReturnsTheOrderToo() {
        ReorderActivity activity = start();
        // Moving index 2 to 1 turns a, b, c into a, c, b.
        move(activity, 2, 1);
        // android.R.id.home is the Up button, which must return the order just as Back does.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Arrays.asList(first, third, second), returned(activity));
    }

    @Test
    public void swipeRemovesAnImage() {
        ReorderActivity activity = start();
        // Swiping the row at index 1 drops b, so only a and c come back.
        new ReorderTouchCallback(activity.adapter).onSwiped(holder(activity, 1), ItemTouchHelper.END);
        activity.onBackPressed();
        assertEquals(Arrays.asList(first, third), returned(activity));
    }
}
