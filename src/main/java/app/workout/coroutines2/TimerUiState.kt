package app.workout.coroutines2

/** The progress of a workout's request: loading, failed, saved (finished). */
data class TimerUiState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isSaved: Boolean = false,
    val finishWorkout: Boolean = false,
    val errorRequest: Boolean = false,
)
