/*
 * Holds a DashboardActivity as an ImageAdapter.AdapterListener and declares no methods beyond its
 * constructor.
 */
package app.ui;

import com.image.jpgtopdfconverter.DashboardActivity;

public final class DashboardCallbacks implements ImageAdapter.AdapterListener {
    public final DashboardActivity activity;

    public DashboardCallbacks(DashboardActivity activity) {
        this.activity = activity;
    }
}
