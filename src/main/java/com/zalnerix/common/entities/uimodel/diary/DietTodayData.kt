package com.zalnerix.common.entities.uimodel.diary

/**
 * Diet today data.
 */
data class DietTodayData(
    val codeError: String = "",
    val dietDay: String = "",
    val dietPosition: String = ""
)
