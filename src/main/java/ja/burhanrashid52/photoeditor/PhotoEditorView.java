package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import g.a.a.a;
import g.a.a.c;
import g.a.a.d;
import g.a.a.e_2;
import g.a.a.j;
import g.a.a.l;
import g.a.a.m;

public class PhotoEditorView extends RelativeLayout {
    public d source;
    public a brushDrawingView;
    public e_2 filterView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new d(getContext());
        // Ids 1–3 are fixed because the filter and brush layers anchor ALIGN_TOP and ALIGN_BOTTOM
        // to id 1, so changing this id detaches them from the image.
        source.setId(1);
        source.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, which switches the rule on.
        params.addRule(CENTER_IN_PARENT, -1);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, m.a);
            //Get ImageView source
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) {
                source.setImageDrawable(drawable);
            }
            a.recycle();
        }
        brushDrawingView = new a(getContext());
        // The brush and filter layers stay GONE until used, so only the image shows at first.
        brushDrawingView.setVisibility(View.GONE);
        brushDrawingView.setId(2);
        LayoutParams childPosition = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        childPosition.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        childPosition.addRule(RelativeLayout.ALIGN_TOP, 1);
        childPosition.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
        source.c = new j(this);

        //Making filter to fill size of ImageView
        filterView = new e_2(getContext());
        filterView.setId(3);
        filterView.setVisibility(View.GONE);
        LayoutParams bsgl = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bsgl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        bsgl.addRule(RelativeLayout.ALIGN_TOP, 1);
        bsgl.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        //Setting View in order as LayerView
        addView(source, params);//0 index
        addView(filterView, bsgl);//1 index
        addView(brushDrawingView, childPosition);//2 index

    }

    public void setFilterEffect(c customEffect) {
        filterView.setVisibility(View.VISIBLE);
        filterView.a(source.a());
        filterView.i = customEffect;
        filterView.requestRender();
    }

    public void setFilterEffect(l customEffect) {
        filterView.setVisibility(View.VISIBLE);
        filterView.a(source.a());
        // The effect is stored before requesting a render so the next frame draws with it.
        filterView.j = customEffect;
        filterView.requestRender();
    }

    public a getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return source;
    }
}
