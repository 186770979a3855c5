/*
 * Turns each editor button's click into an action on the EditorDashboardActivity held in target,
 * chosen by an integer code fixed at construction. Codes 0 to 4 reset the edits, open
 * EditorActivity for cropping or drawing on the current image, return the edited list to the
 * caller, or go through the activity's back handling.
 */
package com.image.jpgtopdfconverter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Action code chosen by the dashboard: 0 reset, 1 crop, 2 pen, 3 done, 4 back; any other code
     * throws when clicked.
     */
    public final int action;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        EditorDashboardActivity activity;
        switch (this.action) {
            case 0:
                activity = (EditorDashboardActivity) this.target;
                activity.images.clear();
                // Copies back the list the screen started with, dropping every crop and drawing
                // stored in images.
                activity.images.addAll(activity.originalImages);
                EditorDashboardActivity.getAdapter(activity).notifyDataSetChanged();
                Toast.makeText((EditorDashboardActivity) this.target, "Reset All", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                intent = new Intent((EditorDashboardActivity) this.target, EditorActivity.class);
                activity = (EditorDashboardActivity) this.target;
                // The current image goes to the editor, and cropLauncher later replaces that same
                // position with the result; only the "crop" extra differs from case 2.
                intent.setData(activity.images.get(activity.currentPosition));
                intent.putExtra("crop", true);
                ((EditorDashboardActivity) this.target).cropLauncher.launch(intent, null);
                break;
            case 2:
                intent = new Intent((EditorDashboardActivity) this.target, EditorActivity.class);
                activity = (EditorDashboardActivity) this.target;
                intent.setData(activity.images.get(activity.currentPosition));
                intent.putExtra("crop", false);
                ((EditorDashboardActivity) this.target).cropLauncher.launch(intent, null);
                break;
            case 3:
                intent = new Intent();
                ArrayList<Uri> images = ((EditorDashboardActivity) this.target).images;
                // Returns the edited list under the same "images" key the dashboard reads on
                // start.
                intent.putParcelableArrayListExtra("images", images);
                ((EditorDashboardActivity) this.target).setResult(Activity.RESULT_OK, intent);
                ((EditorDashboardActivity) this.target).finish();
                break;
            case 4:
                ((EditorDashboardActivity) this.target).onBackPressed();
                break;
            default:
                throw null;
        }

    }
}
