package app.home.api

import bx.k0_2
import com.zalnerix.common.entities.api.home.DiaryActivityData
import retrofit2.http.GET
import retrofit2.http.Url

interface DiaryActivityService {
    @GET
    fun getDiaryActivity(@Url url: String): k0_2<DiaryActivityData>
}
