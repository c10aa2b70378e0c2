/*
 * Hosts the booking navigation flow, passing it an optional ScheduleData taken from the launching
 * intent and sending back presses through the back-press dispatcher.
 */
package com.zalnerix.booking.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import ui.base.ScaledComponentActivity
import booking.ui.BookingNavHost
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.commonfunctions.composable.AppScaffold
import androidx.core.content.IntentCompat

class BookingActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                // IntentCompat reads the extra with a type check on every API level. If the
                // "bookingActionData" extra is missing or has another type, this is null, and
                // BookingNavHost receives that null as it is.
                val bookingActionData = IntentCompat.getParcelableExtra(intent, "bookingActionData",
                    ScheduleData::class.java
                )

                BookingNavHost(
                    onBackPressed = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    scheduleData = bookingActionData
                )
            }
        }

    }
}
