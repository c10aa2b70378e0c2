/*
 * Draws a wallet card as a bordered column with the value text on top and its label below. Only
 * the border colour depends on highlighted, which defaults to true.
 */
package wallet.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/**
 * A wallet card: a value (credits, a plan's name) over its label. The highlighted card (the
 * credits) has the corporate border.
 */
@Composable
fun WalletItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    highlighted: Boolean = true
) {
    // The border is applied before the padding, so the 16 dp inset lies inside the rounded 8 dp
    // outline.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(if (highlighted) R.color.corporate_color else R.color.gray),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        // Title and subtitle share one style, so only their order tells the value from the label.
        Text(text = title, style = TextAndPhotoHelpers.regular16())
        Text(text = subtitle, style = TextAndPhotoHelpers.regular16())
    }
}
