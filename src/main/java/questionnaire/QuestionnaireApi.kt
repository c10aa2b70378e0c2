/*
 * Declares Retrofit calls for a questionnaire, each aimed at a URL the caller passes through @Url.
 * They read the questionnaire's state, its form and its saved answers, and send answers by POST or
 * PUT.
 */
package questionnaire

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface QuestionnaireApi {
    @GET
    fun getState(@Url url: String): Deferred<StateQuestionnaire>

    /**
     * Returns the raw Response so the caller checks the HTTP status itself.
     */
    @POST
    fun submitAnswers(
        @Url url: String,
        @Body formResponse: AnswersNormalQuestionnaire
    ): Deferred<Response<Unit>>

    @GET
    fun getAnswers(@Url url: String): Deferred<AnswersNormalQuestionnaire>

    @GET
    fun getForm(@Url url: String): Deferred<Form>

    /**
     * Sends the same body type as submitAnswers; only the HTTP method differs.
     */
    @PUT
    fun updateAnswers(
        @Url url: String,
        @Body formResponse: AnswersNormalQuestionnaire
    ): Deferred<Response<Unit>>
}
