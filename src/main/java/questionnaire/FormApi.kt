/*
 * Declares Retrofit calls that load a form and post the answers to it. The caller supplies each
 * URL whole through @Url.
 */
package questionnaire

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FormApi {

    @GET
    fun getForm(@Url url: String): Deferred<Form>

    /**
     * Returning Response<Unit> lets the caller read the HTTP status without parsing a body.
     */
    @POST
    fun submitResponses(
        @Url url: String,
        @Body formResponse: ArrayList<FormMapper.FormResponse>
    ): Deferred<Response<Unit>>

}
