package app.ui;

import android.net.Uri;

import app.model.SelectableImage;

import com.image.jpgtopdfconverter.DashboardActivity;

import java.io.File;
import java.util.Objects;

/**
 * Replaces the image list with the URIs returned by the picker, only when the result code is -1.
 */
public final class DashboardResultCallback implements f.a.e.b_2 {
    public final DashboardActivity dashboard;

    public DashboardResultCallback(DashboardActivity dashboardActivity) {
        this.dashboard = dashboardActivity;
    }

    @Override
    public final void a(Object obj) {
        DashboardActivity dashboardActivity = this.dashboard;
        f.a.e.a aVar = (f.a.e.a) obj;
        Objects.requireNonNull(dashboardActivity);
        if (aVar.c == -1) {
            dashboardActivity.images.clear();
            // A missing "images" extra makes this loop throw, so a successful result must carry
            // it.
            for (Uri file : aVar.d.getParcelableArrayListExtra("images")) {
                dashboardActivity.images.add(new SelectableImage(new File(file.getPath()), false));
            }
            dashboardActivity.imageAdapter.c_3.b();
        }
    }
}
