package com.zalnerix.common.entities.api.ads

import app.ads.ActionAds

/**
 * Ads data.
 */
data class AdsData(
    val id: String = "",
    val photo: String = "",
    val ctaText: String = "",
    val action: ActionAds? = null,
    val url: String? = null
)
