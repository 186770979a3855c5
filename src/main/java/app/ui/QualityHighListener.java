/*
 * Handles a popup item by setting the options dialog's quality to HIGH, changing the label to the
 * high string and closing the popup. The confirm listeners later read this quality when they start
 * the conversion.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.image.jpgtopdfconverter.R;

public final class QualityHighListener implements View.OnClickListener {
    public final ConvertOptionsDialog dialog;
    public final PopupWindow popup;
    public final TextView textView;

    @Override
    public final void onClick(View view) {
        ConvertOptionsDialog convertOptionsDialog = this.dialog;
        TextView textView = this.textView;
        PopupWindow popupWindow = this.popup;
        convertOptionsDialog.quality = ConvertOptionsDialog.PdfQuality.HIGH;
        textView.setText(R.string.high);
        popupWindow.dismiss();
    }

    public QualityHighListener(ConvertOptionsDialog convertOptionsDialog, TextView textView, PopupWindow popupWindow) {
        this.dialog = convertOptionsDialog;
        this.textView = textView;
        this.popup = popupWindow;
    }
}
