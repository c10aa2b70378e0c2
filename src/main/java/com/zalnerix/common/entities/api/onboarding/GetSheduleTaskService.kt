package com.zalnerix.common.entities.api.onboarding

/**
 * A booked service (a task scheduled with a professional) as the server sends it: its start, the
 * professional, the rooms, the task, whether it is premium and what it cost in credits.
 */
data class GetSheduleTaskService(
    val id: Int = 0,
    val dateTime: String = "",
    val staff: ScheduleTaskStaff? = null,
    val rooms: List<ScheduleTaskRoom>? = null,
    val task: ScheduleTaskInfo? = null,
    val isPremiun: Boolean? = null,
    val amountCredits: Int? = null
)

data class ScheduleTaskStaff(val name: String = "", val lastName: String = "", val urlPhoto: String? = null)

data class ScheduleTaskRoom(val room: String = "")

data class ScheduleTaskInfo(val id: Int = 0, val name: String = "", val description: String = "")
