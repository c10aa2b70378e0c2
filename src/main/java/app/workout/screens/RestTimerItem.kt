/*
 * Builds lazy-list row content for a two-tab row labelled execute and description, whose selected
 * index is kept in restValueState.
 */
package app.workout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.TabRow
import com.Zaltalin.TgApp.R

/**
 * Clicking a tab writes its index into restValueState, so the row recomposes with that tab
 * selected; durationMillis is passed unchanged as restTimeMillis.
 */
internal fun RestTimerItem(
    durationMillis: Long,
    restValueState: MutableState<Int>,
): @Composable LazyItemScope.() -> Unit = {
    TabRow(
        data = listOf(
            stringResource(R.string.txt_execute) to true,
            stringResource(R.string.txt_description) to true,
        ),
        selected = restValueState.value,
        restTimeMillis = durationMillis,
        onClick = { index: Int -> restValueState.value = index },
    )
}
