package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.zalnerix.common.entities.api.BasicImage

/**
 * Activity.
 */
@Parcelize
data class Activity(
    val name: String = "",
    val image: BasicImage = BasicImage(),
    val id: Int = 0,
    val photo: String = "",
    val durationSeconds: Int = 0,
    val description: String? = null
) : Parcelable
