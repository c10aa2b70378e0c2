package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image and its URL.
 */
@Parcelize
data class BasicImage(
    val id: String? = null,
    val url: String? = null
) : Parcelable
