/*
 * Declares Retrofit calls for routine data: two GETs that read a routine session and workout
 * templates, and one POST that sends an AssignRoutine body. Each call takes its full address
 * through @Url.
 */
package api.routine

import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RoutineApi {
    @GET
    fun fetchRoutineSession(@Url url: String): Deferred<RoutineSession>

    @GET
    fun fetchWorkoutTemplates(@Url url: String): Deferred<WorkoutTemplates>

    /**
     * Response<Unit> lets the caller check the HTTP status when no body is parsed.
     */
    @POST
    fun assignRoutine(
        @Url url: String,
        @Body routine: AssignRoutine
    ): Deferred<Response<Unit>>
}
