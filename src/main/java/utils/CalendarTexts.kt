package utils

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The weekdays' first letters, Monday to Sunday, in the app's language. */
fun dayLetters(context: Context): List<String> {
    val names = DateFormatSymbols(locale(context)).weekdays
    return listOf(
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
        Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    ).map { names[it].take(1).uppercase(locale(context)) }
}

/** The months' names, January to December, in the app's language. */
fun getMonthNames(context: Context): List<String> =
    DateFormatSymbols(locale(context)).months.take(12).map { name ->
        name.replaceFirstChar { it.titlecase(locale(context)) }
    }

/** Today in [pattern]. */
fun getCurrentDate(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Calendar.getInstance().time)

private fun locale(context: Context): Locale = context.resources.configuration.locales[0]
