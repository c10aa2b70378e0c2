package app.repository

import android.content.Context
import api.service.WorkoutApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.FinishSessionRequest
import com.zalnerix.common.entities.api.training.MoveExerciseRequest
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result
import preferences.CenterPreferences
import preferences.LoginPreferences

/**
 * The member's assigned routine at their center: a session of a week and day, and the exercise
 * actions on it (validate, cancel a validation, delete).
 */
class TrainingRepository(
    private val context: Context,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
    private val workoutApi: WorkoutApi
) {

    /** The session of [numberWeek] and [numberDay], as it stands now on the server. */
    suspend fun updateData(numberWeek: Int, numberDay: Int): Result<RoutineSession> = try {
        Result.Success(
            workoutApi.fetchRoutineSession(url(R.string.endpoint_routine_session, numberWeek, numberDay)).await()
        )
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Undoes the validation of an exercise. */
    suspend fun cancelExercise(idWorkoutHeader: Int, idPartWorkout: Int, idExerciseDetail: Int): Result<Unit> = try {
        val response = workoutApi.cancelWorkout(
            url(R.string.endpoint_routine_exercise_cancel),
            CancelWorkout(idWorkoutHeader, idPartWorkout, idExerciseDetail)
        ).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Removes [exercise] from the session of routine [idWorkoutHeader]; returns the session left. */
    suspend fun deleteExercise(idWorkoutHeader: Int, exercise: DeleteExercise): Result<RoutineSession> = try {
        val response = workoutApi.deleteExercises(
            url(R.string.endpoint_routine_exercises_delete, idWorkoutHeader),
            DeleteExerciseList(listOf(exercise))
        ).await()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Marks [exercise] as done; returns its session with the exercise validated. */
    suspend fun validateExercise(exercise: Exercise): Result<RoutineSession> = try {
        val response = workoutApi.validateWorkout(
            url(R.string.endpoint_routine_exercise_validate),
            ValidateWorkoutRequest(exercise.idExerciseDetail, exercise.idPartWorkout, exercise.numberWeek, exercise.numberDay)
        ).await()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** The member's routine: its sessions, each done or not, and how many are done. */
    suspend fun getSessionResume(): Result<SessionResume> = try {
        Result.Success(workoutApi.fetchSessionResume(url(R.string.endpoint_routine_resume)).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Moves [exercise] to part [idPartWorkout] of its session; returns the session. */
    suspend fun moveExercise(exercise: MoveExerciseRequest): Result<RoutineSession> = try {
        val response = workoutApi.moveExercise(url(R.string.endpoint_routine_exercise_move), exercise).await()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Finishes a session with the member's rating; returns the routine's progress after it. */
    suspend fun finishSession(request: FinishSessionRequest): Result<SessionResume> = try {
        Result.Success(workoutApi.finishSession(url(R.string.endpoint_routine_session_finish), request).await())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    private fun url(endpoint: Int, vararg args: Any) =
        ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_workout) +
                context.getString(endpoint, centerPreferences.getCenterId(), loginPreferences.getUserId(), *args)
}
