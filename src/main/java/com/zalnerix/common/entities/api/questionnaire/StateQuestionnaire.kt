package com.zalnerix.common.entities.api.questionnaire

/**
 * State questionnaire.
 */
class StateQuestionnaire
