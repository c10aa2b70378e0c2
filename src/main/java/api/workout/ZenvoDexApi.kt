/*
 * Declares Retrofit calls for programs: reading a program or one of its items, saving items and
 * event validations, setting a flag, deleting, listing self-assigned programs and creating from a
 * workout template. Each call takes its full address via @Url and returns a Deferred. Every write
 * call except postBasicValue wraps Unit in Response, so callers can check the status code even
 * though the body is empty.
 */
package api.workout

import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.BasicValueBoolean
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.api.workout.programs.ZenvoDexDto
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedProgramList
import com.zalnerix.common.entities.uimodel.programs.EventValidateConfig
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ZenvoDexApi {
    @GET
    fun getProgram(@Url url: String): Deferred<ZenvoDexDto>

    @POST
    fun saveProgramItem(
        @Url url: String,
        @Body zenvoDexDto: ProgramItemDetailsDto
    ): Deferred<Response<Unit>>

    /**
     * Has the same signature as createEventValidation, so the URL alone tells the two apart.
     */
    @POST
    fun saveEventValidation(
        @Url url: String,
        @Body eventValidateConfig: EventValidateConfig
    ): Deferred<Response<Unit>>

    @PUT
    fun updateProgramFlag(@Url url: String, @Body flag: BasicValueBoolean): Deferred<Response<Unit>>

    @DELETE
    fun deleteProgram(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getSelfAssignedPrograms(@Url url: String): Deferred<SelfAssignedProgramList>

    @POST
    fun createEventValidation(
        @Url url: String,
        @Body eventValidateConfig: EventValidateConfig
    ): Deferred<Response<Unit>>

    /**
     * Unlike the other write calls, the reply body is parsed as a BasicValue and returned without
     * a Response wrapper.
     */
    @POST
    fun postBasicValue(@Url url: String, @Body value: BasicValue): Deferred<BasicValue>

    @GET
    fun getProgramDetails(@Url url: String): Deferred<ZenvoDexDto>

    @POST
    fun createFromTemplate(@Url url: String, @Body template: MyWorkoutTemplate): Deferred<Response<Unit>>

    @GET
    fun getProgramItem(@Url url: String): Deferred<ProgramItemDetailsDto>
}
