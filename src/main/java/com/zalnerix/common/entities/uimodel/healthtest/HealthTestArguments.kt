package com.zalnerix.common.entities.uimodel.healthtest

import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

/**
 * Health test arguments.
 */
data class HealthTestArguments(
    val typeSection: ProfileTabCustomizationType? = null,
    val typeHealthTest: String = ""
)
