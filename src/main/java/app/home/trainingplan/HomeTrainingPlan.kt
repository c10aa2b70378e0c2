/*
 * Shows a home-screen training plan section built from a view model's UI state and the section's
 * configured elements. TrainingPlanSection collects the state, renders nothing while it is None,
 * and otherwise draws a title followed by each element in order. Thumbnail elements become a
 * loading header or one card matching the current state; button elements become a self-assign
 * button only when permissions allow it. The card composables wrap ConfigItemCard or PhotoHeader
 * with fixed paddings and string resources. Each resume of the lifecycle is forwarded to the view
 * model's onResume.
 */
package app.home.trainingplan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.home.trainingplan.viewmodel.HomeTrainingPlanViewModel
import app.home.trainingplan.viewmodel.HomeTrainingPlanViewModel.UiState
import app.ui.ConfigItemCard
import app.ui.GuestPassButton
import app.ui.PhotoHeader
import app.ui.SectionHeader
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import org.koin.androidx.compose.koinViewModel

/**
 * The colors arrive as Long values and are wrapped with Color(...) where used. The navigation
 * callbacks that take a String receive the id of the program or workout held in the current state,
 * while the routine callback takes no argument.
 */
@Composable
fun TrainingPlanSection(
    section: HomeTabSection,
    accentColor: Long,
    secondaryColor: Long,
    navToWorkoutAssigned: (String) -> Unit,
    navToProgramAssigned: (String) -> Unit,
    navToRoutineAssigned: () -> Unit,
    onClickGoToSelectWorkout: () -> Unit,
    viewModel: HomeTrainingPlanViewModel = koinViewModel()
) {
    // collectAsState recomposes this section whenever the view model publishes a new UiState.
    val state by viewModel.uiState.collectAsState()

    val settingsRepository = viewModel.settingsRepository
    // The avatar URL is read on every recomposition. It serves as the fallback image for program
    // and workout cards whose own imageUrl is null.
    val memberAvatarUrl = settingsRepository.getUserAvatarUrl()

    // The whole section stays hidden while there is no training plan state
    if (state != UiState.None) {
        Column(
            modifier = Modifier
        ) {
            // A null section name renders as empty text, but its padding still takes space above
            // the elements.
            Text(
                text = section.name ?: "",
                style = MaterialTheme.typography.h6,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
            // The lambda parameter shadows the outer section, so inside this loop section means
            // the current element, not the HomeTabSection.
            section.elements.forEach { section ->
                when (section) {
                    is HomeSectionElements.HomeThumbnail -> {
                        // Binding the delegated state to a local val allows the smart casts used
                        // to read program, routine and workout in the branches below.
                        when (val safeState = state) {
                            is UiState.Loading -> {
                                // While loading, every thumbnail element shows a SectionHeader
                                // bordered in the accent color instead of a card.
                                SectionHeader(borderColor = Color(accentColor))
                            }

                            is UiState.ProgramContent -> {
                                // Only the image falls back to the avatar; title, counts and id
                                // come straight from the program in the state.
                                ProgramCard(
                                    title = safeState.program.name,
                                    imageUrl = safeState.program.imageUrl ?: memberAvatarUrl,
                                    totalEvents = safeState.program.totalEvents.toInt(),
                                    completedEvents = safeState.program.completedEvents,
                                    backgroundColor = accentColor,
                                    onClick = {
                                        navToProgramAssigned.invoke(safeState.program.id)
                                    }
                                )
                            }

                            is UiState.RoutineContent -> {
                                // The routine card's click takes no id, unlike the program and
                                // workout cards.
                                RoutineCard(
                                    nameWorkout = safeState.routine.nameWorkout,
                                    goal = safeState.routine.goal,
                                    urlImageGoal = safeState.routine.urlImageGoal,
                                    urlImageGoalBackground = safeState.routine.urlImageGoalBackground,
                                    countValidatedSessions = safeState.routine.countValidatedSessions,
                                    countTotalSessions = safeState.routine.countTotalSessions,
                                    backgroundColor = accentColor,
                                    onClick = navToRoutineAssigned
                                )
                            }

                            is UiState.ThumbnailContent -> {
                                // Unlike the other branches, this card is filled from the
                                // element's own url and texts rather than the state. Null title or
                                // subtitle become empty strings.
                                ThumbnailCard(
                                    imageUrl = section.url,
                                    title = section.cardTitle.orEmpty(),
                                    subtitle = section.cardSubtitle.orEmpty(),
                                )
                            }

                            is UiState.WorkoutContent -> {
                                // totalExercises is narrowed with toInt() before being passed to
                                // the card.
                                WorkoutCard(
                                    title = safeState.workout.name,
                                    imageUrl = safeState.workout.imageUrl ?: memberAvatarUrl,
                                    totalExercises = safeState.workout.totalExercises.toInt(),
                                    backgroundColor = accentColor,
                                    onClick = {
                                        navToWorkoutAssigned.invoke(safeState.workout.id)
                                    }
                                )
                            }

                            // The outer check already keeps None from reaching here; the branch
                            // only completes the when.
                            UiState.None -> Unit
                        }
                    }

                    is HomeSectionElements.HomeButton -> {
                        // Without member permissions the center permission decides
                        val permission = settingsRepository.customAppRepository.memberPermission()
                        // A member permission that is present wins even when it is false. For
                        // example, a member flag of false hides the button although the center
                        // flag is true. Only a null member permission falls back to the center
                        // setting.
                        val canSelfAssign =
                            permission?.canSelfAssignTrainingPlan
                                ?: settingsRepository.getCenterInfo().centerPermission.canMemberAssignWorkout
                        // When self-assignment is not allowed, nothing takes the button's place.
                        if (canSelfAssign) {
                            // The colors are the reverse of the cards: the secondary color fills
                            // the button and the accent color is used for its content.
                            GuestPassButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(R.dimen.margin_general_medium),
                                        top = 24.dp,
                                        end = dimensionResource(R.dimen.margin_general_medium),
                                    ),
                                text = section.text,
                                backgroundColor = Color(secondaryColor),
                                contentColor = Color(accentColor),
                                onClick = onClickGoToSelectWorkout
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    // This sits outside the visibility check, so onResume is still called while the section is
    // hidden in the None state.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.onResume()
        }
    }
}

/**
 * Uses a 16 dp top padding, where the other cards use 24 dp. imageUrl is passed to PhotoHeader
 * untouched, so it may be any value PhotoHeader accepts, or null.
 */
@Composable
fun ThumbnailCard(
    imageUrl: Any?,
    title: String,
    subtitle: String,
) {
    PhotoHeader(
        imageUrl = imageUrl,
        title = title,
        supportingText = subtitle,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
        )
    )
}

/**
 * The photo is enabled only for a non-null imageUrl. Because the caller substitutes the avatar,
 * the photo is hidden only when both are null. The percentage text receives completed and then
 * total, for example 3 and 10.
 */
@Composable
fun ProgramCard(
    title: String,
    imageUrl: Any?,
    totalEvents: Int,
    completedEvents: Int,
    backgroundColor: Long,
    onClick: () -> Unit,
) {
    ConfigItemCard(
        configItemCard = ConfigItemCard(
            photo = imageUrl,
            title = title,
            subtitle = stringResource(R.string.txt_program),
            isEnablePhoto = imageUrl != null,
            infoAction = stringResource(R.string.txt_completed),
            infoPercentage = stringResource(
                R.string.txt_percentage_program,
                completedEvents,
                totalEvents
            ),
        ),
        modifier = Modifier.padding(
            start = 16.dp, top = 24.dp, end = 16.dp
        ),
        color = Color(backgroundColor),
        onClickCard = onClick
    )
}

/**
 * isEnablePhoto is fixed to true, so the photo slot is enabled even when urlImageGoal is null. The
 * optional background URL goes to photoSecundary, and goal is inserted into the objective
 * subtitle.
 */
@Composable
fun RoutineCard(
    nameWorkout: String,
    goal: String,
    urlImageGoal: Any?,
    urlImageGoalBackground: String? = null,
    countValidatedSessions: Int,
    countTotalSessions: Int,
    backgroundColor: Long,
    onClick: () -> Unit,
) {
    ConfigItemCard(
        configItemCard = ConfigItemCard(
            photo = urlImageGoal,
            photoSecundary = urlImageGoalBackground,
            title = nameWorkout,
            subtitle = stringResource(R.string.txt_training_objective, goal),
            isEnablePhoto = true,
            infoAction = stringResource(R.string.btn_txt_start),
            infoPercentage = stringResource(
                R.string.txt_sessions_completed,
                countValidatedSessions,
                countTotalSessions
            ),
        ),
        modifier = Modifier.padding(
            start = 16.dp, top = 24.dp, end = 16.dp
        ),
        color = Color(backgroundColor),
        onClickCard = onClick
    )
}

/**
 * Carries no completion data. The info line shows only the exercise count, and the photo is
 * enabled only for a non-null imageUrl.
 */
@Composable
fun WorkoutCard(
    title: String,
    imageUrl: Any?,
    totalExercises: Int,
    backgroundColor: Long,
    onClick: () -> Unit,
) {
    ConfigItemCard(
        configItemCard = ConfigItemCard(
            photo = imageUrl,
            title = title,
            subtitle = stringResource(R.string.txt_workout),
            isEnablePhoto = imageUrl != null,
            infoAction = stringResource(R.string.btn_txt_start),
            infoPercentage = stringResource(R.string.txt_total_number_exercise, totalExercises)
        ),
        modifier = Modifier.padding(
            start = 16.dp, top = 24.dp, end = 16.dp
        ),
        color = Color(backgroundColor),
        onClickCard = onClick
    )
}
