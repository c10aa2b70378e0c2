package com.zalnerix.common.entities.api

/**
 * A section of the center's on-demand videos as the server sends it: its categories, each with
 * its videos.
 */
data class VirtualSection(
    val categories: ArrayList<Category> = arrayListOf()
)
