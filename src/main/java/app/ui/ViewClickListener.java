package app.ui;

import android.view.View;

import app.model.FinalFile;

import androidx.fragment.app.FragmentManager;

// type 0 opens the actions dialog for a file, type 1 toggles the file's checked state
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ViewClickListener(int type, Object obj, Object obj1) {
        this.type = type;
        this.first = obj;
        this.second = obj1;
    }

    @Override
    public final void onClick(View view) {
        // Argument roles depend on type. For 1, first is a ViewHolder and second the FinalFile.
        // For 0, first is the FinalFile and second the FragmentManager.
        if(type != 0) {
            if(type == 1) {
                FinalFile file = ((FinalFile) this.second);
                // Flip before notifying so the listener sees the new state.
                file.isChecked = !file.isChecked;
                ((FileListAdapter.ViewHolder) this.first).adapter.notifyItemChanged(((FileListAdapter.ViewHolder) this.first).getAdapterPosition());
            } else {
                throw (null);
            }
        } else {
            new FileActionsFragment(((FinalFile) this.first)).show(((FragmentManager) this.second), "");
        }

    }
}
