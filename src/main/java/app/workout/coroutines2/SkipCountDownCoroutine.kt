/*
 * Skips the countdown by player state: STOP calls stopTimer, RUN calls downTimer, and any other
 * state does nothing.
 */
package app.workout.coroutines2

fun skipCounDown(viewModel: TimeControlViewModel) {
    when (viewModel.state) {
        PlayerState.STOP -> {
            viewModel.stopTimer()
        }

        PlayerState.RUN -> {
            viewModel.downTimer()
        }

        else -> {}
    }
}
