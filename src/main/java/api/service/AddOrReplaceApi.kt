/*
 * Declares Retrofit calls for activity and sports-center data, exercise objective filters, adding
 * exercises and replacing one exercise. Every call takes its full endpoint through @Url, so
 * callers build each path. Each call returns a Deferred, which needs a matching call adapter on
 * the Retrofit instance.
 */
package api.service

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import java.util.ArrayList

interface AddOrReplaceApi {

    @GET
    fun fetchActivitiesAndSportsCenter(
        @Url url: String
    ): Deferred<GetActivitiesAndSportsCenter>

    @GET
    fun fetchExercisesObjectiveFilters(
        @Url url: String
    ): Deferred<ExercisesObjectiveFilterList>

    /**
     * Posts the whole list in one request. Because the result is Response<Unit>, callers read only
     * the status and get no body.
     */
    @POST
    fun addExercises(
        @Url url: String,
        @Body exercisesToAdd: ArrayList<AddExercise>
    ): Deferred<Response<Unit>>

    /**
     * Sends a single replacement and gets back the RoutineSession built from the server's reply.
     */
    @PUT
    fun replaceExercise(
        @Url url: String,
        @Body replaceExercise: ReplaceExercise
    ): Deferred<RoutineSession>

}
