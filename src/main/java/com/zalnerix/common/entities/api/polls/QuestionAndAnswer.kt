package com.zalnerix.common.entities.api.polls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Question and answer.
 */
@Parcelize
data class QuestionAndAnswer(
    val answer: String = "",
    val idAnswer: Int = 0,
    val idQuestion: Int = 0
) : Parcelable
