package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Booking permissions.
 */
@Parcelize
data class BookingPermissions(
    val isActiveWaitQueueNotification: Boolean = false,
    val isActiveWaitQueueAutomatic: Boolean = false,
    val amountMinutesFromActivityWaitQueue: String = "",
    val isHideCapacityAndAvailability: Boolean = false
) : Parcelable
