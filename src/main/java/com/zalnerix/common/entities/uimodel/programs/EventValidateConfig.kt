package com.zalnerix.common.entities.uimodel.programs

/**
 * Event validate config.
 */
data class EventValidateConfig(
    val itemId: Int = 0,
    val status: Int = 0,
    val validated: String = ""
)
