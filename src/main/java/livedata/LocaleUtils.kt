package livedata

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object LocaleUtils {
    /** Whole years from [birthdate] (in [pattern]) to today; 0 when it is missing or unreadable. */
    fun getAge(birthdate: String?, pattern: String): Int {
        val date = try {
            birthdate?.let { SimpleDateFormat(pattern, Locale.US).parse(it) }
        } catch (e: Exception) {
            null
        } ?: return 0
        val birth = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--
        return age
    }

    /** The locale the app's texts are shown in. */
    fun localeNames(context: android.content.Context): Locale = context.resources.configuration.locales[0]
}
