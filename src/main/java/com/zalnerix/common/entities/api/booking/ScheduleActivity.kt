package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The class (activity) a schedule is of, and the group it belongs to.
 */
@Parcelize
data class ScheduleActivity(
    val id: Int = 0,
    val idGroupActivity: Int = 0,
    val name: String = ""
) : Parcelable
