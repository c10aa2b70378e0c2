package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Video.
 */
@Parcelize
data class Video(
    val title: String = "",
    val idVideo: Int = 0,
    val url: String = "",
    val imageSecondary: String = "",
    val image: String = "",
    val description: String = "",
    val isValidated: Boolean = false,
    val isFree: Boolean = false
) : Parcelable
