/*
 * Loads an exercise's past series for a date range, publishes them to the history view model, or
 * marks that no history exists. The main invoke sets a loading state, then fetches workout history
 * and routine history through the two nested request classes. It keeps only Result.Success
 * results. Non-empty lists are grouped by the view model into session-keyed entries and sorted
 * newest first before being stored, and then updateSelectedOption is called.
 */
package app.workout.coroutines2

import androidx.fragment.app.AppHelpers
import app.workout.coroutines2.ExerciseHistoricalViewModel.HistoricalUiState
import data.Result
import datetime.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoricalSeriesListCoroutine(
    private val viewModel: ExerciseHistoricalViewModel,
    private val exerciseId: String,
    private val dateRange: Pair<String, String>?
) {

    /**
     * Orders entries by session date parsed as dd/MM/yyyy HH:mm:ss, comparing right to left so
     * later dates come first; for example 02/03 sorts before 01/03.
     */
    class HistoryEntryDateComparator : Comparator<Map.Entry<SessionKey, *>> {
        override fun compare(
            left: Map.Entry<SessionKey, *>,
            right: Map.Entry<SessionKey, *>
        ): Int = compareValues(
            DateUtils.parseDateAt(right.key.date, "dd/MM/yyyy HH:mm:ss"),
            DateUtils.parseDateAt(left.key.date, "dd/MM/yyyy HH:mm:ss")
        )
    }

    /**
     * Same descending date order, used when only workout history has data.
     */
    class HistoryEntryDateComparator2 : Comparator<Map.Entry<SessionKey, *>> {
        override fun compare(
            left: Map.Entry<SessionKey, *>,
            right: Map.Entry<SessionKey, *>
        ): Int = compareValues(
            DateUtils.parseDateAt(right.key.date, "dd/MM/yyyy HH:mm:ss"),
            DateUtils.parseDateAt(left.key.date, "dd/MM/yyyy HH:mm:ss")
        )
    }

    /**
     * Same descending date order, used when only routine history has data.
     */
    class HistoryEntryDateComparator3 : Comparator<Map.Entry<SessionKey, *>> {
        override fun compare(
            left: Map.Entry<SessionKey, *>,
            right: Map.Entry<SessionKey, *>
        ): Int = compareValues(
            DateUtils.parseDateAt(right.key.date, "dd/MM/yyyy HH:mm:ss"),
            DateUtils.parseDateAt(left.key.date, "dd/MM/yyyy HH:mm:ss")
        )
    }

    /**
     * Fetches routine history for the exercise id read from the view model, not the outer class's
     * exerciseId.
     */
    class ResultRoutineCoroutine(
        private val dateRange: Pair<String, String>?,
        private val viewModel: ExerciseHistoricalViewModel
    ) {

        suspend operator fun invoke(): Result<List<CustomHistoricalExerciseResponse>> {
            val historyRoutineResponse = dateRange?.let { pair ->
                viewModel.workoutRepository.getRoutineHistory(
                    exerciseId = viewModel.exerciseId,
                    startDate = pair.first,
                    endDate = pair.second
                )
            }

            // Without a range or a response, the default date range is used
            return historyRoutineResponse
                ?: run {
                    // AppHelpers.dateRange(3) supplies the fallback start and end dates used in
                    // place of the given pair.
                    val range = AppHelpers.dateRange(3)
                    viewModel.workoutRepository.getRoutineHistory(
                        exerciseId = viewModel.exerciseId,
                        startDate = range.first,
                        endDate = range.second
                    )
                }
        }
    }

    /**
     * Workout counterpart of the routine request, with the same fallback to
     * AppHelpers.dateRange(3).
     */
    class ResultWorkoutCoroutine(
        private val dateRange: Pair<String, String>?,
        private val viewModel: ExerciseHistoricalViewModel
    ) {

        suspend operator fun invoke(): Result<List<CustomHistoricalExerciseResponse>> {
            val historyWorkoutResponse = dateRange?.let { pair ->
                viewModel.workoutRepository.getWorkoutHistory(
                    exerciseId = viewModel.exerciseId,
                    startDate = pair.first,
                    endDate = pair.second
                )
            }

            // Without a range or a response, the default date range is used
            return historyWorkoutResponse
                ?: run {
                    val range = AppHelpers.dateRange(3)
                    viewModel.workoutRepository.getWorkoutHistory(
                        exerciseId = viewModel.exerciseId,
                        startDate = range.first,
                        endDate = range.second
                    )
                }
        }
    }

    suspend operator fun invoke() {
        // Replaces any previous state with a fresh loading state before either fetch begins.
        viewModel._uiState.value = HistoricalUiState(isLoading = true)

        // The fetches run one after the other, each on Dispatchers.IO, so routine history is
        // requested only after workout history returns.
        val resultWorkoutHistory = withContext(Dispatchers.IO) {
            ResultWorkoutCoroutine(dateRange, viewModel).invoke()
        }

        val resultRoutineHistory = withContext(Dispatchers.IO) {
            ResultRoutineCoroutine(dateRange, viewModel).invoke()
        }

        // Any non-success result becomes null here, so an error is handled the same way as an
        // empty list.
        val historyWorkoutResponse = (resultWorkoutHistory as? Result.Success)
        val historyRoutineResponse = (resultRoutineHistory as? Result.Success)

        if (historyWorkoutResponse != null && historyWorkoutResponse.data.isNotEmpty() && historyRoutineResponse != null && historyRoutineResponse.data.isNotEmpty()) {
            // Copies the workout series and appends the routine series, leaving both result lists
            // unchanged.
            val list = ArrayList(historyWorkoutResponse.data).apply {
                addAll(historyRoutineResponse.data)
            }
            viewModel._historicalExerciseList =
                viewModel.groupSeriesByDate(list).entries.sortedWith(
                    HistoryEntryDateComparator()
                )
            viewModel.updateSelectedOption(exerciseId)

        } else {
            // Reached when at least one source is missing or empty; for example, 3 workout series
            // and a failed routine call take this branch and show only the workout series.
            if (historyWorkoutResponse != null && historyWorkoutResponse.data.isNotEmpty()) {
                viewModel._historicalExerciseList = viewModel.groupSeriesByDate(historyWorkoutResponse.data).entries.sortedWith(
                    HistoryEntryDateComparator2()
                )
                viewModel.updateSelectedOption(exerciseId)

            } else if (historyRoutineResponse != null && historyRoutineResponse.data.isNotEmpty()) {
                viewModel._historicalExerciseList = viewModel.groupSeriesByDate(historyRoutineResponse.data).entries.sortedWith(
                    HistoryEntryDateComparator3()
                )
                viewModel.updateSelectedOption(exerciseId)

            } else {
                // Both sources failed or were empty, so noHistory is set and no list is stored.
                viewModel._uiState.value = HistoricalUiState(false, exerciseId, null, null, noHistory = true)
            }
        }
    }
}
