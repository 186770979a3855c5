/*
 * Handles the original option of the quality popup. It shows the matching label, stores ORIGINAL
 * as the dialog's quality and closes the popup. The stored value is what QualityPopupListener
 * highlights on the next open and what SaveFileListener passes on to conversion.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.image.jpgtopdfconverter.R;

import java.util.Objects;

public final class OriginalQualityListener implements View.OnClickListener {

    public final ConvertOptionsDialog dialog;
    public final PopupWindow popup;
    public final TextView qualityLabel;

    public OriginalQualityListener(ConvertOptionsDialog qualityPickerDialog, TextView textView, PopupWindow popupWindow) {
        this.dialog = qualityPickerDialog;
        this.qualityLabel = textView;
        this.popup = popupWindow;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog qualityPickerDialog = this.dialog;
        TextView textView = this.qualityLabel;
        PopupWindow popupWindow = this.popup;
        // Fails fast with a NullPointerException on a null dialog, before the label is changed.
        Objects.requireNonNull(qualityPickerDialog);

        textView.setText(R.string.orignal);
        qualityPickerDialog.quality = ConvertOptionsDialog.PdfQuality.ORIGINAL;
        popupWindow.dismiss();
    }
}
