package testutil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.R;
import com.image.jpgtopdfconverter.database.AppDatabase;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/** Set-up helpers the Robolectric tests share. */
public class TestSupport {

    /** FileProvider keeps its roots in a static cache that outlives one test's data folder. */
    public static void clearFileProviderCache() {
        // A fresh map makes the next FileProvider lookup read the provider's paths again, under
        // the current test's files folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * The database and lifecycle's view model factory (which keeps the first test's application) are
     * process-wide; drops both so the app builds them again for the current test.
     */
    public static void dropDatabase() throws Exception {
        // The database is closed before the reference is dropped, so the old connection does not
        // stay open into the next test.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        // The field is private, which is why setAccessible is needed. A static field takes null as
        // its target object.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Writes a PDF with iText, one page of each size saying "page n", encrypted when a password is given. */
    public static File writePdf(File pdf, String password, List<Rectangle> pages) throws Exception {
        // An empty list throws here. The first size is the one the document starts with.
        Document document = new Document(pages.get(0));
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdf));
        if (password != null) {
            // The same password is given as both user and owner password, so the file only opens
            // with it.
            writer.setEncryption(password.getBytes(), password.getBytes(), 2052, 9);
        }
        // Encryption has to be set before open, because iText refuses it once the document is
        // open.
        document.open();
        for (int i = 0; i < pages.size(); i++) {
            // The size is set before newPage so that the page newPage starts takes this size.
            document.setPageSize(pages.get(i));
            document.newPage();
            document.add(new Paragraph("page " + (i + 1)));
        }
        document.close();
        return pdf;
    }

    /** Writes a blank PNG of the given size. */
    public static File writePng(File file, int width, int height) throws IOException {
        return writePng(file, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public static File writePng(File file, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Types into the password prompt and presses its OK button. */
    public static void enterPassword(Dialog prompt, String password) {
        ((TextInputLayout) prompt.findViewById(R.id.etPassword)).getEditText().setText(password);
        prompt.findViewById(R.id.btnPasswordOK).performClick();
        // Runs what the click posted on the main thread before the test goes on to check.
        shadowOf(getMainLooper()).idle();
    }

    /** The ACTION_SEND of a PDF inside the chooser the activity started last. */
    public static Intent sharedPdf(Activity activity) {
        // This takes the intent off the queue, so a second call returns the next one. If nothing
        // was started it gives null, and the line below fails.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        return send;
    }
}
