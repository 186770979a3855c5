/*
 * Removes the checked files from the main activity. Each checked FinalFile is deleted through the
 * view model, and the adapter's list is replaced by the unchecked ones. The action mode then ends
 * and the action bar is shown again.
 */
package app.ui;

import android.content.DialogInterface;

import app.model.FinalFile;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class DeleteSelectedListener implements DialogInterface.OnClickListener {
    public final MainActivity.ActionModeCallback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Deletes the checked files; unchecked ones are collected and stay shown
        ArrayList<FinalFile> remainingFiles = new ArrayList<FinalFile>();
        for (FinalFile finalFile : callback.mainActivity.adapter.finalFiles) {
            if (!finalFile.isChecked) {
                remainingFiles.add(finalFile);
                continue;
            }
            callback.mainActivity.viewModel.delete(finalFile);
        }
        // Replacing the list after the loop, rather than removing items inside it, keeps the
        // iteration over the old list intact; notifyDataSetChanged then redraws from the new list.
        callback.mainActivity.adapter.finalFiles = remainingFiles;
        callback.mainActivity.adapter.notifyDataSetChanged();
        callback.mainActivity.actionMode.finish();
        androidx.appcompat.app.ActionBar actionBar = callback.mainActivity.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.show();
    }

    public DeleteSelectedListener(MainActivity.ActionModeCallback callback) {
        this.callback = callback;
    }
}
