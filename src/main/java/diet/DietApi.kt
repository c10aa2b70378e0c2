/*
 * Declares the diet service calls for Retrofit; each method takes its full endpoint through @Url,
 * so callers build every path, and returns a Deferred, which needs a matching call adapter on the
 * Retrofit instance.
 */
package diet

import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.ChangeIntake
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.MenuDietDay
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.common.entities.api.diet.ValidateIntake
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface DietApi {

    @POST
    fun generateDiet(@Url url: String, @Body body: GenerateDiet): Deferred<ResponseGenerateDiet>

    /**
     * Calls typed Response<Unit> have no body to parse, so callers check the HTTP status; the
     * other calls yield the parsed body type directly.
     */
    @POST
    fun acceptLopd(@Url url: String): Deferred<Response<Unit>>

    @PUT
    fun confirmDiet(@Url url: String): Deferred<Response<Unit>>

    @PUT
    fun changeIntake(@Url url: String, @Body body: ChangeIntake): Deferred<Intake>

    @POST
    fun validateIntake(@Url url: String, @Body body: ValidateIntake): Deferred<Response<Unit>>

    @GET
    fun getDietDay(@Url url: String): Deferred<DietViewData>

    @GET
    fun getMenuDietDay(@Url url: String): Deferred<MenuDietDay>
}
