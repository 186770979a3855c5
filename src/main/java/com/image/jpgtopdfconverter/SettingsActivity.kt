/*
 * Shows the settings screen: it applies the stored language before the activity's resources load,
 * picks the light or dark theme from a stored flag, fills in the storage folder path, and wires
 * the language and night-mode controls to SettingsClickListener. Toggling night mode writes the
 * inverted flag and restarts the app from the splash screen on a cleared task, so the theme is
 * read again on creation.
 */
package com.image.jpgtopdfconverter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import java.io.File
import java.util.Locale

class SettingsActivity() : AppCompatActivity() {
    /**
     * Set in onCreate; toggleNightMode reads it, so it can only run after creation.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Theme flag as read at creation; toggleNightMode stores its opposite.
     */
    var isDark = false

    companion object {
        const val INITIAL_CODE = 0

        @JvmStatic
        fun toggleNightMode(activity: SettingsActivity) {
            // Storing the negation of the cached flag, e.g. false becomes true, switches the theme
            // on the next launch.
            activity.sharedPreferences.edit().putBoolean("is_dark", activity.isDark.not()).apply()
            val intent = Intent(activity, SplashActivity::class.java)
            // Clearing the task drops the existing back stack so screens are rebuilt under the new
            // theme.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Falls back to English when no language is stored; the locale is applied here, before
        // super, so resources resolve in it.
        val localeToSwitchTo = newBase!!.getSharedPreferences("local_pref", Context.MODE_PRIVATE)
            .getString("local", "en")!!

        val locale = Locale(localeToSwitchTo)
        Locale.setDefault(locale)

        val config = Configuration()
        config.setLocale(locale)

        val context = newBase.createConfigurationContext(config)

        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
        isDark = sharedPreferences.getBoolean("is_dark", false)
        // The theme is set before setContentView so the inflated views use it.
        setTheme(if (isDark) R.style.Theme_ImageToPdfDark else R.style.Theme_ImageToPdf)

        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvFilePath = findViewById<TextView>(R.id.tvFilePath)

        findViewById<SwitchCompat>(R.id.switchNightMode).isChecked = isDark


        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon!!.setTint(if (isDark) Color.WHITE else Color.BLACK)
        setTitle(R.string.settings)


        tvFilePath.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "Storage" + File(
                System.getenv("external_primary"),
                Environment.DIRECTORY_DOCUMENTS
            ).absolutePath

        } else {

            File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).absolutePath


        }
        findViewById<TextView>(R.id.btnLanguages).setOnClickListener(
            SettingsClickListener(
                0, this
            )
        )
        findViewById<LinearLayout>(R.id.btnNightMode).setOnClickListener(
            SettingsClickListener(
                1, this
            )
        )
        findViewById<SwitchCompat>(R.id.switchNightMode).setOnClickListener(
            SettingsClickListener(
                2, this
            )
        )


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
