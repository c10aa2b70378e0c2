package xf

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.booking.workout.SelfAssignedRoutes
import app.booking.workout.selfAssignedWorkoutNavGraph
import app.utils.getParcelableCompat
import app.workout.ui.PreviewSelfAssignedWorkoutData
import com.zalnerix.workout.activities.SelfAssignedWorkoutOpener
import org.koin.androidx.compose.koinViewModel

/**
 * The content of PreviewWorkoutTemplateActivity, as the composable lambda it hands to setContent:
 * the self-assigned graph opened at the preview of the workout template in the extra
 * "workoutTemplateData" (the route's argument); its exercises open their detail and history,
 * assigning it opens the member's new workout, back from it closes the activity. variant is the
 * lambda's case (1, the only one).
 */
class PreviewWorkoutTemplateContent(private val activity: ComponentActivity, private val variant: Int) {
    val content: @Composable () -> Unit = {
        val data = activity.intent.extras?.getParcelableCompat("workoutTemplateData", PreviewSelfAssignedWorkoutData::class.java)
        selfAssignedWorkoutNavGraph(
            navController = rememberNavController(),
            filterOpener = {},
            workoutFinisher = { activity.finish() },
            workoutOpener = SelfAssignedWorkoutOpener(activity),
            viewModel = koinViewModel(),
            startDestination = SelfAssignedRoutes.selfAssignedWorkoutTemplateRoute.fillRoute(data)
        )
    }
}
