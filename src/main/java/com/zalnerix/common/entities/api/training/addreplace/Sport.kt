package com.zalnerix.common.entities.api.training.addreplace

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Sport.
 */
@Parcelize
data class Sport(
    val name: String = "",
    val image: String = "",
    val id: Int = 0,
    val photo: String = ""
) : Parcelable
