/*
 * Handles the low option of the quality popup. It stores LOW as the dialog's quality, shows the
 * matching label and closes the popup. The stored value is what QualityPopupListener highlights on
 * the next open and what SaveFileListener passes on to conversion.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.image.jpgtopdfconverter.R;

public final class LowQualityListener implements View.OnClickListener {

    public final ConvertOptionsDialog dialog;
    public final PopupWindow popup;
    public final TextView label;

    public LowQualityListener(ConvertOptionsDialog convertOptionsDialog, TextView textView, PopupWindow popupWindow) {
        this.dialog = convertOptionsDialog;
        this.label = textView;
        this.popup = popupWindow;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog convertOptionsDialog = this.dialog;
        TextView textView = this.label;
        PopupWindow popupWindow = this.popup;

        convertOptionsDialog.quality = ConvertOptionsDialog.PdfQuality.LOW;
        textView.setText(R.string.low);
        popupWindow.dismiss();
    }
}
