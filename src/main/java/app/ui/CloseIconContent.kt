/*
 * Draws the toolbar close icon from a ToolbarConfig, sized by a dimension resource. Visibility is
 * handled through alpha, so the icon keeps its space in the layout even when isClose is false.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

class CloseIconContent(
    private val superclass: ToolbarConfig
) {
    @Composable
    operator fun invoke() {
        val vector = painterResource(R.drawable.ic_close)
        val size = dimensionResource(R.dimen.size_icon_toolbar)
        val alpha = if (superclass.isClose) 1f else 0f
        // colorIcons is a color resource id, and null falls back to the gray tint.
        val color = colorResource( superclass.colorIcons ?: R.color.gray_tint_icon )

        Icon(
            painter = vector,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .alpha(alpha),
            tint = color
        )
    }
}
