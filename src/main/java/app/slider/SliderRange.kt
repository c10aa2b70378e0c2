/*
 * Links one description, one color and one value range for the slider.
 */
package app.slider

data class SliderRange(
    val description: Int?,
    val color: Int?,
    val valueRange: ClosedFloatingPointRange<Float>
)
