// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument, under the obfuscated name
// the project calls: a is the native document handle, b the open file.
package b.i.a;

import android.os.ParcelFileDescriptor;

public final class a {
    public long a;
    public ParcelFileDescriptor b;
}
