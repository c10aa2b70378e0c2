package com.zalnerix.training.calendar.fragment

import com.Zaltalin.TgApp.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import activity.detail.BookedActivityDetailScreen

/**
 * Compose body for the booked activity detail screen. It reads the activity from the navigation
 * args and the colors from the fragment's dependency on every call.
 */
class BookedActivityDetailsContent(
    private val fragment: BookedActivityDetailsFragment,
) :
    Lambda(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        val activity = fragment.args.bookedActivity
        val primaryColorArgb = fragment.dependency.colors.primaryColor(composer)
        val textColorArgb = fragment.dependency.colors.textColor(composer)
        // Closing the screen is handed to the fragment through the finish action.
        BookedActivityDetailScreen.showBookedActivityDetail(
            string = R.string.txt_activity_label,
            activityCalendar = activity,
            primaryColorArgb = primaryColorArgb,
            textColorArgb = textColorArgb,
            finishActivity = FinishActivityAction(fragment),
            composer = composer
        )
    }
}
