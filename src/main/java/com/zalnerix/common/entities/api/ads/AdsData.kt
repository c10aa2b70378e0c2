package com.zalnerix.common.entities.api.ads

/**
 * Ads data.
 */
data class AdsData(
    val id: Int = 0,
    val photo: String = "",
    val ctaText: String = ""
)
