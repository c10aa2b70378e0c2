/*
 * Adapts a one-argument volume type selection to a two-argument callback.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlin.jvm.internal.Lambda

class VolumenTypeSelectedHandler(
    private val value: String,
    private val onVolumenSelected: Function2<WorkoutVolumenType, String, Unit>
) : Lambda<Unit>(1), Function1<WorkoutVolumenType, Unit> {
    /**
     * Forwards the chosen WorkoutVolumenType together with the value captured at construction, so
     * every selection reports that same value.
     */
    public override fun invoke(volumenType: WorkoutVolumenType) {
        this.onVolumenSelected.invoke(volumenType, this.value)
    }
}
