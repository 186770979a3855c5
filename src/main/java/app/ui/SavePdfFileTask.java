package app.ui;

import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import app.model.FinalFile;
import app.viewmodel.FileViewModel;

import com.image.jpgtopdfconverter.R;

import java.io.File;

/**
 * Locks or unlocks the current PDF into a new file, then updates the stored record.
 */
final public class SavePdfFileTask implements Runnable {
    public final FileActionsFragment owner;
    public final String fileName;

    public SavePdfFileTask(FileActionsFragment owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        File pdfFile;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the output goes to the app-specific Documents directory; earlier
                // versions use the app-named public folder.
                pdfFile = new File(owner.n0().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), owner.finalFile.name + ".pdf");
            } else {
                File fileDirectory = new File(Environment.getExternalStorageDirectory(), owner.D(R.string.app_name));
                pdfFile = new File(fileDirectory, owner.finalFile.name + ".pdf");
            }

            // An unlocked file is locked, and a locked file is unlocked; fileName is passed as the
            // password argument.
            if (!owner.finalFile.locked) {
                String str4 = pdfFile.getAbsolutePath();
                h.g.b.c.b(str4, "file.absolutePath");
                owner.lockPdf(fileName, str4);
            } else {
                FileActionsFragment.unlockPdf(owner, fileName, pdfFile.getAbsolutePath());
            }

            FinalFile finalFile = owner.finalFile;
            String name = pdfFile.getName();
            h.g.b.c.b(name, "file.name");

            finalFile.name = name;
            FinalFile updatedFile = owner.finalFile;
            String absolutePath = pdfFile.getAbsolutePath();
            h.g.b.c.b(absolutePath, "file.absolutePath");

            updatedFile.path = absolutePath;
            FileActionsFragment fragment = owner;
            // The lock flag is flipped only after the lock or unlock call returns without an
            // exception.
            fragment.finalFile.locked = !fragment.finalFile.locked;
            FileViewModel fileViewModel = fragment.viewModel;
            if (fileViewModel == null) {
                h.g.b.c.f("viewModel");
                throw null;
            }

            fileViewModel.update(fragment.finalFile);
        } catch (Exception e) {
            Runnable operation = new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(SavePdfFileTask.this.owner.m0(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            };
            owner.m0().runOnUiThread(operation);
        } finally {
            // Hides progress on every outcome.
            owner.m0().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    FileActionsFragment.hideProgress(SavePdfFileTask.this.owner);
                    owner.G0();
                }
            });
        }
    }
}
