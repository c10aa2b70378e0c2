/*
 * Pairs each poll detail row with the string resource for its label and the drawable resource for
 * its icon, given to the constructor in that order.
 */
package com.zalnerix.common.entities.api.polls

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

/**
 * The rows of a poll's detail: their label and icon.
 */
enum class PollInfoDetailType(@StringRes val resourceString: Int, @DrawableRes val resourceImage: Int) {
    POLL_INFO_DATE(R.string.txt_date_label, R.drawable.ic_calendar),
    POLL_INFO_DURATION(R.string.txt_duration_label, R.drawable.ic_clock),
    POLL_INFO_ROOM(R.string.txt_room_label, R.drawable.ic_location),
    POLL_INFO_TECHNICAL(R.string.txt_staff_label, R.drawable.ic_trainer)
}
