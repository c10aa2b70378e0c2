package com.zalnerix.training.calendar.fragment.args

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData

/** To a routine session's exercises, with the session and the dates it was done between. */
data class SessionDetailsArgs(
    val session: Session,
    val startDate: String?,
    val endDate: String?,
) : NavDirections {
    override val actionId: Int = R.id.nav_to_calendar_session_details
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("session", session)
            putString("startDate", startDate)
            putString("endDate", endDate)
        }
}

/** To a booked class's details. */
data class BookedActivityArgs(val bookedActivity: BookedActivity) : NavDirections {
    override val actionId: Int = R.id.nav_to_calendar_booked_activity_details
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("bookedActivity", bookedActivity) }
}

/** To a logged exercise, sport or class, opened from the calendar to be seen or edited. */
data class ExerciseRegisterArgs(val data: RegisterInCalendarDetailsData) : NavDirections {
    override val actionId: Int = R.id.action_to_register_logs_in_calendar_details_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("subFilterId", data.workoutId)
            putParcelable("exercise", data.exercise)
            putBoolean("isEdition", data.fromCalendar)
            putParcelable("sport", data.sport)
            putParcelable("activity", data.activity)
            putLong("timeInMillis", data.day)
        }
}

/** The booked class the details screen shows. */
data class BookedActivityDetailsArgs(val bookedActivity: BookedActivity) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BookedActivityDetailsArgs =
            BookedActivityDetailsArgs(requireNotNull(bundle.getParcelable("bookedActivity")))
    }
}
