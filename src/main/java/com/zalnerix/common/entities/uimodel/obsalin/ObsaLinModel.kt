package com.zalnerix.common.entities.uimodel.obsalin

/**
 * Obsa lin model.
 */
data class ObsaLinModel(
    val rows: List<Any> = emptyList()
)
