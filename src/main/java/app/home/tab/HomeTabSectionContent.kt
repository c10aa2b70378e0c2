/*
 * Draws exactly one kind of content for a section. The checks run in a fixed order (training,
 * diary, rewards), and each matching branch returns, so only what none of them claims falls
 * through to the generic card. Taps in the three special branches start activities directly on the
 * composition's context. The generic card instead hands a DashboardAction back through
 * onActionInTab. Colours reach the Compose children as Color, and reach the training and rewards
 * sections as ARGB ints widened to Long.
 */
package app.home.tab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.unit.dp
import app.cardui.ClickableCard
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import images.RemoteImage
import ui.action.DashboardAction
import android.content.Intent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.booking.workout.NavigateToProgramsActivity
import app.diary.HomeTabContent
import app.home.trainingplan.TrainingPlanSection
import app.repository.SettingsRepository
import app.rewards.navigation.RewardsRoutes
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomizationType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import com.zalnerix.services.ui.activities.ServicesActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import intents.openLink
import org.koin.androidx.compose.get
import rewards.RewardsHome

/**
 * One section of the diary tab. The training section shows the member's plan
 * (app.home.trainingplan), each card opening its screen; the diary section shows the member's diary (app.diary's
 * HomeTabContent: a booked class opens its booking detail, a button the booking diary or the
 * services), the rewards section, where the center runs loyalty or premium, the member's points
 * (rewards.RewardsHome); any other is a card with its image, title and subtitle, and a tap opens
 * the section's page, or reports the section's action when it has none.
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
    // Every navigation lambda below captures this context, so each tap starts its activity from
    // the screen that hosts this composable.
    val context = LocalContext.current
    if (section.type == HomeTabCustomizationType.TRAINING) {
        // toArgb gives a signed Int, and toLong sign-extends it. For example, opaque red
        // 0xFFFF0000 is -65536 as an Int and arrives as -65536L, not as 0xFFFF0000L.
        TrainingPlanSection(
            section = section,
            accentColor = primaryColor.toArgb().toLong(),
            secondaryColor = primaryTextColor.toArgb().toLong(),
            navToWorkoutAssigned = {
                context.startActivity(Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", it)
                    .putExtra("destination", WorkoutDestination.WORKOUT_WITHOUT_LOCAL_SAVEABLE.id))
            },
            navToProgramAssigned = NavigateToProgramsActivity(context),
            navToRoutineAssigned = { context.startActivity(Intent(context, TrainingActivity::class.java)) },
            onClickGoToSelectWorkout = { context.startActivity(Intent(context, SelfAssignedWorkoutListActivity::class.java)) }
        )
        // Without this return the generic card below would also be drawn under the plan.
        return
    }
    if (section.type == HomeTabCustomizationType.DIARY) {
        // A schedule item with an empty url does nothing when tapped; any other url goes to
        // openLink.
        HomeTabContent(
            section = section,
            nestedScroll = false,
            primaryColor = primaryColor,
            secondaryColor = primaryTextColor,
            onNavItemSchedule = { if (it.url.isNotEmpty()) openLink(context, it.url) },
            navToBookingDiary = { context.startActivity(Intent(context, BookingActivity::class.java).putExtra("bookingActionData", it)) },
            navToBookingServices = { context.startActivity(Intent(context, ServicesActivity::class.java)) }
        )
        return
    }
    // A rewards section whose center has neither premium nor loyalty does not stop here. It falls
    // through and is drawn as the generic card.
    if (section.type == HomeTabCustomizationType.REWARDS && hasPremiumOrLoyalty) {
        // The repository is fetched and the config read on each composition. clickGoToRewards
        // therefore decides on the tutorial with the values read at the last composition, not at
        // tap time.
        val rewardsConfig = get<SettingsRepository>().getRewardsConfig()
        RewardsHome(
            clickShowRewards = {
                context.startActivity(Intent(context, RewardsActivity::class.java).putExtra("specificNavigation", RewardsRoutes.showRewardsRoute.routePattern))
            },
            // As the center tab's rewards section: the tutorial first while it is active and not gone through.
            clickGoToRewards = {
                val tutorial = rewardsConfig.isActiveTutorial && !rewardsConfig.isTutorialDone
                context.startActivity(
                    if (tutorial) Intent(context, RewardsTutorialActivity::class.java).putExtra("openBeforeRewards", true)
                    else Intent(context, RewardsActivity::class.java).putExtra("specificNavigation", "")
                )
            },
            clickGoToRewardsRequested = {
                context.startActivity(Intent(context, RewardsRequestedActivity::class.java).putExtra("rewardRequestedNavKey", it))
            },
            section = section,
            backgroundColor = primaryColor.toArgb().toLong(),
            textColor = primaryTextColor.toArgb().toLong()
        )
        return
    }
    // A non-null url, even an empty one, is reported as OpenUrlAction. A null url is reported as
    // ChangeAction.
    ClickableCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        onClick = { onActionInTab(section.url?.let { DashboardAction.OpenUrlAction(it) } ?: DashboardAction.ChangeAction) }
    ) {
        Column {
            // The image is drawn only when both the image and its url are non-null. It fills the
            // width at 140 dp high and is cropped to fit.
            section.image?.url?.let {
                RemoteImage(modifier = Modifier.fillMaxWidth().height(140.dp), model = it, contentScale = ContentScale.Crop)
            }
            // An empty cardTitle falls back to the section's name. The title takes only 4 dp of
            // bottom padding because the subtitle, when present, adds its own 12 dp below.
            Text(text = section.cardTitle.ifEmpty { section.name }, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), color = primaryColor, style = TextAndPhotoHelpers.bold16())
            // An empty subtitle draws nothing, which leaves the card ending 4 dp under the title.
            if (section.cardSubtitle.isNotEmpty()) {
                Text(text = section.cardSubtitle, modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 12.dp), style = TextAndPhotoHelpers.regular14())
            }
        }
    }
}
