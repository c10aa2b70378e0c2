/*
 * Holds the rating form as one immutable RatingState in a flow, which each on…Changed call
 * replaces with a changed copy, and reports saving through a separate TimerUiState flow. onSave
 * snapshots the form, marks the save as loading, drops the note and photo when the note section is
 * hidden, and turns the repository's result into a saved or error state. Nothing is sent until
 * onSave runs.
 */
package app.workout.coroutines2

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.repository.HistoryRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The rating of a finished workout (ratingScreen): its stars, an optional note and photo; saving
 * sends them with the finished workout.
 */
class ExerciseHistoricalViewModel(
    private val workoutId: String,
    private val historyRepository: HistoryRepository,
) : ViewModel() {

    data class RatingState(
        val rating: Int = 0,
        val showNote: Boolean = false,
        val note: String? = null,
        val photo: Uri? = null,
    )

    private val mutableRatingState = MutableStateFlow(RatingState())
    val ratingState: StateFlow<RatingState> = mutableRatingState.asStateFlow()

    /**
     * Save progress for the screen: loading while onSave runs, then saved on success or error on
     * any other result.
     */
    val mutableTimerState = MutableStateFlow(TimerUiState())
    val timerState: StateFlow<TimerUiState> = mutableTimerState.asStateFlow()

    fun onRatingChanged(rating: Int) {
        mutableRatingState.value = mutableRatingState.value.copy(rating = rating)
    }

    fun onShowNoteChanged(show: Boolean) {
        mutableRatingState.value = mutableRatingState.value.copy(showNote = show)
    }

    fun onNoteChanged(note: String) {
        mutableRatingState.value = mutableRatingState.value.copy(note = note)
    }

    fun onPhotoPicked(context: Context, photo: Uri?) {
        mutableRatingState.value = mutableRatingState.value.copy(photo = photo)
    }

    fun onSave(context: Context) {
        // Read before launching, so the values sent are those at the tap even if the form changes
        // while saving.
        val state = mutableRatingState.value
        viewModelScope.launch {
            mutableTimerState.value = TimerUiState(isLoading = true)
            // A hidden or blank note is sent as null; for example, showNote false with a note of
            // "Legs" sends null.
            val note = state.note?.takeIf { state.showNote && it.isNotBlank() }
            // The cropped photo lies in the app's photo folder under its uri's last segment.
            val photo = state.photo?.takeIf { state.showNote }?.let { withContext(Dispatchers.IO) { TextAndPhotoHelpers.photoAsBase64(context, it.lastPathSegment) } }
            mutableTimerState.value = when (historyRepository.finishWorkout(workoutId, state.rating, note, photo)) {
                is Result.Success -> TimerUiState(isSaved = true)
                else -> TimerUiState(hasError = true)
            }
        }
    }
}
