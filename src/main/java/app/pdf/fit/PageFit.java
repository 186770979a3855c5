package app.pdf.fit;

import com.shockwave.pdfium.util.Size;

/**
 * Scales the view size and the page size to a shared target, keeping each aspect ratio and
 * flooring derived sides to whole pixels.
 */
public class PageFit {
    public FitMode alignment;
    public boolean isVertical;
    public final Size maxSize;
    public final Size pageSize;
    public b.i.a.b.a pageFit;
    public float pageScale;
    public final Size viewSize;
    public b.i.a.b.a viewFit;
    public float viewScale;

    public PageFit(FitMode fitMode, Size size, Size size2, Size size3, boolean vertical) {
        this.alignment = fitMode;
        this.viewSize = size;
        this.pageSize = size2;
        this.maxSize = size3;
        this.isVertical = vertical;
        int ordinal = fitMode.ordinal();
        // Ordinal 1 is HEIGHT, 2 is BOTH; WIDTH and any other value fall to the width branch.
        if (ordinal == 1) {
            b.i.a.b.a fitToHeight = fitToHeight(size2, size3.b);
            this.pageFit = fitToHeight;
            // pageScale only gets a value in the HEIGHT and BOTH branches; viewScale only in WIDTH
            // and BOTH.
            this.pageScale = fitToHeight.b / ((float) size2.b);
            this.viewFit = fitToHeight(size, ((float) size.b) * this.pageScale);
        } else if (ordinal != 2) {
            b.i.a.b.a fitToWidth = fitToWidth(size, size3.a);
            this.viewFit = fitToWidth;
            float f = fitToWidth.a / ((float) size.a);
            this.viewScale = f;
            this.pageFit = fitToWidth(size2, f * ((float) size2.a));
        } else {
            // BOTH fits the view, scales the page by the same factor, then refits the view to the
            // page height, so both end up within size3.
            b.i.a.b.a fitWithin = fitWithin(size, size3.a, size3.b);
            this.viewFit = fitWithin;
            float f2 = fitWithin.a / ((float) size.a);
            this.viewScale = f2;
            b.i.a.b.a fitWithin2 = fitWithin(size2, ((float) size2.a) * f2, size3.b);
            this.pageFit = fitWithin2;
            this.pageScale = fitWithin2.b / ((float) size2.b);
            this.viewFit = fitWithin(size, size3.a, ((float) size.b) * this.pageScale);
            this.viewScale = this.viewFit.a / ((float) size.a);
        }
    }

    /**
     * Keeps the aspect ratio and fits inside f by f2. Example: 200x100 into 150x100 gives height
     * floor(150/2)=75, which fits, so 150x75.
     */
    public final b.i.a.b.a fitWithin(Size size, float f, float f2) {
        float f3 = ((float) size.a) / ((float) size.b);
        float floor = (float) Math.floor((double) (f / f3));
        if (floor > f2) {
            f = (float) Math.floor((double) (f3 * f2));
        } else {
            f2 = floor;
        }
        return new b.i.a.b.a(f, f2);
    }

    public final b.i.a.b.a fitToHeight(Size size, float f) {
        // Width follows the given height. Example: page 100x200 at height 300 gives width
        // floor(300/2)=150.
        return new b.i.a.b.a((float) Math.floor((double) (f / (((float) size.b) / ((float) size.a)))), f);
    }

    public final b.i.a.b.a fitToWidth(Size size, float f) {
        // Height follows the given width. Example: page 200x100 at width 300 gives height
        // floor(300/2)=150.
        return new b.i.a.b.a(f, (float) Math.floor((double) (f / (((float) size.a) / ((float) size.b)))));
    }
}
