// Plain stand-in for PdfiumAndroid's com.shockwave.pdfium.util.SizeF (a fitted page size), under
// the obfuscated name the project calls: a is the width, b the height.
package b.i.a.b;

public final class a {
    public final float a;
    public final float b;

    public a(float width, float height) {
        this.a = width;
        this.b = height;
    }
}
