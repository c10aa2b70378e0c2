package app.home.api

import bx.k0_2
import com.zalnerix.common.entities.api.home.CurrentWeightData
import retrofit2.http.GET
import retrofit2.http.Url

interface CurrentWeightService {
    @GET
    fun getCurrentWeight(@Url url: String?): k0_2<CurrentWeightData>
}
