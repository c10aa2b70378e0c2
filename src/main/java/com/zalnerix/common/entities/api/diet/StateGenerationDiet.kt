package com.zalnerix.common.entities.api.diet

import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * State generation diet.
 */
data class StateGenerationDiet(
    val success: Boolean = false,
    val code: Int = 0,
    val message: Message? = null
)
