/*
 * Handles a long click on a FileListAdapter row by entering selection mode and checking that file
 * before it consults the SelectionChecker. With no checker it returns true, so the long press
 * counts as consumed; otherwise it returns the checker's answer.
 */
package app.ui;

import android.view.View;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter owner;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter adapter = this.owner;
        adapter.selectionMode = true;
        adapter.finalFiles.get(this.position).isChecked = true;
        ImageAdapter.SelectionChecker selectionChecker = this.owner.selectionChecker;
        return selectionChecker == null || selectionChecker.onItemLongClick(this.position);
    }

    public SelectionLongClickListener(FileListAdapter fileListAdapter, int position) {
        this.owner = fileListAdapter;
        this.position = position;
    }
}
