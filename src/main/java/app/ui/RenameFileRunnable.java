/*
 * Renames a PDF held by a FileActionsFragment. It normalises the new name, moves the file into the
 * app's output folder and, on success, saves the new path through the view model. UI work is
 * posted with runOnUiThread as RenameResultRunnable actions, so run can execute on a worker
 * thread.
 */
package app.ui;

import android.os.Build;
import android.os.Environment;

import app.ui.viewmodel.FileViewModel;

import com.image.jpgtopdfconverter.R;

import java.io.File;

public final class RenameFileRunnable implements Runnable {

    public final FileActionsFragment fragment;
    public final String newName;

    public RenameFileRunnable(FileActionsFragment fileActionsFragment, String fileName) {
        fragment = fileActionsFragment;
        newName = fileName;
    }

    @Override
    public void run() {
        boolean success;

        if (newName == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "$this$endsWith");
            throw null;
        }

        // The old name is kept so the record's name can be rolled back when the move fails.
        String oldName = fragment.finalFile.name;
        // The suffix is added only when missing, and the test is case-sensitive: "report" becomes
        // "report.pdf", "a.pdf" stays as it is, and "A.PDF" becomes "A.PDF.pdf".
        if (newName.endsWith(".pdf")) {
            fragment.finalFile.setName(newName);
        } else {
            fragment.finalFile.setName(newName + ".pdf");
        }

        File file = new File(fragment.finalFile.path);
        File newFile;
        // Android Q and later use the app-specific Documents folder; older versions use a folder
        // named after the app at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newFile = new File(
                    fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                    fragment.finalFile.name
            );
        } else {
            File baseDir = Environment.getExternalStorageDirectory();
            newFile = new File(baseDir, fragment.getString(R.string.app_name));
            newFile = new File(newFile, fragment.finalFile.name);
        }
        success =  file.renameTo(newFile);

        if (success) {
            String absolutePath = newFile.getAbsolutePath();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(absolutePath, "newFile.absolutePath");
            fragment.finalFile.path = absolutePath;
            FileViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.update(fragment.finalFile);
            fragment.requireActivity().runOnUiThread(new RenameResultRunnable(0, this));
        } else {
            // The file did not move, so the name is reset to match the file that is still on disk.
            fragment.finalFile.setName(oldName);
            fragment.requireActivity().runOnUiThread(new RenameResultRunnable(1, this));
        }

        // This is posted after the result toast, so the UI thread shows the toast before it hides
        // the progress dialog and closes the fragment; this step runs on both outcomes.
        fragment.requireActivity().runOnUiThread(new RenameResultRunnable(2, this));
    }
}
