package app.home.api

import bx.k0_2
import com.zalnerix.common.entities.api.home.AssistantProgressData
import retrofit2.http.GET
import retrofit2.http.Url

interface AssistantProgressService {
    @GET
    fun getAssistantProgress(@Url url: String): k0_2<AssistantProgressData>
}
