package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcelable
import com.zalnerix.common.entities.api.BasicImage
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Sport.
 */
@Parcelize
data class Sport(
    val name: String = "",
    val image: @RawValue BasicImage = BasicImage(),
    val id: Int = 0,
    val photo: String = ""
) : Parcelable
