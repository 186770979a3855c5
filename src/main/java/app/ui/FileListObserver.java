/*
 * Observes file-list updates for MainActivity. A non-empty list shows the recycler view and hides
 * the empty view. It then loads the sort and view preferences from "SORT_PREF", gives the adapter
 * two fresh copies of the list, refreshes and notifies it, and applies the saved view and sort. An
 * empty list shows only the empty view and leaves the adapter's previous lists in place.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FileListObserver implements androidx.lifecycle.Observer<Object> {
    public final MainActivity activity;

    public FileListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        // Unchecked cast; a null update would throw at isEmpty().
        List list = (List) obj;
        Objects.requireNonNull(mainActivity);
        if (!list.isEmpty()) {
            mainActivity.recyclerView.setVisibility(View.VISIBLE);
            mainActivity.emptyView.setVisibility(View.GONE);
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("SORT_PREF", Context.MODE_PRIVATE);
            // Missing keys fall back to ascending order, LIST view and BY_DATE sorting.
            boolean ascending = sharedPreferences.getBoolean("order", true);
            // valueOf throws IllegalArgumentException if the stored string is not exactly a
            // constant name.
            SortBottomSheet.ViewType viewType = SortBottomSheet.ViewType.valueOf(sharedPreferences.getString("view_type", SortBottomSheet.ViewType.LIST.name()));
            ImageAdapter.SortType sortType = ImageAdapter.SortType.valueOf(sharedPreferences.getString("sort_type", ImageAdapter.SortType.BY_DATE.name()));
            FileListAdapter fileListAdapter = mainActivity.adapter;
            Objects.requireNonNull(fileListAdapter);
            // finalFiles and finalFilesCopy get separate copies, so changing one list does not change the
            // other or the observed list.
            fileListAdapter.finalFiles = new ArrayList(list);
            fileListAdapter.finalFilesCopy = new ArrayList(list);
            fileListAdapter.refresh();
            fileListAdapter.notifyDataSetChanged();
            // Runs after the adapter holds the new lists, so the saved view and sort apply to the
            // fresh data.
            mainActivity.applyViewAndSort(viewType, sortType, ascending);
            return;
        }
        // The adapter is not cleared, so its old lists remain until a non-empty update arrives.
        mainActivity.recyclerView.setVisibility(View.GONE);
        mainActivity.emptyView.setVisibility(View.VISIBLE);
    }
}
