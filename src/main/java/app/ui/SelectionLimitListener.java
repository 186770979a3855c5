package app.ui;

import android.view.View;
import android.widget.Toast;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

/**
 * Opens the image picker for more pages, allowing at most 20 images in total.
 */
public final class SelectionLimitListener implements View.OnClickListener {

    public final ImageAdapter adapter;

    public SelectionLimitListener(ImageAdapter imagePagesAdapter) {
        this.adapter = imagePagesAdapter;
    }

    public final void onClick(View view) {
        // The adapter listener has to be a DashboardCallbacks or the cast fails.
        ImageAdapter.AdapterListener adapterListener = adapter.listener;
        if (adapterListener != null) {
            final DashboardActivity dashboardActivity = ((DashboardCallbacks) adapterListener).activity;
            if (dashboardActivity.selectedImages.size() < 20) {
                b.h.a.c creator = new b.h.a.b_2(dashboardActivity, null, null).a(new b.h.a.g.a.b.a());
                b.h.a.d settings = creator.c;
                settings.w = false;
                settings.c_3 = 5;
                creator.a_4 = 18568;
                // Only the remaining room is offered, for example 20 - 13 = 7 more images.
                creator.a(20 - dashboardActivity.selectedImages.size());
                b.h.a.d settings2 = creator.c;
                settings2.d = 1;
                settings2.z = false;
                settings2.h_3 = 6;
                settings2.i = 2;
                settings2.j = 4;
                settings2.l = false;
                settings2.k = true;
                settings2.p = true;
                settings2.s = dashboardActivity.getString(R.string.limit_reached);
                creator.c.r = dashboardActivity.getString(R.string.nothing_selected);
                b.h.a.d settings3 = creator.c;
                // -16777216 is 0xFF000000, opaque black as an ARGB int.
                settings3.y = -16777216;
                creator.b();
            } else {
                // At 20 or more images the picker is not opened.
                Toast.makeText(dashboardActivity, "Max Limit Riches", 0).show();
            }
        }
    }
}
