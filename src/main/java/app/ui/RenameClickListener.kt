/*
 * Checks the rename input on click, then closes the dialog and keyboard, shows progress and passes
 * the new name to RenameFileRunnable on a background thread.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class RenameClickListener(
  val fragment: FileActionsFragment,
  val renameInput: EditText,
  val dialog: AlertDialog
) : View.OnClickListener {

  override fun onClick(view: View?) {
    // An empty name marks the field with an error and returns, so the dialog stays open.
    if (renameInput.text.isEmpty()) {
      renameInput.error = ""
      return
    }
    dialog.dismiss()
    this.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE).apply {
      (this as InputMethodManager).hideSoftInputFromWindow(renameInput.windowToken, 0)
    }
    // The name is copied to a string before the thread starts.
    val newName = renameInput.text.toString()
    this.fragment.showProgressDialog()
    // The rename itself runs off the main thread
    Thread(RenameFileRunnable(this.fragment, newName)).start()
  }
}
