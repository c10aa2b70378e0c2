package com.zalnerix.common.entities.uimodel.braveVan

import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Brave van config data.
 */
@Parcelize
data class BraveVanConfigData(
    val steps: @RawValue List<Any> = emptyList()
) : Parcelable
