/*
 * Tests the path from a home list row to PDFViewActivity. A three-page PDF is written with iText
 * and inserted into the database, and the row is found by polling the RecyclerView. The intent
 * MainActivity starts is then replayed to build the viewer. assertPages recomputes each page's
 * size with PageFit and compares it with the viewer's child layout params. Edit and share are
 * checked from the viewer, and a locked file must pass the password dialog before the viewer
 * starts.
 */
package com.image.jpgtopdfconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FinalFile;
import app.pdf.fit.FitMode;
import app.pdf.fit.PageFit;
import app.ui.viewmodel.FileViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.database.AppDatabase;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import testutil.TestSupport;

/**
 * Job 8: a saved PDF tapped on the home list opens in the viewer, page under page; edit and share.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {
    /**
     * Index 1, A4 rotated to landscape, is the widest page.
     */
    private static final Rectangle[] PAGES = {PageSize.A4, PageSize.A4.rotate(), PageSize.A5};
    private MainActivity home;

    @Before
    public void setUp() {
        TestSupport.clearFileProviderCache();
        // Clears the static database instance, so no handle from an earlier test is reused.
        AppDatabase.instance = null;
    }

    /** Records a PDF of three pages (A4, A4 landscape, A5) made with iText, then shows the home list. */
    private FinalFile record(String name, String password) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        File pdf = TestSupport.writePdf(new File(dir, name), password, Arrays.asList(PAGES));
        FinalFile file = new FinalFile(1, 1700000000000L, name, pdf.getAbsolutePath(), pdf.length(), password != null, "/sdcard/a.jpg", "/sdcard/a.jpg$~/sdcard/b.jpg", false);
        // The activity is built before the table is cleared, because AppDatabase.instance is read
        // just after setup.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The database file outlives a test; each test starts with an empty table.
        AppDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM FinalFile");
        // The insert reaches the list asynchronously, so tapItem polls for the row.
        new FileViewModel(home.getApplication()).insert(file);
        return file;
    }

    /** Taps the list item showing this name. */
    private void tapItem(String name) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rvFiles);
        // Up to 500 tries with 20 ms sleeps, about 10 s. Each pass idles, measures the list at
        // exactly 320×480 and lays it out so rows exist, then clicks the first row whose title
        // matches.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 480);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (title != null && title.getText().toString().equals(name)) {
                    list.getChildAt(i).performClick();
                    shadowOf(getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(20);
        }
        // Reached only when no row with that title appeared in time.
        throw new AssertionError("no list item " + name);
    }

    private PDFViewActivity openViewer() {
        // Builds the viewer from the very intent the tap started, so its extras are tested as
        // sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    /** Three page views, each sized as PageFit fits its page to the width of pdfView. */
    private void assertPages(PDFViewActivity viewer) {
        ViewGroup pdfView = viewer.findViewById(R.id.pdfView);
        assertEquals(3, pdfView.getChildCount());
        float dpi = viewer.getResources().getDisplayMetrics().densityDpi;
        Size[] sizes = new Size[3];
        for (int i = 0; i < 3; i++) {
            // PDF sizes are in points, 1/72 inch. For example, at 160 dpi A4's 595×842 points
            // become 1322×1871 px after the int casts.
            sizes[i] = new Size((int) (PAGES[i].getWidth() * dpi / 72), (int) (PAGES[i].getHeight() * dpi / 72));
        }
        // The width available to pages is the screen width minus pdfView's side padding.
        int width = viewer.getResources().getDisplayMetrics().widthPixels - pdfView.getPaddingLeft() - pdfView.getPaddingRight();
        // Page 1 and page 0 sizes are passed to PageFit, with the available width and the screen
        // height as the view size.
        PageFit fit = new PageFit(FitMode.WIDTH, sizes[1], sizes[0], new Size(width, viewer.getResources().getDisplayMetrics().heightPixels), true);
        for (int i = 0; i < 3; i++) {
            // Each page is fitted with its width scaled by viewScale. The results are truncated to
            // int to match the integer layout params.
            SizeF fitted = fit.fitToWidth(sizes[i], sizes[i].width * fit.viewScale);
            ViewGroup.LayoutParams params = pdfView.getChildAt(i).getLayoutParams();
            assertEquals((int) fitted.width, params.width);
            assertEquals((int) fitted.height, params.height);
        }
        // The landscape page, the widest, fills the width.
        assertEquals(width, pdfView.getChildAt(1).getLayoutParams().width);
    }

    @Test
    public void listItemOpensViewerWithPagesAndEditAndShareWork() throws Exception {
        FinalFile file = record("three.pdf", null);
        tapItem("three.pdf");
        PDFViewActivity viewer = openViewer();
        assertPages(viewer);

        // The viewer keeps accepting clicks after edit has made it finish, so share can still be
        // checked on the same instance.
        viewer.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), edit.getComponent().getClassName());
        ArrayList<Uri> images = edit.getParcelableArrayListExtra("importPicsIntent");
        // The image field "/sdcard/a.jpg$~/sdcard/b.jpg" is split into these two uris.
        assertEquals(Arrays.asList(Uri.parse("/sdcard/a.jpg"), Uri.parse("/sdcard/b.jpg")), images);
        assertEquals(file, edit.getParcelableExtra("final_file"));
        assertTrue(viewer.isFinishing());

        viewer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is an ACTION_SEND wrapped in a chooser, with the PDF's provider uri in
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.image.jpgtopdfconverter.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/three.pdf"));
    }

    @Test
    public void lockedFileOpensWithItsPassword() throws Exception {
        record("locked.pdf", "secret");
        tapItem("locked.pdf");
        // For a locked file the tap shows the password prompt instead of starting the viewer.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((TextInputLayout) prompt.findViewById(R.id.etPassword)).getEditText().setText("nope");
        prompt.findViewById(R.id.btnPasswordOK).performClick();
        assertEquals("Password incorrect!", ShadowToast.getTextOfLatestToast());
        // A wrong password starts no viewer.
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second tap shows a new prompt.
        tapItem("locked.pdf");
        prompt = ShadowDialog.getLatestDialog();
        ((TextInputLayout) prompt.findViewById(R.id.etPassword)).getEditText().setText("secret");
        prompt.findViewById(R.id.btnPasswordOK).performClick();
        PDFViewActivity viewer = openViewer();
        // The accepted password is handed on to the viewer so it can open the encrypted pages.
        assertEquals("secret", viewer.password);
        assertPages(viewer);
    }
}
