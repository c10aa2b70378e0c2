/*
 * Renders the workout timer screen by wiring a Koin-provided TimeControlViewModel to stateless
 * composables. TimerControl collects the view model's uiState and passes each field, plus a set of
 * callbacks, to TimerContent. TimerContent draws the top bar, a tab row over one of three panels,
 * and a bottom bar. TimerButtons shows either reset and stop/restart buttons or a single start
 * button, depending on whether the type under the current tab is the one running. User actions go
 * back to the view model only through the callbacks, and the only state kept in the UI is the
 * selected tab index.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.StartButton
import app.timer2.FullHoursPicker
import app.timer2.IntervalCard
import app.timer2.IntervalsData
import app.timer2.TimerActionButtons
import app.timer2.TimerPhase
import app.timer2.TimerState
import app.ui.SectionHeader
import app.ui.TabRow
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.drawSeparator
import app.workout.coroutines2.TimeControlViewModel
import com.Zaltalin.TgApp.R
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import ui.slider.Duration
import ui.slider.RestDuration

/**
 * Entry point for the screen; unless a caller passes a view model in, one is resolved with
 * restTime as its parameter.
 */
@Composable
fun TimerControl(
    restTime: Duration,
    viewModel: TimeControlViewModel = getViewModel(parameters = { parametersOf(restTime) }),
    onClickBack: () -> Unit
) {
    // collectAsState turns the view model's StateFlow into Compose state, so each new uiState
    // recomposes this function and TimerContent with fresh fields.
    val state by viewModel.uiState.collectAsState()

    // Serves as both the timer phase's start action and the intervals card's skip action; it sets
    // isStarted to false before asking the view model to skip the countdown.
    val onStart: () -> Unit = {
        viewModel.isStarted.set(false)
        viewModel.skipCountDown()
    }

    val onTypeChange: (WorkoutTimerType) -> Unit = { newType ->
        viewModel.changeType(newType)
    }

    val onIntervalsChange: (data: IntervalsData) -> Unit = { newIntervalsData ->
        viewModel.changeIntervals(newIntervalsData)
    }

    val onTimerValueChange: (Duration) -> Unit = { newTimerValue ->
        viewModel.changeTimerValue(newTimerValue)
    }

    // Wired to the start button; it selects the tab's type with false as the second argument,
    // whereas the toggle below passes true.
    val onTypeSelect: (WorkoutTimerType) -> Unit = {
        viewModel.selectType(it, false)
    }

    // The pair is (started, selectedType) as built in TimerContent's bottom bar; while started is
    // true the same type is selected again with true, and otherwise the timer is stopped.
    val onTypeToggle: (Pair<Boolean, WorkoutTimerType>) -> Unit = { pair ->
        if (pair.first) viewModel.selectType(pair.second, true)
        else viewModel.stopTimer()
    }

    // The type argument is ignored, so the reset acts on whatever the view model currently holds.
    val onReset: (WorkoutTimerType) -> Unit = {
        viewModel.reset()
    }

    // A null intervalsData falls back to a default RestDuration and IntervalsData, so the content
    // always receives non-null values; arguments are positional and must follow TimerContent's
    // parameter order.
    TimerContent(
        state.isResuming,
        viewModel.theme.colors.primary(),
        viewModel.theme.colors.secondary(),
        state.running,
        state.started,
        state.selectedTab,
        state.selectedType,
        state.timerState,
        state.chronometerTime,
        state.intervalsData?.restTime ?: RestDuration(),
        state.intervalsData ?: IntervalsData(),
        state.timerValue,
        state.progress,
        state.startEnabled,
        onClickBack,
        onStart,
        onTypeChange,
        onIntervalsChange,
        onTimerValueChange,
        onTypeSelect,
        onTypeToggle,
        onReset
    )
}

/**
 * Holds no data of its own apart from the tab index: everything arrives as parameters and every
 * change leaves through the callbacks.
 */
@Composable
fun TimerContent(
    isResuming: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    timerRunning: Boolean,
    started: Boolean,
    initialTab: Int = 0,
    selectedType: WorkoutTimerType = WorkoutTimerType.CHRONOMETER,
    timerState: TimerState,
    chronometerTime: Duration,
    restTime: Duration,
    intervalsData: IntervalsData,
    timerValue: Duration,
    progress: Float,
    startEnabled: Boolean,
    onClickBack: () -> Unit,
    onStart: () -> Unit,
    onTypeChange: (WorkoutTimerType) -> Unit,
    onIntervalsChange: (data: IntervalsData) -> Unit,
    onTimerValueChange: (Duration) -> Unit,
    onTypeSelect: (WorkoutTimerType) -> Unit,
    onTypeToggle: (Pair<Boolean, WorkoutTimerType>) -> Unit,
    onReset: (WorkoutTimerType) -> Unit
) {
    // Labels follow enum declaration order, but a tapped tab is mapped back through `value`. Each
    // type's `value` must therefore equal its position, or the tab shows one type and selects
    // another. If no type has that value, `first` throws NoSuchElementException.
    val labels = WorkoutTimerType.values().map { stringResource(id = it.labelRes) }
    // remember keeps only the first initialTab, so later values of initialTab do not move the tab;
    // only a tab tap changes index.
    var index by remember { mutableStateOf(initialTab) }
    // The toggle lambda discards the type it is given and sends started and selectedType instead;
    // reset and select pass straight through.
    Scaffold(
        bottomBar = {
            TimerButtons(
                onReset,
                { onTypeToggle(started to selectedType) },
                onTypeSelect,
                timerRunning,
                started,
                startEnabled,
                index,
                selectedType,
                primaryColor,
                secondaryColor
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(id = R.string.btn_txt_time_control),
                    isBack = true,
                    onClickBack = onClickBack,
                    colorComponent = colorResource(id = R.color.white)
                ),
                0.dp
            )
            drawSeparator()
            Spacer(modifier = Modifier.height(16.dp))
            // While resuming, the tab row and all panels are replaced by a bare header, so the
            // type cannot be switched, but the bottom bar stays.
            if (isResuming) {
                SectionHeader(borderColor = primaryColor)
            } else {
                // Every tab is passed as enabled, and a tap sets the local index before notifying
                // the view model, so the panel switches at once.
                TabRow(
                    listTabs = labels.map { it to true },
                    selectedIndex = index,
                    containerColor = primaryColor,
                    onClickTab = { newIndex ->
                        index = newIndex
                        onTypeChange(WorkoutTimerType.values().first { it.value == newIndex })
                    }
                )

                // The panel follows the tab index rather than selectedType, so it can differ from
                // the running type; an index outside 0 to 2 draws no panel.
                when (index) {
                    0 -> {
                        FullHoursPicker(value = chronometerTime)
                    }
                    1 -> {
                        // isRunning is true only when the timer type is the selected one, so a
                        // running session of another type does not show as running here.
                        TimerPhase(
                            progress = progress,
                            restTime = restTime,
                            timerValue = timerValue,
                            isRunning = timerRunning && selectedType == WorkoutTimerType.TIMER,
                            timerState = timerState,
                            selectedType = selectedType,
                            color = primaryColor,
                            onTimerValueChange = onTimerValueChange,
                            onStart = onStart
                        )
                    }
                    2 -> {
                        // onClickSkip reuses onStart, so skipping an interval takes the same
                        // skipCountDown path as the timer's start.
                        IntervalCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            showTimer = timerRunning && selectedType == WorkoutTimerType.INTERVALS,
                            duration = timerValue,
                            weight = progress,
                            intervals = intervalsData,
                            phase = timerState,
                            type = selectedType,
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            onClickSkip = onStart,
                            onSaveData = onIntervalsChange
                        )
                    }
                }
            }
        }
    }
}

/**
 * The actions are positional: the first is reset, the second stop or restart, and the third start.
 */
@Composable
fun TimerButtons(
    onFirstAction: (WorkoutTimerType) -> Unit,
    onSecondAction: (WorkoutTimerType) -> Unit,
    onThirdAction: (WorkoutTimerType) -> Unit,
    running: Boolean = false,
    started: Boolean = false,
    enabled: Boolean = true,
    selectedIndex: Int,
    selectedType: WorkoutTimerType,
    primaryColor: Color,
    secondaryColor: Color
) {
    // The type of the selected tab falls back to the chronometer when no type has its value
    val selectedTypeRunning = running && selectedType == try {
        WorkoutTimerType.values().first { it.value == selectedIndex }
    } catch (e: Exception) {
        WorkoutTimerType.CHRONOMETER
    }

    // With a timer running but another type's tab open, this is false and only the start button is
    // shown.
    if (selectedTypeRunning) {
        val resetText = stringResource(id = R.string.txt_btn_reset)
        val resetColor = colorResource(id = R.color.darkButton)
        // While started, the second button reselects the type with true through the toggle;
        // otherwise it calls stopTimer.
        val secondText = if (started) stringResource(id = R.string.txt_restart)
        else stringResource(id = R.string.txt_btn_stop)
        // The type lookups in both clicks run on tap, not during composition.
        TimerActionButtons(
            modifier = Modifier.fillMaxWidth(),
            firstText = resetText,
            firstColor = secondaryColor,
            firstBackground = resetColor,
            onFirstClick = { onFirstAction(WorkoutTimerType.values().first { it.value == selectedIndex }) },
            secondText = secondText,
            secondColor = primaryColor,
            secondFilled = true,
            onSecondClick = { onSecondAction(WorkoutTimerType.values().first { it.value == selectedIndex }) }
        )
    } else {
        // Unlike the check above, these click lookups have no fallback, so selectedIndex must
        // match a type value when tapped.
        StartButton(
            text = stringResource(id = R.string.txt_btn_start),
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onClick = { onThirdAction(WorkoutTimerType.values().first { it.value == selectedIndex }) },
            enabled = enabled
        )
    }
}
