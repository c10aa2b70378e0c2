package com.zalnerix.common.entities.uimodel.customapp

import com.zalnerix.common.entities.api.BasicImage

/**
 * Center tab section.
 */
data class CenterTabSection(
    val sectionType: CenterTabCustomizationType = CenterTabCustomizationType.BOOKING,
    val targetUrl: String = "",
    val sectionId: Int = 0,
    val cardTitle: String? = null,
    val image: BasicImage? = null,
    val imageSecundary: BasicImage? = null
)
