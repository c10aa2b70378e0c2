/*
 * Builds an EditSuperSerieResult from the name, count and time states and passes it to onSubmit.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState

class SubmitWorkoutAction(
    val onSubmit: (EditSuperSerieResult) -> Unit,
    val nameState: MutableState<String?>,
    val countState: MutableState<String>,
    val timeState: MutableState<Int>
) : () -> Unit {
    override operator fun invoke() {
        // A null name becomes an empty string; toInt throws NumberFormatException when the count
        // text is not a whole number.
        this.onSubmit.invoke(
            EditSuperSerieResult(
                this.nameState.value ?: "", this.countState.value.toInt(),
                EditSuperSerieDialog.hoursValue(this.timeState)
            )
        )
    }
}
