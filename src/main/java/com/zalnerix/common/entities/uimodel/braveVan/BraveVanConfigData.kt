package com.zalnerix.common.entities.uimodel.braveVan

/**
 * Brave van config data.
 */
data class BraveVanConfigData(
    val steps: List<Any> = emptyList()
)
