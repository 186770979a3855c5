// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.util.Size (a page size in whole pixels),
// under the names the project calls: a is the width, b the height.
package com.shockwave.pdfium.util;

public final class Size {
    public final int a;
    public final int b;

    public Size(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
