package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * How a series' effort is measured. getType takes the
 * position in the picker.
 */
enum class WorkoutEffortType(val idWorkoutEffortType: Int) {
    RATE_OF_PERCEIVE_EFFORT(1),
    REPS_IN_RESERVE(2),
    VELOCITY_LOSS(3),
    OTHER(4);

    /**
     * The values its picker offers: the 1-10 perceived-effort scale, 0-10 repetitions in
     * reserve, the velocity loss in 5% steps; a free effort has none.
     */
    fun getEffortPickerValues(): List<String> = when (this) {
        RATE_OF_PERCEIVE_EFFORT -> (1..10).map { it.toString() }
        REPS_IN_RESERVE -> (0..10).map { it.toString() }
        VELOCITY_LOSS -> (0..50 step 5).map { "$it%" }
        OTHER -> emptyList()
    }

    companion object {
        fun getType(index: Int): WorkoutEffortType = entries.getOrElse(index) { entries.first() }
    }
}
