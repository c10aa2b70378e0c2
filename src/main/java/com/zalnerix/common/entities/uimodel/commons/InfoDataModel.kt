package com.zalnerix.common.entities.uimodel.commons

/**
 * Info data model.
 */
data class InfoDataModel(
    val listener: String = ""
)
