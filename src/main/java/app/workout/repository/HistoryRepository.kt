package app.workout.repository

import android.content.Context
import api.workout.WorkoutApi
import app.repository.SettingsRepository
import app.workout.coroutines2.HistoryType
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedWorkout
import com.zalnerix.common.entities.api.workout.toHistoricalSerie
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import data.Result
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.api.workout.selfassigned.EditMyWorkoutRequest
import data.errorData
import android.net.Uri
import livedata.SportType
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import utils.getUrl

/**
 * The member's workouts on the workout server (url_base_workout_V2): the self-assigned workout
 * templates and the done series of one exercise. Any thrown exception becomes a Failure.
 */
class HistoryRepository(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val workoutApi: WorkoutApi
) {

    suspend fun getHistoricalExerciseList(
        idExercise: String,
        type: HistoryType
    ): Result<List<HistoricalSerie>> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_historical_exercise, idExercise, type.id)
            val response = workoutApi.getHistoricalExercises(url).await()
            Result.Success(response.map { it.toHistoricalSerie() })
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * Splits the templates like the programs list: the center's ones go to workouts, the member's
     * own to myWorkouts; routines by their type.
     */
    suspend fun getSelfAssignedWorkoutsList(): Result<SelfAssignedListData> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_self_assigned_workouts)
            val response = workoutApi.listSelfAssignedWorkouts(url).await()
            val data = SelfAssignedListData().apply {
                response.filter { it.type == SelfAssignedWorkoutType.WORKOUTS.id }.forEach {
                    if (it.isMemberTemplate) myWorkouts.add(it.toSelfAssignedWorkout())
                    else workouts.add(it.toSelfAssignedWorkout())
                }
                response.filter { it.type == SelfAssignedWorkoutType.ROUTINES.id }.forEach {
                    routines.getOrPut(it.objective ?: FitnessObjective()) { ArrayList() }
                        .add(SelfAssignedRoutine(it.id.toInt(), it.name, it.isFavorite))
                }
            }
            Result.Success(data)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** One workout template with its exercises, as the template preview shows it. */
    suspend fun fetchWorkoutUiData(workoutTemplateId: String): Result<WorkoutUiData> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_workout_template, workoutTemplateId)
            Result.Success(workoutApi.getWorkout(url).await().toWorkoutUiData())
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** The center's workout tags, offered by the list's filter. */
    suspend fun getTags(): Result<TagList> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_workout_tags)
            Result.Success(workoutApi.getTags(url).await())
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** Assigns the member a workout from a template; the assigned workout's id comes back. */
    suspend fun assignWorkout(workoutTemplateId: String): Result<String> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_assign_workout, workoutTemplateId)
            Result.Success(workoutApi.startWorkout(url).await().id)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** An assigned workout as its member does it: its exercises with their states. */
    suspend fun getAssignedWorkout(workoutId: String): Result<WorkoutUiData> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_assigned_workout, workoutId)
            Result.Success(workoutApi.getWorkoutData(url).await().toWorkoutUiData())
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** The state of the exercise at a position (validated, cancelled with its reason, pending). */
    suspend fun updateExerciseState(
        workoutId: String,
        position: Int,
        state: StateExercise,
        reason: CancellationReasonWorkout?
    ): Result<Unit> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_validate_workout_exercise, workoutId)
            workoutApi.updateWorkoutValidation(url, WorkoutValidateConfig(position, state.idStateExercise, reason?.name)).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** The workout's exercises as they stand (order, loads, states). */
    suspend fun updateWorkoutBlocks(workoutId: String, blocks: List<WorkoutBlockDetail>): Result<Unit> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_update_workout_blocks, workoutId)
            workoutApi.updateWorkoutBlocks(url, blocks).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** Finishes the workout; a rating (and a note and a photo), when given, is kept with it. */
    suspend fun finishWorkout(workoutId: String, rating: Int?, note: String? = null, base64photo: String? = null): Result<String> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_finish_workout, workoutId)
            Result.Success(workoutApi.finishWorkout(url, FinishWorkoutInCreateWorkout(rating, note, base64photo)).await().id)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** Saves the workout to the member's own ("my workouts") under the template's name, photo and favourite mark. */
    suspend fun saveWorkoutInMyWorkouts(workoutId: String, template: MyWorkoutTemplate): Result<Unit> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_save_workout_in_my_workouts, workoutId)
            workoutApi.createWorkoutTemplate(url, template).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** The exercises of the bank of one kind (all kinds when null) whose name holds [name]. */
    suspend fun getExercisesBank(type: SportType?, name: String): Result<List<ExerciseBankItem>> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_exercises_bank, type?.id ?: 0, Uri.encode(name.trim()))
            val response = workoutApi.getExercisesBankVersions(url).await()
            val bank = response.body()
            if (response.isSuccessful && bank != null) Result.Success(bank.exercises)
            else Result.Failure(errorData(response.errorBody()?.string()))
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** The member's own recorded workout that is not finished yet, started empty when there is none: its id. */
    suspend fun startCreatedWorkout(): Result<String> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) + context.getString(R.string.endpoint_create_workout)
            Result.Success(workoutApi.startWorkout(url).await().id)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    suspend fun deleteAssignedWorkout(workoutId: String): Result<Unit> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_assigned_workout, workoutId)
            workoutApi.deleteWorkout(url).await()
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /** Marks the workout [workoutId] a favourite of the member's or not. */
    suspend fun updateWorkoutFavorite(workoutId: String, favorite: Boolean): Result<Unit> = myWorkoutCall {
        workoutApi.updateWorkoutFavorite(it + context.getString(R.string.endpoint_workout_template_favorite, workoutId),
            WorkoutFavoriteConfig(favorite)).await()
    }

    /** Renames the member's own workout [workoutId] (its description and favourite mark with it). */
    suspend fun editMyWorkout(workoutId: String, request: EditMyWorkoutRequest): Result<Unit> = myWorkoutCall {
        workoutApi.editMyWorkout(it + context.getString(R.string.endpoint_get_workout_template, workoutId), request).await()
    }

    /** Deletes the member's own workout [workoutId]. */
    suspend fun deleteMyWorkout(workoutId: String): Result<Unit> = myWorkoutCall {
        workoutApi.deleteWorkout(it + context.getString(R.string.endpoint_get_workout_template, workoutId)).await()
    }

    private suspend fun myWorkoutCall(call: suspend (String) -> Unit): Result<Unit> = try {
        call(getUrl(context, R.string.url_base_workout_V2))
        Result.Success(Unit)
    } catch (ex: Exception) {
        Result.Failure(null, exception = ex)
    }
}
