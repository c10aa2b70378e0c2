package com.zalnerix.common.entities.api.questionnaire

/**
 * State questionnaire item.
 */
data class StateQuestionnaireItem(
    val completedOn: String = ""
)
