/*
 * Shows the privacy screen in the language saved under "local" in "local_pref" and closes itself
 * when the continue button is tapped.
 */
package com.image.jpgtopdfconverter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;

public final class PrivacyActivity extends AppCompatActivity {
    public HashMap viewCache;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        // Same lazy cache from id to view as PdfDoneActivity.findCachedView, written inline for a
        // single button.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(R.id.btnContinue);
        if (view == null) {
            view = findViewById(R.id.btnContinue);
            viewCache.put(R.id.btnContinue, view);
        }
        view.setOnClickListener(v -> finish());
    }

    /**
     * Runs before onCreate, so the layout set there already uses the saved locale; a missing
     * preference falls back to "en".
     */
    public void attachBaseContext(Context context) {
        String language = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

}
