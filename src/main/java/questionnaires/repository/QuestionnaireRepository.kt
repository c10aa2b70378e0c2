/*
 * Wraps the questionnaire endpoints of the members server so that each suspend call returns a
 * Result instead of throwing. Every method builds its full URL through url, awaits the Deferred
 * the API returns, and runs inside call, which turns any Exception into Result.Failure. The list,
 * answers and first save are addressed by user id: the list by the id passed in, the other two by
 * LoginRepository's. An update addresses the stored result by resultId instead.
 */
package questionnaires.repository

import android.content.Context
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import data.Result
import extensions.getUrlBase
import questionnaire.QuestionnaireApi

/**
 * The member's questionnaires: their list with state, a questionnaire's form, the stored answers,
 * and saving new or updated answers.
 */
class QuestionnaireRepository(
    private val context: Context,
    private val questionnaireApi: QuestionnaireApi,
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository
) {
    /**
     * Joins the members base URL to the endpoint string formatted with args in order, so args must
     * match that string's placeholders.
     */
    private fun url(endpoint: Int, vararg args: Any): String =
        context.getUrlBase(R.string.url_base_members) + context.getString(endpoint, *args)

    suspend fun getList(idUser: Int): Result<StateQuestionnaire> = call {
        questionnaireApi.getState(url(R.string.endpoint_questionnaires, idUser)).await()
    }

    /**
     * FormMapper runs inside call too, so a mapping exception also ends as a Failure rather than
     * escaping.
     */
    suspend fun getResult(questionnaireId: Int): Result<FormMapper.CompleteForm> = call {
        FormMapper.getCompleteForm(
            questionnaireApi.getForm(url(R.string.endpoint_questionnaire_form, questionnaireId)).await()
        )
    }

    suspend fun getAnswers(questionnaireId: Int): Result<AnswersNormalQuestionnaire> = call {
        questionnaireApi.getAnswers(
            url(R.string.endpoint_questionnaire_answers, questionnaireId, loginRepository.getUserId())
        ).await()
    }

    suspend fun saveResult(
        questionnaireId: Int,
        resultNormalQuestionnaire: AnswersNormalQuestionnaire,
        resultId: Int
    ): Result<Unit> = call {
        val response = questionnaireApi.submitAnswers(
            url(R.string.endpoint_questionnaire_answers, questionnaireId, loginRepository.getUserId()),
            resultNormalQuestionnaire
        ).await()
        // With a Response return type a non-2xx reply does not throw by itself; this turns it into
        // a Failure carrying the HTTP code, for example "HTTP 500".
        if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
    }

    suspend fun updateResult(
        questionnaireId: Int,
        resultNormalForm: AnswersNormalQuestionnaire,
        resultId: Int
    ): Result<Unit> = call {
        val response = questionnaireApi.updateAnswers(
            url(R.string.endpoint_questionnaire_answer_update, questionnaireId, resultId),
            resultNormalForm
        ).await()
        // Same status check as a first save, so a rejected update also surfaces as a Failure.
        if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
    }

    /**
     * Inline, so the suspend calls inside each block run in the caller's coroutine; only Exception
     * is caught, so Errors still propagate.
     */
    private inline fun <T> call(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
