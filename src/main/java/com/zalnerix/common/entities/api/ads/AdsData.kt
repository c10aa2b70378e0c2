package com.zalnerix.common.entities.api.ads

/**
 * Ads data.
 */
data class AdsData(
    val id: String = "",
    val photo: String = "",
    val ctaText: String = ""
)
