package com.zalnerix.training.calendar.activity.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/**
 * What the calendar's detail screen is opened with, from the launchers' extras: the log type
 * ("logType": 1 a routine session, 14 a booked class, else an exercise's type), and the session,
 * booked class or exercise itself.
 */
data class CalendarDetailsArgs(
    val type: Int = 0,
    val session: Session? = null,
    val time: String? = null,
    val date: String? = null,
    val bookedActivity: BookedActivity? = null,
    val exercise: Exercise? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CalendarDetailsArgs = CalendarDetailsArgs(
            type = bundle.getInt("logType", 0),
            session = bundle.getParcelable("session"),
            time = bundle.getString("time"),
            date = bundle.getString("date"),
            bookedActivity = bundle.getParcelable("bookedActivity"),
            exercise = bundle.getParcelable("exercise"),
        )
    }
}
