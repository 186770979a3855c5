/*
 * Opens the camera from the floating menu, closing the menu first and asking for camera permission
 * on API 23 and above when it is not yet granted.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.image.jpgtopdfconverter.MainActivity;

public final class CameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CameraClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        FloatingActionMenu floatingActionMenu = mainActivity.floatingMenu;
        if (floatingActionMenu.isOpened()) {
            // Passing true closes the menu with animation.
            floatingActionMenu.close(true);
        }
        // Below API 23 no runtime check is made. Without the grant, it requests the permission
        // with code 548 and does not open the camera in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mainActivity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            mainActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 548);
        } else {
            mainActivity.openCamera();
        }
    }
}
