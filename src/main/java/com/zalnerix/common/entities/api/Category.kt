package com.zalnerix.common.entities.api

/**
 * Category.
 */
data class Category(
    val videos: List<Video> = emptyList(),
    val title: String = ""
)
