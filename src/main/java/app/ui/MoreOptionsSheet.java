/*
 * Bottom sheet that shows a file name with two actions, rename and set password, wired to
 * EditNameClickListener and ProtectFileListener. The rename action reaches the activity through
 * host and does nothing while host is null, so host must be set before the sheet is shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.image.jpgtopdfconverter.R;

public class MoreOptionsSheet
extends BottomSheetDialogFragment {
    public MenuListener host;
    public String fileName;
    public SaveListener saveCallback;

    /**
     * The no-argument constructor leaves fileName null, so the label shows empty text.
     */
    public MoreOptionsSheet() {
    }

    public MoreOptionsSheet(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is applied in onCreate, before the dialog is built, so the custom bottom-sheet
        // theme is in effect when it appears.
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_more, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        LinearLayout editNameRow = (LinearLayout)view.findViewById(R.id.editRandomFileName);
        LinearLayout setPasswordRow = (LinearLayout)view.findViewById(R.id.setPasswordToRandomFile);
        TextView fileNameView = (TextView)view.findViewById(R.id.randomFileName);
        fileNameView.setText(this.fileName);
        editNameRow.setOnClickListener(new EditNameClickListener(this));
        setPasswordRow.setOnClickListener(new ProtectFileListener(this));
    }

    public static interface SaveListener {
    }

    public static interface MenuListener {
    }
}
