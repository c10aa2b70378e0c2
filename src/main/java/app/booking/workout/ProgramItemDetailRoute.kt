/*
 * Draws one program item's detail from the navigation arguments: a top bar and a text, both
 * showing the item's name.
 */
package app.booking.workout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.utils.getParcelableCompat
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto

/**
 * One planned item of a program template (showProgramDetailExerciseRoute), read only: its name.
 */
class ProgramItemDetailRoute(
    private val navController: NavHostController,
    private val closeActivity: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing arguments bundle, or no parcel under programItemDetail, gives null. The title
        // and the text then both fall back to an empty string.
        val item = navBackStackEntry.arguments?.getParcelableCompat("programItemDetail", ProgramItemDetailsDto::class.java)
        Column(Modifier.fillMaxSize()) {
            // Back is handled by ConditionalCloseAction, which is given both the nav controller
            // and the activity-closing callback.
            TopBar(
                ToolbarConfig(
                    titleText = item?.name.orEmpty(),
                    isBack = true,
                    onClickBack = ConditionalCloseAction(navController, closeActivity)
                )
            )
            Text(item?.name.orEmpty(), Modifier.padding(16.dp))
        }
    }
}
