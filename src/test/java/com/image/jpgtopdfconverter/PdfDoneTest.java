/*
 * Tests PdfDoneActivity, started with a FinalFile and a thumbnail uri as extras. They check its
 * labels, the view intent it sends through the FileProvider, the share chooser, and the hand-off
 * to DashboardActivity. A locked file must pass the password dialog before sharing or editing goes
 * ahead. open builds a real PDF and PNG on disk for each test, and click idles the main looper
 * after each tap, so that dialogs and started activities can be read at once.
 */
package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.enterPassword;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.FinalFile;

import com.itextpdf.text.PageSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testutil.TestSupport;

/**
 * Job 5, last step: the done screen shown after a conversion, started as SavePdfRunnable starts it.
 * Native graphics, because its thumbnail is loaded from a file uri through ImageDecoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfDoneTest {
    /**
     * The FileProvider authority that every uri handed to another app must carry.
     */
    private static final String PROVIDER = "com.image.jpgtopdfconverter.provider";
    private PdfDoneActivity activity;

    @Before
    public void clearFileProviderCache() {
        // Runs before each test through TestSupport, so no provider state from an earlier test is
        // reused.
        TestSupport.clearFileProviderCache();
    }

    /** Writes a one-page PDF (encrypted when a password is given) and a thumbnail, then opens the screen. */
    private FinalFile open(String name, String password) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // The documents directory may not exist yet in a fresh test app.
        dir.mkdirs();
        File pdf = TestSupport.writePdf(new File(dir, name), password, List.of(PageSize.A4));
        // A 40×30 solid red bitmap is enough for the screen to decode a non-null thumbnail
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File image = TestSupport.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png"), bitmap);
        // The last-but-one field joins the thumbnail path and "/sdcard/b.jpg" with "$~".
        // assertDashboard expects exactly those two uris, in that order, after edit. The lock flag
        // is true only when a password was given.
        FinalFile file = new FinalFile(1, 1700000000000L, name, pdf.getAbsolutePath(), pdf.length(), password != null,
                image.getAbsolutePath(), image.getAbsolutePath() + "$~/sdcard/b.jpg", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfDoneActivity.class);
        intent.putExtra("final_file", file);
        intent.putExtra("thumbnail", Uri.fromFile(image));
        activity = Robolectric.buildActivity(PdfDoneActivity.class, intent).setup().get();
        return file;
    }

    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted, such as showing a dialog or starting a chooser.
        // getLatestDialog may still return a dialog shown earlier.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The shared file's uri, from the chooser the share action starts. */
    private Uri sharedUri() {
        // EXTRA_STREAM of the intent TestSupport finds in the started chooser.
        return TestSupport.sharedPdf(activity).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private void assertDashboard(FinalFile file) {
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), edit.getComponent().getClassName());
        ArrayList<Uri> images = edit.getParcelableArrayListExtra("importPicsIntent");
        // The image field is split on "$~": the thumbnail path becomes the first uri and
        // "/sdcard/b.jpg" the second.
        assertEquals(Arrays.asList(Uri.parse(file.thumbnail), Uri.parse("/sdcard/b.jpg")), images);
        assertEquals(file, edit.getParcelableExtra("final_file"));
        // Edit closes the done screen once the dashboard has started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsFileAndOpensSharesAndEditsIt() throws Exception {
        FinalFile file = open("doc.pdf", null);
        // A non-null drawable shows that the thumbnail uri was decoded.
        assertNotNull(((ImageView) activity.findViewById(R.id.ivThumbnail)).getDrawable());
        assertEquals("File: doc.pdf", ((TextView) activity.findViewById(R.id.tvFileName)).getText().toString());
        assertEquals("Path: " + file.path, ((TextView) activity.findViewById(R.id.tvFilePath)).getText().toString());

        click(R.id.btnOpenWith);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(PROVIDER, view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/doc.pdf"));
        // The read grant lets the receiving viewer open the content uri without file access of its
        // own.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(R.id.btnShare);
        Uri shared = sharedUri();
        assertEquals(PROVIDER, shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/doc.pdf"));

        click(R.id.btnEdit);
        assertDashboard(file);
    }

    @Test
    public void closeFinishes() throws Exception {
        open("doc.pdf", null);
        click(R.id.btnClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedFileAsksItsPasswordFirst() throws Exception {
        FinalFile file = open("locked.pdf", "secret");
        // A wrong password shows the toast and starts nothing; the next click opens a new prompt.
        enterPassword(click(R.id.btnShare), "nope");
        assertEquals("Password incorrect!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        enterPassword(click(R.id.btnShare), "secret");
        assertTrue(sharedUri().getPath().endsWith("/locked.pdf"));

        Dialog prompt = click(R.id.btnEdit);
        // An empty entry leaves the prompt open and shows no toast.
        enterPassword(prompt, "");
        assertTrue(prompt.isShowing());
        enterPassword(prompt, "nope");
        assertFalse(prompt.isShowing());
        // Two toasts: the wrong password on share, then "nope" on edit. Neither the empty entry
        // nor the correct share password added one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Only the correct password leads on to the dashboard.
        enterPassword(click(R.id.btnEdit), "secret");
        assertDashboard(file);
    }
}
