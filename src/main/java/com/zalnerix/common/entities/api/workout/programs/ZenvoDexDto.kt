package com.zalnerix.common.entities.api.workout.programs

import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexDay
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks

/**
 * Zenvo dex dto (a training program) as the server sends it: its weeks, their days and the items
 * planned on each day.
 */
data class ZenvoDexDto(
    val id: String = "",
    val name: String = "",
    val image: String? = null,
    val isFavorite: Boolean = false,
    val items: List<ZenvoDexWeekDto> = emptyList()
)

data class ZenvoDexWeekDto(
    val week: String = "",
    val isVisibleProgram: Boolean = false,
    val days: List<ZenvoDexDayDto> = emptyList()
)

data class ZenvoDexDayDto(
    val day: String = "",
    val items: List<ProgramItemDetailsDto> = emptyList()
)

/**
 * canValidateEventsRandomly says whether the member may validate the program's events in any order.
 * Every item becomes a workout of the program (with the member's workout to do, when it has one);
 * its status id picks the state.
 */
fun ZenvoDexDto.toZenvoDex(canValidateEventsRandomly: Boolean): ZenvoDex = ZenvoDex(
    id = id,
    name = name,
    image = image,
    isFavorite = isFavorite,
    canValidateEventsRandomly = canValidateEventsRandomly,
    items = items.map { week ->
        ZenvoDexWeeks(
            isVisibleProgram = week.isVisibleProgram,
            week = week.week,
            days = week.days.map { day ->
                ZenvoDexDay(day.day, day.items.map { it.toWorkoutItemInProgram() })
            }
        )
    }
)

fun ProgramItemDetailsDto.toWorkoutItemInProgram(): WorkoutItemInProgram =
    WorkoutItemInProgram.WorkoutInProgram(
        id = id,
        name = name,
        titleText = name,
        typeState = ProgramItemState.entries.firstOrNull { it.id == status } ?: ProgramItemState.PENDING,
        idWorkout = idWorkout
    )

/** Back to the dto a program item travels in between screens: id, name and status code. */
fun WorkoutItemInProgram.toProgramDetailsItemDto(): ProgramItemDetailsDto =
    ProgramItemDetailsDto(id = id.orEmpty(), name = name.orEmpty(), status = typeState.id)
