/*
 * Handles the medium option of the quality popup. It stores MEDIUM as the dialog's quality, shows
 * the matching label and closes the popup. The stored value is what QualityPopupListener
 * highlights on the next open and what SaveFileListener passes on to conversion.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.image.jpgtopdfconverter.R;

public final class MediumQualityListener implements View.OnClickListener {

    public final ConvertOptionsDialog dialog;
    public final PopupWindow popup;
    public final TextView label;

    public MediumQualityListener(ConvertOptionsDialog qualityPickerDialog, TextView textView, PopupWindow popupWindow) {
        this.dialog = qualityPickerDialog;
        this.label = textView;
        this.popup = popupWindow;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog qualityPickerDialog = this.dialog;
        TextView textView = this.label;
        PopupWindow popupWindow = this.popup;

        qualityPickerDialog.quality = ConvertOptionsDialog.PdfQuality.MEDIUM;
        textView.setText(R.string.medium);
        popupWindow.dismiss();
    }
}
