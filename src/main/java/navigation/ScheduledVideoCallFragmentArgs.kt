package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/** The booked video session ScheduledVideoCallFragment shows (required). */
data class ScheduledVideoCallFragmentArgs(val videoCall: BookingAction) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduledVideoCallFragmentArgs {
            bundle.classLoader = ScheduledVideoCallFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val videoCall = bundle.getParcelable<BookingAction>("videoCall")
                ?: throw IllegalArgumentException("Required argument \"videoCall\" is missing or null")
            return ScheduledVideoCallFragmentArgs(videoCall)
        }
    }
}
