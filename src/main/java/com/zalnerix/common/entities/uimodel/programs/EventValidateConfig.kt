package com.zalnerix.common.entities.uimodel.programs

/**
 * Event validate config.
 */
data class EventValidateConfig(
    val itemId: String = "",
    val status: Int = 0,
    val validated: Boolean = false,
    val cancellationReason: String? = null
)
