package app.pdf.fit;

import android.content.Context;
import android.content.res.Configuration;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Applies the language saved in settings ("local_pref"/"local", default "en") to a base context,
 * the same way the activities' own attachBaseContext does.
 */
public final class LocaleWrapper {

    public static Context wrap(Context context) {
        String language = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
        Locale locale = new Locale(language);
        // This also changes the JVM-wide default, so later Locale.getDefault() calls, such as date
        // formatting, follow the saved language.
        Locale.setDefault(locale);
        // The fresh Configuration holds only the locale, which createConfigurationContext applies
        // over the context's own configuration.
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The languages offered in settings, each with its res/values-<code> strings: languages holds
     * the names shown in the dialog, locales maps each code to its name, in the same order.
     */
    public static final class LanguageStore {
        public static final String[] languages = {"English", "Español", "Français"};

        /**
         * LinkedHashMap keeps insertion order, so the entries line up with the languages array
         * index.
         */
        public static final LinkedHashMap<String, String> locales = new LinkedHashMap<>();

        static {
            locales.put("en", "English");
            locales.put("es", "Español");
            locales.put("fr", "Français");
        }
    }
}
