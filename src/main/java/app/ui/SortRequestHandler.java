/*
 * Passes the sort sheet's view type, sort key and direction unchanged to the main activity's
 * applyViewAndSort.
 */
package app.ui;

import com.image.jpgtopdfconverter.MainActivity;

final public class SortRequestHandler implements SortBottomSheet.OnSortChangedListener {
    public final MainActivity activity;

    public SortRequestHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSortChanged(SortBottomSheet.ViewType viewType, ImageAdapter.SortType sortType, boolean ascending) {
        activity.applyViewAndSort(viewType, sortType, ascending);
    }
}
