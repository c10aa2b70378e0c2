package com.zalnerix.common.entities.uimodel.workout.workoutlist

import androidx.annotation.DrawableRes
import com.Zaltalin.TgApp.R

/**
 * The state of an exercise in a session; done and cancelled ones show an icon.
 */
enum class StateExercise(val idStateExercise: Int, @DrawableRes val iconResource: Int?) {
    PENDING(1, null),
    COMPLETED(2, R.drawable.ic_lock_completed),
    CANCELED(3, R.drawable.ic_canceled_red);

    companion object {
        fun getType(id: Int?): StateExercise = entries.firstOrNull { it.idStateExercise == id } ?: PENDING
    }
}
