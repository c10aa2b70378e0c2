package com.zalnerix.common.entities.api.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Preference: the new member's answer to push notifications.
 */
@Parcelize
data class Preference(
    val isActiveNotifications: Boolean = false
) : Parcelable
