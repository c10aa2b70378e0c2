package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.booking.Schedule
import kotlinx.parcelize.Parcelize

/**
 * Schedule dto as the server sends it: one class of the timetable with its activity, trainer,
 * times, level, duration in minutes, room, places taken of its capacity and the member's state in it.
 */
@Parcelize
data class ScheduleDto(
    val id: Int = 0,
    val idActivity: Int = 0,
    val name: String = "",
    val isPremium: Boolean = false,
    val amountCredits: Int = 0,
    val state: Int = 0,
    val isNumberedSeat: Boolean = false,
    val activity: ScheduleActivityDto = ScheduleActivityDto(),
    val staff: Staff? = null,
    val timeStart: String = "",
    val timeEnd: String = "",
    val level: Int = 0,
    val duration: Int = 0,
    val room: String = "",
    val bookedPlaces: Int = 0,
    val capacity: Int = 0,
    var favorite: Boolean = false,
    val orderWaitQueue: String? = null,
    val idWorkout: String? = null,
    val isStreaming: Boolean = false,
    val urlStreaming: String? = null
) : Parcelable {

    fun toSchedule(): Schedule = Schedule(
        id = id,
        idActivity = if (idActivity != 0) idActivity else activity.id,
        name = name.ifEmpty { activity.name },
        isPremium = isPremium,
        amountCredits = amountCredits,
        state = state,
        isNumberedSeat = isNumberedSeat,
        staff = staff,
        timeStart = timeStart,
        timeEnd = timeEnd,
        level = level,
        duration = duration,
        room = room,
        bookedPlaces = bookedPlaces,
        capacityAssistants = capacity,
        isFavorite = favorite,
        orderWaitQueue = orderWaitQueue,
        idWorkout = idWorkout,
        isStreaming = isStreaming,
        urlStreaming = urlStreaming
    )
}

/**
 * The activity a class belongs to and its group.
 */
@Parcelize
data class ScheduleActivityDto(
    val id: Int = 0,
    val idGroupActivity: Int = 0,
    val name: String = ""
) : Parcelable
