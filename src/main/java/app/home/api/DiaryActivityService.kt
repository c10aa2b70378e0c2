/*
 * A Retrofit GET endpoint that loads diary activity data from a full URL passed on each call,
 * returned as a Deferred.
 */
package app.home.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.home.DiaryActivityData
import retrofit2.http.GET
import retrofit2.http.Url

interface DiaryActivityService {
    @GET
    fun getDiaryActivity(@Url url: String): Deferred<DiaryActivityData>
}
