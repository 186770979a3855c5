/*
 * Opens the chosen PDF with Pdfium and renders every page up front as its own ImageView inside the
 * pdfView LinearLayout. One pass over the page sizes finds the widest and the tallest page, which
 * set up a single PageFit, and a second pass renders each page at the scale that fit gives. The
 * open document is kept in a field so onDestroy can close it.
 */
package com.image.jpgtopdfconverter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.model.FinalFile;
import app.pdf.fit.FitMode;
import app.pdf.fit.PageFit;
import app.pdf.loader.PdfDocumentLoader;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shows a saved PDF, its pages one under another, with edit and share. The file comes in the
 * "file" extra and, for a locked file, its password in "password".
 */
public final class PDFViewActivity extends AppCompatActivity {
    public FinalFile finalFile;
    public String password;
    public PdfiumCore pdfiumCore;
    public PdfDocument document;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // The password is null when the intent carries none.
        finalFile = getIntent().getParcelableExtra("file");
        password = getIntent().getStringExtra("password");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setTitle(finalFile.name);

        // PdfActionListener: 0 edit, 1 share.
        findViewById(R.id.btnEdit).setOnClickListener(new PdfActionListener(0, this));
        findViewById(R.id.btnShare).setOnClickListener(new PdfActionListener(1, this));

        // When the file cannot be found the message is shown as a toast, and the screen stays open
        // with no pages.
        try {
            showPages();
        } catch (FileNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the document and adds one view per page to pdfView. The widest page fills the width
     * of pdfView; every page gets the same scale (PageFit with FitMode.WIDTH).
     */
    public void showPages() throws FileNotFoundException {
        pdfiumCore = new PdfiumCore(this);
        document = new PdfDocumentLoader(new File(finalFile.path)).openDocument(pdfiumCore, password);
        int pageCount = pdfiumCore.getPageCount(document);
        // Page 0 seeds both maxima, so the loop starts at 1.
        Size maxWidthPage = pdfiumCore.getPageSize(document, 0);
        Size maxHeightPage = maxWidthPage;
        for (int i = 1; i < pageCount; i++) {
            Size size = pdfiumCore.getPageSize(document, i);
            // Width and height are tracked separately, so the widest and the tallest page can be
            // different pages.
            if (size.width > maxWidthPage.width) {
                maxWidthPage = size;
            }
            if (size.height > maxHeightPage.height) {
                maxHeightPage = size;
            }
        }

        LinearLayout pdfView = findViewById(R.id.pdfView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The width available to a page is the screen width minus pdfView's left and right
        // padding; the height is the full screen height.
        Size viewSize = new Size(metrics.widthPixels - pdfView.getPaddingLeft() - pdfView.getPaddingRight(), metrics.heightPixels);
        PageFit pageFit = new PageFit(FitMode.WIDTH, maxWidthPage, maxHeightPage, viewSize, true);

        for (int i = 0; i < pageCount; i++) {
            Size size = pdfiumCore.getPageSize(document, i);
            // Each page asks for its own width times the shared viewScale, so pages keep their
            // relative widths; with a viewScale of 2, a page 300 wide asks for 600.
            SizeF fitted = pageFit.fitToWidth(size, size.width * pageFit.viewScale);
            // The cast drops the fraction, so a fitted 612.7 becomes 612 pixels.
            int width = (int) fitted.width;
            int height = (int) fitted.height;
            // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared with
            // ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            pdfiumCore.renderPageBitmap(document, bitmap, i, 0, 0, width, height);
            ImageView page = new ImageView(this);
            page.setImageBitmap(bitmap);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Pages are spaced by the same amount as pdfView's bottom padding.
            params.bottomMargin = pdfView.getPaddingBottom();
            pdfView.addView(page, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // document stays null when opening failed, so there is nothing to close.
        if (document != null) {
            pdfiumCore.closeDocument(document);
        }
    }

    /**
     * Static accessor used by PdfActionListener to read the shown file.
     */
    public static final FinalFile getFinalFile(PDFViewActivity activity) {
        // Gives PdfActionListener access to the file shown here.
        return activity.finalFile;
    }
}
