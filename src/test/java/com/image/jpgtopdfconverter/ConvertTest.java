/*
 * Runs the PDF conversion end to end against a fake MediaStore and a freshly dropped database.
 * Before each test it writes a 300×200 JPEG and a 200×260 PNG filled with a gradient and registers
 * both as content uris, keeping files and uris at matching indices. Tests open the dashboard with
 * those uris and either drive the convert dialog's views or call PdfConvertTask.run directly. They
 * then poll: awaitDoneScreen pumps the main looper until the next screen starts, and onlyRow waits
 * for the single database row. Results are read back with iText: page count, password, image
 * placement, and the first JPEG quantisation step.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.database.AppDatabase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import app.model.FinalFile;
import app.ui.ConvertOptionsDialog;
import app.ui.PdfConvertTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import testutil.FakeMediaStore;
import testutil.TestSupport;

/**
 * Job 5: the dashboard's images -> ConvertOptionsDialog -> PdfConvertTask (iText, recompression,
 * password) -> a MediaStore file, a database row and PdfDoneActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * The application context, set afresh in the setup for every test.
     */
    private Context context;
    /** A JPEG and a PNG made by the test, as the picker hands them over: MediaStore content uris. */
    private final ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Same order as uris: files.get(i) is the file behind uris.get(i), which the assertions on
     * sourceFiles and thumbnail rely on.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Before
    public void makeImages() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Comes before addImage, whose inserts go through the content resolver.
        FakeMediaStore.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dropping the database means onlyRow can demand exactly one row, the one this test wrote.
        TestSupport.dropDatabase();
        addImage("photo.jpg", "jpg", 300, 200);
        addImage("scan.png", "png", 200, 260);
    }

    private void addImage(String name, String format, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.RED, width, height, Color.BLUE));
        g.fillRect(0, 0, width, height);
        g.dispose();
        File file = new File(context.getFilesDir(), name);
        // ImageIO.write returns false when it has no writer for the format, so the assert stops a
        // test from running on a missing image.
        assertTrue(ImageIO.write(image, format, file));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + format);
        files.add(file);
        // The uri returned by insert is what the dashboard later receives, just as it would from
        // the picker.
        uris.add(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
    }

    /** Opens the dashboard as the picker does, with the chosen uris. */
    private DashboardActivity openDashboard() {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putParcelableArrayListExtra("importPicsIntent", uris);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // Checks that the first uri was resolved back to the file written for it, not to a copy.
        assertEquals(files.get(0), dashboard.images.get(0).file);
        return dashboard;
    }

    @Test
    public void convertsImagesIntoPdfRowAndDoneScreen() throws Exception {
        DashboardActivity dashboard = openDashboard();
        View view = openConvertDialog(dashboard).requireView();
        ((EditText) view.findViewById(R.id.etFileName)).setText("Holiday");
        view.findViewById(R.id.spinnerPdfQuality).performClick();
        // The dialog is already registered under its tag, so openConvertDialog only fetches it
        // here and clicks its medium option after the quality control was opened.
        openConvertDialog(dashboard).mediumButton.performClick();
        view.findViewById(R.id.finalConvertPdf).performClick();

        Intent done = awaitDoneScreen(dashboard);
        assertEquals(PdfDoneActivity.class.getName(), done.getComponent().getClassName());
        FinalFile finalFile = done.getParcelableExtra("final_file");
        assertEquals("Holiday.pdf", finalFile.name);
        assertFalse(finalFile.isLocked);
        // Source paths are joined with "$~" in image order, first the JPEG and then the PNG.
        assertEquals(files.get(0).getAbsolutePath() + "$~" + files.get(1).getAbsolutePath(), finalFile.sourceFiles);
        // The MediaStore entry under Documents holds the PDF, one page per image.
        File pdf = new File(finalFile.path);
        assertEquals("Holiday.pdf", pdf.getName());
        assertTrue(pdf.getParent().endsWith("Documents"));
        assertEquals(2, pageCount(pdf, null));
        // onlyRow returns name, path and isLocked in that order, so index 1 is the stored path and
        // index 0 the stored name.
        assertEquals(finalFile.path, onlyRow()[1]);
        assertEquals("Holiday.pdf", onlyRow()[0]);
        // The dashboard finishes itself once the done screen is started.
        assertTrue(dashboard.isFinishing());
        assertEquals(Uri.fromFile(files.get(0)), done.getParcelableExtra("thumbnail"));
    }

    @Test
    public void passwordLocksThePdf() throws Exception {
        DashboardActivity dashboard = openDashboard();
        View view = openConvertDialog(dashboard).requireView();
        ((EditText) view.findViewById(R.id.etFileName)).setText("Locked");
        // Clicking this row reveals the password field, which the following visibility check
        // confirms before any text is typed.
        view.findViewById(R.id.rootPassword).performClick();
        TextInputLayout password = view.findViewById(R.id.etPassword);
        assertEquals(View.VISIBLE, password.getVisibility());
        password.getEditText().setText("s3cret");
        view.findViewById(R.id.finalConvertPdf).performClick();

        FinalFile finalFile = awaitDoneScreen(dashboard).getParcelableExtra("final_file");
        assertTrue(finalFile.isLocked);
        File pdf = new File(finalFile.path);
        // Opening without a password must throw BadPasswordException; if it returns, fail ends the
        // test.
        try {
            pageCount(pdf, null);
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        assertEquals(2, pageCount(pdf, "s3cret"));
        // isLocked is read back with getString, so a locked file shows as "1".
        assertEquals("1", onlyRow()[2]);
    }

    @Test
    public void emptyNameIsRefused() {
        DashboardActivity dashboard = openDashboard();
        ConvertOptionsDialog dialog = openConvertDialog(dashboard);
        EditText name = dialog.requireView().findViewById(R.id.etFileName);
        name.setText("   ");
        dialog.requireView().findViewById(R.id.finalConvertPdf).performClick();
        // Runs anything posted to the main thread so that a conversion started by the click would
        // already have shown up.
        ShadowLooper.idleMainLooper();

        // A name made only of spaces counts as empty: the field gets the error, the dialog stays
        // added and no progress dialog is set.
        assertEquals("Empty name!", name.getError().toString());
        assertTrue(dialog.isAdded());
        assertNull(dashboard.progressDialog);
    }

    /**
     * Each quality re-encodes the page images as JPEG at 20, 50, 80 or 100: the lower the quality,
     * the coarser the JPEG's quantisation.
     */
    @Test
    public void qualityPicksTheJpegQuality() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // Starting at Integer.MAX_VALUE lets LOW pass with any step. Each later quality must then
        // give a strictly smaller first step than the one before, so the four steps fall from LOW
        // to ORIGINAL.
        int previous = Integer.MAX_VALUE;
        for (ConvertOptionsDialog.PdfQuality quality : new ConvertOptionsDialog.PdfQuality[]{
                ConvertOptionsDialog.PdfQuality.LOW, ConvertOptionsDialog.PdfQuality.MEDIUM,
                ConvertOptionsDialog.PdfQuality.HIGH, ConvertOptionsDialog.PdfQuality.ORIGINAL}) {
            // run() executes on the test thread and returns when the file is written, so no
            // polling is needed. The empty string passes no password.
            new PdfConvertTask(dashboard, false, quality + ".pdf", quality, "").run();
            // outputPath is overwritten by every run, so each iteration reads its own file.
            assertEquals(quality + ".pdf", new File(dashboard.outputPath).getName());
            int step = firstQuantStep(firstImageJpeg(dashboard.outputPath));
            assertTrue(quality + ": " + step + " after " + previous, step < previous);
            previous = step;
        }
    }

    /**
     * A wide image, one taller than the page and a narrow one that fits but is tall each lie inside
     * the page's 24-point margins, like the two that fit.
     */
    @Test
    public void imagesAreScaledInsideThePageMargins() throws Exception {
        // These add to the two images from setup, giving five images in the order photo, scan,
        // wide, tall, narrow.
        addImage("wide.png", "png", 900, 300);
        addImage("tall.png", "png", 100, 1000);
        addImage("narrow.png", "png", 100, 800);
        DashboardActivity dashboard = openDashboard();
        new PdfConvertTask(dashboard, false, "Fit.pdf", ConvertOptionsDialog.PdfQuality.ORIGINAL, "").run();
        PdfReader reader = new PdfReader(dashboard.outputPath);
        try {
            // One page per image, so five pages.
            assertEquals(5, reader.getNumberOfPages());
            for (int page = 1; page <= 5; page++) {
                Rectangle box = reader.getPageSize(page);
                new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
                    @Override
                    public void renderImage(ImageRenderInfo info) {
                        Matrix m = info.getImageCTM();
                        // With no rotation or skew, the image CTM maps the unit square to a box:
                        // I31 and I32 are its lower-left corner and I11 and I22 its width and
                        // height.
                        float x = m.get(Matrix.I31), y = m.get(Matrix.I32), w = m.get(Matrix.I11), h = m.get(Matrix.I22);
                        // 23.5 rather than 24 allows half a point of rounding. For example, on a
                        // page 595 wide an image must start at x ≥ 23.5 and end at x + w ≤ 571.5.
                        assertTrue(x + "," + y + " " + w + "x" + h, x >= 23.5f && y >= 23.5f
                                && x + w <= box.getWidth() - 23.5f && y + h <= box.getHeight() - 23.5f);
                    }

                    // The text callbacks are required by RenderListener, and the pages are only
                    // checked for images, so they are left empty.
                    @Override
                    public void beginTextBlock() {
                    }

                    @Override
                    public void renderText(TextRenderInfo info) {
                    }

                    @Override
                    public void endTextBlock() {
                    }
                });
            }
        } finally {
            // Closing in finally releases the reader even when a placement assertion fails inside
            // the parser.
            reader.close();
        }
    }

    /** Editing a saved PDF and choosing "replace" rewrites the same file and the same row. */
    @Test
    public void replaceRewritesTheSavedFile() throws Exception {
        DashboardActivity first = openDashboard();
        View view = openConvertDialog(first).requireView();
        ((EditText) view.findViewById(R.id.etFileName)).setText("Album");
        view.findViewById(R.id.finalConvertPdf).performClick();
        awaitDoneScreen(first);
        // Reads back the stored record, including id and sourceFiles, so that the edit below
        // starts from what was saved.
        FinalFile saved = savedFile();

        // The file actions' edit passes the saved record and its source images; one image goes.
        Intent edit = new Intent(context, DashboardActivity.class);
        ArrayList<Uri> sources = new ArrayList<>();
        // The separator is escaped because $ is a regex anchor. Each part is an absolute path, and
        // Uri.parse turns it into a uri with no scheme whose path is that file.
        for (String path : saved.sourceFiles.split("\\$~")) {
            sources.add(Uri.parse(path));
        }
        edit.putParcelableArrayListExtra("importPicsIntent", sources);
        // Passing the saved record opens the dashboard for editing, which shows up as the saved
        // name in the title.
        edit.putExtra("final_file", saved);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, edit).setup().get();
        assertEquals("Album.pdf", dashboard.getTitle().toString());
        // Dropping the second image means the replaced PDF must have one page instead of two.
        dashboard.images.remove(1);
        openConvertDialog(dashboard).requireView().findViewById(R.id.finalConvertPdf).performClick();
        // The same name already exists, so a confirmation dialog appears, and its replace button
        // carries on with the conversion.
        AlertDialog exists = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(exists);
        exists.findViewById(R.id.btnReplaceFile).performClick();

        FinalFile replaced = awaitDoneScreen(dashboard).getParcelableExtra("final_file");
        assertEquals(saved.id, replaced.id);
        assertEquals(saved.path, replaced.path);
        assertEquals(1, pageCount(new File(saved.path), null));
        // Still exactly one row, with the same name and path and isLocked "0", so replacing
        // updated the row instead of inserting another.
        assertArrayEquals(new String[]{"Album.pdf", saved.path, "0"}, onlyRow());
    }

    /** Clicks the create button and returns the convert dialog it shows. */
    private static ConvertOptionsDialog openConvertDialog(DashboardActivity dashboard) {
        // Clicks create only when no dialog is registered under the tag, so repeated calls return
        // the dialog already shown instead of opening a second one.
        if (dashboard.getSupportFragmentManager().findFragmentByTag("convertToPdfDialogShow") == null) {
            dashboard.findViewById(R.id.createPdfBtn).performClick();
            ShadowLooper.idleMainLooper();
        }
        ConvertOptionsDialog dialog = (ConvertOptionsDialog) dashboard.getSupportFragmentManager().findFragmentByTag("convertToPdfDialogShow");
        assertNotNull(dialog);
        return dialog;
    }

    /** Waits for the conversion thread, running what it posts to the main thread; returns the started screen. */
    private static Intent awaitDoneScreen(DashboardActivity dashboard) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 s, before the wait gives up.
        for (int i = 0; i < 600; i++) {
            // Runs whatever the conversion thread has posted to the main thread, including the
            // start of the next screen.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            if (next != null) {
                // The progress dialog must already be dismissed by the time the next screen is
                // started.
                assertFalse(dashboard.progressDialog.isShowing());
                return next;
            }
            // Any toast during the wait is treated as a failed conversion, and its text goes into
            // the failure message.
            if (ShadowToast.getLatestToast() != null) {
                fail("conversion failed: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("conversion did not finish");
    }

    private static int pageCount(File pdf, String password) throws Exception {
        // A null password opens the file as unprotected. A protected file then throws, which
        // passwordLocksThePdf relies on.
        PdfReader reader = new PdfReader(pdf.getAbsolutePath(), password == null ? null : password.getBytes());
        try {
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    /** name, path and isLocked of the only FinalFile row, once the insert thread has written it. */
    private static String[] onlyRow() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, because the row is inserted on another
        // thread.
        for (int i = 0; i < 100; i++) {
            try (Cursor cursor = AppDatabase.instance.query("SELECT name, path, isLocked FROM FinalFile", null)) {
                if (cursor.getCount() > 0) {
                    // Once any row exists there must be exactly one; a second row would mean a
                    // duplicate insert.
                    assertEquals(1, cursor.getCount());
                    cursor.moveToFirst();
                    // All three columns are read as strings, so isLocked comes back as "1" or "0".
                    return new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no database row");
    }

    /** The saved row as the home list reads it. */
    private static FinalFile savedFile() throws InterruptedException {
        // Waits for the row first, because the query below assumes it exists and calls moveToFirst
        // without checking.
        onlyRow();
        try (Cursor c = AppDatabase.instance.query("SELECT id, date, name, path, size, isLocked, thumbnail, sourceFiles FROM FinalFile", null)) {
            c.moveToFirst();
            // isLocked is stored as an integer, so any non-zero value becomes true.
            return new FinalFile(c.getInt(0), c.getLong(1), c.getString(2), c.getString(3), c.getLong(4),
                    c.getInt(5) != 0, c.getString(6), c.getString(7), false);
        }
    }

    /** The bytes of the PDF's first image, which the recompression has made a JPEG. */
    private static byte[] firstImageJpeg(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        try {
            // Walks every object number in the cross-reference table. Free entries come back null
            // and are skipped by the check below.
            for (int i = 0; i < reader.getXrefSize(); i++) {
                PdfObject object = reader.getPdfObject(i);
                // Only streams whose Subtype is Image are image XObjects, and the first one found
                // belongs to the first image drawn.
                if (object != null && object.isStream() && PdfName.IMAGE.equals(((PRStream) object).get(PdfName.SUBTYPE))) {
                    // DCTDecode marks the stream as JPEG data, which shows the recompression ran.
                    assertEquals(PdfName.DCTDECODE, ((PRStream) object).get(PdfName.FILTER));
                    // The raw, undecoded stream bytes form a complete JPEG file that
                    // firstQuantStep can scan.
                    return PdfReader.getStreamBytesRaw((PRStream) object);
                }
            }
        } finally {
            reader.close();
        }
        throw new AssertionError("no image in " + path);
    }

    /** The first step of the JPEG's first quantisation table (marker FFDB). */
    private static int firstQuantStep(byte[] jpeg) {
        // Starts at 2 to skip the FFD8 start marker. A DQT segment is FF DB, a two-byte length,
        // one precision-and-id byte, then the table values, so the first step is at i + 5. For
        // example, FF DB 00 43 00 10 has length 67, table 0, and first step 16.
        for (int i = 2; i + 5 < jpeg.length; i++) {
            if ((jpeg[i] & 0xff) == 0xff && (jpeg[i + 1] & 0xff) == 0xdb) {
                return jpeg[i + 5] & 0xff;
            }
        }
        throw new AssertionError("no quantisation table");
    }
}
