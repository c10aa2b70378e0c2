/*
 * Opens SaveWorkoutSessionActivity for a workout id and sends its result to a launcher chosen by
 * the constructor. The launcher is fetched through a lambda on each call, so the activity's
 * launcher field is read when invoked, not when this object is built.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class SaveWorkoutSessionLauncher(
    private val activity: Activity,
    private val launcher: () -> ActivityResultLauncher<Intent>,
) : Function1<String, Unit> {
    /**
     * From a workout being viewed, the save screen's result goes to workoutSavedLauncher.
     */
    constructor(activity: SeeWorkoutActivity) : this(activity, { activity.workoutSavedLauncher })

    /** From a new workout, the save screen's result (any) closes it: finishLauncher. */
    constructor(activity: CreateWorkoutActivity) : this(activity, { activity.finishLauncher })

    override fun invoke(workoutId: String) {
        Intent(activity, SaveWorkoutSessionActivity::class.java).apply {
            putExtra("workoutId", workoutId)
            launcher().launch(this)
        }
    }
}
