/*
 * Handles taps on dashboard images. In normal mode it opens the editor with every image, and in
 * selection mode it toggles the tapped image's selected flag.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import app.model.SelectableImage;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.EditorDashboardActivity;

import java.util.ArrayList;

public final class ImageClickListener implements ImagePagesAdapter.PageSelectedListener {
    public final DashboardActivity dashboard;

    public ImageClickListener(DashboardActivity dashboardActivity) {
        this.dashboard = dashboardActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        DashboardActivity dashboardActivity = this.dashboard;
        // Outside selection mode, every image's file becomes a Uri in list order. The list and the
        // tapped position go to EditorDashboardActivity through the dashboard's result launcher.
        if (!dashboardActivity.imageAdapter.selectionMode) {
            ArrayList uris = new ArrayList();
            for (SelectableImage selectableImage : dashboardActivity.images) {
                uris.add(Uri.fromFile(selectableImage.file));
            }
            Intent intent = new Intent(dashboardActivity, EditorDashboardActivity.class);
            intent.putExtra("images", uris);
            intent.putExtra("position", position);
            dashboardActivity.resultLauncher.launch(intent, null);
            return;
        }
        // This flips the flag, so a selected image becomes unselected and the reverse.
        dashboardActivity.images.get(position).selected = !dashboardActivity.images.get(position).selected;
        // Only the single row at this position is redrawn.
        dashboardActivity.imageAdapter.notifyItemRangeChanged(position, 1);
    }
}
