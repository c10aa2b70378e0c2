/*
 * Starts or resumes the workout timer for a given mode. It first marks the view model as running
 * and records the mode and the resume flag. It then either drives a one-second chronometer itself
 * or hands off to the view model's countdown, rest or execution starter, depending on the mode and
 * the current phase.
 */
package app.workout.coroutines2

import app.timer2.TimerPhase
import app.workout.ui.WorkoutTimerType
import ui.slider.RestDuration
import java.util.Timer

class TimeControlStartCoroutine(
    private val viewModel: TimeControlViewModel,
    private val mode: WorkoutTimerType,
    private val isResuming: Boolean
) {

    operator fun invoke() {
        viewModel.isStopped.set(false)
        viewModel.isRunning.set(true)
        viewModel.timerType = mode
        viewModel.resumeFlag = isResuming

        // Mode and phase pairs with no branch, such as TIMER in EXECUTE, get only the flags set
        // above.
        when {
            // ── COUNTUP ──────────────────────────────────────────────────────
            mode == WorkoutTimerType.CHRONOMETER -> {
                if (isResuming) {
                    // Resuming steps elapsed back by one and clears the resume flag set above,
                    // rather than resetting the count.
                    viewModel.elapsed -= 1
                    viewModel.resumeFlag = false
                } else {
                    viewModel.elapsed = 0
                    viewModel._restDuration = RestDuration(0, 0, 7)
                }

                viewModel.startValue = viewModel.defaultValue
                viewModel.timerTypeValue = mode.value

                viewModel.timer = Timer().apply {
                    // TimerTickTask runs immediately and then every 1000 ms on the Timer's own
                    // thread.
                    scheduleAtFixedRate(TimerTickTask(viewModel), 0L, 1_000L)
                }
            }

            // ── COUNTDOWN ────────────────────────────────────────────────────
            mode == WorkoutTimerType.TIMER && viewModel.phase == TimerPhase.DOWNCOUNT -> {
                viewModel.startCountdown()
            }

            mode == WorkoutTimerType.TIMER && viewModel.phase == TimerPhase.RESTTIME -> {
                viewModel.startRestTime()
            }

            // ── INTERVALS ────────────────────────────────────────────────────
            mode == WorkoutTimerType.INTERVALS && viewModel.phase == TimerPhase.DOWNCOUNT -> {
                viewModel.startCountdown()
            }

            // In intervals mode a rest phase continues only when resuming; a fresh start goes to
            // the countdown instead.
            mode == WorkoutTimerType.INTERVALS && viewModel.phase == TimerPhase.RESTTIME -> {
                if (isResuming) {
                    viewModel.startRestTime()
                } else {
                    viewModel.startCountdown()
                }
            }

            mode == WorkoutTimerType.INTERVALS && viewModel.phase == TimerPhase.EXECUTE -> {
                viewModel.startExecution()
            }
        }
    }
}
