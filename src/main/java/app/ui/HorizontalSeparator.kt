/*
 * Draws a divider in gray_2 with a caller-chosen thickness, 1dp by default.
 */
package app.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** A horizontal line of [thickness] between blocks. */
@Composable
fun HorizontalSeparator(modifier: Modifier = Modifier, thickness: Dp = 1.dp) {
    // The line's length and margins come only from the modifier.
    Divider(modifier = modifier, color = colorResource(id = R.color.gray_2), thickness = thickness)
}
