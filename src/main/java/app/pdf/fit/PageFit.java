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
    public com.shockwave.pdfium.util.SizeF pageFit;
    public float pageScale;
    public final Size viewSize;
    public com.shockwave.pdfium.util.SizeF viewFit;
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
            com.shockwave.pdfium.util.SizeF fitToHeight = fitToHeight(size2, size3.height);
            this.pageFit = fitToHeight;
            // pageScale only gets a value in the HEIGHT and BOTH branches; viewScale only in WIDTH
            // and BOTH.
            this.pageScale = fitToHeight.height / ((float) size2.height);
            this.viewFit = fitToHeight(size, ((float) size.height) * this.pageScale);
        } else if (ordinal != 2) {
            com.shockwave.pdfium.util.SizeF fitToWidth = fitToWidth(size, size3.width);
            this.viewFit = fitToWidth;
            float f = fitToWidth.width / ((float) size.width);
            this.viewScale = f;
            this.pageFit = fitToWidth(size2, f * ((float) size2.width));
        } else {
            // BOTH fits the view, scales the page by the same factor, then refits the view to the
            // page height, so both end up within size3.
            com.shockwave.pdfium.util.SizeF fitWithin = fitWithin(size, size3.width, size3.height);
            this.viewFit = fitWithin;
            float f2 = fitWithin.width / ((float) size.width);
            this.viewScale = f2;
            com.shockwave.pdfium.util.SizeF fitWithin2 = fitWithin(size2, ((float) size2.width) * f2, size3.height);
            this.pageFit = fitWithin2;
            this.pageScale = fitWithin2.height / ((float) size2.height);
            this.viewFit = fitWithin(size, size3.width, ((float) size.height) * this.pageScale);
            this.viewScale = this.viewFit.width / ((float) size.width);
        }
    }

    /**
     * Keeps the aspect ratio and fits inside f by f2. Example: 200x100 into 150x100 gives height
     * floor(150/2)=75, which fits, so 150x75.
     */
    public final com.shockwave.pdfium.util.SizeF fitWithin(Size size, float f, float f2) {
        float f3 = ((float) size.width) / ((float) size.height);
        float floor = (float) Math.floor((double) (f / f3));
        if (floor > f2) {
            f = (float) Math.floor((double) (f3 * f2));
        } else {
            f2 = floor;
        }
        return new com.shockwave.pdfium.util.SizeF(f, f2);
    }

    public final com.shockwave.pdfium.util.SizeF fitToHeight(Size size, float f) {
        // Width follows the given height. Example: page 100x200 at height 300 gives width
        // floor(300/2)=150.
        return new com.shockwave.pdfium.util.SizeF((float) Math.floor((double) (f / (((float) size.height) / ((float) size.width)))), f);
    }

    public final com.shockwave.pdfium.util.SizeF fitToWidth(Size size, float f) {
        // Height follows the given width. Example: page 200x100 at width 300 gives height
        // floor(300/2)=150.
        return new com.shockwave.pdfium.util.SizeF(f, (float) Math.floor((double) (f / (((float) size.width) / ((float) size.height)))));
    }
}
