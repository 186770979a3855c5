/*
 * Collects the output file name, an optional password and a PDF quality level in a bottom sheet
 * before a conversion starts. The constructor stores the starting name and password, and
 * onViewCreated copies them into the fields once the layout from onCreateView exists. The quality
 * choices live in a separate popup inflated in onViewCreated. The four option views and the
 * spinner text view each get a listener that holds this dialog, so the quality field is state
 * shared with those listeners. The convert button's listener is given the dialog, the name field
 * and the password layout.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.model.FinalFile;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.R;

import java.util.Objects;

public class ConvertOptionsDialog extends BottomSheetDialogFragment {
    public final String initialFileName;
    public final String initialPassword;
    /**
     * Starts as ORIGINAL; the option listeners receive this dialog and so can replace it.
     */
    public PdfQuality quality = PdfQuality.ORIGINAL;
    public TextView originalButton;
    public TextView lowButton;
    public TextView mediumButton;
    public TextView highButton;
    /**
     * The constructor does not set this; it stays null unless assigned from outside.
     */
    public ConvertListener listener;

    public FinalFile pdfOptions;

    /**
     * password must not be null, because onViewCreated calls isEmpty() on it; an empty string
     * means no password is prefilled.
     */
    public ConvertOptionsDialog(FinalFile pdfOptions, String fileName, String password) {
        initialFileName = fileName;
        initialPassword = password;
        this.pdfOptions = pdfOptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // in the view callbacks.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the sheet
        // itself.
        View view = inflater.inflate(R.layout.convert_to_pdf_dialog, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Falls back to onGetLayoutInflater(null) when no inflater is cached, because the popup
        // layout is inflated here rather than in onCreateView.
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null) {
            inflater = onGetLayoutInflater(null);
        }
        // Inflated with no parent because the view becomes a PopupWindow's content, so root layout
        // params in the XML are not applied.
        View qualityView = inflater.inflate(R.layout.quality_selector, null, false);
        final PopupWindow qualityPopup = new PopupWindow(requireContext());
        // A background drawable, together with setFocusable(true), lets a touch outside the popup
        // or the back key dismiss it.
        qualityPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        qualityPopup.setFocusable(true);
        qualityPopup.setContentView(qualityView);
        // The spinner text comes from the sheet's layout, while the four option views are looked
        // up in the popup's layout.
        TextView spinnerQuality = view.findViewById(R.id.spinnerPdfQuality);
        originalButton = qualityView.findViewById(R.id.btnQOrignal);
        lowButton = qualityView.findViewById(R.id.btnQLow);
        mediumButton = qualityView.findViewById(R.id.btnQMedium);
        highButton = qualityView.findViewById(R.id.btnQHigh);

        TextInputLayout etPassword = view.findViewById(R.id.etPassword);
        Button btnClearFileName = view.findViewById(R.id.btnClear);
        EditText etFileName = view.findViewById(R.id.etFileName);
        View rootPassword = view.findViewById(R.id.rootPassword);
        CheckBox cbPassword = view.findViewById(R.id.cbPassword);
        cbPassword.setOnCheckedChangeListener(new VisibilityToggleListener(etPassword));
        rootPassword.setOnClickListener(new CheckBoxToggleListener(cbPassword));
        // The watcher is added before setText below, so the initial name already triggers
        // onTextChanged and the clear button is hidden when that name is empty.
        etFileName.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnClearFileName.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etFileName.setText(initialFileName);
        btnClearFileName.setOnClickListener(new ClearTextListener(etFileName));
        Button btnConvert = view.findViewById(R.id.finalConvertPdf);
        btnConvert.setOnClickListener(new SaveFileListener(this, etFileName, etPassword));

        // This runs after the checked-change listener is set, so checking the box for a prefilled
        // password also fires VisibilityToggleListener.
        if (!initialPassword.isEmpty()) {
            // requireNonNull throws NullPointerException if the password layout has no EditText
            // child.
            Objects.requireNonNull(etPassword.getEditText()).setText(initialPassword);
            cbPassword.setChecked(true);
        }

        // Each option listener gets this dialog, the spinner text and the popup, so one tap can
        // change quality, update the label and close the popup.
        highButton.setOnClickListener(new QualityHighListener(this, spinnerQuality, qualityPopup));
        lowButton.setOnClickListener(new LowQualityListener(this, spinnerQuality, qualityPopup));
        mediumButton.setOnClickListener(new MediumQualityListener(this, spinnerQuality, qualityPopup));
        originalButton.setOnClickListener(new OriginalQualityListener(this, spinnerQuality, qualityPopup));
        spinnerQuality.setOnClickListener(new QualityPopupListener(this, qualityPopup, spinnerQuality));
    }

    /**
     * The levels shown in the quality popup; ORIGINAL is the starting value of the quality field.
     */
    public enum PdfQuality {
        ORIGINAL("ORIGINAL (100%)"),
        LOW("LOW (25%)"),
        MEDIUM("MEDIUM (50%)"),
        HIGH("HIGH (80%)");

        PdfQuality(String qualityName) {
        }
    }

    /**
     * ConvertRequestHandler implements this, receiving the chosen name, password, quality and
     * cache flag.
     */
    public interface ConvertListener {
        void startConversion(String fileName, String password, PdfQuality quality, boolean useCache);
    }
}
