package app.pdf.loader;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

public class PdfDocumentLoader {
    public File file;

    public com.shockwave.pdfium.PdfDocument openDocument(PdfiumCore pdfiumCore, String str) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY; throws FileNotFoundException when the
        // file cannot be opened.
        ParcelFileDescriptor open = ParcelFileDescriptor.open(this.file, 268435456);
        Objects.requireNonNull(pdfiumCore);
        com.shockwave.pdfium.PdfDocument document = new com.shockwave.pdfium.PdfDocument();
        document.parcelFileDescriptor = open;
        // The reflective descriptor lookup and the native open share one lock, so the cached field
        // is resolved once and native opens never overlap.
        synchronized (PdfiumCore.lock) {
            int i = -1;
            try {
                if (PdfiumCore.mFdField == null) {
                    PdfiumCore.mFdField = PdfiumCore.FD_CLASS.getDeclaredField("descriptor");
                    PdfiumCore.mFdField.setAccessible(true);
                }
                // If the field cannot be read, i stays -1 and the native open still runs with that
                // value.
                i = PdfiumCore.mFdField.getInt(open.getFileDescriptor());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
            document.mNativeDocPtr = pdfiumCore.nativeOpenDocument(i, str);
        }
        return document;
    }

    public PdfDocumentLoader(File file) {
        this.file = file;
    }
}
