/*
 * Models one item of a program day as either a workout or a free sport. Code that lists items can
 * read the shared abstract members without knowing the subtype, and checks the subtype only for
 * the extra fields each one carries.
 */
package com.zalnerix.common.entities.uimodel.workout.program

import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState

/**
 * An item of a training program's day: a workout, or a free sport. Each shows a title, a colour
 * and its state (done or cancelled, and when).
 */
sealed class WorkoutItemInProgram {
    abstract val id: String?
    abstract val name: String?
    abstract val titleText: String
    /**
     * Both subclasses default to Color.Gray when no colour is given.
     */
    abstract val color: Color
    /**
     * Both subclasses start as ProgramItemState.PENDING, with a null dateState.
     */
    abstract val typeState: ProgramItemState
    abstract val dateState: String?

    data class WorkoutInProgram(
        override val id: String? = null,
        override val name: String? = null,
        override val titleText: String = "",
        override val color: Color = Color.Gray,
        override val typeState: ProgramItemState = ProgramItemState.PENDING,
        override val dateState: String? = null,
        val idWorkout: String? = null
    ) : WorkoutItemInProgram()

    /**
     * distanceType is a raw id that SportDistanceType.getType can turn into a unit; a null or
     * unknown id gives METERS.
     */
    data class SportInProgram(
        override val id: String? = null,
        override val name: String? = null,
        override val titleText: String = "",
        override val color: Color = Color.Gray,
        override val typeState: ProgramItemState = ProgramItemState.PENDING,
        override val dateState: String? = null,
        val imgUrl: String? = null,
        val description: String? = null,
        val technicalNotes: String? = null,
        val anotations: String? = null,
        val duration: Int? = null,
        val distance: Double? = null,
        val distanceType: Int? = null
    ) : WorkoutItemInProgram()
}
