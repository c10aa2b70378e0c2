/*
 * Holds one reading's slider and label values, unit symbol, color, type and ranges.
 */
package app.health

import app.slider.SliderRange

data class HealthStatus(
    val value: Float,
    val labelValue: Float,
    val symbol: String,
    val color: Int,
    val type: Int,
    val totalRange: ClosedFloatingPointRange<Float>,
    val ranges: List<SliderRange>
)
