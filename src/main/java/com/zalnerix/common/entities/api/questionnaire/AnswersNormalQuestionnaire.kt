package com.zalnerix.common.entities.api.questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * Answers normal questionnaire: the member's stored answers to one questionnaire ([id] is the
 * result's id).
 */
class AnswersNormalQuestionnaire(
    val id: Int = 0,
    val answers: ArrayList<FormMapper.FormResponse> = arrayListOf()
)
