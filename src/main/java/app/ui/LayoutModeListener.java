/*
 * Applies a choice from the sort sheet by installing a RecyclerView layout manager for the chosen
 * view type and then sorting the images with the chosen sort type. LIST gives a vertical list,
 * GRID2 gives two columns and any other type gives three columns.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.image.jpgtopdfconverter.DashboardActivity;

import java.util.Objects;

public final class LayoutModeListener implements SortBottomSheet.OnSortChangedListener {
    public final DashboardActivity dashboard;

    public LayoutModeListener(DashboardActivity dashboardActivity) {
        this.dashboard = dashboardActivity;
    }

    @Override
    public final void onSortChanged(SortBottomSheet.ViewType viewType, ImageAdapter.SortType sortType, boolean reverse) {
        DashboardActivity dashboardActivity = this.dashboard;
        Objects.requireNonNull(dashboardActivity);
        LinearLayoutManager linearLayoutManager;
        // This vertical list is not reversed.
        if (viewType == SortBottomSheet.ViewType.LIST) {
            linearLayoutManager = new LinearLayoutManager(dashboardActivity, LinearLayoutManager.VERTICAL, false);
        } else {
            // GridLayoutManager extends LinearLayoutManager, so one variable can hold either kind.
            GridLayoutManager gridLayoutManager;
            if (viewType == SortBottomSheet.ViewType.GRID2) {
                gridLayoutManager = new GridLayoutManager(dashboardActivity, 2);
                linearLayoutManager = gridLayoutManager;
            } else {
                gridLayoutManager = new GridLayoutManager(dashboardActivity, 3);
                linearLayoutManager = gridLayoutManager;
            }
            // The grid manager is stored only for grid types. After a switch to LIST, the field
            // still holds the last grid manager.
            dashboardActivity.gridLayoutManager = gridLayoutManager;
        }
        dashboardActivity.recyclerView.setLayoutManager(linearLayoutManager);
        // Sorting runs after the new layout manager is set.
        dashboardActivity.imageAdapter.sort(sortType);
    }
}
