/*
 * Checks EditorDashboardActivity, which keeps a list of image uris and a current position. Each
 * test starts it with three cache-dir file uris at position 1, clicks a tool, answers the editor
 * it launched through the shadow, and reads the list back from the result intent that done sets.
 * The files behind the uris are never written; only the uris pass through the activity and are
 * compared by equality.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 6, EditorDashboardActivity: crop and draw open the editor on the current image, an edited
 * result replaces it, done returns the list under "images", reset brings back the list passed in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorDashboardTest {
    private final Uri first = uri("a.jpg");
    private final Uri second = uri("b.jpg");
    private final Uri third = uri("c.jpg");
    /**
     * The uri handed back as the editor's result.
     */
    private final Uri edited = uri("edited.jpg");

    private static Uri uri(String name) {
        return Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /**
     * Position 1 makes the second image current, which the activity shows as "2/3".
     */
    private EditorDashboardActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorDashboardActivity.class)
                .putExtra("images", new ArrayList<>(Arrays.asList(first, second, third)))
                .putExtra("position", 1);
        return Robolectric.buildActivity(EditorDashboardActivity.class, intent).setup().get();
    }

    /** Clicks the tool and answers the editor it opens; returns the editor's intent. */
    private static Intent edit(EditorDashboardActivity activity, int tool, int resultCode, Uri result) {
        activity.findViewById(tool).performClick();
        // The shadow hands back the launched intent, and receiveResult delivers the answer to that
        // same request, so onActivityResult gets the request code the activity itself used.
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(editor.intent, resultCode, new Intent().setData(result));
        // Lets work posted while handling the result run before the caller inspects the list.
        ShadowLooper.idleMainLooper();
        return editor.intent;
    }

    private static ArrayList<Uri> done(EditorDashboardActivity activity) {
        activity.findViewById(R.id.btnDone).performClick();
        // Done must set RESULT_OK before the list is read from the "images" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra("images");
    }

    @Test
    public void croppedImageReplacesTheCurrentOneAndDoneReturnsTheList() {
        EditorDashboardActivity activity = start();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvSelectedImagePos)).getText().toString());

        // Crop opens EditorActivity on the current uri with crop set to true; the RESULT_OK answer
        // replaces index 1 only.
        Intent editor = edit(activity, R.id.btnCrop, Activity.RESULT_OK, edited);
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(second, editor.getData());
        assertTrue(editor.getBooleanExtra("crop", false));

        assertEquals(Arrays.asList(first, edited, third), done(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetBringsBackTheImagesPassedIn() {
        EditorDashboardActivity activity = start();
        Intent editor = edit(activity, R.id.btnPen, Activity.RESULT_OK, edited);
        // The default passed here is true, so this fails both when pen sets crop to true and when
        // it leaves the extra out.
        assertFalse(editor.getBooleanExtra("crop", true));
        assertEquals(Arrays.asList(first, edited, third), activity.images);

        // Reset restores the list passed in, so done returns the originals even after an edit.
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(Arrays.asList(first, second, third), done(activity));
    }

    @Test
    public void cancelledEditLeavesTheListAsItWas() {
        EditorDashboardActivity activity = start();
        // The cancelled answer still carries a uri, and the list must ignore it.
        edit(activity, R.id.btnCrop, Activity.RESULT_CANCELED, edited);
        assertEquals(Arrays.asList(first, second, third), done(activity));
    }
}
