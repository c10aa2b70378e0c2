package com.zalnerix.common.entities.api.training.addreplace

import com.zalnerix.common.entities.api.BasicImage

/**
 * Activity.
 */
data class Activity(
    val name: String = "",
    val image: BasicImage = BasicImage(),
    val id: Int = 0,
    val photo: String = ""
)
