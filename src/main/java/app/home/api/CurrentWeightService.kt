/*
 * A Retrofit GET endpoint that loads current weight data from a caller-supplied URL, which this
 * signature lets be null.
 */
package app.home.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.home.CurrentWeightData
import retrofit2.http.GET
import retrofit2.http.Url

interface CurrentWeightService {
    @GET
    fun getCurrentWeight(@Url url: String?): Deferred<CurrentWeightData>
}
