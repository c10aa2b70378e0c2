/*
 * Retrofit endpoint that POSTs a ChangeProfileAvatar body to a URL given by the caller and returns
 * the ResponseAvatar response as a Deferred.
 */
package api.profile.avatar

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.ResponseAvatar
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AvatarApi {

    @POST
    fun uploadAvatar(@Url url: String, @Body body: ChangeProfileAvatar): Deferred<Response<ResponseAvatar>>
}
