/*
 * Opens the super-serie reorder screen with the super serie under SUPER_SERIE_ORDERED. The
 * reordered result comes back through superSerieOrderLauncher.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class SeeWorkoutSuperSerieReorderLauncher(private val activity: SeeWorkoutActivity) :
    (WorkoutSuperSerieItem) -> Unit {
    override fun invoke(superSerie: WorkoutSuperSerieItem) {
        val intent = Intent(activity, ReorderableSuperSerieActivity::class.java)
        intent.putExtra("SUPER_SERIE_ORDERED", superSerie)
        activity.superSerieOrderLauncher.launch(intent)
    }
}
