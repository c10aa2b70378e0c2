/*
 * Presents an interval workout either as a live timer or as an editable summary card, and owns the
 * edit dialog for the interval settings. Execution time, rest time and repetitions are held in
 * local Compose state seeded from intervals. The summary rows read that state, the dialog receives
 * it as totals in seconds, and a saved result rewrites the state and reports it through
 * onSaveData. The dialog is composed in both modes, but only taps on the summary card open it.
 */
package app.timer2

import ui.slider.Duration
import ui.slider.RestDuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.timer.LabelValueRow
import app.timer.SectionCard
import app.workout.edit.EditDialog
import app.workout.edit.EditIntervalsConfig
import app.workout.edit.EditIntervalsResult
import ij.getTimeField
import java.util.Calendar
import app.workout.ui.WorkoutTimerType

@Composable
fun IntervalCard(
    modifier: Modifier = Modifier,
    showTimer: Boolean = false,
    duration: Duration = RestDuration(),
    weight: Float = 1F,
    skipText: String = "",
    intervals: IntervalsData = IntervalsData(),
    phase: TimerPhase = TimerPhase.DOWNCOUNT,
    type: WorkoutTimerType,
    primaryColor: Color,
    secondaryColor: Color,
    onClickSkip: () -> Unit,
    onSaveData: (IntervalsData) -> Unit
) {

    // remember has no key, so these values come from intervals only on first composition, and a
    // later intervals argument does not reset them.
    var executionDuration by remember { mutableStateOf(intervals.executionTime) }
    var restDuration by remember { mutableStateOf(intervals.restTime) }
    var repetitions by remember { mutableStateOf(intervals.repetitions) }
    // Its showDialog flag drives the dialog's visibility below; both card taps set it to true, and
    // both dialog callbacks set it to false.
    var isEditingIntervals by remember { mutableStateOf(EditIntervalsConfig(false)) }

    if (showTimer) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is hidden for the plain timer once its countdown ends: TIMER in EXECUTE
            // gives an empty title, while any type in DOWNCOUNT shows the countdown label.
            val title =
                if (type == WorkoutTimerType.TIMER && phase != TimerPhase.DOWNCOUNT) ""
                else stringResource(phase.labelRes)
            // Only the countdown uses the built-in skip string; every other phase shows the
            // caller's skipText.
            val skipLabel =
                if (phase == TimerPhase.DOWNCOUNT) stringResource(R.string.txt_skip_timer)
                else skipText
            // && binds tighter than ||, so primaryColor is used for TIMER outside DOWNCOUNT or for
            // any type in EXECUTE; a non-TIMER type in RESTTIME falls through to that phase's own
            // color.
            val timerColor =
                if (type == WorkoutTimerType.TIMER && phase != TimerPhase.DOWNCOUNT || phase == TimerPhase.EXECUTE) primaryColor
                else colorResource(phase.colorRes)
            TimerContent(
                weight,
                duration,
                title,
                skipLabel,
                timerColor,
                primaryColor,
                phase == TimerPhase.DOWNCOUNT,
                onClickSkip
            )
        }
    } else {
        SectionCard(
            modifier = modifier,
            color = primaryColor,
            title = stringResource(R.string.txt_title_intervals_section),
            icon = painterResource(R.drawable.ic_edit),
            showIcon = true,
            onClickIcon = { isEditingIntervals = EditIntervalsConfig(true) },
            onClick = { isEditingIntervals = EditIntervalsConfig(true) },
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.gray), RectangleShape)
                    .padding(vertical = 8.dp)
            ) {
                LabelValueRow(
                    Modifier.padding(top = 4.dp, bottom = 4.dp),
                    stringResource(R.string.txt_execution_time_label),
                    executionDuration.toString()
                )
                LabelValueRow(
                    Modifier.padding(top = 4.dp, bottom = 4.dp),
                    stringResource(R.string.txt_rest_time_label),
                    restDuration.toString()
                )
                LabelValueRow(
                    Modifier.padding(top = 4.dp, bottom = 4.dp),
                    stringResource(R.string.txt_repetitions_label),
                    repetitions.toString()
                )
            }
        }
    }

    // Totals in seconds handed to the edit dialog
    val isDialogVisible = isEditingIntervals.showDialog
    // For example, 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
    val executionSeconds = executionDuration.hours * 3600 + executionDuration.minutes * 60 + executionDuration.seconds
    val restSeconds = restDuration.hours * 3600 + restDuration.minutes * 60 + restDuration.seconds
    val currentRepetitions = repetitions

    EditDialog(
        isDialogVisible,
        { isEditingIntervals = EditIntervalsConfig(false) },
        currentRepetitions,
        restSeconds,
        executionSeconds,
        primaryColor,
        secondaryColor,
        { result: EditIntervalsResult ->
            val execution = RestDuration()
            // getTimeField splits each total back into the hour, minute and second fields of a new
            // RestDuration. Assigning a fresh object instead of mutating the current one is what
            // lets the state register the change.
            val executionTotal = result.executeTime
            execution.hours = getTimeField(executionTotal, Calendar.HOUR)
            execution.minutes = getTimeField(executionTotal, Calendar.MINUTE)
            execution.seconds = getTimeField(executionTotal, Calendar.SECOND)
            executionDuration = execution
            val rest = RestDuration()
            val restTotal = result.restTime
            rest.hours = getTimeField(restTotal, Calendar.HOUR)
            rest.minutes = getTimeField(restTotal, Calendar.MINUTE)
            rest.seconds = getTimeField(restTotal, Calendar.SECOND)
            restDuration = rest
            repetitions = result.repetitions
            // This reads the state vars that were just written, so the callback receives the
            // edited values.
            onSaveData(
                IntervalsData(
                    executionTime = executionDuration,
                    restTime = restDuration,
                    repetitions = repetitions
                )
            )
            isEditingIntervals = EditIntervalsConfig(false)
        }
    )
}
