package com.zalnerix.training.calendar.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import com.Zaltalin.TgApp.R
import activity.detail.showBookedActivityDetail

/**
 * Compose body for the booked activity detail screen. It reads the activity from the navigation
 * args and the colors from the fragment's settings on every call.
 */
@Composable
fun BookedActivityDetailsContent(fragment: BookedActivityDetailsFragment) {
    val activity = fragment.args.bookedActivity
    val primaryColorArgb = fragment.settingsRepository.colors.primaryColor().toArgb().toLong() and 0xFFFFFFFFL
    val textColorArgb = fragment.settingsRepository.colors.textOnPrimaryColor().toArgb().toLong() and 0xFFFFFFFFL
    showBookedActivityDetail(
        titleRowRes = R.string.txt_activity_label,
        bookedActivity = activity,
        tabColor = primaryColorArgb,
        iconColor = textColorArgb,
        closeActivity = FinishActivityAction(fragment)
    )
}
