package com.zalnerix.common.entities.api.questionnaire

/**
 * The member's questionnaires and their state, as a list Gson can read.
 */
class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()
