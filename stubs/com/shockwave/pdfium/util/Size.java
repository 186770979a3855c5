// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.util.Size (a page size in whole pixels).
package com.shockwave.pdfium.util;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
