/*
 * Turns a conversion request from the options dialog into either a storage permission request or a
 * direct call to the dashboard's conversion method.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.image.jpgtopdfconverter.DashboardActivity;

final public class ConvertRequestHandler implements ConvertOptionsDialog.ConvertListener {
    public final DashboardActivity activity;

    public ConvertRequestHandler(DashboardActivity activity) {
        this.activity = activity;
    }

    public final void startConversion(String fileName, String password, ConvertOptionsDialog.PdfQuality quality, boolean useCache) {
        // On Android 6.0 and later, without write permission this only asks for it with request
        // code 248, which comes back in the permission result; the name, password and quality are
        // not stored here, and no conversion starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 248);
        else
            activity.startPdfConversion(fileName, password, quality, useCache);
    }
}
