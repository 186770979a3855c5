// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfiumCore, the native Pdfium renderer,
// which cannot load on the JVM. Only the members the project calls: the statics PdfDocumentLoader
// uses (FD_CLASS the FileDescriptor class, lock the open lock, mFdField the cached descriptor
// field) and the document calls of PDFViewActivity. Page count and page sizes are read with iText from the
// document's open file; pages render blank (white).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.util.Size;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfiumCore {
    public static final Class<?> FD_CLASS = FileDescriptor.class;
    public static final Object lock = new Object();
    public static Field mFdField;

    /** Password given at open time, per document handle. */
    private static final Map<Long, String> passwords = new HashMap<>();
    /** Page sizes in pixels, per document handle, read on first use. */
    private static final Map<Long, List<Size>> pageSizes = new HashMap<>();
    private static long nextHandle = 1;

    public final int dpi;

    public PdfiumCore(Context context) {
        this.dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The native open: here it only hands out a handle and keeps the password; the file is read
     * from the document's descriptor on first use.
     */
    public long nativeOpenDocument(int fd, String password) {
        synchronized (passwords) {
            // Pdfium opens and checks the file here; this only issues a handle, so a bad file or
            // password first fails at a page query.
            long handle = nextHandle++;
            passwords.put(handle, password);
            return handle;
        }
    }

    public int getPageCount(PdfDocument document) {
        return pages(document).size();
    }

    public Size getPageSize(PdfDocument document, int index) {
        return pages(document).get(index);
    }

    /**
     * Pages render blank: the bitmap is filled white.
     */
    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument document) {
        synchronized (passwords) {
            passwords.remove(document.mNativeDocPtr);
            pageSizes.remove(document.mNativeDocPtr);
        }
        try {
            document.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads the page sizes (points at 72 dpi, turned into pixels at the screen density) with
     * iText; a wrong password fails as PdfiumCore's open would.
     */
    private List<Size> pages(PdfDocument document) {
        synchronized (passwords) {
            List<Size> sizes = pageSizes.get(document.mNativeDocPtr);
            if (sizes != null) {
                return sizes;
            }
            String password = passwords.get(document.mNativeDocPtr);
            try {
                // The stream is left open: closing it would close the document's descriptor.
                byte[] bytes = new FileInputStream(document.parcelFileDescriptor.getFileDescriptor()).readAllBytes();
                PdfReader reader = new PdfReader(bytes, password == null ? null : password.getBytes(StandardCharsets.UTF_8));
                sizes = new ArrayList<>();
                for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                    Rectangle page = reader.getPageSizeWithRotation(i);
                    sizes.add(new Size((int) (page.getWidth() * dpi / 72), (int) (page.getHeight() * dpi / 72)));
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            pageSizes.put(document.mNativeDocPtr, sizes);
            return sizes;
        }
    }
}
