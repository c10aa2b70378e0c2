/*
 * Builds the post-workout rating screen: a star rating, an optional note-and-photo section toggled
 * by a checkbox, and a skip/confirm bottom bar. Every displayed value comes from two view model
 * state flows: ratingState holds the user's input and timerState holds the save outcome. Each user
 * action goes to a view model method instead of being kept locally. Confirming calls onSave, and
 * the screen then watches timerState: it covers the form with a loading indicator while isLoading
 * is true, shows a toast on hasError and calls onRateSelected on isSaved, resetting timerState
 * after each reaction.
 */
package app.workout.rating

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.DualButton
import app.ui.ImagePicker
import app.ui.LoadingIndicator
import app.ui.TextFieldWithClear
import app.ui.ToolbarConfig
import app.ui.TopBar
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import rating.dialog.StarRating
import app.workout.coroutines2.ExerciseHistoricalViewModel
import app.workout.coroutines2.TimerUiState

/**
 * Unless a caller passes its own instance, the view model is resolved from Koin with workoutId as
 * its construction parameter, so the saved rating belongs to that workout.
 */
@Composable
fun ratingScreen(
    modifier: Modifier = Modifier,
    workoutId: String,
    primaryColor: Color,
    secondaryColor: Color,
    onRateSelected: (Int) -> Unit,
    onClickSkip: () -> Unit,
    onBackScreen: () -> Unit,
    viewModel: ExerciseHistoricalViewModel = koinViewModel(parameters = { parametersOf(workoutId) })
) {
    // collectAsState turns each flow into Compose state, so any emitted change to rating, note,
    // photo or the timer flags recomposes this screen.
    val ratingState by viewModel.ratingState.collectAsState()
    val timerState by viewModel.timerState.collectAsState()

    // The same context is used for the error toast and is handed to onSave and onPhotoPicked.
    val context = LocalContext.current

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(R.string.txt_great_job),
                    isBack = true,
                    onClickBack = onBackScreen,
                    colorComponent = colorResource(R.color.white)
                )
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.gray_1))
            ) {
                // Confirm stays disabled until at least one star is picked. For example, rating 3
                // with the note section hidden enables it, but rating 3 with the section shown and
                // a blank note does not. Skip only invokes onClickSkip and triggers no save from
                // this screen.
                DualButton(
                    leftText = stringResource(R.string.txt_skip),
                    rightText = stringResource(R.string.btn_txt_confirm),
                    onClickLeft = onClickSkip,
                    // A note is required once the note section is shown
                    rightEnabled = ratingState.rating > 0 &&
                        (!ratingState.showNote || !ratingState.note.isNullOrBlank()),
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    onClickRight = {
                        viewModel.onSave(context)
                    }
                )
            }
        }
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .background(colorResource(R.color.white))
                .fillMaxSize()
        ) {
            Text(
                text = stringResource(R.string.txt_almost_there),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                style = MaterialTheme.typography.headlineSmall
            )
            // The card holds the question and the stars. Padding comes before border in the
            // modifier chain, so the 1dp border is drawn 16dp inside the full width.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .padding(16.dp)
                    .border(1.dp, colorResource(R.color.gray_4), RoundedCornerShape(5.dp))
            ) {
                Text(
                    text = stringResource(R.string.txt_question_training_finished),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    style = MaterialTheme.typography.bodyLarge
                )

                // The stars show ratingState.rating and report taps to onRatingChanged, so the
                // displayed value changes only after the view model emits the new state.
                StarRating(
                    modifier = Modifier
                        .height(70.dp)
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                    rating = ratingState.rating,
                    starColor = primaryColor,
                    onClickStar = { viewModel.onRatingChanged(it) }
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checked and unchecked colours are both primaryColor, so the box keeps one colour
                // and differs only by its tick.
                Checkbox(
                    checked = ratingState.showNote,
                    onCheckedChange = { viewModel.onShowNoteChanged(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = primaryColor,
                        uncheckedColor = primaryColor
                    )
                )
                Text(
                    text = stringResource(R.string.txt_save_training),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.weight(1f))
                // The close button exists only while showNote is true, so negating it in onClick
                // always passes false and hides the section just as unticking the checkbox would.
                if (ratingState.showNote) {
                    IconButton(
                        onClick = { viewModel.onShowNoteChanged(!ratingState.showNote) }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = primaryColor
                        )
                    }
                }
            }

            if (ratingState.showNote) {
                // A null note is shown as an empty field. Each edit goes to onNoteChanged, and
                // that value also feeds the confirm button's non-blank note check.
                TextFieldWithClear(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    text = ratingState.note ?: "",
                    onValueChange = { viewModel.onNoteChanged(it) }
                )

                // The picker's first callback argument is ignored, and only the uri is passed on
                // with the context. The preview comes back through ratingState.photo rather than
                // from the picker itself.
                ImagePicker(
                    modifier = Modifier
                        .padding(top = 24.dp),
                    uri = ratingState.photo,
                    onSaveImage = { _, uri ->
                        viewModel.onPhotoPicked(context, uri)
                    },
                    containerColor = primaryColor,
                    contentColor = secondaryColor,
                )
            }
        }

        // This overlay is declared after the form in the same content lambda, so its opaque white
        // box is drawn on top of the form while a save is in progress.
        if (timerState.isLoading) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                LoadingIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryColor
                )
            }
        }
    }

    // Generic error
    if (timerState.hasError) {
        // Resetting timerState right after the toast clears hasError, so the toast appears once
        // per error instead of on every recomposition.
        Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        viewModel.mutableTimerState.value = TimerUiState()
    }

    // Session Saved
    if (timerState.isSaved) {
        // The rating reported is the value held when the save finished. The reset that follows
        // clears isSaved, so onRateSelected is not called again on later recompositions.
        onRateSelected(ratingState.rating)
        viewModel.mutableTimerState.value = TimerUiState()
    }
}
