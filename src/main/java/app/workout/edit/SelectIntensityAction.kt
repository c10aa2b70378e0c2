/*
 * Handles a tap on one intensity dropdown item by showing its name, closing the menu and reporting
 * the matching intensity type.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import androidx.compose.runtime.MutableState

/**
 * Dropdown item selection action.
 */
internal class SelectIntensityAction(
	private val intensityName: String,
	private val onIntensitySelected: (WorkoutIntensityType) -> Unit,
	private val intensityNames: List<String>,
	private val selectedText: MutableState<String>,
	private val expandedState: MutableState<Boolean>,
) : () -> Unit {

	override fun invoke() {
		selectedText.value = intensityName
		expandedState.value = false
		// The type is looked up by the name's position in intensityNames, so that list's order
		// decides what is reported.
		val intensityType = WorkoutIntensityType.getType(
			intensityNames.indexOf(intensityName)
		)
		onIntensitySelected(intensityType)
	}
}
