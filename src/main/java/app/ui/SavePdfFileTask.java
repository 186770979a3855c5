/*
 * Toggles password protection on the file held by FileActionsFragment and records the change. It
 * picks a target in the app's external Documents folder on Android 10 and later, or in an
 * app-named external folder before that. It then calls one of two fragment write methods,
 * depending on the lock flag. After that it updates the file's name, path and lock flag and passes
 * the file to the view model. Errors appear as a toast, and in every case the progress dialog is
 * hidden and the fragment dismissed on the UI thread.
 */
package app.ui;

import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import app.model.FinalFile;
import app.ui.viewmodel.FileViewModel;

import com.image.jpgtopdfconverter.R;

import java.io.File;

final public class SavePdfFileTask implements Runnable {
    public final FileActionsFragment owner;
    public final String password;

    public SavePdfFileTask(FileActionsFragment owner, String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public final void run() {
        File pdfFile;
        // Stored names already end with .pdf; it is added only when missing.
        String pdfName = owner.finalFile.name.endsWith(".pdf") ? owner.finalFile.name : owner.finalFile.name + ".pdf";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // getExternalFilesDir is app-specific storage, so writing there needs no storage
                // permission.
                pdfFile = new File(owner.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), pdfName);
            } else {
                File fileDirectory = new File(Environment.getExternalStorageDirectory(), owner.getString(R.string.app_name));
                pdfFile = new File(fileDirectory, pdfName);
            }

            // An unlocked file is locked, and a locked file is unlocked; the typed text is the
            // password argument.
            if (!owner.finalFile.isLocked) {
                String path = pdfFile.getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(path, "file.absolutePath");
                owner.saveWithPassword(password, path);
            } else {
                owner.writeEncryptedCopy(password, pdfFile.getAbsolutePath());
            }

            // These updates run only after the write succeeded; if it throws, the stored record
            // keeps its old name, path and lock flag.
            FinalFile finalFile = owner.finalFile;
            String name = pdfFile.getName();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(name, "file.name");

            finalFile.name = name;
            FinalFile updatedFile = owner.finalFile;
            String absolutePath = pdfFile.getAbsolutePath();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");

            updatedFile.path = absolutePath;
            // The flag is flipped last, after the name and path already point to the new file.
            owner.finalFile.isLocked = !owner.finalFile.isLocked;
            FileViewModel fileViewModel = owner.viewModel;
            // A missing view model throws here, after the fields above are already changed; the
            // catch below then shows its message.
            if (fileViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            fileViewModel.update(owner.finalFile);
        } catch (Exception e) {
            // Toast has to be shown on the UI thread, so the message is posted there.
            Runnable operation = new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(SavePdfFileTask.this.owner.requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            };
            owner.requireActivity().runOnUiThread(operation);
        } finally {
            // This is posted after any error toast, so the message is queued before the fragment
            // is dismissed; requireActivity throws if the fragment is no longer attached.
            owner.requireActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SavePdfFileTask.this.owner.hideProgressDialog();
                    owner.dismiss();
                }
            });
        }
    }
}
