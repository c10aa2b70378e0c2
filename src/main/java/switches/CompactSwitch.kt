package switches

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.Zaltalin.TgApp.R

/**
 * A small switch whose thumb and track take [color] when on; off, its thumb is dark grey (the
 * default white thumb doesn't show on the screens' white), so the two states tell apart.
 */
@Composable
fun CompactSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.scale(0.8f),
        colors = SwitchDefaults.colors(
            checkedThumbColor = color,
            checkedTrackColor = color,
            uncheckedThumbColor = colorResource(R.color.gray_4),
        ),
    )
}
