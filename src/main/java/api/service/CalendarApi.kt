/*
 * Declares Retrofit calls for a training calendar: registering and updating an activity or sport,
 * and reading workouts, the routine calendar and observations. Callers pass each endpoint whole
 * through @Url and await the returned Deferred.
 */
package api.service

import com.zalnerix.common.entities.api.training.calendar.ObservationsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CalendarApi {

    /**
     * Update and register share the same body type. Update returns only the HTTP status as
     * Response<Unit>.
     */
    @PUT
    fun updateActivityOrSport(
        @Url url: String,
        @Body paramsRegisterNewActivityOrSport: ParamsRegisterNewActivityOrSport
    ): Deferred<Response<Unit>>

    /**
     * Registering yields a parsed response object instead of a bare status.
     */
    @POST
    fun registerActivityOrSport(
        @Url url: String,
        @Body paramsRegisterNewActivityOrSport: ParamsRegisterNewActivityOrSport
    ): Deferred<RegisterActivityOrSportResponse>

    /**
     * The three GET calls that follow differ only in the type the body is parsed into.
     */
    @GET
    fun fetchWorkoutsInCalendar(
        @Url url: String
    ): Deferred<WorkoutsInCalendar>

    @GET
    fun fetchRoutineCalendar(
        @Url url: String
    ): Deferred<RoutineCalendar>

    @GET
    fun fetchObservations(
        @Url url: String
    ): Deferred<ObservationsData>
}
