/*
 * Draws one diary item as a fixed-size photo card. It formats the item's date into a day and an
 * hour in the given time zone, then lists the name and a status line. The status line depends on
 * the item's action.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.timer.PhotoCard
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import livedata.LocaleUtils

/**
 * One item of the home's diary row, as the classic diary list shows it: its photo (or the
 * no-photo image), day and hour in the center's time zone, name, and the waiting-list place or
 * "show reservation". A tap hands the item on.
 */
@Composable
fun DiaryActivityCard(
    item: DiaryActivityDataItem,
    timeZone: TimeZoneData,
    primaryColor: Color,
    onItemClick: (DiaryActivityDataItem) -> Unit,
) {
    // Each card is 300 by 120dp, with 8dp after it to separate cards in the row. An empty urlImage
    // falls back to the nofoto drawable, so photo receives either the URL or that resource.
    PhotoCard(
        modifier = Modifier.width(300.dp).height(120.dp).padding(end = 8.dp),
        photo = item.urlImage.ifEmpty { R.drawable.nofoto },
        onClickCard = { onItemClick(item) },
        compact = true,
    ) {
        Column(Modifier.padding(12.dp)) {
            // The day uses the localized date pattern string, the zone's zoneIana and the locale
            // names LocaleUtils gives for the current context. The hour below uses only the hour
            // pattern and the zone.
            val day = ViewUtilsBase.formatLocalizedDate(
                item.date, stringResource(R.string.txt_format_date), timeZone.zoneIana,
                LocaleUtils.localeNames(LocalContext.current)
            )
            val hour = ViewUtilsBase.formatTime(item.date, stringResource(R.string.txt_format_hour), timeZone.zoneIana)
            // The day and hour share one line, joined by a space.
            Text(text = "$day $hour", style = TextAndPhotoHelpers.regular14())
            // Long names are cut to two lines and end in an ellipsis.
            Text(text = item.name, style = TextAndPhotoHelpers.bold16(), maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Only the wait-queue action shows a queue text. Every other action shows the
            // reservation text.
            Text(
                text = if (item.action == DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id) {
                    // The item's own waiting text is used when present. When it is null, the
                    // generic in-wait-queue string is used instead.
                    item.orderBookingWaitText ?: stringResource(R.string.txt_in_wait_queue)
                } else {
                    stringResource(R.string.txt_show_reservation)
                },
                color = primaryColor,
                style = TextAndPhotoHelpers.regular14()
            )
        }
    }
}
