/*
 * Timer task that asks the input method service to show the soft keyboard for the given EditText,
 * with no flags.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.TimerTask

internal class ShowKeyboardTask(val text: EditText) : TimerTask() {
    override fun run() {
        val imm: InputMethodManager =
            text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, 0)
    }
}
