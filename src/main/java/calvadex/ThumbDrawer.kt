/*
 * Draws the scroll-bar thumb as a rounded rectangle, half the canvas wide and centred
 * horizontally, with its top edge at thumbOffset. Its height is the pixel length of
 * lengthProvider.c() divided by androidx.activity.p.f(settings.thumbHeight). ThumbDragHandler
 * subtracts that same quotient to get maxOffset, so a thumb at maxOffset ends exactly at that
 * length.
 */
package calvadex

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import x.p

class ThumbDrawer(
    private val thumbOffset: MutableState<Float>,
    private val settings: CalvaDexSettings,
    private val lengthProvider: p
){

    operator fun invoke(
        drawScope: DrawScope
    ){

        drawScope.drawRoundRect(
            color = settings.thumbColor,
            topLeft = Offset(
                x = drawScope.size.width / 4,
                y = thumbOffset.value),
            size = Size(
                drawScope.size.width / 2,
                with(drawScope) { lengthProvider.c().toPx() } / androidx.activity.p.f(settings.thumbHeight)
            ),
            cornerRadius = CornerRadius(
                x = 20f,
                y = 20f
            )
        )

    }

}
