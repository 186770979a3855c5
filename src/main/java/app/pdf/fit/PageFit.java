/*
 * Scales a view size and a page size to fit within maxSize under a FitMode, keeping each aspect
 * ratio and flooring every derived side. The constructor does all the work and stores the fitted
 * sizes and scale factors in public fields, while the three helpers only compute and return new
 * sizes. In each mode one size is fitted to a limit and the resulting factor is applied to the
 * other, so both share one scale.
 */
package app.pdf.fit;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PageFit {
    public FitMode fitMode;
    public boolean isVertical;
    public final Size maxSize;
    public final Size pageSize;
    public SizeF pageFit;
    public float pageScale;
    public final Size viewSize;
    public SizeF viewFit;
    public float viewScale;

    public PageFit(FitMode fitMode, Size viewSize, Size pageSize, Size maxSize, boolean vertical) {
        this.fitMode = fitMode;
        this.viewSize = viewSize;
        this.pageSize = pageSize;
        this.maxSize = maxSize;
        this.isVertical = vertical;
        // Ordinal 1 is HEIGHT, 2 is BOTH, and any other value, WIDTH, takes the width branch.
        int ordinal = fitMode.ordinal();
        // Only pageScale is set in this branch, so viewScale keeps its default of 0.
        if (ordinal == 1) {
            SizeF pageFitted = fitToHeight(pageSize, maxSize.height);
            this.pageFit = pageFitted;
            this.pageScale = pageFitted.height / ((float) pageSize.height);
            this.viewFit = fitToHeight(viewSize, ((float) viewSize.height) * this.pageScale);
        } else if (ordinal != 2) {
            SizeF viewFitted = fitToWidth(viewSize, maxSize.width);
            this.viewFit = viewFitted;
            float scale = viewFitted.width / ((float) viewSize.width);
            this.viewScale = scale;
            this.pageFit = fitToWidth(pageSize, scale * ((float) pageSize.width));
        } else {
            // BOTH fits the view, scales the page by the same factor, then refits the view to the
            // page height, so both end up within maxSize.
            SizeF viewFitted = fitWithin(viewSize, maxSize.width, maxSize.height);
            this.viewFit = viewFitted;
            float scale = viewFitted.width / ((float) viewSize.width);
            this.viewScale = scale;
            SizeF pageFitted = fitWithin(pageSize, ((float) pageSize.width) * scale, maxSize.height);
            this.pageFit = pageFitted;
            this.pageScale = pageFitted.height / ((float) pageSize.height);
            // This refit can shrink the view further than the first pass did, so viewScale is
            // recomputed from the result.
            this.viewFit = fitWithin(viewSize, maxSize.width, ((float) viewSize.height) * this.pageScale);
            this.viewScale = this.viewFit.width / ((float) viewSize.width);
        }
    }

    /**
     * Keeps the aspect ratio and fits inside width by height. Example: 200x100 into 150x100 gives height
     * floor(150/2)=75, which fits, so 150x75.
     */
    public final SizeF fitWithin(Size size, float width, float height) {
        float ratio = ((float) size.width) / ((float) size.height);
        float fittedHeight = (float) Math.floor((double) (width / ratio));
        // When the width-driven height overflows, height wins and width is refloored: 100x200 into
        // 150x100 first gives height 300, too tall, so the width becomes floor(0.5*100)=50 and the
        // result is 50x100.
        if (fittedHeight > height) {
            width = (float) Math.floor((double) (ratio * height));
        } else {
            height = fittedHeight;
        }
        return new SizeF(width, height);
    }

    public final SizeF fitToHeight(Size size, float height) {
        // The width is floored: for example, a 400x200 size at height 100 gives 200x100.
        return new SizeF((float) Math.floor((double) (height / (((float) size.height) / ((float) size.width)))), height);
    }

    public final SizeF fitToWidth(Size size, float width) {
        return new SizeF(width, (float) Math.floor((double) (width / (((float) size.width) / ((float) size.height)))));
    }
}
