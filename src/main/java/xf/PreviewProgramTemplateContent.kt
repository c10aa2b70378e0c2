package xf

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.SelfAssignedRoutes
import app.booking.workout.selfAssignedWorkoutNavGraph
import com.zalnerix.workout.activities.SelfAssignedWorkoutOpener
import org.koin.androidx.compose.koinViewModel

/**
 * The content of PreviewProgramTemplateActivity, as the composable lambda it hands to setContent:
 * the self-assigned graph opened at the preview of the program template its extras name (the
 * route's arguments "programTemplateId", "programIsFavorite", "isMyProgram"); back from it closes
 * the activity. variant is the lambda's case (1, the only one).
 */
class PreviewProgramTemplateContent(private val activity: ComponentActivity, private val variant: Int) {
    val content: @Composable () -> Unit = {
        val extras = activity.intent.extras
        selfAssignedWorkoutNavGraph(
            navController = rememberNavController(),
            filterOpener = {},
            workoutFinisher = { activity.finish() },
            workoutOpener = SelfAssignedWorkoutOpener(activity),
            viewModel = koinViewModel(),
            startDestination = SelfAssignedRoutes.selfAssignedProgramTemplateRoute.fillRoute(
                extras?.getString("programTemplateId"),
                extras?.getBoolean("programIsFavorite") ?: false,
                extras?.getBoolean("isMyProgram") ?: false
            )
        )
    }
}
