// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.util.SizeF (a fitted page size).
package com.shockwave.pdfium.util;

public final class SizeF {
    public final float width;
    public final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
