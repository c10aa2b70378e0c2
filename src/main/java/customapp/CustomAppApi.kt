package customapp

import bx.k0_2
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface CustomAppApi {

    @GET
    fun fetchCustomApp(@Url url: String): k0_2<Response<CustomAppDto>>
}
