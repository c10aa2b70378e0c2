package com.zalnerix.common.entities.api

/**
 * The center's regional formats: the date pattern and the unit labels.
 */
data class RegionalConfigurationDataSettings(
    val date: String = "",
    val kilogramsText: String = "",
    val centimetersText: String = "",
    val metersText: String = "",
    val metersTextAlternative: String = "",
    val kilometersText: String = "",
    val currency: Currency = Currency()
)
