/*
 * Draws the toolbar back arrow, visible only when state.isBack, tinted by state.colorIcons or
 * gray.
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

@Composable
fun ToolbarBackIcon(state: ToolbarConfig) {
    Icon(
        painterResource(R.drawable.ic_arrow_left_back),
        null,
        modifier = Modifier
            .size(dimensionResource(R.dimen.size_icon_toolbar))
            .alpha(if (state.isBack) 1f else 0f),
        tint = colorResource(id = state.colorIcons ?: R.color.gray_tint_icon)
    )
}
