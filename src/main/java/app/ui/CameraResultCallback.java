/*
 * Handles the camera's result. When it reports the picture was saved, it opens DashboardActivity
 * and passes the absolute path of the activity's cameraFile as the "camera_file" extra; otherwise
 * it does nothing.
 */
package app.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.MainActivity;

import java.util.Objects;

public final class CameraResultCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    public CameraResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean saved) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // saved is unboxed here, so a null result would throw instead of being treated as false.
        if (saved) {
            Intent intent = new Intent(mainActivity, DashboardActivity.class);
            // cameraFile is read when the result arrives, not when the camera was launched.
            intent.putExtra("camera_file", mainActivity.cameraFile.getAbsolutePath());
            mainActivity.startActivity(intent);
        }
    }
}
