package app.home.tab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.unit.dp
import app.cardui.ClickableCard
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import images.RemoteImage
import ui.action.DashboardAction

/**
 * One section card of the diary tab: its image, title and subtitle. A tap opens the section's
 * page, or reports the section's action when it has none.
 */
@Composable
internal fun HomeTabSectionContent(
    section: HomeTabSection,
    hasPremiumOrLoyalty: Boolean,
    primaryColor: Color,
    primaryTextColor: Color,
    onActionInTab: (DashboardAction) -> Unit,
    onCommunitySectionClick: () -> Unit,
    onMessagesSectionClick: () -> Unit
) {
    if (section.type == com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomizationType.TRAINING) {
        // The training section: the member's plan (app.home.trainingplan), each card opening its screen.
        val context = androidx.compose.ui.platform.LocalContext.current
        val start = { activity: Class<*> -> android.content.Intent(context, activity) }
        app.home.trainingplan.TrainingPlanSection(
            section = section,
            accentColor = primaryColor.toArgb().toLong(),
            secondaryColor = primaryTextColor.toArgb().toLong(),
            navToWorkoutAssigned = {
                context.startActivity(start(com.zalnerix.workout.activities.SeeWorkoutActivity::class.java).putExtra("workoutId", it)
                    .putExtra("destination", com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination.WORKOUT_WITHOUT_LOCAL_SAVEABLE.id))
            },
            navToProgramAssigned = app.booking.workout.NavigateToProgramsActivity(context),
            navToRoutineAssigned = { context.startActivity(start(com.zalnerix.training.trainingsession.activity.TrainingActivity::class.java)) },
            onClickGoToSelectWorkout = { context.startActivity(start(com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity::class.java)) }
        )
        return
    }
    ClickableCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        onClick = { onActionInTab(section.url?.let { DashboardAction.OpenUrlAction(it) } ?: DashboardAction.ChangeAction) }
    ) {
        Column {
            section.image?.url?.let {
                RemoteImage(modifier = Modifier.fillMaxWidth().height(140.dp), model = it, contentScale = ContentScale.Crop)
            }
            Text(text = section.cardTitle.ifEmpty { section.name }, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), color = primaryColor, style = r2_2.M())
            if (section.cardSubtitle.isNotEmpty()) {
                Text(text = section.cardSubtitle, modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 12.dp), style = r2_2.k())
            }
        }
    }
}
