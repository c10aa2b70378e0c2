package formatters

import app.view.compat.ViewUtilsBase
import java.util.TimeZone

/** A server date ("yyyy-MM-dd'T'HH:mm:ss", UTC) written with pattern in the zone zoneIana; "" without a date. */
fun String?.formatDateLabel(pattern: String, zoneIana: String): String =
    this?.let { ViewUtilsBase.formatDate(ViewUtilsBase.parseDate(it), pattern, TimeZone.getTimeZone(zoneIana)) }.orEmpty()
