/*
 * Renders a back-enabled top bar as a lazy list item. The title comes from the workouts-list
 * string when isWorkoutsList is true and from the my-workouts string otherwise. Back calls
 * onClick, the toolbar color is white and the elevation passed is zero.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R

@Composable
fun LazyItemScope.MyWorkoutsHeader(isWorkoutsList: Boolean, onClick: () -> Unit) {
    val titleId = if (isWorkoutsList) R.string.txt_workouts_list else R.string.txt_my_workouts
    val toolbarConfig = ToolbarConfig(
        titleText = stringResource(titleId),
        isBack = true,
        onClickBack = onClick,
        colorComponent = colorResource(R.color.white)
    )
    TopBar(toolbarConfig = toolbarConfig, elevation = 0.dp)
}
