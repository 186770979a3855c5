/*
 * Wraps the dashboard activity as a MoreOptionsSheet.SaveListener, keeping only that activity
 * reference.
 */
package app.ui;

import com.image.jpgtopdfconverter.DashboardActivity;

final public class DashboardRef implements MoreOptionsSheet.SaveListener {
    public final DashboardActivity activity;

    public DashboardRef(DashboardActivity activity) {
        this.activity = activity;
    }
}
