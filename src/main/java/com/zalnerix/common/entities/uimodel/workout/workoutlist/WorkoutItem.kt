package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable

/**
 * A row of a workout list: an exercise, a super-series of exercises or a block header. order is
 * its place in the list.
 */
sealed class WorkoutItem : Parcelable {
    abstract val id: String?
    abstract val order: Int
    abstract val name: String?
    abstract val type: WorkoutItemType
}
