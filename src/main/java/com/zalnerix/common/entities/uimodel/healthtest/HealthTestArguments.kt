package com.zalnerix.common.entities.uimodel.healthtest

import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

/**
 * Health test arguments.
 */
@Parcelize
data class HealthTestArguments(
    val typeSection: ProfileTabCustomizationType? = null,
    val typeHealthTest: ProfileTabCustomizationType? = null,
    val description: String? = null,
    val nameTest: String? = null
) : Parcelable
