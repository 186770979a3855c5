/*
 * Wraps the dashboard activity as a MoreOptionsSheet.MenuListener, keeping only that activity
 * reference.
 */
package app.ui;

import com.image.jpgtopdfconverter.DashboardActivity;

final public class DashboardHolder implements MoreOptionsSheet.MenuListener {
    public final DashboardActivity activity;

    public DashboardHolder(DashboardActivity activity) {
        this.activity = activity;
    }
}
