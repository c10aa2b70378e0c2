package api

import com.zalnerix.common.entities.api.ads.AdsData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit interface bound in app.api.ApiModule: the ad the diary tab shows.
 */
interface AdsApi {

    @GET
    fun getAds(@Url url: String): Deferred<AdsData>
}
