/*
 * Opens the quality popup of the convert options dialog and highlights the option that matches the
 * dialog's current quality. The popup is shown first. Then each of the four buttons is painted:
 * the current one gets spinner_item_active and the other three get white. The quality listeners,
 * such as LowQualityListener, change the stored quality and dismiss the popup, so the next open
 * repaints from the new value.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.image.jpgtopdfconverter.R;

import java.util.Objects;

public final class QualityPopupListener implements View.OnClickListener {

    public final ConvertOptionsDialog dialog;
    public final PopupWindow popup;
    public final TextView anchor;

    public QualityPopupListener(ConvertOptionsDialog convertOptionsDialog, PopupWindow popupWindow, TextView textView) {
        this.dialog = convertOptionsDialog;
        this.popup = popupWindow;
        this.anchor = textView;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog convertOptionsDialog = this.dialog;
        PopupWindow popupWindow = this.popup;
        TextView textView = this.anchor;
        // Fails fast on a null dialog, before the popup is shown.
        Objects.requireNonNull(convertOptionsDialog);

        // The popup sits at the bottom, centred horizontally, 36 px above the anchor window's
        // bottom edge.
        popupWindow.showAtLocation(textView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 36);
        // Each branch sets all four buttons because the buttons keep their colour between
        // openings. For example, after LOW was highlighted, a reopen with MEDIUM that painted only
        // mediumButton would leave lowButton active as well.
        if (convertOptionsDialog.quality == ConvertOptionsDialog.PdfQuality.ORIGINAL) {
            // requireContext() gives the context for the colours; it has to be available while the
            // popup is shown.
            convertOptionsDialog.originalButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.spinner_item_active));
            convertOptionsDialog.mediumButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.lowButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.highButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
        } else if (convertOptionsDialog.quality == ConvertOptionsDialog.PdfQuality.HIGH) {
            convertOptionsDialog.originalButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.mediumButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.lowButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.highButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.spinner_item_active));
        } else if (convertOptionsDialog.quality == ConvertOptionsDialog.PdfQuality.MEDIUM) {
            convertOptionsDialog.originalButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.mediumButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.spinner_item_active));
            convertOptionsDialog.lowButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.highButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
        } else if (convertOptionsDialog.quality == ConvertOptionsDialog.PdfQuality.LOW) {
            convertOptionsDialog.originalButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.mediumButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
            convertOptionsDialog.lowButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.spinner_item_active));
            convertOptionsDialog.highButton.setBackgroundColor(ContextCompat.getColor(convertOptionsDialog.requireContext(), R.color.white));
        }
    }
}
