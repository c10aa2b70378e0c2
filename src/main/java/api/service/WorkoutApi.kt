/*
 * Declares Retrofit calls that run a workout session: validate, cancel, delete or move exercises,
 * load the routine session and its resume, and finish the session. URLs come whole through @Url,
 * and each call returns a Deferred.
 */
package api.service

import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.FinishSessionRequest
import com.zalnerix.common.entities.api.training.MoveExerciseRequest
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutApi {

    /**
     * Wrapping the result in Response lets callers check the status before they read the
     * RoutineSession.
     */
    @PUT
    fun validateWorkout(
        @Url url: String,
        @Body body: ValidateWorkoutRequest
    ): Deferred<Response<RoutineSession>>

    @GET
    fun fetchSessionResume(
        @Url url: String
    ): Deferred<SessionResume>

    @POST
    fun cancelWorkout(
        @Url url: String,
        @Body cancelWorkout: CancelWorkout
    ): Deferred<Response<Unit>>

    /**
     * Deletion goes out as a POST with a list body, and the reply carries the updated
     * RoutineSession.
     */
    @POST
    fun deleteExercises(
        @Url url: String,
        @Body exercisesToDelete: DeleteExerciseList
    ): Deferred<Response<RoutineSession>>

    @GET
    fun fetchRoutineSession(
        @Url url: String
    ): Deferred<RoutineSession>

    /**
     * Like deleteExercises, moving returns the session inside a Response.
     */
    @POST
    fun moveExercise(
        @Url url: String,
        @Body body: MoveExerciseRequest
    ): Deferred<Response<RoutineSession>>

    /**
     * Finishing replies with the session resume, the same type that fetchSessionResume returns.
     */
    @POST
    fun finishSession(
        @Url url: String,
        @Body body: FinishSessionRequest
    ): Deferred<SessionResume>
}
