package app.ui;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.Objects;

/**
 * The first long press hides the action bar and enters action mode; later ones are ignored while
 * actionMode is set.
 */
public final class ActionModeStarter implements FileListAdapter.SelectionListener {
    public final MainActivity activity;

    public ActionModeStarter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onItemLongClick(int position) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.actionMode == null) {
            f.b.b.a actionBar = mainActivity.I();
            Objects.requireNonNull(actionBar);
            actionBar.f();
            mainActivity.actionMode = mainActivity.startActionMode(mainActivity.actionModeCallback);
            mainActivity.adapter.c_3.b();
        }
        // Returns true so the long press is consumed.
        return true;
    }
}
