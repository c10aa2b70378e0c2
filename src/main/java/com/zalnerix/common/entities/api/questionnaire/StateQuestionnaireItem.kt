package com.zalnerix.common.entities.api.questionnaire

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * State questionnaire item.
 */
@Parcelize
data class StateQuestionnaireItem(
    val completedOn: String = ""
) : Parcelable
