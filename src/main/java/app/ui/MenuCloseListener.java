package app.ui;

import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.image.jpgtopdfconverter.MainActivity;

/**
 * Closes the floating menu only when it is opened; otherwise the click does nothing.
 */
public final class MenuCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        FloatingActionMenu floatingActionMenu = this.activity.floatingMenu;
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        }
    }
}
