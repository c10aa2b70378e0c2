package com.zalnerix.common.entities.api.home

import com.zalnerix.common.entities.api.booking.Staff

/**
 * Diary activity data item.
 */
data class DiaryActivityDataItem(
    val id: Int = 0,
    val idAction: Int = 0,
    val name: String = "",
    val duration: Int = 0,
    val idV2: Int = 0,
    val idActionV2: Int = 0,
    val urlImage: String = "",
    val room: String = "",
    val url: String = "",
    val staff: Staff? = null,
    val date: String = "",
    val description: String = "",
    val action: Int = 0,
    /** The member's place in the waiting list, as the server words it. */
    val orderBookingWaitText: String? = null
)
