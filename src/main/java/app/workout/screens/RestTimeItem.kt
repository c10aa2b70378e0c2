/*
 * Shows the rest-time section for one workout step, reading the current rest duration from shared
 * state and reporting changes back. Visibility toggles write straight to isRestTimerVisible. A
 * chosen duration goes through RestTimeSelectionHandler, which updates restTimeState before
 * calling onRestTimeChange.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.slider.Duration
import ui.slider.RestDuration
import app.timer.RestTimeSection

class RestTimeItem (
    private val isFirst: Boolean,
    private val isActive: Boolean,
    private val timeoutMillis: Long,
    private val isRestTimerVisible: MutableState<Boolean>,
    private val restTimeState: MutableState<RestDuration>,
    private val onRestTimeChange: (Duration) -> Unit,
    dirtyFlags: Int,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp)
        ) {
            val restDuration = restTimeState.value
            // The section is editable only for an active step that is not the first. For example,
            // isFirst=false and isActive=true gives true, and every other combination gives false.
            val enabled = !isFirst && isActive
            val onValueChange = remember(isRestTimerVisible) {
                { visible: Boolean -> isRestTimerVisible.value = visible }
            }
            // Keyed on both the state and the callback, so a new handler is created only when one
            // of them changes. Otherwise the same object is reused across recompositions.
            val onClick = remember(restTimeState, onRestTimeChange) {
                RestTimeSelectionHandler(restTimeState, onRestTimeChange)
            }
            RestTimeSection(
                restTime = restDuration,
                enabled = enabled,
                timeoutMillis = timeoutMillis,
                onValueChange = onValueChange,
                onClick = onClick
            )
        }
    }
}
