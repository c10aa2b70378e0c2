package com.zalnerix.common.entities.uimodel.booking

import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.booking.Staff

/**
 * Schedule.
 */
data class Schedule(
    val id: Int = 0,
    val idActivity: Int = 0,
    val name: String = "",
    val isPremium: Boolean = false,
    val amountCredits: Int = 0,
    val state: Int = 0,
    val isNumberedSeat: Boolean = false,
    val description: String = "",
    val level: Int = 0,
    val duration: Int = 0,
    val stateLabel: String = "",
    val urlImage: String = "",
    val isWorkout: Boolean = false,
    val isStreaming: Boolean = false,
    val staff: Staff? = null,
    val timeStart: String = "",
    val timeEnd: String = "",
    val room: String = "",
    val bookedPlaces: Int = 0,
    val capacityAssistants: Int = 0,
    val isFavorite: Boolean = false,
    val idWorkout: String? = null,
    val urlStreaming: String? = null,
    val bandColor: Color = Color.Gray,
    val orderWaitQueue: String? = null,
    val accessStartTime: String = "",
    val assistantResume: List<AssistantBookedResume> = emptyList()
)
