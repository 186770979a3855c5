/*
 * Sends user feedback by email. On click it reads the feedback field and rejects empty text with
 * an inline error. Otherwise it closes the dialog and opens an email chooser prefilled with a
 * fixed recipient, the app name as subject and the typed text as body.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.R;

final public class FeedbackEmailListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText feedbackInput;
    public final androidx.appcompat.app.AlertDialog dialog;

    public FeedbackEmailListener(MainActivity activity, EditText feedbackInput, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.feedbackInput = feedbackInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String text = feedbackInput.getText().toString();

        // The check is on the raw text, so input made only of spaces passes; for empty input the
        // dialog stays open so the user can type.
        if (text.isEmpty()) {
            feedbackInput.setError("Empty");
        } else {
            dialog.dismiss();

            try {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                // email.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                emailIntent.putExtra("android.intent.extra.TEXT", feedbackInput.getText().toString());
                activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
