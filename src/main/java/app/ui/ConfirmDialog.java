/*
 * Bottom sheet that asks whether to discard or convert, built from the discard_layout resource.
 * The mode boolean is fixed at construction. onViewCreated reads it to hide or show the convert
 * button and to style the discard button. It then wires all three buttons to DialogButtonListener
 * instances, which call back through the public listener field. Button lookups go through
 * findCachedView, whose cache lasts only as long as the view and is emptied in onDestroyView.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.image.jpgtopdfconverter.R;

import java.util.HashMap;

public final class ConfirmDialog extends BottomSheetDialogFragment {

    /**
     * True hides btnConvert and styles btnDiscard with convert_pdf_btn_bg and white text; false
     * keeps btnConvert visible and uses edit_layout_bg with black text.
     */
    public final boolean discardMode;
    /**
     * Set by the caller and may stay null, in which case the discard and convert buttons only
     * dismiss the sheet.
     */
    public ConfirmListener listener;
    public HashMap viewCache;

    // Looks a view up in the root view once and caches it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Before the view exists there is nothing to search, so null is returned without
            // caching and a later call tries again.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (inflater == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // The fragment's root view is this inflated layout, which is what getView() returns to
        // findCachedView once onViewCreated runs.
        return inflater.inflate(R.layout.discard_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops a recreated view from receiving Button objects that belong to
        // the destroyed hierarchy.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        Button convertButton = (Button) findCachedView(R.id.btnConvert);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(convertButton, "btnConvert");
        convertButton.setVisibility(discardMode ? View.GONE : View.VISIBLE);
        ((Button) findCachedView(R.id.btnDiscard)).setBackgroundResource(discardMode ? R.drawable.convert_pdf_btn_bg : R.drawable.edit_layout_bg);
        ((Button) findCachedView(R.id.btnDiscard)).setTextColor(discardMode ? Color.WHITE : Color.BLACK);
        ((Button) findCachedView(R.id.btnDiscard)).setOnClickListener(new DialogButtonListener(0, this));
        ((Button) findCachedView(R.id.btnClose)).setOnClickListener(new DialogButtonListener(1, this));
        ((Button) findCachedView(R.id.btnConvert)).setOnClickListener(new DialogButtonListener(2, this));
    }

    public interface ConfirmListener {
        void onDiscard();

        void onConvert();
    }

    public ConfirmDialog(boolean discardMode) {
        this.discardMode = discardMode;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate because the bottom-sheet theme must be in place before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

}
