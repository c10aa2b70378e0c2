package com.zalnerix.common.entities.uimodel.questionnaires

/**
 * Questionnaire form model. Holds so far only the answer that questionnaire.FormApi sends.
 */
object FormMapper {

    /**
     * One answer to a form question: the chosen option's id.
     */
    data class FormResponse(var idOption: String? = null)
}
