/*
 * Builds lazy-list row content for an exercise header: a column padded by 16 dp that holds the
 * rest-time helper, shown disabled in the given primary color.
 */
package app.workout.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.booking.workout.ExerciseDetailUiModel
import app.ui.superseries.ExerciseHeaderRestTimeHelper

internal fun ExerciseHeaderItem(
    item: ExerciseDetailUiModel,
    primaryColor: Long,
    showTimer: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        // Opening the timer ignores the Boolean it receives and always sets showTimer to true,
        // while rest-time events go to NoOpEventHandler and are dropped.
        ExerciseHeaderRestTimeHelper(
            restTime  = AppHelpers.J(item.restTime),
            enabled   = false,
            mainColor = primaryColor,
            openTimer = { _: Boolean -> showTimer.value = true },
            onEvent   = NoOpEventHandler,
        )
    }
}
