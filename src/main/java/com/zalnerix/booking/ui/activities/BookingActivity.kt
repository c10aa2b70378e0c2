package com.zalnerix.booking.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import ui.base.ScaledComponentActivity
import bookingflow.NavHost
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.commonfunctions.composable.Content
import extensions.getParcelable

class BookingActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content {
                // The key must match the one the sender used. The lookup runs inside composition,
                // so it repeats on each recomposition of this block.
                val bookingActionData = intent.getParcelable(
                    "bookingActionData",
                    ScheduleData::class.java
                )

                NavHost(
                    onCancelClick = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    bookingActionData = bookingActionData
                )
            }
        }

    }
}
