/*
 * Shows a bottom sheet whose cancel and upgrade buttons send clicks to PremiumClickListener with
 * ids 0 and 1. onViewCreated creates the BillingManager before wiring the buttons, because the
 * upgrade handler reads billingHelper. Views are found through a per-id cache that onDestroyView
 * empties.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.image.jpgtopdfconverter.R;

import java.util.HashMap;

public final class PremiumDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public BillingManager billingHelper;
    public HashMap viewCache;

    /**
     * Returns the cached view for an id, or finds it under the current root view and caches it. It
     * returns null when there is no root view yet. A lookup that finds nothing caches null, so the
     * next call searches again.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.premium_dialog, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops views from the destroyed hierarchy from being returned once the view is
        // created again.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            BillingManager billingManager = new BillingManager(getContext());
            billingHelper = billingManager;
            ((Button) findCachedView(R.id.btnCancel)).setOnClickListener(new PremiumClickListener(0, this));
            ((Button) findCachedView(R.id.btnUpgrade)).setOnClickListener(new PremiumClickListener(1, this));
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is DialogFragment.STYLE_NORMAL, used here with the custom bottom sheet theme.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }
}
