package com.zalnerix.common.entities.api.healthtest.measurements

/**
 * Measurements data item.
 */
data class MeasurementsDataItem(
    val date: String = "",
    val perimeter: String = ""
)
