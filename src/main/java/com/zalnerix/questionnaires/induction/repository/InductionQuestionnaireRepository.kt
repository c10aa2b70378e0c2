/*
 * Both calls target the same URL, the members base plus the induction-form endpoint, and report
 * the outcome as a Result instead of throwing.
 */
package com.zalnerix.questionnaires.induction.repository

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import data.Result
import extensions.getUrlBase
import questionnaire.FormApi

/**
 * The center's induction form: its pages, and sending the member's answers.
 */
class InductionQuestionnaireRepository(
    private val context: Context,
    private val formApi: FormApi
) {
    /**
     * A getter, so the URL is rebuilt from resources on each call rather than fixed at
     * construction.
     */
    private val url get() = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_induction_form)

    suspend fun getInductionForm(): Result<FormMapper.CompleteForm> = try {
        // await suspends until the response arrives, and FormMapper then turns it into the
        // complete form.
        Result.Success(FormMapper.getCompleteForm(formApi.getForm(url).await()))
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    suspend fun sendInductionForm(answers: ArrayList<FormMapper.FormResponse>): Result<Unit> = try {
        val response = formApi.submitResponses(url, answers).await()
        // An HTTP error status comes back as a Failure carrying its code, while a network or parse
        // exception lands in the catch below.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(error = response.code())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
