package com.zalnerix.common.entities.api.training.addreplace

/**
 * Activity.
 */
data class Activity(
    val name: String = "",
    val image: String = "",
    val id: Int = 0,
    val photo: String = "",
    val supportFragmentManager: String = ""
)
