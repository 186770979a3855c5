/*
 * Handles a pick in the settings language dialog: maps the chosen label to a locale code, stores
 * it in two preference files and restarts the app at SplashActivity in a new task.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.pdf.fit.LocaleWrapper
import com.image.jpgtopdfconverter.SettingsActivity
import com.image.jpgtopdfconverter.SplashActivity

internal class LanguageDialogListener(
    private val activity: SettingsActivity,
    private val labels: Array<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val label = labels[which]
        val languages = LocaleWrapper.LanguageStore.languages
        val locales = LocaleWrapper.LanguageStore.locales.keys.toTypedArray()
        // pair every language label with the locale at the same index
        val languageMap = HashMap<String, String>()
        for (index in languages.indices) {
            // Pairs by index, so the i-th language must belong to the i-th locale key; a label
            // with no match makes the !! below throw.
            languageMap[languages[index]!!] = locales[index]
        }
        val selectedLocale: String = languageMap[label]!!

        val sharedPreferences =
            activity.getSharedPreferences(
                "pref_defaults",
                Context.MODE_PRIVATE
            )
        sharedPreferences.edit().putString("key_current_lang", selectedLocale)
            .apply()
        dialog.dismiss()

        val context = activity.applicationContext
        context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).edit().apply {
            putString("local", selectedLocale)
            apply()
        }
        val intent = Intent(activity, SplashActivity::class.java)
        // Clearing the task removes every open activity, so all screens are rebuilt from
        // SplashActivity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
