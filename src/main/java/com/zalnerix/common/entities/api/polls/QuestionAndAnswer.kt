package com.zalnerix.common.entities.api.polls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member's answer to one question, with its written text.
 */
@Parcelize
data class QuestionAndAnswer(
    val answer: String? = null,
    val idAnswer: String = "",
    val idQuestion: String = ""
) : Parcelable
