/*
 * Tests the gallery flow into DashboardActivity. 21 PNGs are registered in a fake MediaStore
 * across two buckets. The tests start the album screen from home, from the dashboard's add tile,
 * and from a fragment-only GalleryBuilder. Robolectric does not pass results between activities,
 * so openAlbum records the album and picker it opened, and confirm then routes the picker's result
 * back through the album to the caller. openAlbum must therefore run before confirm. filesOf
 * compares the dashboard's images as a set of files.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryBuilder;
import app.gallery.PickerConfig;
import app.model.SelectableImage;

import com.sangcomz.fishbun.ui.album.AlbumActivity;
import com.sangcomz.fishbun.ui.picker.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testutil.FakeMediaStore;
import testutil.TestSupport;

/**
 * Job 3, gallery path: home's gallery button -> album screen -> picker -> DashboardActivity, and the
 * dashboard's add tile, which offers only the room left up to 20 images.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private Context context;
    /** Image files in MediaStore, newest first: 18 in bucket 2 ("Screenshots"), then 3 in bucket 1 ("Camera"). */
    private final List<File> files = new ArrayList<>();
    /**
     * Content uris returned by insert, index for index with files.
     */
    private final List<Uri> uris = new ArrayList<>();
    /** The album screen of the last openAlbum, and how it started the picker. */
    private AlbumActivity pickerAlbum;
    private ShadowActivity.IntentForResult pickerStart;

    @Before
    public void addImages() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Registers TestSupport's fake provider and grants the read permission the album screen
        // checks, so it can list images.
        FakeMediaStore.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AlbumActivity.readPermission());
        // i runs from 20 down to 0, giving 21 images. img20 (DATE_ADDED 1020) is at index 0,
        // newest first. img2, img1 and img0 (i < 3) fall into bucket 1 at indexes 18 to 20.
        for (int i = 20; i >= 0; i--) {
            File file = TestSupport.writePng(new File(context.getFilesDir(), "img" + i + ".png"), 4, 4);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.BUCKET_ID, i < 3 ? 1L : 2L);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, i < 3 ? "Camera" : "Screenshots");
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000L + i);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            files.add(file);
            uris.add(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
    }

    @Test
    public void galleryButtonPicksTwoImagesIntoDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.galleryFab.performClick();
        ShadowActivity.IntentForResult albums = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), albums.intent.getComponent().getClassName());
        // 18568 is the request code the album screen is started with, both here and from the
        // dashboard.
        assertEquals(18568, albums.requestCode);

        PickerActivity picker = openAlbum(albums, 0);
        // Row 0 lists all 21 images across both buckets.
        assertEquals(21, picker.images.size());
        // An empty confirm is refused with the nothing-selected message.
        picker.doneButton.performClick();
        assertEquals(main.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        // Taps the two newest images, uris 0 and 1.
        tap(picker, 0);
        tap(picker, 1);
        confirm(main, albums, picker);

        Intent dashboardIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboardIntent.getComponent().getClassName());
        // The dashboard receives exactly the picked uris, in tap order.
        assertEquals(uris.subList(0, 2), dashboardIntent.getParcelableArrayListExtra("importPicsIntent"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        // The dashboard resolves the uris back to img20 and img19 on disk.
        assertEquals(new HashSet<>(files.subList(0, 2)), filesOf(dashboard));
    }

    @Test
    public void addTileAppendsUpToTwentyImages() {
        Intent start = new Intent(context, DashboardActivity.class);
        start.putParcelableArrayListExtra("importPicsIntent", new ArrayList<>(uris.subList(0, 18)));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, start).setup().get();
        clickAddTile(dashboard);
        ShadowActivity.IntentForResult albums = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(18568, albums.requestCode);
        // With 18 images already loaded, the picker may add only 20 - 18 = 2.
        assertEquals(2, PickerConfig.Holder.config.maxCount);

        // The "Camera" album (bucket 1) is the third row; its three images fill the last two places.
        PickerActivity picker = openAlbum(albums, 2);
        assertEquals(uris.subList(18, 21), picker.images);
        tap(picker, 0);
        tap(picker, 1);
        // The third tap exceeds maxCount 2. It shows the limit toast and leaves the selection at
        // uris 18 and 19.
        tap(picker, 2);
        assertEquals(dashboard.getString(R.string.limit_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(uris.subList(18, 20), PickerConfig.Holder.config.selectedImages);
        confirm(dashboard, albums, picker);
        // The 18 starting images plus the two picked ones are files 0 to 19.
        assertEquals(new HashSet<>(files.subList(0, 20)), filesOf(dashboard));

        // At 20 images the add tile refuses and opens no picker.
        clickAddTile(dashboard);
        assertEquals("Max Limit Riches", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivityForResult());
    }

    /** A builder made from a fragment alone starts the album screen from that fragment. */
    @Test
    public void builderFromAFragmentStartsTheAlbumScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        // Only the fragment is given. The request is recorded on the host because a fragment
        // starts activities through its activity.
        new GalleryBuilder(null, fragment, null).withAdapter(new app.gallery.adapter.image.ImageAdapter()).start();
        Intent albums = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), albums.getComponent().getClassName());
    }

    /** Starts the album screen as the caller asked and taps its row at position; returns the picker it opens. */
    private PickerActivity openAlbum(ShadowActivity.IntentForResult albums, int position) {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albums.intent).setup().get();
        // Three rows are expected for this data: row 0 with all images, then the two buckets,
        // Camera being row 2.
        assertEquals(3, album.adapter.getItemCount());
        holder(album.recyclerView, position).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        // 129 is the request code the album screen uses to start the picker.
        assertEquals(129, pick.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        pickerAlbum = album;
        pickerStart = pick;
        return picker;
    }

    /** Confirms the picker and passes its result back through the album screen to the caller. */
    private void confirm(Activity caller, ShadowActivity.IntentForResult albums, PickerActivity picker) {
        picker.doneButton.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is passed to the album by hand, which finishes and sets its
        // own result.
        shadowOf(pickerAlbum).receiveResult(pickerStart.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(pickerAlbum.isFinishing());
        // The album's code and intent are then handed to the caller under its original request.
        shadowOf(caller).receiveResult(albums.intent, shadowOf(pickerAlbum).getResultCode(), shadowOf(pickerAlbum).getResultIntent());
        // Idling lets the caller apply the result before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(PickerActivity picker, int position) {
        holder(picker.recyclerView, position).itemView.performClick();
    }

    private static void clickAddTile(DashboardActivity dashboard) {
        // The add tile is the adapter's last item; scrolling first keeps it among the laid-out
        // rows.
        int last = dashboard.imageAdapter.getItemCount() - 1;
        dashboard.recyclerView.scrollToPosition(last);
        RecyclerView.ViewHolder holder = holder(dashboard.recyclerView, last);
        holder.itemView.findViewById(R.id.imgAdd).performClick();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recyclerView, int position) {
        ShadowLooper.idleMainLooper();
        // A tall, exact 1080×4000 layout lays out many rows at once.
        // findViewHolderForAdapterPosition still returns null for a position outside the laid-out
        // rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static Set<File> filesOf(DashboardActivity dashboard) {
        // A set, so the check ignores the order the dashboard keeps images in.
        Set<File> result = new HashSet<>();
        for (SelectableImage image : dashboard.images) {
            result.add(image.file);
        }
        return result;
    }
}
