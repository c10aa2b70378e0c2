/*
 * Writes each received index, such as a tapped tab, into a MutableState<Int>.
 */
package app.workout.screens

import androidx.compose.runtime.MutableState

class IntegerStateSetter(
    private val selectedIndexState: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        selectedIndexState.value = index
    }
}
