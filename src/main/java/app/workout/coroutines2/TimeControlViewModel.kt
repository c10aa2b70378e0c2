/*
 * Drives three clocks behind one state flow. The chronometer ticks from a java.util.Timer through
 * TimerTickTask. The timer and the intervals run as a coroutine job that lowers remaining once a
 * second and then calls nextPhase, which picks the next phase or finishes. selectType, stopTimer
 * and reset first cancel both clocks through cancelClocks, so no earlier tick keeps running. Every
 * state change passes through update, which also works out whether start is allowed for the tab
 * shown.
 */
package app.workout.coroutines2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.timer2.IntervalsData
import app.timer2.TimerPhase
import app.timer2.TimerState
import app.workout.ui.WorkoutTimerType
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.slider.Duration
import ui.slider.RestDuration

/** Where the rest timer's clock is: ticking, paused, or not started / finished. */
enum class PlayerState { RUN, PAUSE, STOP }

/** What the rest timer screen (TimerControl) shows. */
data class TimeControlUiState(
    val isResuming: Boolean = false,
    val running: Boolean = false,
    val started: Boolean = false,
    val selectedTab: Int = 0,
    val selectedType: WorkoutTimerType = WorkoutTimerType.CHRONOMETER,
    val timerState: TimerState = TimerPhase.DOWNCOUNT,
    val chronometerTime: Duration = RestDuration(),
    val intervalsData: IntervalsData? = null,
    val timerValue: Duration = RestDuration(),
    val progress: Float = 0f,
    val startEnabled: Boolean = true,
    val round: Int = 0,
)

/** One chronometer second: the Timer that TimeControlStartCoroutine schedules runs it. */
class TimerTickTask(private val viewModel: TimeControlViewModel) : TimerTask() {
    /**
     * Runs on the Timer's own thread, so its state change relies on update's compare-and-set loop.
     */
    override fun run() = viewModel.chronometerTick()
}

/**
 * The rest timer of an exercise: a chronometer counting up, a timer counting down from the set
 * time (the exercise's rest time to begin with), and intervals alternating execution and rest for
 * the given repetitions. The timer and the intervals first count down GET_READY seconds (the
 * DOWNCOUNT phase, which the skip button ends).
 */
class TimeControlViewModel(restTime: Duration, val theme: SettingsRepository) : ViewModel() {

    /**
     * The given rest time seeds both the intervals' rest phase and the timer's shown value.
     */
    private val mutableUiState = MutableStateFlow(
        TimeControlUiState(
            intervalsData = IntervalsData(restTime = RestDuration(restTime.hours, restTime.minutes, restTime.seconds)),
            timerValue = RestDuration(restTime.hours, restTime.minutes, restTime.seconds),
        )
    )
    val uiState: StateFlow<TimeControlUiState> = mutableUiState.asStateFlow()

    /** True while paused (the screen then offers to restart). */
    val isStarted = AtomicBoolean(false)
    val isStopped = AtomicBoolean(true)
    val isRunning = AtomicBoolean(false)
    var state = PlayerState.STOP
    var timerType = WorkoutTimerType.CHRONOMETER
    var resumeFlag = false
    var phase = TimerPhase.DOWNCOUNT

    // The chronometer: seconds counted, and the Timer that ticks it
    var elapsed = 0
    var timer: Timer? = null
    var _restDuration = RestDuration()
    val defaultValue = 0
    var startValue = defaultValue
    var timerTypeValue = WorkoutTimerType.CHRONOMETER.value

    // The timer and the intervals: the set time, the seconds left in the phase, the round
    private var timerSeconds = seconds(restTime)
    /**
     * Seconds left in the current phase, lowered by countDown and read by show.
     */
    private var remaining = 0
    /**
     * Full length of the current phase, the denominator of the progress bar.
     */
    private var phaseLength = 0
    private var round = 0
    private var job: Job? = null

    fun changeType(type: WorkoutTimerType) {
        // While a clock runs, only the tab moves and the running type stays; startEnabled follows
        // the tab.
        update { it.copy(selectedTab = type.value, selectedType = if (it.running) it.selectedType else type) }
    }

    fun changeIntervals(data: IntervalsData) = update { it.copy(intervalsData = data) }

    fun changeTimerValue(value: Duration) {
        // timerSeconds changes at once, so a timer still in its get-ready count runs for the new
        // length; only the shown value is held while the timer runs.
        timerSeconds = seconds(value)
        update { it.copy(timerValue = if (it.running && it.selectedType == WorkoutTimerType.TIMER) it.timerValue else toDuration(timerSeconds)) }
    }

    /** Starts [type] afresh, or resumes it where it was paused. */
    fun selectType(type: WorkoutTimerType, isResuming: Boolean) {
        // A fresh start sets DOWNCOUNT, round 1 and 3 seconds left, while a resume keeps phase,
        // round and remaining, so the count continues where it paused.
        if (!isResuming) {
            cancelClocks()
            phase = TimerPhase.DOWNCOUNT
            round = 1
            setPhaseLength(GET_READY)
        } else cancelClocks()
        isStarted.set(false)
        state = PlayerState.RUN
        TimeControlStartCoroutine(this, type, isResuming)()
        update { it.copy(running = true, started = false, selectedType = type, timerState = phase, isResuming = false) }
    }

    /** Pauses the running timer; selectType(type, true) resumes it. */
    fun stopTimer() {
        cancelClocks()
        isStopped.set(true)
        isStarted.set(true)
        state = PlayerState.PAUSE
        update { it.copy(started = true) }
    }

    fun reset() {
        cancelClocks()
        isRunning.set(false)
        isStopped.set(true)
        isStarted.set(false)
        state = PlayerState.STOP
        phase = TimerPhase.DOWNCOUNT
        elapsed = defaultValue
        update {
            it.copy(running = false, started = false, timerState = phase, chronometerTime = RestDuration(),
                timerValue = toDuration(timerSeconds), progress = 0f, round = 0)
        }
    }

    fun skipCountDown() = skipCounDown(this)

    /** Ends the current phase at once (the skip button). */
    fun downTimer() {
        // Cancelling first keeps the countdown loop from also calling nextPhase, which would skip
        // a phase.
        job?.cancel()
        nextPhase()
    }

    fun startCountdown() {
        // Resuming inside the get-ready count keeps its remaining seconds; any other phase
        // restarts the full count.
        if (phase != TimerPhase.DOWNCOUNT) {
            phase = TimerPhase.DOWNCOUNT
            setPhaseLength(GET_READY)
        }
        countDown()
    }

    fun startRestTime() = countDown()

    fun startExecution() = countDown()

    fun chronometerTick() {
        update { it.copy(chronometerTime = toDuration(elapsed)) }
        elapsed++
    }

    private fun countDown() {
        job = viewModelScope.launch {
            // Each second shows remaining and then lowers it; with 3 left it shows 3, 2 and 1,
            // then 0 after the loop, and moves on after about 3 seconds.
            while (remaining > 0) {
                show()
                delay(1_000L)
                remaining--
            }
            show()
            nextPhase()
        }
    }

    private fun nextPhase() {
        val intervals = mutableUiState.value.intervalsData ?: IntervalsData()
        when {
            // A timer goes from DOWNCOUNT to RESTTIME, and its RESTTIME matches no later case, so
            // it finishes.
            phase == TimerPhase.DOWNCOUNT && timerType == WorkoutTimerType.TIMER -> {
                phase = TimerPhase.RESTTIME
                setPhaseLength(timerSeconds)
                startRestTime()
            }
            // && binds tighter than ||, so DOWNCOUNT of any type except the timer goes to EXECUTE;
            // only intervals come back from RESTTIME, adding a round.
            phase == TimerPhase.DOWNCOUNT || phase == TimerPhase.RESTTIME && timerType == WorkoutTimerType.INTERVALS -> {
                if (phase == TimerPhase.RESTTIME) round++
                phase = TimerPhase.EXECUTE
                setPhaseLength(seconds(intervals.executionTime))
                startExecution()
            }
            // With 2 repetitions the order is EXECUTE (round 1), RESTTIME, EXECUTE (round 2), then
            // finish.
            phase == TimerPhase.EXECUTE && round < intervals.repetitions -> {
                phase = TimerPhase.RESTTIME
                setPhaseLength(seconds(intervals.restTime))
                startRestTime()
            }
            else -> finish()
        }
    }

    /**
     * Runs from inside the countdown job, so it clears job instead of cancelling it.
     */
    private fun finish() {
        job = null
        isRunning.set(false)
        isStopped.set(true)
        state = PlayerState.STOP
        phase = TimerPhase.DOWNCOUNT
        update { it.copy(running = false, started = false, timerState = phase, timerValue = RestDuration(), progress = 1f) }
    }

    private fun setPhaseLength(length: Int) {
        phaseLength = length
        remaining = length
    }

    /**
     * Progress is the share of the phase gone: a length of 10 with 4 left gives 0.6, and a zero
     * length shows as complete instead of dividing by zero.
     */
    private fun show() = update {
        it.copy(
            timerState = phase,
            timerValue = toDuration(remaining),
            progress = if (phaseLength == 0) 1f else 1f - remaining.toFloat() / phaseLength,
            round = round
        )
    }

    private fun cancelClocks() {
        timer?.cancel()
        timer = null
        job?.cancel()
        job = null
    }

    private fun update(change: (TimeControlUiState) -> TimeControlUiState) {
        // Retries when another thread, such as the chronometer's Timer, changed the state between
        // the read and the write, so neither change is lost.
        while (true) {
            val current = mutableUiState.value
            val next = change(current)
            val type = WorkoutTimerType.fromValue(next.selectedTab)
            val intervals = next.intervalsData ?: IntervalsData()
            val result = next.copy(
                startEnabled = when (type) {
                    WorkoutTimerType.CHRONOMETER -> true
                    WorkoutTimerType.TIMER -> timerSeconds > 0
                    // Intervals need a positive execution time and at least one repetition; the
                    // rest time may be zero.
                    WorkoutTimerType.INTERVALS -> seconds(intervals.executionTime) > 0 && intervals.repetitions > 0
                }
            )
            if (mutableUiState.compareAndSet(current, result)) return
        }
    }

    /**
     * Stops both clocks, so neither ticks into this view model once it is gone.
     */
    override fun onCleared() = cancelClocks()

    companion object {
        /** Seconds counted down before the timer or the intervals begin. */
        const val GET_READY = 3

        // For example, 1 hour, 2 minutes and 5 seconds gives 3725, and toDuration(3725) turns it
        // back into 1, 2, 5.
        fun seconds(d: Duration) = d.hours * 3600 + d.minutes * 60 + d.seconds

        fun toDuration(totalSeconds: Int) =
            RestDuration(totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
    }
}
