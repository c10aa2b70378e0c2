package com.zalnerix.common.entities.uimodel.questionnaires

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire

/**
 * Questionnaire form model: the pages of a form with their questions, the answers the member
 * picks on them, and the conversions to and from what the server sends and takes.
 */
object FormMapper {

    /**
     * One answer to a form question: the chosen option's id, or the written text.
     */
    data class FormResponse(
        var idOption: String? = null,
        var idQuestion: Int = 0,
        var text: String? = null
    )

    /** One option of a question. */
    data class FormOptions(val idOption: String? = null, val name: String? = null)

    /**
     * A question: with options one is picked, without them the answer is written. [response] is
     * the stored answer of a completed form, [result] what the member answers now.
     */
    class FormQuestion(
        val idQuestion: Int = 0,
        val name: String? = null,
        val required: Boolean = true,
        val options: ArrayList<FormOptions> = arrayListOf(),
        var response: FormResponse? = null,
        var result: ArrayList<FormResponse>? = null,
        var update: Boolean = false
    )

    class FormPage(
        val namePage: String? = null,
        val descriptionPage: String? = null,
        val questions: ArrayList<FormQuestion> = arrayListOf()
    )

    class CompleteForm(
        val pages: ArrayList<FormPage> = arrayListOf(),
        var isCompleted: Boolean = false
    )

    fun getCompleteForm(form: Form): CompleteForm = CompleteForm(form.pages)

    /** Puts the stored [answers] on their questions, as the current result too. */
    fun addAnswers(form: CompleteForm, answers: AnswersNormalQuestionnaire): CompleteForm {
        form.pages.flatMap { it.questions }.forEach { question ->
            val stored = answers.answers.filter { it.idQuestion == question.idQuestion }
            question.response = stored.firstOrNull()
            question.result = ArrayList(stored)
        }
        return form
    }

    /** Every answer given on [pages], each carrying its question's id. */
    fun getResultInductionForm(pages: ArrayList<FormPage>): ArrayList<FormResponse> {
        val responses = ArrayList<FormResponse>()
        pages.flatMap { it.questions }.forEach { question ->
            question.result?.forEach { responses.add(it.copy(idQuestion = question.idQuestion)) }
        }
        return responses
    }

    fun getResultNormalForm(form: CompleteForm) =
        AnswersNormalQuestionnaire(answers = getResultInductionForm(form.pages))

    fun getUpdateResultNormalForm(form: CompleteForm) =
        AnswersNormalQuestionnaire(answers = getResultInductionForm(form.pages))

    /** True when every required question has an option picked or a text written. */
    fun checkQuestionsForm(form: CompleteForm): Boolean =
        form.pages.flatMap { it.questions }.filter { it.required }.all { question ->
            question.result.orEmpty().any { it.idOption != null || !it.text.isNullOrBlank() }
        }
}
