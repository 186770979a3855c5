/*
 * Shows a bottom-sheet dialog where the user picks a layout (LIST, GRID2 or GRID3), a sort key
 * (BY_DATE, BY_NAME or BY_SIZE) and an ascending switch, and saves those choices. onCreate loads
 * the current choices from one of two preference files and reads a separate theme file.
 * onViewCreated paints the choices through refreshSortViews and wires each button to a
 * SortClickListener that carries an action code. Each tap edits the shared fields and repaints.
 * Only the OK action writes viewType, sortType and the switch back under the keys onCreate reads,
 * tells the listener, and dismisses.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.ImageAdapter.SortType;

import com.image.jpgtopdfconverter.R;

import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * State lives in plain public fields that SortClickListener reads and writes after casting its
 * owner back to this class. preferences and themePreferences stay null until onCreate, and any
 * method that reads them earlier throws.
 */
public final class SortBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Set by the caller. When it is null, OK still saves and dismisses but notifies nobody.
     */
    public OnSortChangedListener listener;
    /**
     * Mirrors the switchAsDe switch. It is loaded from "order" (default true), copied from the
     * switch at the start of every click, and written back on OK.
     */
    public boolean ascending;
    /**
     * The file chosen by isDashboard in onCreate. OK writes "view_type", "sort_type" and "order"
     * back here.
     */
    public SharedPreferences preferences;
    /**
     * Persisted with name() and restored with SortType.valueOf, so a stored string that matches no
     * constant makes onCreate throw.
     */
    public SortType sortType;
    /**
     * Only the "is_dark" flag is read from it. True colors unselected items white, and false or a
     * missing key uses text_color_normal.
     */
    public SharedPreferences themePreferences;
    /**
     * Persisted and restored by name like sortType. refreshSortViews also switches on its ordinal.
     */
    public ViewType viewType;
    /**
     * Fixed at construction. It selects the preference file and default layout in onCreate, and
     * whether rootOrder is shown.
     */
    public final boolean isDashboard;
    /**
     * Created lazily on the first lookup and emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Called at most once per OK tap, after the three values are saved and before the sheet
     * dismisses. ascending is taken straight from the switch.
     */
    public interface OnSortChangedListener {
        void onSortChanged(ViewType viewType, SortType sortType, boolean ascending);
    }

    /**
     * Names are stored under "view_type" and the ordinals drive refreshSortViews (0 LIST, 1 GRID2,
     * anything else GRID3). Renaming constants breaks stored lookups, and reordering them changes
     * which button is highlighted.
     */
    public enum ViewType {
        LIST,
        GRID2,
        GRID3
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing them makes the next lookup
        // search the new root instead of returning old views.
        if (this.viewCache != null) {
           this.viewCache.clear();
        }
    }

    /**
     * The defaults set here only last until onCreate runs, which overwrites viewType, sortType and
     * ascending from the stored preferences.
     */
    public SortBottomSheet(boolean isDashboard) {
        super();
        this.isDashboard = isDashboard;
        this.viewType = ViewType.LIST;
        this.sortType = SortType.BY_DATE;
        this.ascending = true;
    }

    // Looks a view up in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        // Created on first use, so a lookup made before anything is cached still works.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed ids. A missing entry, or a null stored after a failed findViewById, falls
        // through to a fresh search.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // There is no root before onCreateView returns or after the view is destroyed. null is
            // returned and nothing is cached, so a later call can still succeed.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the dialog fragment places the returned view itself;
            // attaching here would add it twice.
            View inflate = layoutInflater.inflate(R.layout.main_sorting_layout, viewGroup, false);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…layout, container, false)");
            return inflate;
        }
        // A null inflater ends in an exception rather than a null view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    /**
     * Reads the saved choices before any view exists, for refreshSortViews in onViewCreated to show.
     * isDashboard picks the preference file and the default layout: false reads
     * "sort_pref_dashboard" with GRID2 as the default, and true reads "SORT_PREF" with LIST as the
     * default.
     */
    @Override
    public void onCreate(Bundle bundle) {
        String sortTypeKey = "sort_type";
        String orderKey = "order";
        super.onCreate(bundle);
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        String viewTypeKey = "view_type";
        SharedPreferences sharedPreferences;
        if (!this.isDashboard) {
            sharedPreferences = requireActivity().getSharedPreferences("sort_pref_dashboard", Context.MODE_PRIVATE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "requireActivity().getSha…_DASHBOARD, MODE_PRIVATE)");
            this.preferences = sharedPreferences;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // GRID2 applies only when "view_type" is absent. A present but unknown name makes
            // valueOf throw IllegalArgumentException.
            String viewTypeName = sharedPreferences.getString(viewTypeKey, ViewType.GRID2.name());
            if (viewTypeName != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewTypeName, "preferences.getString(\"v…\", ViewType.GRID2.name)!!");
                this.viewType = ViewType.valueOf(viewTypeName);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            sharedPreferences = requireActivity().getSharedPreferences("SORT_PREF", Context.MODE_PRIVATE);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "requireActivity().getSha…_PREF_MAIN, MODE_PRIVATE)");
            this.preferences = sharedPreferences;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // LIST applies only when "view_type" is absent. As in the other branch, an unknown
            // stored name throws from valueOf.
            String viewTypeName = sharedPreferences.getString(viewTypeKey, ViewType.LIST.name());
            if (viewTypeName != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewTypeName, "preferences.getString(\"v…e\", ViewType.LIST.name)!!");
                this.viewType = ViewType.valueOf(viewTypeName);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
        // Only refreshSortViews reads the theme file, and it throws while themePreferences is
        // null, so this must be set before the view is painted.
        SharedPreferences themePrefs = requireActivity().getSharedPreferences("theme_pref", Context.MODE_PRIVATE);

        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(themePrefs, "requireActivity().getSha…THEME_PREF, MODE_PRIVATE)");
        this.themePreferences = themePrefs;
        sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // A missing "order" key means ascending.
            this.ascending = sharedPreferences.getBoolean(orderKey, true);
            sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                // A missing "sort_type" key means BY_DATE. A stored name that matches no constant
                // makes valueOf throw.
                String sortTypeName = sharedPreferences.getString(sortTypeKey, SortType.BY_DATE.name());
                if (sortTypeName != null) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sortTypeName, "preferences.getString(\"s….SortType.BY_DATE.name)!!");
                    this.sortType = SortType.valueOf(sortTypeName);
                    // Normal exit. Every statement after this point is reached only on a null
                    // value, and each one throws.
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // rootOrder is hidden only when isDashboard is false. The refresh and the listener
            // wiring below run the same way in both modes.
            if (!this.isDashboard) {
                LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.rootOrder);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "rootOrder");
                linearLayout.setVisibility(View.GONE);
            }
            // Painted before the listeners are attached, so the sheet opens showing what onCreate
            // loaded. Action codes: 0 to 2 set the layout, 3 to 5 the sort key, 6 and 8 dismiss,
            // and 7 saves. btnClose is assigned twice and setOnClickListener keeps only the last
            // one, so it ends with action 8. Both codes only dismiss.
            refreshSortViews();
            ((TextView) findCachedViewById(R.id.btnViewList)).setOnClickListener(new SortClickListener(0, this));
            ((TextView) findCachedViewById(R.id.btnViewGrid2)).setOnClickListener(new SortClickListener(1, this));
            ((TextView) findCachedViewById(R.id.btnViewGrid3)).setOnClickListener(new SortClickListener(2, this));
            ((TextView) findCachedViewById(R.id.btnSortByDate)).setOnClickListener(new SortClickListener(3, this));
            ((TextView) findCachedViewById(R.id.btnSortByName)).setOnClickListener(new SortClickListener(4, this));
            ((TextView) findCachedViewById(R.id.btnSortBySize)).setOnClickListener(new SortClickListener(5, this));
            ((Button) findCachedViewById(R.id.btnClose)).setOnClickListener(new SortClickListener(6, this));
            ((Button) findCachedViewById(R.id.btnOk)).setOnClickListener(new SortClickListener(7, this));
            ((Button) findCachedViewById(R.id.btnClose)).setOnClickListener(new SortClickListener(8, this));
            return;
        }
        // A null view throws instead of leaving the sheet unwired.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    /**
     * Throws if called before onCreate assigns the preferences. Only action 7 uses it, and that runs
     * after the view exists.
     */
    public static final SharedPreferences getPreferences(SortBottomSheet sortBottomSheet) {
        SharedPreferences sharedPreferences = sortBottomSheet.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    // Highlights the selected view type and sort type, the others get the theme's text color
    public final void refreshSortViews() {
        // The switch is set from the field on every refresh, so any change to ascending made
        // before the call shows up here.
        SwitchCompat switchCompat = (SwitchCompat) findCachedViewById(R.id.switchAsDe);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(switchCompat, "switchAsDe");
        switchCompat.setChecked(this.ascending);
        // Starts as the dark-theme color. At the end of each sort case on API 23 and above, it is
        // lowered to text_color_normal when is_dark is false. The last line then uses it to tint
        // one unselected sort button.
        int colorRes = R.color.white;
        TextView textView;
        Context context;
        SharedPreferences sharedPreferences;
        // Each case colors the selected layout button's text editor_item_active and the other two
        // with the theme color. On API 23 (M) and above it also tints their compound drawables the
        // same way. Below M, the layout drawables' tints are not touched.
        switch (viewType.ordinal()) {
            case 0:
                ((TextView) findCachedViewById(R.id.btnViewList)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal);
                    TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnViewList), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                    textView = (TextView) findCachedViewById(R.id.btnViewGrid2);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                    textView = (TextView) findCachedViewById(R.id.btnViewGrid3);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                }
                textView = (TextView) findCachedViewById(R.id.btnViewGrid2);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnViewGrid3);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                break;
            // GRID2 sets text colors before drawable tints, the reverse of LIST, but the colors
            // each button ends with follow the same rule.
            case 1:
                ((TextView) findCachedViewById(R.id.btnViewGrid2)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                textView = (TextView) findCachedViewById(R.id.btnViewList);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnViewGrid3);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnViewGrid2), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                    textView = (TextView) findCachedViewById(R.id.btnViewList);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                    textView = (TextView) findCachedViewById(R.id.btnViewGrid3);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                }
                break;
            // Ordinal 2 and any other value land here, so GRID3 is also the fallback.
            default:
                ((TextView) findCachedViewById(R.id.btnViewGrid3)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                textView = (TextView) findCachedViewById(R.id.btnViewList);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnViewGrid2);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnViewGrid3), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                    textView = (TextView) findCachedViewById(R.id.btnViewList);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                    textView = (TextView) findCachedViewById(R.id.btnViewGrid2);
                    context = requireContext();
                    sharedPreferences = this.themePreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                }
                break;
        }
        // Cases go by SortType ordinal: 1 highlights btnSortByName, 2 btnSortBySize, and any other
        // value btnSortByDate. Reordering the constants in SortType therefore changes which button
        // lights up.
        switch (sortType.ordinal()) {
            case 1:
                ((TextView) findCachedViewById(R.id.btnSortByName)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                textView = (TextView) findCachedViewById(R.id.btnSortByDate);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnSortBySize);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                // Below M the method ends here with only text colors set, skipping the drawable
                // tints including the shared tint on the last line.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnSortByName), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                textView = (TextView) findCachedViewById(R.id.btnSortByDate);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                textView = (TextView) findCachedViewById(R.id.btnSortBySize);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // btnSortBySize is not tinted inline. Only its color is chosen here, and the final
                // line applies it. Example: is_dark false gives text_color_normal, and true keeps
                // white.
                if (!sharedPreferences.getBoolean("is_dark", false)) {
                    colorRes = R.color.text_color_normal;
                }
                break;
            case 2:
                ((TextView) findCachedViewById(R.id.btnSortBySize)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                textView = (TextView) findCachedViewById(R.id.btnSortByDate);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnSortByName);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                // Below M, returns with text colors only, as in the name case.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnSortBySize), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                textView = (TextView) findCachedViewById(R.id.btnSortByDate);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                textView = (TextView) findCachedViewById(R.id.btnSortByName);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Same deferral as the name case, here for btnSortByName, which the final line
                // tints.
                if (!sharedPreferences.getBoolean("is_dark", false)) {
                    colorRes = R.color.text_color_normal;
                }
                break;
            // BY_DATE and any unexpected ordinal fall here.
            default:
                ((TextView) findCachedViewById(R.id.btnSortByDate)).setTextColor(ContextCompat.getColor(requireContext(), R.color.editor_item_active));
                textView = (TextView) findCachedViewById(R.id.btnSortByName);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                textView = (TextView) findCachedViewById(R.id.btnSortBySize);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal));
                // Below M, returns with text colors only.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                TextViewCompat.setCompoundDrawableTintList((TextView) findCachedViewById(R.id.btnSortByDate), ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.editor_item_active)));
                textView = (TextView) findCachedViewById(R.id.btnSortByName);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, sharedPreferences.getBoolean("is_dark", false) ? R.color.white : R.color.text_color_normal)));
                textView = (TextView) findCachedViewById(R.id.btnSortBySize);
                context = requireContext();
                sharedPreferences = this.themePreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Deferred color for btnSortBySize, applied by the final line.
                if (!sharedPreferences.getBoolean("is_dark", false)) {
                    colorRes = R.color.text_color_normal;
                }
                break;
        }
        // Reached only on API 23 and above. textView and context were last set to the second
        // unselected sort button and a fresh context.
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    /**
     * Pairs an action code with the sheet it acts on. One class serves every button, told apart by
     * action.
     */
    public static final class SortClickListener implements View.OnClickListener {
        /**
         * Expected to be 0 to 8, as assigned in onViewCreated. Any other value makes onClick
         * throw.
         */
        public final int action;
        /**
         * Declared as Object and cast to SortBottomSheet on every use, so any other type fails
         * with ClassCastException on the first click.
         */
        public final Object owner;

        public SortClickListener(int action, Object owner) {
            this.action = action;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            // These key strings must match the ones onCreate reads, or saved choices are never
            // loaded back.
            String sortTypeKey = "sort_type";
            // A toggle of the switch is kept in ascending first, so a refresh shows it again.
            ((SortBottomSheet) owner).ascending = ((SwitchCompat) ((SortBottomSheet) owner).findCachedViewById(R.id.switchAsDe)).isChecked();
            switch (this.action){
                // Actions 0 to 5 change only fields and colors. Nothing is written until action 7,
                // so closing the sheet instead leaves the stored preferences as they were.
                case 0:
                ((SortBottomSheet) owner).viewType = ViewType.LIST;
                ((SortBottomSheet) owner).refreshSortViews();
                return;
                case 1:
                ((SortBottomSheet) owner).viewType = ViewType.GRID2;
                ((SortBottomSheet) owner).refreshSortViews();
                return;
                case 2:
               ((SortBottomSheet) owner).viewType = ViewType.GRID3;
               ((SortBottomSheet) owner).refreshSortViews();
                return;
                case 3:
                ((SortBottomSheet) owner).sortType = SortType.BY_DATE;
                ((SortBottomSheet) owner).refreshSortViews();
                return;
                case 4:
                ((SortBottomSheet) owner).sortType = SortType.BY_NAME;
                ((SortBottomSheet) owner).refreshSortViews();
                return;
                case 5:
                ((SortBottomSheet) owner).sortType = SortType.BY_SIZE;
                ((SortBottomSheet) owner).refreshSortViews();
                return;
                // Dismisses without writing preferences or calling the listener.
                case 6:
                    ((SortBottomSheet) owner).dismiss();
                return;
                // Saves, then reports. Each key goes through its own edit().apply(), which updates
                // the in-memory preferences at once and writes to disk in the background.
                case 7:
                    String viewTypeKey = "view_type";
                // name() yields exactly the string that valueOf in onCreate accepts.
                SortBottomSheet.getPreferences((SortBottomSheet) owner).edit().putString(viewTypeKey, ((SortBottomSheet) owner).viewType.name()).apply();
                SortBottomSheet.getPreferences((SortBottomSheet) owner).edit().putString(sortTypeKey, ((SortBottomSheet) owner).sortType.name()).apply();
                SharedPreferences.Editor editor = SortBottomSheet.getPreferences((SortBottomSheet) owner).edit();
                SwitchCompat switchCompat = (SwitchCompat) ((SortBottomSheet) owner).findCachedViewById(R.id.switchAsDe);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(switchCompat, "switchAsDe");

                // Read from the switch rather than from ascending; both already agree because
                // onClick copied the switch at its start.
                boolean isChecked = switchCompat.isChecked();
                String orderKey = "order";
                // Becomes ascending the next time onCreate runs.
                editor.putBoolean(orderKey, isChecked).apply();
                SwitchCompat switchCompat1 = (SwitchCompat) ((SortBottomSheet) owner).findCachedViewById(R.id.switchAsDe);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(switchCompat1, "switchAsDe");
                ((SortBottomSheet) owner).ascending = switchCompat1.isChecked();
                // The listener receives the same three values just stored, so its state matches
                // what onCreate will load next time.
                OnSortChangedListener onSortChangedListener = ((SortBottomSheet) owner).listener;
                if (onSortChangedListener != null) {
                    ViewType viewType = ((SortBottomSheet) owner).viewType;
                    SortType sortType = ((SortBottomSheet) owner).sortType;
                    SwitchCompat switchCompat2 = (SwitchCompat) ((SortBottomSheet) owner).findCachedViewById(R.id.switchAsDe);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(switchCompat2, "switchAsDe");
                    onSortChangedListener.onSortChanged(viewType, sortType, switchCompat2.isChecked());
                }
                ((SortBottomSheet) owner).dismiss();
                return;

                // Same effect as action 6. This is the listener btnClose keeps.
                case 8:
                    ((SortBottomSheet) owner).dismiss();
                return;

                default:
                // throw null raises a NullPointerException for any action code outside 0 to 8.
                throw null;
            }
        }
    }
}
