/*
 * Retrofit GET endpoints for workout and program summaries, each taking the whole URL from the
 * caller.
 */
package app.home.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.home.ProgramResumeData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface WorkoutResumeService {
    /**
     * The first two methods wrap the body in Response, so callers can inspect the status code and
     * headers. getWorkoutResume yields only the parsed body.
     */
    @GET
    fun getWorkoutV2Resume(@Url url: String): Deferred<Response<WorkoutV2ResumeData>>

    @GET
    fun getProgramResume(@Url url: String?): Deferred<Response<ProgramResumeData>>

    @GET
    fun getWorkoutResume(@Url url: String): Deferred<WorkoutResumeData>
}
