/*
 * Single-argument callback that passes the chosen WorkoutIntensityType to onIntensitySelected,
 * along with the selectedIntensity string fixed when this handler was created.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import kotlin.jvm.internal.Lambda

internal class IntensitySelectedHandler(
    private val selectedIntensity: String,
    private val onIntensitySelected: (WorkoutIntensityType, String) -> Unit,
) : Lambda<Unit>(1),
    Function1<WorkoutIntensityType, Unit> {
    override fun invoke(it: WorkoutIntensityType) {
        onIntensitySelected(it, selectedIntensity)
    }
}
