/*
 * Receives the result of a launched activity and, when the result is OK, replaces the dashboard's
 * image list with the files named by the returned "images" Uri list, then refreshes the adapter.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.model.SelectableImage;

import com.image.jpgtopdfconverter.DashboardActivity;

import java.io.File;
import java.util.Objects;

public final class DashboardResultCallback implements ActivityResultCallback {
    public final DashboardActivity dashboard;

    public DashboardResultCallback(DashboardActivity dashboardActivity) {
        this.dashboard = dashboardActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        DashboardActivity dashboardActivity = this.dashboard;
        ActivityResult result = (ActivityResult) obj;
        Objects.requireNonNull(dashboardActivity);
        // A cancelled or failed result leaves the current list and adapter untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            dashboardActivity.images.clear();
            // Clearing first makes the list match the returned Uris exactly. The returned intent
            // is expected to carry an "images" extra holding a Uri list.
            for (Uri uri : result.getData().<Uri>getParcelableArrayListExtra("images")) {
                // Each Uri's path becomes a File, and every entry starts unselected.
                dashboardActivity.images.add(new SelectableImage(new File(uri.getPath()), false));
            }
            dashboardActivity.imageAdapter.notifyDataSetChanged();
        }
    }
}
