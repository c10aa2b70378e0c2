/*
 * Runs cancel, delete and validate requests for a calendar exercise on the IO dispatcher inside
 * viewModelScope and reports each outcome through one-shot events, where null means failure.
 * Cancel calls the repository, then reloads that week and day, and only when both succeed edits
 * the exercise in place and posts it. Delete posts the unchanged exercise on success. Validate
 * posts the updated copy found in the returned session on cancelResult, so cancel and validate
 * share that event.
 */
package app.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.repository.TrainingRepository
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

class CalendarExerciseDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val trainingRepository: TrainingRepository
) : ViewModel() {

    private val exerciseDetail = MutableLiveData<Exercise>()

    /**
     * Observers cannot tell from a non-null value alone whether it came from a cancel or a
     * validate request.
     */
    val cancelResult = LiveEvent<Exercise?>()

    val deleteResult = LiveEvent<Exercise?>()

    fun requestCancelExercise(
        exercise: Exercise,
        idWorkoutHeader: Int,
        idPartWorkout: Int,
        numberWeek: Int,
        numberDay: Int
    ) {
        // After each withContext block returns, execution is back on the main dispatcher, which is
        // why the LiveEvent values are set directly rather than posted.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                trainingRepository.cancelExercise(
                    idWorkoutHeader = idWorkoutHeader,
                    idPartWorkout = idPartWorkout,
                    idExerciseDetail = exercise.idExerciseDetail
                )
            }

            // A failed cancel posts null at once and skips the data reload.
            when (result) {
                is Result.Success<*> -> {
                    // Reload the training data before reporting the cancelled exercise
                    val updateData = withContext(Dispatchers.IO) {
                        trainingRepository.updateData(numberWeek, numberDay)
                    }
                    // If the reload fails, the repository cancel has still happened, but observers
                    // only receive null.
                    if (updateData is Result.Success<*>) {
                        exercise.dateValidation = null
                        // Because the formatter's zone is forced to UTC, the literal Z suffix
                        // matches the actual offset of the timestamp.
                        exercise.dateCancelation = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        ).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(Date())
                        exercise.isCompleted = false
                        cancelResult.value = exercise
                    } else {
                        cancelResult.value = null
                    }
                }
                else -> cancelResult.value = null
            }
        }
    }

    fun requestDeleteExercise(
        exercise: Exercise
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The header id is passed both as its own argument and inside the DeleteExercise
                // body, all taken from the exercise itself.
                trainingRepository.deleteExercise(
                    exercise.idWorkoutHeader,
                    exercise = DeleteExercise(
                        exercise.idExerciseDetail,
                        exercise.idWorkoutHeader,
                        exercise.idPartWorkout,
                        exercise.numberWeek,
                        exercise.numberDay
                    )
                )
            }

            when (result) {
                is Result.Success<*> -> deleteResult.value = exercise
                else -> deleteResult.value = null
            }
        }
    }

    fun requestValidateExercise(
        exercise: Exercise
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                trainingRepository.validateExercise(
                    exercise
                )
            }

            // The try catches a failed cast of result.data to RoutineSession, which then posts
            // null instead of crashing the coroutine.
            try {
                when (result) {
                    is Result.Success<*> -> {

                        val listExercises = arrayListOf<Exercise>()
                        val sessions = (result.data as RoutineSession).sessions
                        // Only the first session is searched, and an empty list leaves nothing to
                        // match, so null is posted.
                        if (sessions.isNotEmpty()) {
                            val session = sessions[0]
                            session.warmUpPart.let { listExercises.addAll(it) }
                            session.mainPart.let { listExercises.addAll(it) }
                            session.calmDownPart.let { listExercises.addAll(it) }
                        }

                        // Pick the updated copy of the validated exercise from the returned session
                        val newExercise = listExercises.find { it.idExerciseDetail == exercise.idExerciseDetail }

                        cancelResult.value = newExercise

                    }
                    else -> cancelResult.value = null

                }
            } catch (e: Exception) {
                cancelResult.value = null
            }
        }
    }
}
