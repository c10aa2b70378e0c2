/*
 * Draws the timetable's top bar with a fixed title, a back arrow that calls onBackPressed, and
 * white components. It takes no colour from the caller, so every use looks the same.
 */
package booking.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TopBar
import app.ui.ToolbarConfig
import com.Zaltalin.TgApp.R

/** The timetable's top bar: its title and the back arrow. */
@Composable
internal fun WorkoutActionsHandler(onBackPressed: () -> Unit) {
    TopBar(
        ToolbarConfig(
            titleText = stringResource(R.string.txt_book_activities_table),
            isBack = true,
            onClickBack = onBackPressed,
            colorComponent = colorResource(R.color.white)
        ),
        0.dp
    )
}
