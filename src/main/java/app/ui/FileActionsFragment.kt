/*
 * A bottom sheet shows one saved PDF's name, info and thumbnail, and offers edit, password,
 * rename, delete, share, details and show-path actions on it. Each action button gets an
 * ActionClickListener that carries an integer action code and a reference back to the fragment.
 * That listener builds the matching dialog and calls the fragment's public methods, such as
 * deleteFile, shareFile and openDashboard. For a locked file, edit, delete and share first open a
 * password prompt whose buttons get their own listeners. The fragment also keeps a view model
 * scoped to itself, plus a progress dialog that showProgressDialog must create before
 * hideProgressDialog is called.
 */
package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.model.FinalFile
import app.model.PasswordChecker
import app.ui.viewmodel.FileViewModel
import com.bumptech.glide.Glide
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.image.jpgtopdfconverter.DashboardActivity
import com.image.jpgtopdfconverter.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * finalFile is set once at construction and read by every action; the nested listeners reach it
 * through their fragment reference.
 */
class FileActionsFragment(@JvmField val finalFile: FinalFile) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FileViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Only created by showProgressDialog; until then, any access to it throws.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or the bottom sheet theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Passing this fragment as owner scopes the view model to this sheet, so remove() in
        // deleteFile acts on this fragment's model.
        viewModel = ViewModelProvider(this).get(FileViewModel::class.java)
        sharedPreferences = requireActivity().getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
        sharedPreferences.getBoolean("is_dark", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_edit_pdf_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button gets its own listener instance whose code picks the branch in
        // ActionClickListener.onClick.
        requireView().findViewById<TextView>(R.id.btnEdit).setOnClickListener(ActionClickListener(0, this))
        requireView().findViewById<TextView>(R.id.tvTitle).text = finalFile.name
        // Fixing the text locale to US keeps the info line rendered the same whatever the device
        // language.
        requireView().findViewById<TextView>(R.id.tvInfo).setTextLocale(Locale.US)
        requireView().findViewById<TextView>(R.id.tvInfo).text = PasswordChecker.formatInfo(finalFile)

        with(requireView().findViewById<ImageView>(R.id.ivThumbnail)) {
            // An unlocked file shows its stored thumbnail edge to edge.
            if (!finalFile.isLocked) {
                Glide.with(this).asBitmap().load(File(finalFile.thumbnail)).into(this)
                setPadding(0,0,0,0)
                setBackgroundColor(context.resources.getColor(android.R.color.darker_gray))
            }else {
                // A locked file shows the lock icon inset by 56 pixels, and the password button is
                // relabelled to offer removal.
                setPadding(56,56,56,56)
                setBackgroundColor(context.resources.getColor(android.R.color.darker_gray))
                setImageResource(R.drawable.ic_lock)
                requireView().findViewById<TextView>(R.id.btnSetPassword).setText(R.string.remove_password)
                setImageResource(R.drawable.ic_lock)
            }
        }

        requireView().findViewById<TextView>(R.id.btnSetPassword).setOnClickListener(ActionClickListener(1, this))
        requireView().findViewById<TextView>(R.id.btnRename).setOnClickListener(ActionClickListener(2, this))
        requireView().findViewById<TextView>(R.id.btnDelete).setOnClickListener(ActionClickListener(3, this))
        requireView().findViewById<TextView>(R.id.btnShare).setOnClickListener(ActionClickListener(4, this))
        requireView().findViewById<TextView>(R.id.btnDetails).setOnClickListener(ActionClickListener(5, this))
        // Tapping OK closes both the path dialog and the bottom sheet behind it.
        requireView().findViewById<TextView>(R.id.btnShowPath).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(finalFile.name)
                .setMessage(finalFile.path)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    dismiss()
                }.create().show()
        }
    }

    fun deleteFile() {
        // The view model entry is removed only when the file was really deleted from disk; a
        // failed delete leaves the list untouched and shows the failure toast.
        val toast: Toast = if (File(finalFile.path).delete()) {
            viewModel.remove(finalFile)
            Toast.makeText(requireContext(), R.string.delete_file, Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(requireContext(), getString(R.string.failed), Toast.LENGTH_SHORT)
        }
        toast.show()
    }

    fun hideProgressDialog() {
        // Checking isShowing lets this be called more than once without dismissing an already
        // closed dialog.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun shareFile(file: File) {
        // The sheet is dismissed before the chooser opens, so it is gone when the user returns.
        dismiss()
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // getUriForFile throws IllegalArgumentException when the file is outside the
            // provider's configured paths; the catch below turns that into a toast.
            val fileUri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "com.image.jpgtopdfconverter.provider", file)
            requireActivity().grantUriPermission("com.image.jpgtopdfconverter.provider", fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // These flags let the receiving app read the content URI through the chooser.
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "application/pdf"
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
        }catch (e : Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun openDashboard() {
        // Each stored source URI string becomes one Uri; for example "a$~b" yields two entries, a
        // and b.
        val list = arrayListOf<Uri>()
        // source image uris are stored joined by "$~"
        for (uri in finalFile.sourceFiles.split("$~")) {
            list.add(Uri.parse(uri))
        }
        val intent = Intent(requireContext(), DashboardActivity::class.java)
        // The rebuilt source list and the file itself are both handed to DashboardActivity for
        // editing.
        intent.putExtra("importPicsIntent", list)
        intent.putExtra("final_file", finalFile)
        dismiss()
        startActivity(intent)
    }

    fun showProgressDialog() {
        progressDialog = ProgressDialog(requireActivity())
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.show()
    }

    // opens the file with the given password and writes it to outPath
    fun writeEncryptedCopy(password : String, outPath : String) {
        // The password is passed to PdfReader as UTF-8 bytes.
        val bytes = password.toByteArray(Charsets.UTF_8)
        // The file is read into memory first, as outPath may name the same file.
        val reader = PdfReader(File(finalFile.path).readBytes(), bytes)
        // Closing the stamper is what writes the output, so it must be closed before the reader.
        val stamper: PdfStamper = PdfStamper(reader, FileOutputStream(outPath))
        stamper.close()
        reader.close()
    }

    fun saveWithPassword(password : String, outPath : String) {
        // A null password opens the file as given, so this only works on a file that is not
        // already locked. It is read into memory first, as outPath may name the same file.
        val reader = PdfReader(File(finalFile.path).readBytes(), null)
        val stamper: PdfStamper = PdfStamper(reader, FileOutputStream(outPath))
        // same password as user and owner password
        stamper.setEncryption(password.toByteArray(Charsets.UTF_8), password.toByteArray(Charsets.UTF_8),
            PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128 or PdfWriter.DO_NOT_ENCRYPT_METADATA)
        // The copy grants printing as its only permission, uses 128-bit standard encryption and
        // leaves the metadata unencrypted.
        stamper.close()
        reader.close()
    }

    /**
     * Listens on both buttons of the delete confirmation; the action code tells them apart.
     */
    private class DeleteConfirmListener (private val action : Int, private val fragment: FileActionsFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Code 0 is the positive button and deletes; any other code only closes the dialog. A
            // null dialog throws through the non-null assertion.
            if (action == 0) {
                fragment.deleteFile()
                dialog!!.dismiss()
            }else {
                dialog!!.dismiss()
            }
        }
    }

    // action: 0 edit, 1 set/remove password, 2 rename, 3 delete, 4 share, 5 details
    private class ActionClickListener (private val action : Int,private val fragment : FileActionsFragment) : View.OnClickListener {
        /**
         * Each branch inflates its own dialog on every click, so nothing is reused between taps.
         */
        override fun onClick(view: View?) {
            if (action == 0) {
                // An unlocked file goes straight to editing; a locked one must pass the password
                // prompt first.
                if (!fragment.finalFile.isLocked) {
                    fragment.openDashboard()
                }else {
                    // With a non-null root, View.inflate attaches the layout to that FrameLayout
                    // and returns the FrameLayout, which is why findViewById works on the result.
                    val passwordPrompt = View.inflate(fragment.requireContext(), R.layout.set_password_dialog, FrameLayout(fragment.requireContext()))
                    val passwordPrompDialog = AlertDialog.Builder(fragment.requireContext()).setView(passwordPrompt).create()
                    passwordPrompDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    passwordPrompDialog.show()
                    val etPassword = passwordPrompt.findViewById<TextInputLayout>(R.id.etPassword)
                    val btnCancel = passwordPrompt.findViewById<Button>(R.id.btnPasswordCancel)
                    val btnPasswordOk = passwordPrompt.findViewById<Button>(R.id.btnPasswordOK)
                    val tvTitl = passwordPrompt.findViewById<TextView>(R.id.tvDialogTitle)
                    btnPasswordOk.setText(R.string.edit)
                    tvTitl.setText(R.string.type_password)

                    // The prompt's outcome is handled entirely by these two listeners, which get
                    // the fragment, the input field and the dialog.
                    btnCancel.setOnClickListener(EditPasswordCancelListener(fragment, passwordPrompDialog))
                    btnPasswordOk.setOnClickListener(PasswordCheckListener(fragment, etPassword, passwordPrompDialog))
                }
            } else if (action == 1) {
                // One prompt serves both setting and removing a password; only its labels change
                // with the lock state.
                val passwordPrompt = View.inflate(fragment.requireContext(), R.layout.set_password_dialog, FrameLayout(fragment.requireContext()))
                val passwordPrompDialog = AlertDialog.Builder(fragment.requireContext()).setView(passwordPrompt).create()
                passwordPrompDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                passwordPrompDialog.show()
                val etPassword = passwordPrompt.findViewById<TextInputLayout>(R.id.etPassword)
                val btnCancel = passwordPrompt.findViewById<Button>(R.id.btnPasswordCancel)
                val btnPasswordOk = passwordPrompt.findViewById<Button>(R.id.btnPasswordOK)
                val tvTitl = passwordPrompt.findViewById<TextView>(R.id.tvDialogTitle)
                // For an unlocked file, the layout's own title and button text are left as they
                // are.
                if (fragment.finalFile.isLocked) {
                    btnPasswordOk.setText(R.string.remove_password)
                    tvTitl.setText(R.string.type_password)
                }

                // PasswordLockListener receives the input layout, not its text, so the password is
                // read when OK is tapped.
                btnCancel.setOnClickListener(DismissDialogListener(fragment, passwordPrompDialog))
                btnPasswordOk.setOnClickListener(PasswordLockListener(fragment ,passwordPrompDialog ,etPassword))
            } else if (action == 2) {
                // The rename dialog is prefilled with the current name so the user edits it rather
                // than retyping it.
                val editNamePromt = View.inflate(fragment.requireContext(), R.layout.edit_name_dialog, FrameLayout(fragment.requireContext()))
                val editNamePrompDialog = AlertDialog.Builder(fragment.requireContext()).setView(editNamePromt).create()
                editNamePrompDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                editNamePrompDialog.show()

                val tvDialogTitle = editNamePromt.findViewById<TextView>(R.id.tvDialogTitle)
                tvDialogTitle.text = fragment.getString(R.string.rename_file)
                val etNamePromt = editNamePromt.findViewById<EditText>(R.id.etName)
                // The person-name variation makes the keyboard capitalise words.
                etNamePromt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                etNamePromt.hint = "Type Name"
                etNamePromt.setText(fragment.finalFile.name)

                val cancelBtn = editNamePromt.findViewById<Button>(R.id.btnCancelEditName)
                val okBtn = editNamePromt.findViewById<Button>(R.id.btnOKEditName)

                okBtn.text = fragment.getString(R.string.rename)
                etNamePromt.isFocusable = true
                etNamePromt.isFocusableInTouchMode = true
                etNamePromt.requestFocus()
                // The keyboard is shown after a 200 ms delay so the dialog window has focus first.
                etNamePromt.postDelayed(ShowKeyboardTask(etNamePromt), 200)

                // Cancel gets a listener given both the fragment and the dialog, so it can close
                // either one.
                cancelBtn.setOnClickListener(DismissFragmentListener(fragment, editNamePrompDialog))
                okBtn.setOnClickListener(RenameClickListener(fragment, etNamePromt, editNamePrompDialog))

            } else if (action == 3) {
                // A locked file needs its password before deletion, while an unlocked one only
                // needs a yes/no confirmation.
                if (fragment.finalFile.isLocked) {
                    val passwordPrompt = View.inflate(fragment.requireContext(), R.layout.set_password_dialog, FrameLayout(fragment.requireContext()))
                    val passwordPrompDialog = AlertDialog.Builder(fragment.requireContext()).setView(passwordPrompt).create()
                    passwordPrompDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    passwordPrompDialog.show()
                    val etPassword = passwordPrompt.findViewById<TextInputLayout>(R.id.etPassword)
                    val btnCancel = passwordPrompt.findViewById<Button>(R.id.btnPasswordCancel)
                    val btnPasswordOk = passwordPrompt.findViewById<Button>(R.id.btnPasswordOK)
                    val tvTitl = passwordPrompt.findViewById<TextView>(R.id.tvDialogTitle)
                    btnPasswordOk.setText(R.string.delete)
                    tvTitl.setText(R.string.type_password)

                    btnCancel.setOnClickListener(DeletePasswordCancelListener(fragment, passwordPrompDialog))
                    btnPasswordOk.setOnClickListener(PasswordInputListener(fragment, etPassword, passwordPrompDialog))

                } else {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setTitle(fragment.getString(R.string.delete_file))
                    builder.setMessage(fragment.getString(R.string.delete_file_msg))
                    // Yes gets code 0 and No gets code 1, matching the check in
                    // DeleteConfirmListener.
                    builder.setPositiveButton(R.string.yes, app.ui.DeleteConfirmListener(
                        0, fragment))
                    builder.setNegativeButton(fragment.getString(R.string.no), app.ui.DeleteConfirmListener(
                        1, fragment))
                    builder.create().show()
                }
            } else if (action == 4) {
                // Unlocked files are shared directly from their stored path.
                if (!fragment.finalFile.isLocked) {
                    fragment.shareFile(File(fragment.finalFile.path))
                } else{
                    val passwordPrompt = View.inflate(fragment.requireContext(), R.layout.set_password_dialog, FrameLayout(fragment.requireContext()))
                    val passwordPrompDialog = AlertDialog.Builder(fragment.requireContext()).setView(passwordPrompt).create()
                    passwordPrompDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    passwordPrompDialog.show()
                    val etPassword = passwordPrompt.findViewById<TextInputLayout>(R.id.etPassword)
                    val btnCancel = passwordPrompt.findViewById<Button>(R.id.btnPasswordCancel)
                    val btnPasswordOk = passwordPrompt.findViewById<Button>(R.id.btnPasswordOK)
                    val tvTitl = passwordPrompt.findViewById<TextView>(R.id.tvDialogTitle)
                    btnPasswordOk.setText(R.string.share)
                    tvTitl.setText(R.string.type_password)

                    btnCancel.setOnClickListener(DismissClickListener(fragment, passwordPrompDialog))
                    btnPasswordOk.setOnClickListener(PasswordConfirmListener(fragment, etPassword, passwordPrompDialog))
                }
            } else if (action == 5){
                // The details dialog is filled entirely from finalFile and the file on disk each
                // time it opens.
                val detailsView = View.inflate(fragment.requireContext(), R.layout.details_dialog, FrameLayout(fragment.requireContext()))

                val tvFileSize = detailsView.findViewById<TextView>(R.id.tvFileSize)
                val tvFileCreatedDate = detailsView.findViewById<TextView>(R.id.tvFileCreatedDate)
                val tvFilePages = detailsView.findViewById<TextView>(R.id.tvFilePages)
                val tvClose = detailsView.findViewById<TextView>(R.id.btnClose)
                val tvfileTitle = detailsView.findViewById<TextView>(R.id.tvTitleD)

                // The byte length is divided by 1024 twice as a float; for example 3,145,728 bytes
                // gives 3.0 and shows as "3.0 mb".
                tvFileSize.text = String.format(Locale.getDefault(), "%.1f mb", (File(fragment.finalFile.path).length() / 1024f) / 1024f)
                // 12-hour time with its am/pm marker, so 14:05 shows as "02:05 PM".
                val format = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault())
                // Pages are counted by opening the PDF with no password, so locked files show the
                // locked message and are never opened here.
                tvFilePages.text = if (fragment.finalFile.isLocked) { fragment.getString(R.string.file_locked) } else {
                    PdfReader(fragment.finalFile.path, null).numberOfPages.toString()
                }
                // finalFile.date is read as milliseconds since the epoch by the Date constructor.
                tvFileCreatedDate.text = format.format(Date(fragment.finalFile.date))
                tvfileTitle.text = fragment.finalFile.name

                val detailsDialog = AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.finalFile.name)
                    .setView(detailsView).create()

                detailsDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                detailsDialog.show()

                // The close button gets its own listener, given the fragment and the dialog.
                tvClose.setOnClickListener(DetailsCloseListener(fragment, detailsDialog))
            }
        }

    }

    /**
     * Only the superclass teardown runs here; no view references are held beyond the listeners
     * attached in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
