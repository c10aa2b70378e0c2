/*
 * Shows a circular progress indicator, tinted with borderColor, centered in a Box. By default the
 * Box fills the available size, with its height capped at 300 dp.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier.fillMaxSize().heightIn(max = 300.dp),
    borderColor: Color
) {
    Box(
        modifier = modifier

    ) {
        // Modifier.align is available only in BoxScope, which is why the indicator is placed
        // inside the Box.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = borderColor
        )
    }
}
