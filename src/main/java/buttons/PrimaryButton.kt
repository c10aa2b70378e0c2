/*
 * Draws a filled, clickable button as a Box rather than a Material Button, so its height, shape,
 * colours and press feedback are all set here. Its only state is the remembered interaction
 * source. With ripple false, taps still call action but show no press indication.
 */
package buttons

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers

/** The filled primary button: [text] in [contentColor] on [containerColor]; [ripple] shows the press ripple. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color,
    contentColor: Color,
    ripple: Boolean = true,
    action: () -> Unit,
) {
    // The clip comes before background and clickable, so both the fill and the ripple stay inside
    // the 4 dp rounded corners. The 48 dp minimum keeps a usable touch target for short text.
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(containerColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (ripple) LocalIndication.current else null,
                onClick = action
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text has no line limit, so long text wraps and the button grows taller than 48 dp.
        Text(text = text, color = contentColor, style = AppHelpers.buttonTextStyle())
    }
}
