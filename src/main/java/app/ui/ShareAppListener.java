/*
 * Drawer action that closes the drawer and then shares a plain-text message through the system
 * chooser. The message gives the app name as the subject and a store link ending in this package's
 * name, so it follows the installed package. Any exception raised while building or starting the
 * intent is shown as a short toast with its message.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.R;

/**
 * Drawer item: shares a short text about the app, with its store link, through the system chooser.
 */
public final class ShareAppListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareAppListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The drawer is closed before the chooser opens, so it is already shut when the user
        // returns.
        activity.closeDrawer();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Convert your images to PDF with " + activity.getString(R.string.app_name)
                    + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share With"));
        } catch (Exception exception) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
