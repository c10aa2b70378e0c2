/*
 * Draws full-width horizontal lines as empty Rows whose height in dp equals weight, filled either
 * from a colour resource id or from a packed ULong colour.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun drawSeparator(
    modifier: Modifier = Modifier,
    color: Int = R.color.separator_card,
    weight: Float = 1f
) {
    // A weight of 1f gives a 1 dp line, and the caller's modifier is applied before fillMaxWidth.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(weight.dp)
            .background(colorResource(id = color))
    ) {}
}

@Composable
fun drawColoredSeparator(
    modifier: Modifier = Modifier,
    color: ULong,
    weight: Float = 1f
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(weight.dp)
            .background(Color(color))
    ) {}
}
