/*
 * Calls the workout endpoints for machine integration, building each URL from a base URL resource
 * plus a formatted endpoint resource. Each call awaits the API's deferred response. Every outcome
 * is wrapped in Result, so errors come back as Failure instead of being thrown. The search call
 * also merges the returned blocks into one exercise item per exercise id, with series numbered in
 * a running sequence.
 */
package app.machines

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.BooleanResponse
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.common.entities.api.workout.toWorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import api.WorkoutApi
import data.Result
import extensions.getBaseUrl

class MachinesRepository(val context: Context, private val machineApi: WorkoutApi) {

    /**
     * Reports whether an integration exists for the given origin, narrowed to one workout when
     * idWorkout is non-null.
     */
    suspend fun getIsWorkoutIntegration(source: WorkoutMobileOrigin, idWorkout: Int?): Result<BooleanResponse> {
        try {
            var url = "${context.getBaseUrl(R.string.url_base_workout_V2)}${
                context.getString(
                    R.string.endpoint_get_exists_workout_integration, source.id
                )
            }"
            // The workout id is appended only when present, so a null id queries the whole origin.
            idWorkout?.let { url += context.getString(R.string.parameters_workout_integration_id_exercise, it) }
            val response = machineApi.getBooleanResponse(url).await()
            return Result.Success(response)
        } catch (exception: Exception) {
            return Result.Failure(error = exception)
        }
    }

    /**
     * Posts the scanned machine request to the foreign workout base URL, and a success carries no
     * payload.
     */
    suspend fun loginMachine(qrMachineRequest: QRMachineRequest): Result<Unit> {
        try {
            val url = context.getBaseUrl(R.string.url_base_workoutforeign) + context.getString(R.string.endpoint_login_qr_machine)
            val response = machineApi.postQrMachine(url, qrMachineRequest).await()
            return Result.Success(response)
        } catch (exception: Exception) {
            return Result.Failure(error = exception)
        }
    }

    /**
     * Blocks that share an exercise id are folded into one item whose series are renumbered from 1
     * across all blocks.
     */
    suspend fun searchWorkoutIntegration(source: WorkoutMobileOrigin, idWorkout: Int?): Result<List<WorkoutExerciseItem>> {
        try {
            var url = "${context.getBaseUrl(R.string.url_base_workout_V2)}${
                context.getString(
                    R.string.endpoint_search_workout_integration, source.id
                )
            }"
            idWorkout?.let { url += context.getString(R.string.parameters_workout_integration_id_exercise, it) }
            val response = machineApi.getWorkoutBlocks(url).await()
            // Keyed by exercise id, and as a hash map its values do not keep the order of the
            // response.
            val workoutByExercise = hashMapOf<@UnsafeVariance Int, WorkoutExerciseItem>()

            // Blocks whose idExercise is null are skipped entirely.
            response.forEach { workoutBlocks ->
                workoutBlocks.idExercise?.toInt()?.let { idExercise ->
                    val workoutItem = workoutByExercise[idExercise]
                    // For example, if the stored item has 3 series and this block brings 2, the
                    // new ones get index 4 and 5.
                    if (workoutItem != null) {
                        var sizeSeries = workoutItem.series.size
                        val seriesItem = workoutBlocks.series?.map { series ->
                            sizeSeries.plus(1).let { sizeSeries = it }
                            series.toWorkoutSeries().copy(index = sizeSeries)
                        } ?: emptyList()
                        // This mutates the item already held in the map, so later blocks keep
                        // extending the same list.
                        workoutItem.series.addAll(seriesItem)
                    } else {
                        val newWorkoutItem = workoutBlocks.toWorkoutExerciseItem()
                        // Items that the mapping marks as not integrated are relabelled as an
                        // unknown machine, and other platform types are kept.
                        newWorkoutItem.idWorkoutPlatform = if (newWorkoutItem.idWorkoutPlatform == WorkoutPlatformType.N0T_INTEGRATION) {
                            WorkoutPlatformType.UNKNOW_MACHINE
                        } else {
                            newWorkoutItem.idWorkoutPlatform
                        }
                        // The series are numbered 1..n and copied into an ArrayList so the addAll
                        // above can extend them later.
                        newWorkoutItem.series = ArrayList(newWorkoutItem.series.mapIndexed { index, series ->
                            series.copy(index = index + 1)
                        })
                        workoutByExercise[idExercise] = newWorkoutItem
                    }
                }
            }
            return Result.Success(workoutByExercise.values.toList())
        } catch (exception: Exception) {
            return Result.Failure(error = exception)
        }
    }
}
