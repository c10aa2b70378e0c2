package com.zalnerix.common.entities.uimodel.workout.program

/**
 * Workout item in program kt.
 */
class WorkoutItemInProgramKt
