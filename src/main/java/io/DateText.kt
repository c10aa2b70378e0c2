/*
 * Turns an ISO-like UTC timestamp into a localized "weekday day month | year" label for a given
 * zone and draws it as a centered, full-width bar on a gray background. The string is parsed in
 * UTC, then moved onto a Calendar set to the target zone, so the weekday, day, month and year all
 * come from local time. For example, 23:30 UTC shown in a zone two hours ahead falls on the next
 * calendar day.
 */
package io

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Shows a UTC date string as "Weekday DD Month | YYYY" in the given IANA time zone.
 * Shows "--" when the date or the time zone is missing, and an empty text when the date can't be read.
 */
@Composable
fun DateText(dateTime: String? = null, timeZone: TimeZoneData? = null, color: Color){
    var dateToDisplay = "--"
    if(dateTime != null && timeZone != null) {
        val timeZoneIana = timeZone.zoneIana
        dateToDisplay = try {
            // The pattern has no zone or fraction fields. Parsing reads from the start of the
            // string, so text after the seconds is not consumed, and a malformed prefix throws
            // into the catch below.
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            isoFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = isoFormat.parse(dateTime)
            if(date != null) {
                val calendar = Calendar.getInstance()
                // ZoneId.of throws for an unknown id, which ends in the catch and gives "". The
                // older TimeZone.getTimeZone(String) path instead falls back to GMT.
                calendar.timeZone = when {
                    timeZoneIana != null -> {
                        (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            // Fetches the correct id according to the api version
                            TimeZone.getTimeZone(ZoneId.of(timeZoneIana))
                        } else TimeZone.getTimeZone(timeZoneIana))
                            ?: TimeZone.getTimeZone("UTC")
                    }
                    else -> TimeZone.getTimeZone("UTC")
                }
                calendar.timeInMillis = date.time
                // The symbols use the default locale, so the names are localized. The weekdays
                // array is indexed by the 1-based DAY_OF_WEEK, and the months array by the 0-based
                // MONTH.
                val symbols = DateFormatSymbols.getInstance()
                // The day is zero-padded by hand: day 5 becomes "05", while day 12 stays 12.
                String.format(
                    "%s %s %s | %d", TextAndPhotoHelpers.capitalizeFirst(symbols.weekdays[calendar[Calendar.DAY_OF_WEEK]]),
                    if (calendar[Calendar.DAY_OF_MONTH] >= 10) calendar[Calendar.DAY_OF_MONTH] else "0" + calendar[Calendar.DAY_OF_MONTH],
                    TextAndPhotoHelpers.capitalizeFirst(symbols.months[calendar[Calendar.MONTH]]),
                    calendar[Calendar.YEAR]
                )
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
    // The gray bar is drawn in every case, including the "--" and empty-string results.
    Text(
        dateToDisplay,
        modifier = Modifier.background(colorResource(R.color.gray)).padding(vertical = 18.dp).fillMaxWidth(),
        color = color,
        style = TextAndPhotoHelpers.regular14().copy(textAlign = TextAlign.Center)
    )
}
