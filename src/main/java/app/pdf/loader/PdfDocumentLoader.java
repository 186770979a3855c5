/*
 * Opens the PDF file given at construction through PdfiumCore and returns a PdfDocument holding
 * both the read-only descriptor and the native document handle. The integer descriptor is read by
 * reflection from the FileDescriptor's "descriptor" field, and that field is cached in a static of
 * PdfiumCore. The lookup and the native open both run under PdfiumCore.lock, so they are
 * serialized with other code holding that lock.
 */
package app.pdf.loader;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import com.shockwave.pdfium.PdfDocument;

public class PdfDocumentLoader {
    /**
     * Read at call time, so reassigning it changes which file the next openDocument opens.
     */
    public File file;

    /**
     * password goes to the native open exactly as given.
     */
    public PdfDocument openDocument(PdfiumCore pdfiumCore, String password) throws FileNotFoundException {
        // ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened.
        ParcelFileDescriptor open = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY);
        Objects.requireNonNull(pdfiumCore);
        PdfDocument document = new PdfDocument();
        // The descriptor is stored on the document and not closed here, so the native side can
        // keep reading from it.
        document.parcelFileDescriptor = open;
        synchronized (PdfiumCore.lock) {
            int fd = -1;
            try {
                // The reflected field is looked up once and reused by later calls.
                if (PdfiumCore.mFdField == null) {
                    PdfiumCore.mFdField = PdfiumCore.FD_CLASS.getDeclaredField("descriptor");
                    PdfiumCore.mFdField.setAccessible(true);
                }
                // If the field cannot be read, fd stays -1 and the native open still runs with that
                // value.
                fd = PdfiumCore.mFdField.getInt(open.getFileDescriptor());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            document.mNativeDocPtr = pdfiumCore.nativeOpenDocument(fd, password);
        }
        return document;
    }

    public PdfDocumentLoader(File file) {
        this.file = file;
    }
}
