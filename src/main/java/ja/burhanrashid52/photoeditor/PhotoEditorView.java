/*
 * Builds a layered image editing view from three stacked children: an image source, a filter
 * overlay and a brush drawing overlay. The constructor creates all three, loads an optional
 * starting drawable from XML attributes and anchors both overlays to the source's vertical bounds.
 * The two setFilterEffect overloads reveal the filter layer and hand it the source's bitmap before
 * requesting a render.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    public FilterImageView source;
    public BrushDrawingView brushDrawingView;
    public ImageFilterView filterView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new FilterImageView(getContext());
        // The filter and brush layers' ALIGN_TOP and ALIGN_BOTTOM rules refer to id 1, so both
        // overlays span the image's height; changing this id means changing those rules too.
        source.setId(1);
        source.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        if (attrs != null) {
            // Only index 0 of the styleable array is read, as the starting image, and the array is
            // recycled only when attrs is non-null.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            //Get ImageView source
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) {
                source.setImageDrawable(drawable);
            }
            a.recycle();
        }
        brushDrawingView = new BrushDrawingView(getContext());
        // GONE means the brush layer neither draws nor receives touches until it is made visible.
        brushDrawingView.setVisibility(View.GONE);
        brushDrawingView.setId(2);
        LayoutParams childPosition = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        childPosition.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        childPosition.addRule(RelativeLayout.ALIGN_TOP, 1);
        childPosition.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
        source.mOnImageChangedListener = new FilterImageView.OnImageChangedListener(this);

        //Making filter to fill size of ImageView
        filterView = new ImageFilterView(getContext());
        filterView.setId(3);
        filterView.setVisibility(View.GONE);
        LayoutParams bsgl = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bsgl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bsgl.addRule(RelativeLayout.ALIGN_TOP, 1);
        bsgl.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        //Setting View in order as LayerView
        addView(source, params);//0 index
        addView(filterView, bsgl);//1 index
        addView(brushDrawingView, childPosition);//2 index

    }

    /**
     * The source's bitmap is fetched on each call, so the effect uses whatever image the source
     * holds then; the other overload sets mCustomEffect instead and leaves mCurrentEffect as it
     * was.
     */
    public void setFilterEffect(PhotoFilter filterType) {
        filterView.setVisibility(View.VISIBLE);
        filterView.setSourceBitmap(source.getBitmap());
        filterView.mCurrentEffect = filterType;
        filterView.requestRender();
    }

    public void setFilterEffect(CustomEffect customEffect) {
        filterView.setVisibility(View.VISIBLE);
        filterView.setSourceBitmap(source.getBitmap());
        filterView.mCustomEffect = customEffect;
        filterView.requestRender();
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return source;
    }
}
