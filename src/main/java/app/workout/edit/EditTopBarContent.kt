/*
 * Shows the edit-workout toolbar with a back arrow wired to onBack. It passes the localized title
 * and a white component color to showTopBar through a ToolbarConfig.
 */
package app.workout.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import app.ui.ToolbarConfig
import app.ui.showTopBar

@Composable
fun EditTopBarContent(onBack: () -> Unit) {
    showTopBar(
        ToolbarConfig(
            titleText = stringResource(id = R.string.txt_edit_workout_title),
            isBack = true,
            onClickBack = onBack,
            colorComponent = colorResource(id = R.color.white)
        )
    )
}
