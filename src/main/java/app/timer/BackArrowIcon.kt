/*
 * Draws a fixed-size toolbar back arrow whose visibility follows the shared PickerState.
 */
package app.timer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

/**
 * Icono de flecha atrás, visible solo cuando [PickerState.isAllowSearch] es verdadero.
 */
class BackArrowIcon(private val state: PickerState) : @Composable () -> Unit {
    /**
     * Required to match the composable function type the class implements; it also lets the
     * resource lookups below run.
     */
    @Composable
    override fun invoke() {
        // Opacity 0 hides the arrow yet keeps its space, so the toolbar layout does not shift.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_back),
            contentDescription = null,
            tint = colorResource(R.color.gray_tint_icon),
            modifier = Modifier
                .size(dimensionResource(R.dimen.size_icon_toolbar))
                .alpha(alpha = if (state.isAllowSearch) 1.0f else 0.0f)
        )
    }
}
