package com.zalnerix.common.entities.api.questionnaire

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * State questionnaire item: a questionnaire of the member's center and when the member completed
 * it (null or empty while pending).
 */
@Parcelize
data class StateQuestionnaireItem(
    val idQuestionnaire: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val completedOn: String? = ""
) : Parcelable
