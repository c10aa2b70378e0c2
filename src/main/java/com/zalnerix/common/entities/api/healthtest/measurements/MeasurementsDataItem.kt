package com.zalnerix.common.entities.api.healthtest.measurements

/**
 * Measurements data item.
 */
data class MeasurementsDataItem(
    val date: String = "",
    val type: Int = 0,
    val perimeter: Double = 0.0
)
