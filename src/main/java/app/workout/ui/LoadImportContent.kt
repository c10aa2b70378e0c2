/*
 * Composable lazy-list item that draws the import screen's top bar. It builds a white toolbar with
 * a close control, titled from a string resource. The close action calls onImportClick with null
 * through ImportSeriesAction.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import app.ui.ToolbarConfig
import app.ui.TopBar

internal class LoadImportContent(
    @Suppress("UNUSED_PARAMETER") changedBits: Int,
    private val onImportClick: (WorkoutSeries?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val title = stringResource(com.Zaltalin.TgApp.R.string.txt_load_import)
        // Remembered per onImportClick, so recompositions reuse one action instance until the
        // callback changes.
        val toolbarAction = remember(onImportClick) { ImportSeriesAction(onImportClick) }
        val bg = colorResource(com.Zaltalin.TgApp.R.color.white)
        val toolbarConfig = ToolbarConfig(
            title = title,
            useClose = true,
            UseViewsClose = toolbarAction,
            backgroundColor = bg
        )
        TopBar(toolbarConfig, 0)
    }
}
