package app.ui;

import android.content.DialogInterface;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.Objects;

public final class ActionModeDismissListener implements DialogInterface.OnClickListener {
    public final MainActivity.ActionModeCallback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.ActionModeCallback callback = this.callback;
        callback.mainActivity.actionMode.finish();
        f.b.b.a actionBar = callback.mainActivity.I();
        Objects.requireNonNull(actionBar);
        actionBar.u();
    }

    public ActionModeDismissListener(MainActivity.ActionModeCallback callback) {
        this.callback = callback;
    }
}
