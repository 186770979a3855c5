/*
 * Tests the home screen's camera button with Robolectric shadows and no real camera. With CAMERA
 * granted, a click must start ACTION_IMAGE_CAPTURE for result, with an output uri from the app's
 * provider authority backed by main.cameraFile in the cache directory. The test then acts as the
 * camera app: it writes an image into that file, delivers RESULT_OK, and expects DashboardActivity
 * to start with the path and load exactly that one image. Without the permission, the click only
 * requests it, and a cancelled capture starts nothing.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testutil.TestSupport;

/**
 * Job 3, camera path: home's camera button (permission granted) -> full-size capture into a cache
 * file shared through the FileProvider -> DashboardActivity with that file.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void clearFileProviderCache() {
        // Runs before every test so that provider files left by one test cannot be picked up by
        // the next.
        TestSupport.clearFileProviderCache();
    }

    @Test
    public void cameraButtonCapturesIntoCacheFileAndOpensDashboard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.cameraFab.performClick();

        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.image.jpgtopdfconverter.provider", output.getAuthority());
        // The capture target is a plain file in the app's cache directory, and the camera app
        // reaches it only through the provider uri asserted above.
        assertEquals(main.getCacheDir(), main.cameraFile.getParentFile());

        // The camera app writes the photo into the shared file, then reports success.
        TestSupport.writePng(main.cameraFile, 8, 8);
        // Passing the recorded capture intent back lets the shadow find the request code it was
        // started with, so the activity's result handler sees a matching reply.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent dashboardIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboardIntent.getComponent().getClassName());
        // The dashboard is handed the file's absolute path under camera_file, not the provider
        // uri.
        assertEquals(main.cameraFile.getAbsolutePath(), dashboardIntent.getStringExtra("camera_file"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        assertEquals(1, dashboard.images.size());
        assertEquals(main.cameraFile, dashboard.images.get(0).file);
    }

    @Test
    public void withoutPermissionAsksForCameraFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.cameraFab.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // 548 is asserted exactly as the activity sends it, so a change to its request code has to
        // be mirrored here.
        assertEquals(548, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Nothing is captured until the user taps again with the permission granted.
        assertNull(main.cameraFile);
    }

    @Test
    public void cancelledCaptureOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.cameraFab.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // Empties the started-activity queue so that the final null check sees only activities
        // started in response to the cancelled result.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
