package com.zalnerix.common.entities.api.workout.programs

/**
 * The program item state values the app tells apart.
 */
enum class ProgramItemState {
    CANCELED,
    COMPLETED
}
