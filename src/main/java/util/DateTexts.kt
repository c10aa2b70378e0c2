package util

import android.content.Context
import app.utils.formatDateLong

/** A server date as the long date of this device's language (app.utils.formatDateLong). */
fun Context.getFormattedDateLong(date: String?): String = formatDateLong(this, date)
