/*
 * Runs once a PDF has been written and turns the DashboardActivity's state into a FinalFile
 * record. When isLocalFile is true, the existing record is rewritten with its id kept. Otherwise a
 * new record with id 0 is built from displayName and saved by SaveRecordTask on a new thread. Both
 * paths replace activity.finalFile, which is later passed to the done screen. activity.images must
 * hold at least one image, since its first entry is read in every case.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.model.FinalFile;
import app.ui.viewmodel.FileViewModel;
import app.ui.viewmodel.SaveRecordTask;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.PdfDoneActivity;

import java.io.File;
import java.util.Objects;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Records the finished PDF, closes the progress dialog, then either shows the loaded interstitial ad or
 * opens the done screen.
 */
public final class SavePdfRunnable implements Runnable {

    public final DashboardActivity activity;
    public final boolean isLocalFile;
    public final String password;
    public final String displayName;

    public SavePdfRunnable(DashboardActivity dashboardActivity, boolean local, String pass, String name) {
        activity = dashboardActivity;
        isLocalFile = local;
        password = pass;
        displayName = name;
    }


    @Override
    public void run() {
        FinalFile finalFile;

        // All source image paths joined with the "$~" separator.
        StringBuilder originalPaths = new StringBuilder(activity.images.get(0).file.getAbsolutePath());

        for (int i = 1; i < activity.images.size(); i++) {
            // Appending a File writes its path, and getAbsoluteFile makes that path absolute, so
            // every entry has the same form as the first.
            originalPaths.append("$~").append(activity.images.get(i).file.getAbsoluteFile());
        }

        if (isLocalFile) {
            File file = new File(activity.outputPath);
            // Name and byte size come from the file at outputPath; an empty password marks the PDF
            // as unprotected, and a null password throws here.
            finalFile = new FinalFile(activity.finalFile.id, System.currentTimeMillis(), file.getName(), activity.outputPath,
                    file.length(), !password.isEmpty(), activity.images.get(0).file.getAbsolutePath(), originalPaths.toString(), false);

            activity.finalFile = finalFile;
            activity.viewModel.update(finalFile);
        }
        else {

            // From Android Q the real path is looked up in MediaStore by display name, replacing
            // outputPath when a row matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri queryUri = MediaStore.Files.getContentUri("external");

                String[] projection = new String[]{MediaStore.MediaColumns.DATA};

                String selection = MediaStore.MediaColumns.DISPLAY_NAME + " =?";

                String[] selectionArgs = new String[]{
                        displayName
                };
                Cursor cursor = activity.getContentResolver().query(queryUri, projection,
                        selection, selectionArgs, null);

                // If no row matches, the earlier outputPath is used.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // When several rows share the display name, the first returned row wins.
                        int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        String path = cursor.getString(columnIndex);
                        activity.outputPath = path;
                    }
                    cursor.close();
                }
            }

            // Length is read after the MediaStore lookup, so it measures the resolved path; a
            // missing file gives a length of 0.
            finalFile = new FinalFile(0, System.currentTimeMillis(), displayName, activity.outputPath,
                    new File(activity.outputPath).length(), !password.isEmpty(), activity.images.get(0).file.getAbsolutePath(),
                    originalPaths.toString(), false);

            activity.finalFile = finalFile;
            FileViewModel viewModel = activity.viewModel;

            // A null view model fails here, before any thread is started.
            Objects.requireNonNull(viewModel);
            Thread thread = new Thread(new SaveRecordTask(viewModel, finalFile));
            thread.start();
        }

        // This runs on both branches, so the dialog is closed before either the ad or the done
        // screen appears.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        InterstitialAd interstitialAd = activity.interstitialAd;
        // A loaded interstitial ad is shown instead; its callback opens the done screen when the ad is closed.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            return;
        }

        Intent intent = new Intent(activity, PdfDoneActivity.class);
        intent.putExtra("final_file", activity.finalFile);
        intent.putExtra("thumbnail", Uri.fromFile(activity.images.get(0).file));
        // Finishing the dashboard keeps it out of the back stack behind the done screen.
        activity.finish();
        activity.startActivity(intent);
    }

}
