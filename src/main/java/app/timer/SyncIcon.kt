package app.timer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R

/**
 * Icono de sincronización que indica el estado del botón.
 * Se muestra u oculta según [PickerState.isSyncButtonVisible] y usa [activeColor] cuando el botón está activo.
 */
class SyncIcon(
    private val state: PickerState,
    private val activeColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Visibility and tint are independent. A visible but inactive button shows in gray. Alpha
        // 0 keeps the icon's space, so the layout stays stable.
        Icon(
            painter = painterResource(R.drawable.ic_sync),
            contentDescription = null,
            tint = if (state.isSyncButtonActive)
                activeColor
            else colorResource(R.color.gray_tint_icon),
            modifier = Modifier
                .alpha(alpha = if (state.isSyncButtonVisible) 1.0f else 0.0f)
        )
    }
}
