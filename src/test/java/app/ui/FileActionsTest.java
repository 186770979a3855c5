/*
 * Robolectric tests for the file actions sheet, hosted by MainActivity. Each test writes a real
 * PDF with iText, optionally encrypted, and records it through FileViewModel. It then clicks a
 * button on the sheet and checks the file on disk, the database row, the latest toast or dialog,
 * and the next started activity. Lock, unlock and rename finish asynchronously, so those tests
 * poll with waitFor. setUp resets the shared database reference before building the activity, so
 * its view model opens a fresh instance.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.enterPassword;
import static testutil.TestSupport.sharedPdf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FinalFile;
import app.model.PasswordChecker;
import app.ui.viewmodel.FileViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.R;
import com.image.jpgtopdfconverter.database.AppDatabase;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import testutil.TestSupport;

/**
 * Job 7: the file actions sheet on a real PDF recorded in the database, hosted by the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    /**
     * Two source paths joined by "$~"; the edit test expects them back as two separate Uris.
     */
    private static final String SOURCES = "/sdcard/a.jpg$~/sdcard/b.jpg";
    private MainActivity activity;
    private File dir;

    @Before
    public void setUp() {
        // The FileProvider cache is cleared so each test resolves share Uris again.
        TestSupport.clearFileProviderCache();
        // With the reference cleared, FileViewModel's constructor builds a new database for this
        // test's application.
        AppDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The database file outlives a test; each test starts with an empty table.
        AppDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM FinalFile");
        // The PDFs are written into the app's external documents directory, which is created if
        // missing.
        dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
    }

    /** Writes a PDF of the given pages with iText (encrypted when a password is given) and records it. */
    private FinalFile record(String name, int pages, String password) throws Exception {
        File pdf = TestSupport.writePdf(new File(dir, name), password, Collections.nCopies(pages, PageSize.A4));
        // Every record uses id 1; the insert keeps non-zero ids, and setUp empties the table, so
        // row(1) always finds it.
        FinalFile file = new FinalFile(1, 1700000000000L, name, pdf.getAbsolutePath(), pdf.length(), password != null, "/sdcard/a.jpg", SOURCES, false);
        // A separate view model is enough because every instance shares the one database.
        new FileViewModel(activity.getApplication()).insert(file);
        return file;
    }

    /** name, path and isLocked of the row, or null when it is gone. */
    private String[] row(int id) {
        // isLocked is read as text, so the row compares as "0" or "1".
        try (Cursor cursor = AppDatabase.instance.query("SELECT name, path, isLocked FROM FinalFile WHERE id = ?", new Object[]{id})) {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : null;
        }
    }

    private FileActionsFragment openSheet(FinalFile file) {
        FileActionsFragment sheet = new FileActionsFragment(file);
        // An empty tag is used, and the list test finds the sheet by that same tag.
        sheet.show(activity.getSupportFragmentManager(), "");
        // Idling the main looper runs the fragment transaction, so requireView() works right
        // after.
        shadowOf(getMainLooper()).idle();
        return sheet;
    }

    /** Clicks a button of the sheet and returns the dialog it opened, if any. */
    private Dialog click(FileActionsFragment sheet, int id) {
        sheet.requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The lock, unlock and rename work runs on its own thread and ends on the main thread. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, with the main looper idled each round so
        // posted results get to run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // A condition still false after the last round fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listItemMenuOpensSheetAndDetailsShowSizeDatePages() throws Exception {
        FinalFile file = record("doc.pdf", 3, null);
        // A second home screen built after the insert shows the new row in its list.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvFiles);
        View[] item = new View[1];
        waitFor(() -> {
            // The list is measured and laid out by hand at 320×480 so the RecyclerView creates
            // child views to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 480);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (title != null && title.getText().toString().equals("doc.pdf")) {
                    item[0] = list.getChildAt(i);
                }
            }
            return item[0] != null;
        });
        // The item's menu button must open the sheet under the empty tag.
        item[0].findViewById(R.id.btnMoreOptions).performClick();
        shadowOf(getMainLooper()).idle();
        FileActionsFragment sheet = (FileActionsFragment) home.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("doc.pdf", ((TextView) sheet.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(PasswordChecker.formatInfo(sheet.finalFile), ((TextView) sheet.requireView().findViewById(R.id.tvInfo)).getText().toString());

        Dialog details = click(sheet, R.id.btnDetails);
        // The size line is the file length in megabytes to one decimal place.
        assertEquals(String.format(Locale.getDefault(), "%.1f mb", new File(file.path).length() / 1024f / 1024f),
                ((TextView) details.findViewById(R.id.tvFileSize)).getText().toString());
        // The expected date uses the 12-hour hh pattern with AM/PM.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(new Date(file.date)),
                ((TextView) details.findViewById(R.id.tvFileCreatedDate)).getText().toString());
        // Three A4 pages were written, so the count reads 3.
        assertEquals("3", ((TextView) details.findViewById(R.id.tvFilePages)).getText().toString());
        // Close must dismiss both the dialog and the sheet behind it.
        details.findViewById(R.id.btnClose).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(details.isShowing());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void detailsOfLockedFileShowNoPageCount() throws Exception {
        FileActionsFragment sheet = openSheet(record("locked.pdf", 2, "secret"));
        Dialog details = click(sheet, R.id.btnDetails);
        // For an encrypted file the pages field shows the file_locked text in place of a count.
        assertEquals(activity.getString(R.string.file_locked), ((TextView) details.findViewById(R.id.tvFilePages)).getText().toString());
    }

    @Test
    public void setPasswordLocksFileAndRow() throws Exception {
        FinalFile file = record("doc.pdf", 2, null);
        FileActionsFragment sheet = openSheet(file);
        enterPassword(click(sheet, R.id.btnSetPassword), "secret");
        waitFor(() -> !sheet.isAdded());

        String[] row = row(1);
        // After locking, the name and path are unchanged and isLocked is "1".
        assertEquals(Arrays.asList("doc.pdf", new File(dir, "doc.pdf").getAbsolutePath(), "1"), Arrays.asList(row));
        try {
            // Opening without a password must throw BadPasswordException; reaching fail means the
            // file was not encrypted.
            new PdfReader(row[1]);
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        assertEquals(2, new PdfReader(row[1], "secret".getBytes()).getNumberOfPages());
    }

    @Test
    public void removePasswordNeedsTheRightOne() throws Exception {
        FinalFile file = record("locked.pdf", 2, "secret");
        FileActionsFragment wrong = openSheet(file);
        Dialog prompt = click(wrong, R.id.btnSetPassword);
        // For a locked file the same button opens a prompt whose OK button reads remove_password.
        assertEquals(activity.getString(R.string.remove_password), ((TextView) prompt.findViewById(R.id.btnPasswordOK)).getText().toString());
        enterPassword(prompt, "nope");
        waitFor(() -> !wrong.isAdded());
        // A wrong password closes the sheet with this toast and leaves the row locked.
        assertEquals("Bad user password", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("locked.pdf", file.path, "1"), Arrays.asList(row(1)));

        FileActionsFragment right = openSheet(file);
        enterPassword(click(right, R.id.btnSetPassword), "secret");
        waitFor(() -> !right.isAdded());
        String[] row = row(1);
        // The right password clears the lock flag and leaves an unencrypted file at the same path.
        assertEquals(Arrays.asList("locked.pdf", new File(dir, "locked.pdf").getAbsolutePath(), "0"), Arrays.asList(row));
        assertFalse(new PdfReader(row[1]).isEncrypted());
    }

    @Test
    public void renameRenamesFileAndRowButNotToEmpty() throws Exception {
        FinalFile file = record("doc.pdf", 1, null);
        FileActionsFragment sheet = openSheet(file);
        Dialog prompt = click(sheet, R.id.btnRename);
        EditText name = prompt.findViewById(R.id.etName);
        // The rename prompt opens with the current name filled in.
        assertEquals("doc.pdf", name.getText().toString());

        name.setText("");
        prompt.findViewById(R.id.btnOKEditName).performClick();
        // An empty name sets an error and keeps the prompt open.
        assertNotNull(name.getError());
        assertTrue(prompt.isShowing());

        File old = new File(file.path);
        name.setText("report");
        prompt.findViewById(R.id.btnOKEditName).performClick();
        waitFor(() -> !sheet.isAdded());
        // Entering "report" yields report.pdf, so the extension is added.
        File renamed = new File(dir, "report.pdf");
        assertTrue(renamed.exists());
        // The old file must be gone, not copied.
        assertFalse(old.exists());
        assertEquals(Arrays.asList("report.pdf", renamed.getAbsolutePath(), "0"), Arrays.asList(row(1)));
        assertEquals(activity.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksConfirmation() throws Exception {
        FinalFile file = record("doc.pdf", 1, null);
        AlertDialog confirm = (AlertDialog) click(openSheet(file), R.id.btnDelete);
        // Cancelling the confirmation keeps both the file and the row.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(new File(file.path).exists());
        assertNotNull(row(1));

        // A new sheet is opened for the second try.
        FileActionsFragment sheet = openSheet(file);
        ((AlertDialog) click(sheet, R.id.btnDelete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming removes the file, the row and the sheet.
        assertFalse(new File(file.path).exists());
        assertNull(row(1));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void deleteOfLockedFileNeedsItsPassword() throws Exception {
        FinalFile file = record("locked.pdf", 1, "secret");
        FileActionsFragment sheet = openSheet(file);
        Dialog prompt = click(sheet, R.id.btnDelete);
        enterPassword(prompt, "nope");
        // A wrong password marks the field with "!" and keeps the prompt open, so the same dialog
        // takes the next try.
        assertEquals("!", ((TextInputLayout) prompt.findViewById(R.id.etPassword)).getError().toString());
        assertTrue(new File(file.path).exists());

        enterPassword(prompt, "secret");
        // The right password deletes the file and the row.
        assertFalse(new File(file.path).exists());
        assertNull(row(1));
    }

    @Test
    public void shareStartsChooserWithProviderUri() throws Exception {
        FinalFile file = record("doc.pdf", 1, null);
        click(openSheet(file), R.id.btnShare);
        // sharedPdf returns the intent the share started, so its stream extra can be read.
        Uri uri = sharedPdf(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content Uri from the app's file provider, not a raw file path.
        assertEquals("com.image.jpgtopdfconverter.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/doc.pdf"));
    }

    @Test
    public void shareOfLockedFileNeedsItsPassword() throws Exception {
        FinalFile file = record("locked.pdf", 1, "secret");
        FileActionsFragment sheet = openSheet(file);
        enterPassword(click(sheet, R.id.btnShare), "nope");
        // A wrong password shows this toast and starts nothing.
        assertEquals("Password incorrect!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        enterPassword(click(sheet, R.id.btnShare), "secret");
        assertTrue(((Uri) sharedPdf(activity).getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/locked.pdf"));
    }

    @Test
    public void editReopensDashboardWithSourceImages() throws Exception {
        FinalFile file = record("doc.pdf", 1, null);
        click(openSheet(file), R.id.btnEdit);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<Uri> images = intent.getParcelableArrayListExtra("importPicsIntent");
        // SOURCES is split on "$~" into the two image Uris handed to the dashboard.
        assertEquals(Arrays.asList(Uri.parse("/sdcard/a.jpg"), Uri.parse("/sdcard/b.jpg")), images);
        // The recorded file itself travels in the final_file extra.
        assertEquals(file, intent.getParcelableExtra("final_file"));
    }

    @Test
    public void editOfLockedFileNeedsItsPassword() throws Exception {
        FinalFile file = record("locked.pdf", 1, "secret");
        FileActionsFragment sheet = openSheet(file);
        Dialog prompt = click(sheet, R.id.btnEdit);
        enterPassword(prompt, "");
        // An empty password leaves the prompt open and does nothing else.
        assertTrue(prompt.isShowing());

        enterPassword(prompt, "nope");
        // A wrong, non-empty password closes the prompt, shows a toast and starts nothing.
        assertFalse(prompt.isShowing());
        assertEquals("Password incorrect!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        enterPassword(click(sheet, R.id.btnEdit), "secret");
        // The right password opens the dashboard.
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showPathShowsThePath() throws Exception {
        FinalFile file = record("doc.pdf", 1, null);
        FileActionsFragment sheet = openSheet(file);
        AlertDialog path = (AlertDialog) click(sheet, R.id.btnShowPath);
        // The dialog's message is the file's absolute path.
        assertEquals(file.path, ((TextView) path.findViewById(android.R.id.message)).getText().toString());
        path.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Its positive button closes the sheet along with the dialog.
        assertFalse(sheet.isAdded());
    }
}
