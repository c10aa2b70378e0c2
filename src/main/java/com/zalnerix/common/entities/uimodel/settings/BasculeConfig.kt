package com.zalnerix.common.entities.uimodel.settings

/**
 * Bascule config.
 */
data class BasculeConfig(
    val birthdate: String = "",
    val onCallClick: String = "",
    val call: String = ""
)
