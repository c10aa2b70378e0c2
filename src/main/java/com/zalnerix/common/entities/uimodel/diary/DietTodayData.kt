package com.zalnerix.common.entities.uimodel.diary

/**
 * Diet today data.
 */
data class DietTodayData(
    val codeError: Int = 0,
    val dietDay: Int = 0,
    val dietPosition: String = ""
)
