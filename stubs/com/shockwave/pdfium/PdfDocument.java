// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument: mNativeDocPtr is the native
// document handle, parcelFileDescriptor the open file.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public final class PdfDocument {
    public long mNativeDocPtr;
    public ParcelFileDescriptor parcelFileDescriptor;
}
