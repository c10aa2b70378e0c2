/*
 * Builds the Compose pieces of the timer tab. TimerPhase either hands a running timer to
 * IntervalCard or shows the set time, which opens the rest time picker when tapped. TimerContent
 * draws one running phase as an optional title, a progress ring, the time left and an optional
 * skip button. TimerActionButtons lays out two equal-width ActionButtons. IntervalsData only holds
 * the values of an interval timer and draws nothing.
 */
package app.timer2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ActionButton
import app.ui.dialog.RestTimePickerDialog
import app.workout.ui.WorkoutTimerType
import com.Zaltalin.TgApp.R
import ui.slider.Duration
import ui.slider.RestDuration
import ui.slider.TimePickerState
import ui.slider.toDisplayText

/** The phase a timer is in (the screen's name for TimerPhase). */
typealias TimerState = TimerPhase

/** Intervals: [repetitions] rounds of [executionTime], with [restTime] between them. */
data class IntervalsData(
    val executionTime: RestDuration = RestDuration(),
    val restTime: RestDuration = RestDuration(),
    val repetitions: Int = 0,
)

/** Two buttons side by side: the first outlined on [firstBackground], the second filled when [secondFilled]. */
@Composable
fun TimerActionButtons(
    modifier: Modifier = Modifier,
    firstText: String,
    firstColor: Color,
    firstBackground: Color,
    onFirstClick: () -> Unit,
    secondText: String,
    secondColor: Color,
    secondFilled: Boolean,
    onSecondClick: () -> Unit,
) {
    /**
     * Each button has weight 1f, so the two share the row's width equally, with a 16dp gap between
     * them.
     */
    Row(modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        ActionButton(Modifier.weight(1f), text = firstText, primaryColor = firstBackground, secondaryColor = firstColor, onClick = onFirstClick)
        // The first button always gets firstBackground behind firstColor text. This one swaps
        // colours on secondFilled: with a red secondColor it is a red button with white text when
        // true, and a white button with red text when false.
        ActionButton(
            Modifier.weight(1f), text = secondText,
            primaryColor = if (secondFilled) secondColor else Color.White,
            secondaryColor = if (secondFilled) Color.White else secondColor,
            onClick = onSecondClick
        )
    }
}

/** A running timer: its [title], the time left with the phase's [progress], and the skip button. */
@Composable
fun TimerContent(
    progress: Float,
    duration: Duration,
    title: String,
    skipLabel: String,
    timerColor: Color,
    primaryColor: Color,
    isDowncount: Boolean,
    onClickSkip: () -> Unit,
) {
    // An empty title draws nothing, so the progress ring moves up to the top.
    if (title.isNotEmpty()) Text(title, color = timerColor, style = TextAndPhotoHelpers.medium20())
    // The ring is determinate: progress fills it from 0 (empty) to 1 (full).
    CircularProgressIndicator(progress = progress, modifier = Modifier.padding(16.dp).size(160.dp), color = timerColor)
    // The Duration's hours, minutes and seconds are copied into a RestDuration because
    // toDisplayText formats that type.
    Text(toDisplayText(RestDuration(duration.hours, duration.minutes, duration.seconds)), color = timerColor, style = TextAndPhotoHelpers.medium20())
    // An empty skipLabel hides the skip button.
    if (skipLabel.isNotEmpty()) {
        // While counting down, the skip text takes primaryColor instead of the timer's colour.
        TextButton(onClick = onClickSkip) { Text(skipLabel, color = if (isDowncount) primaryColor else timerColor) }
    }
}

/**
 * The timer tab: while it runs, the phase and the time left; otherwise the set time, which a tap
 * changes through the rest time picker.
 */
@Composable
fun TimerPhase(
    progress: Float,
    restTime: Duration,
    timerValue: Duration,
    isRunning: Boolean,
    timerState: TimerState,
    selectedType: WorkoutTimerType,
    color: Color,
    onTimerValueChange: (Duration) -> Unit,
    onStart: () -> Unit,
) {
    // While running, every value goes to IntervalCard, and its skip action calls onStart. Nothing
    // is saved from here because onSaveData is empty.
    if (isRunning) {
        IntervalCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            showTimer = true,
            duration = timerValue,
            weight = progress,
            phase = timerState,
            type = selectedType,
            primaryColor = color,
            secondaryColor = Color.White,
            onClickSkip = onStart,
            onSaveData = {}
        )
        // Returning early keeps the picker out of the running view. It also means editing is
        // remembered only while the timer is idle, and it starts at false again after a run.
        return
    }
    // The picker's visibility is kept as local state, so it is lost if this composable leaves the
    // composition.
    var editing by remember { mutableStateOf(false) }
    // Tapping anywhere on the column, including its padding, opens the picker.
    Column(
        Modifier.fillMaxWidth().padding(16.dp).clickable { editing = true },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(toDisplayText(RestDuration(timerValue.hours, timerValue.minutes, timerValue.seconds)), color = color, style = TextAndPhotoHelpers.medium20())
    }
    // The dialog is always composed and only shown while editing is true. It is seeded with the
    // current timerValue each time. Confirming closes it and reports the picked time, and
    // dismissing closes it without a change.
    RestTimePickerDialog(
        visible = editing,
        title = stringResource(R.string.txt_timer),
        color = color,
        state = TimePickerState(timerValue.hours, timerValue.minutes, timerValue.seconds),
        onDismiss = { editing = false },
        onConfirm = {
            editing = false
            onTimerValueChange(RestDuration(it.hours, it.minutes, it.seconds))
        }
    )
}
