/*
 * UI-thread step of a rename, chosen by action: 0 shows a success toast, 1 shows a failure toast,
 * and 2 hides the progress dialog and dismisses the fragment. The fragment is reached through the
 * RenameFileRunnable that posted the step.
 */
package app.ui;

import android.widget.Toast;

import com.image.jpgtopdfconverter.R;

public final class RenameResultRunnable implements Runnable {

    public final int action;
    public final RenameFileRunnable target;

    public RenameResultRunnable(int action, RenameFileRunnable target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                Toast.makeText(target.fragment.requireContext(), target.fragment.getString(R.string.rename_success), Toast.LENGTH_SHORT).show();
                return;

            case 1:
                Toast.makeText(target.fragment.requireContext(), target.fragment.getString(R.string.rename_failed), Toast.LENGTH_SHORT).show();
                return;

            case 2:
                target.fragment.hideProgressDialog();
                target.fragment.dismiss();
                break;

            default:
                // Any other code throws a NullPointerException when run.
                throw null;
        }
    }
}
