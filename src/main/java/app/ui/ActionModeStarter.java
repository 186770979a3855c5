/*
 * Turns a long press on an image item into selection mode: when no action mode is running, it
 * hides the support action bar, starts an action mode with the activity's callback, stores it in
 * the activity and refreshes the whole list.
 */
package app.ui;

import androidx.appcompat.app.ActionBar;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.Objects;

public final class ActionModeStarter implements ImageAdapter.SelectionChecker {
    public final MainActivity activity;

    public ActionModeStarter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onItemLongClick(int position) {
        MainActivity mainActivity = this.activity;
        // A press during an active action mode changes nothing. The method returns true either
        // way, so the long press counts as handled.
        if (mainActivity.actionMode == null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide();
            mainActivity.actionMode = mainActivity.startActionMode(mainActivity.actionModeCallback);
            mainActivity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
