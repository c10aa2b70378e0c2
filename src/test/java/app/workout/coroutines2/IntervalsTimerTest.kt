/*
 * Runs TimeControlViewModel, taken from Koin, on Robolectric's main looper one second at a time,
 * records a short text of its ui state after each second, and compares the whole trace with the
 * expected one. The timer moves only when the test idles the looper, so each trace is exact. Each
 * test sets the type first and then starts the run with selectType. The intervals test also pauses
 * the run with stopTimer and resumes it with selectType(…, true).
 */
package app.workout.coroutines2

import app.timer2.IntervalsData
import app.timer2.TimerPhase
import app.workout.ui.WorkoutTimerType
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.slider.RestDuration

/**
 * The timer's rules: the intervals get ready, then work and rest alternate for the rounds and a
 * pause holds the clock; a countdown gets ready, then counts the set time down to zero.
 */
@RunWith(RobolectricTestRunner::class)
class IntervalsTimerTest {

    /**
     * Clears Koin's global context so the next test does not reuse this one's.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun workAndRestAlternateUntilTheLastRoundAndAPauseHoldsTheClock() {
        val vm = get<TimeControlViewModel>(TimeControlViewModel::class.java) { parametersOf(RestDuration(0, 1, 0)) }
        vm.changeType(WorkoutTimerType.INTERVALS)
        // Work is 2 s, rest is 1 s, and there are 2 rounds. The trace bears this out: work counts
        // 2, 1 and rest counts 1.
        vm.changeIntervals(IntervalsData(RestDuration(0, 0, 2), RestDuration(0, 0, 1), repetitions = 2))
        vm.selectType(WorkoutTimerType.INTERVALS, false)

        val seen = mutableListOf<String>()
        // While the run is going this records phase, round and seconds left, as in EXECUTE1:2.
        // Once the run has ended it records only "done".
        fun second() {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val s = vm.uiState.value
            seen += if (s.running) "${s.timerState}${s.round}:${s.timerValue.seconds}" else "done"
        }
        repeat(4) { second() }
        // The pause comes after the first round's 2 seconds of work, so the next five seconds all
        // record EXECUTE1:1.
        vm.stopTimer()
        repeat(5) { second() }
        // With true the run resumes where it stopped, without a get-ready phase.
        vm.selectType(WorkoutTimerType.INTERVALS, true)
        repeat(5) { second() }

        val d = TimerPhase.DOWNCOUNT
        val e = TimerPhase.EXECUTE
        val r = TimerPhase.RESTTIME
        // The trace has 14 entries, one for each of the 4 + 5 + 5 seconds. After the last round's
        // work the run ends with no rest.
        assertEquals(
            listOf("${d}1:2", "${d}1:1", "${e}1:2", "${e}1:1") + List(5) { "${e}1:1" } +
                listOf("${r}1:1", "${e}2:2", "${e}2:1", "done", "done"),
            seen
        )
    }

    @Test
    fun aCountdownGetsReadyThenCountsTheSetTimeDownToZero() {
        val vm = get<TimeControlViewModel>(TimeControlViewModel::class.java) { parametersOf(RestDuration(0, 0, 2)) }
        vm.changeType(WorkoutTimerType.TIMER)
        vm.selectType(WorkoutTimerType.TIMER, false)
        // Six seconds are traced: 2 of get-ready, 2 of countdown, then two after the end.
        val seen = List(6) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val s = vm.uiState.value
            (if (s.running) "${s.timerState}" else "done") + ":${s.timerValue.seconds}"
        }
        // A running countdown reports RESTTIME, and one that has ended reports a value of 0.
        assertEquals(listOf("DOWNCOUNT:2", "DOWNCOUNT:1", "RESTTIME:2", "RESTTIME:1", "done:0", "done:0"), seen)
    }
}
