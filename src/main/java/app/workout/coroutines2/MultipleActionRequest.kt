package app.workout.coroutines2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/** Several items of a workout chosen together for one action. */
data class MultipleActionRequest(val items: List<WorkoutItem> = emptyList())
