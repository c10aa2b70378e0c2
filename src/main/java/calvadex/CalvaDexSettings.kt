/*
 * Holds the scroll bar's look, which by default is a gray thumb on a transparent trail, together
 * with the enum of width presets.
 */
package calvadex

import androidx.compose.ui.graphics.Color

data class CalvaDexSettings(
    val thumbColor: Color = Color.Gray,
    val trailColor: Color = Color.Transparent,
    val thumbWidth: ThumbWidth = ThumbWidth.MEDIUM,
    val thumbHeight: Int = 3,
){
    // thumbHeight is an enum code and is printed by its name
    override fun toString(): String =
        "CalvaDexSettings(thumbColor=$thumbColor, trailColor=$trailColor, thumbWidth=$thumbWidth, thumbHeight=${androidx.activity.p.q(thumbHeight)})"

    /**
     * ThumbDrawer takes the thumb's width from the canvas, not from size.
     */
    enum class ThumbWidth(val size:Float){
        X_SMALL(size = 5f),
        SMALL(size = 10f),
        MEDIUM(size = 15f),
        LARGE(size = 25f),
        X_LARGE(size = 30f)
    }
}
