package com.zalnerix.common.entities.api.questionnaire

/**
 * Answers normal questionnaire.
 */
class AnswersNormalQuestionnaire
