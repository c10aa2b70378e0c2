package dates

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The device's first language, as dates are worded for the member. */
fun Context.getDeviceLocales(): Locale = resources.configuration.locales[0]

/** Now, as the server writes its dates ("yyyy-MM-dd'T'HH:mm:ss'Z'"), in [timeZone]. */
fun nowIn(timeZone: TimeZone): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date())

/**
 * True while [now] is more than [minutes] before [date]: a booked session's window, which opens
 * [minutes] before it starts, is still ahead.
 */
fun isWithinMinutes(date: Date, now: Date?, minutes: Int): Boolean =
    now != null && now.time < date.time - minutes * 60_000L
