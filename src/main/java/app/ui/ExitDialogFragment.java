/*
 * Shows the exit screen as a bottom sheet and wires its exit and rate-us buttons to
 * ExitButtonListener kinds 0 and 1. Views are found through a per-fragment cache keyed by id. The
 * cache is emptied when the view is destroyed, so a newly created view is never served stale
 * children. The listener field is read by those buttons and may stay null, in which case a tap
 * only dismisses the sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.image.jpgtopdfconverter.R;

import java.util.HashMap;

public final class ExitDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ExitListener listener = null;
    public HashMap viewCache;

    public interface ExitListener {
    }

    /**
     * Returns the view for the id and caches it. With no root view yet, it returns null and caches
     * nothing. A cached null fails the check, so that id is looked up again on the next call.
     */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.exit_screen, viewGroup, false);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            ((Button) findCachedView(R.id.btnExit)).setOnClickListener(new ExitButtonListener(0, this));
            ((Button) findCachedView(R.id.btnRateUs)).setOnClickListener(new ExitButtonListener(1, this));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate, before the dialog is built, so the custom bottom sheet
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }
}
