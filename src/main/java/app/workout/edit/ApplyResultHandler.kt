/*
 * Takes a result pair and stores in workoutState the form returned by
 * ActivityEditContent.applyResult for the current form and that form's targetField.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import app.workout.model.ActivityForm

class ApplyResultHandler(val workoutState: MutableState<ActivityForm>) :
    Function1<Pair<*, *>, Unit> {
    override operator fun invoke(result: Pair<*, *>) {
        workoutState.value = ActivityEditContent.applyResult(
            ActivityEditContent.currentForm(workoutState), result,
            ActivityEditContent.currentForm(workoutState).targetField
        )
    }
}
