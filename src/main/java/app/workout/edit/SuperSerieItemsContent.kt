/*
 * Builds one dropdown row per lazy list index. It takes the intensity string at that index from
 * workoutStartTime and wires the click to a SelectIntensityAction holding that string, the
 * callback, the stopSerieTime list and both shared states. DropdownMenuItemLabel draws the row's
 * label.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import kotlin.jvm.internal.Lambda

internal class SuperSerieItemsContent(
    private val workoutStartTime: List<String>,
    private val onIntensitySelected: (WorkoutIntensityType) -> Unit,
    private val stopSerieTime: List<String>,
    private val selectedIntensity: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // LazyWorkoutListContent sets the item count to tags.size and passes tags in as
        // workoutStartTime, so index stays within this list there.
        val intensity = workoutStartTime[index]

        DropdownMenuItem(
            onClick =
                SelectIntensityAction(
                    intensity = intensity,
                    onIntensitySelected = onIntensitySelected,
                    stopSerieTime = stopSerieTime,
                    selectedIntensity = selectedIntensity,
                    expanded = expanded,
                ),
            content = DropdownMenuItemLabel(intensity, changed)
        )
    }
}
