/*
 * Handles the settings controls by an index fixed at construction: 0 opens a single-choice
 * language dialog, while 1 and 2 both toggle night mode through SettingsActivity; any other index
 * throws. The owner must be a SettingsActivity, since each handled branch casts it.
 */
package com.image.jpgtopdfconverter

import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.ui.LanguageDialogListener
import app.pdf.fit.LocaleWrapper.LanguageStore

class SettingsClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = owner as SettingsActivity

                val languages = LanguageStore.languages
                AlertDialog.Builder(activity).setSingleChoiceItems(
                    languages,
                    run {
                        var checkedIndex = 0
                        val currentLanguage =
                            activity.getSharedPreferences("pref_defaults", Context.MODE_PRIVATE)
                                .getString("key_current_lang", "en")!!
                        val keySet =
                            LanguageStore.locales.keys.toTypedArray()
                        for (i in keySet.indices) {
                            if (keySet[i] == currentLanguage) {
                                checkedIndex = i
                                break
                            }
                        }
                        return@run checkedIndex
                    },
                    LanguageDialogListener(activity, languages)
                ) // Set the index that should be pre-selected
                    .setTitle("Select Language").show()
            }
            1 -> SettingsActivity.toggleNightMode(owner as SettingsActivity)
            2 -> SettingsActivity.toggleNightMode(owner as SettingsActivity)
            else -> throw NullPointerException()
        }
    }
}
