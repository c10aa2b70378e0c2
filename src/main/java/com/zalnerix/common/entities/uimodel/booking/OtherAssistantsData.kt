package com.zalnerix.common.entities.uimodel.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Other assistants data.
 */
@Parcelize
data class OtherAssistantsData(
    val defaultAssistant: String = "",
    val members: @RawValue List<Any> = emptyList()
) : Parcelable
