/*
 * Drawer item that opens the privacy policy page in whichever app the user picks from a chooser.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.image.jpgtopdfconverter.MainActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {

    public final MainActivity activity;

    public PrivacyPolicyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.closeDrawer();
        // If no app can handle the view intent, startActivity throws and the exception's message
        // is shown in a toast instead of crashing; the drawer is already closed either way.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing "));
            activity.startActivity(Intent.createChooser(intent, "Open With"));
        } catch (Exception exception) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
