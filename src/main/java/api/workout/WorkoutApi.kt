/*
 * Declares Retrofit calls for workout tags, exercise history, self-assigned workouts, templates,
 * and a workout's start, edits and finish. Every method takes its complete address through @Url
 * and returns a Deferred that is awaited from a coroutine. Only getExercisesBankVersions wraps its
 * result in Response, so it alone exposes the status code. Several methods share a signature and
 * differ only in their name and in the URL the caller passes.
 */
package api.workout

import com.zalnerix.common.entities.api.workout.HistoricalExerciseListDto
import com.zalnerix.common.entities.api.workout.ResponseWorkoutId
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesBankVersions
import com.zalnerix.common.entities.api.workout.selfassigned.EditMyWorkoutRequest
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutList
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutApi {
    @GET
    fun getTags(@Url url: String): Deferred<TagList>

    @GET
    fun getHistoricalExercises(@Url url: String): Deferred<HistoricalExerciseListDto>

    @GET
    fun getSelfAssignedWorkouts(@Url url: String): Deferred<SelfAssignedWorkoutList>

    /**
     * No response body is parsed, so the result is Unit.
     */
    @DELETE
    fun deleteWorkout(@Url url: String): Deferred<Unit>

    @GET
    fun getWorkout(@Url url: String): Deferred<WorkoutDataDto>

    @POST
    fun createWorkoutTemplate(
        @Url url: String,
        @Body workoutTemplate: MyWorkoutTemplate
    ): Deferred<Unit>

    /**
     * Same signature as getHistoricalExercises, so only the URL passed decides which history comes
     * back.
     */
    @GET
    fun getExerciseHistory(@Url url: String): Deferred<HistoricalExerciseListDto>

    @GET
    fun listSelfAssignedWorkouts(@Url url: String): Deferred<SelfAssignedWorkoutList>

    /**
     * Sends no body, so everything the server needs must be in the URL; the reply is parsed as
     * ResponseWorkoutId.
     */
    @POST
    fun startWorkout(@Url url: String): Deferred<ResponseWorkoutId>

    @GET
    fun getWorkoutData(@Url url: String): Deferred<WorkoutDataDto>

    @GET
    fun getExercisesBankVersions(@Url url: String): Deferred<Response<ExercisesBankVersions>>

    @GET
    fun getWorkoutDetails(@Url url: String): Deferred<WorkoutDataDto>

    @PUT
    fun editMyWorkout(
        @Url url: String,
        @Body editMyWorkout: EditMyWorkoutRequest
    ): Deferred<Unit>

    /**
     * The body is the whole list of blocks, serialized and sent as one list.
     */
    @PUT
    fun updateWorkoutBlocks(
        @Url url: String,
        @Body workout: List<WorkoutBlockDetail>
    ): Deferred<Unit>

    @PUT
    fun updateWorkoutFavorite(@Url url: String, @Body favorite: WorkoutFavoriteConfig): Deferred<Unit>

    @PUT
    fun updateWorkoutValidation(
        @Url url: String,
        @Body validation: WorkoutValidateConfig
    ): Deferred<Unit>

    /**
     * Sends the finish data and, like startWorkout, returns a ResponseWorkoutId.
     */
    @POST
    fun finishWorkout(
        @Url url: String,
        @Body finishWorkout: FinishWorkoutInCreateWorkout
    ): Deferred<ResponseWorkoutId>
}
