package locale

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import com.google.gson.Gson
import com.zalnerix.common.entities.api.SettingsData
import preferences.SettingsPreferences
import java.util.Locale

/** Gives a context the language of the member's settings ("es_ES"); the device's until one is set. */
object LocaleWrapper {

    fun getLanguage(context: Context): String {
        val prefs = SettingsPreferences(context)
        val code = prefs.sharedPreferences.getString(prefs.settingsKey, null)
            ?.let { Gson().fromJson(it, SettingsData::class.java).language?.code }
        return if (code.isNullOrBlank()) Locale.getDefault().language else code
    }

    fun wrap(context: Context): Context {
        val locale = Locale.forLanguageTag(getLanguage(context).replace('_', '-'))
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Overrides the resources only, so the context keeps its display.
        return ContextThemeWrapper(context, 0).apply { applyOverrideConfiguration(configuration) }
    }
}
