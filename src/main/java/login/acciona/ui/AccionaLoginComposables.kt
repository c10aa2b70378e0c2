/*
 * Draws a small circular marker: a 32 dp white disk with an 8 dp ring, outlined in the card
 * separator color, at its center. The second composable overlays this marker on a full-width
 * separator, with both centered in one Box, so the circle sits across the line.
 */
package login.acciona.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.ui.drawSeparator

@Composable
fun CardSection(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .background(colorResource(id = R.color.white), CircleShape)
    ) {
        // The inner Box has only a border and no fill, so the white disk shows through it as a
        // ring.
        Box(
            modifier = Modifier
                .size(8.dp)
                .border(
                    1.dp,
                    colorResource(id = R.color.separator_card),
                    CircleShape
                )
                .align(Alignment.Center)
        )
    }
}

@Composable
fun CardSectionWithButton(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The separator is drawn first, so the circle drawn later in the same Box covers its
        // middle.
        drawSeparator(
            Modifier.align(Alignment.Center)
        )
        CardSection(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
