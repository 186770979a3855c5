package app.pdf.loader;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

public class PdfDocumentLoader {
    public File file;

    public b.i.a.a openDocument(PdfiumCore pdfiumCore, String str) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY; throws FileNotFoundException when the
        // file cannot be opened.
        ParcelFileDescriptor open = ParcelFileDescriptor.open(this.file, 268435456);
        Objects.requireNonNull(pdfiumCore);
        b.i.a.a document = new b.i.a.a();
        document.b = open;
        // The reflective descriptor lookup and the native open share one lock, so the cached field
        // is resolved once and native opens never overlap.
        synchronized (PdfiumCore.c) {
            int i = -1;
            try {
                if (PdfiumCore.d == null) {
                    PdfiumCore.d = PdfiumCore.b.getDeclaredField("descriptor");
                    PdfiumCore.d.setAccessible(true);
                }
                // If the field cannot be read, i stays -1 and the native open still runs with that
                // value.
                i = PdfiumCore.d.getInt(open.getFileDescriptor());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
            document.a = pdfiumCore.nativeOpenDocument(i, str);
        }
        return document;
    }

    public PdfDocumentLoader(File file) {
        this.file = file;
    }
}
