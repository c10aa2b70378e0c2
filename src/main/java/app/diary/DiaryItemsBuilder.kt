package app.diary

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem

import dateformat.formatLocalizedDate
import dateformat.formatTime

import livedata.LocaleUtils
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyItemScope

private class DiaryItemsBuilder(
    private val items: List<DiaryActivityDataItem>,
    private val timeZone: TimeZoneData,
    private val timeMillis: Long,
    private val onItemClick: (DiaryActivityDataItem) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie in 0 until items.size, otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // A null urlImage falls back to a fixed placeholder image URL.
        val photo = item.urlImage ?: "https://cdn.example/tasks/no-photo.jpg"
        val hour = item.date.run {
            formatTime(
                stringResource(R.string.txt_format_hour),
                timeZone.zoneIana
            )
        }
        val day = item.date.run {
            formatLocalizedDate(
                stringResource(R.string.txt_format_date),
                timeZone.zoneIana,
                LocaleUtils.getLocales(LocalContext.current)
            )
        }

        PhotoCard(
            photo,
            hour,
            day,
            item.name,
            if (item.action == DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id) {
                item.orderBookingWaitText ?: stringResource(R.string.txt_in_wait_queue)
            } else {
                stringResource(R.string.txt_show_reservation)
            },
            timeMillis,
            DiaryItemClickAction(onItemClick, item)
        )
    }

}
