/*
 * Renders a Material outlined button whose look follows ButtonState2. The state picks the border
 * colour, the background and the label style, and DISABLE is the only state that turns clicks off.
 * The enabled parameter does not control clickability. When it is true, it shows a small progress
 * spinner in front of the centred label. Clicks go straight to onClickButton.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    textButton: String,
    containerColor: Color,
    state: ButtonState2,
    onClickButton: () -> Unit,
) {
    // SELECTED uses the caller's colour at full strength for the border, while the other two
    // states use fixed colour resources.
    val borderColor = when (state) {
        ButtonState2.SELECTED -> containerColor
        ButtonState2.UNSELECTED -> colorResource(id = R.color.gray_tint_icon)
        ButtonState2.DISABLE -> colorResource(id = R.color.lightGrayButton)
    }
    // SELECTED fills the background with the same colour at 30% opacity, so the fill is a paler
    // shade of the solid border.
    val backgroundColor = when (state) {
        ButtonState2.SELECTED -> containerColor.copy(alpha = 0.3f)
        ButtonState2.UNSELECTED -> colorResource(id = R.color.white)
        ButtonState2.DISABLE -> colorResource(id = R.color.gray)
    }
    // The Int passed to RoundedCornerShape is a percentage of the button's size, not a dp value.
    OutlinedButton(
        onClick = onClickButton,
        modifier = modifier,
        enabled = state != ButtonState2.DISABLE,// When DISABLE => false
        shape = RoundedCornerShape(8),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Progress indicator shown in front of the label
            if(enabled){
                // The spinner is 18dp wide and drawn in containerColor.
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = containerColor,
                    strokeWidth = 2.dp
                )
            }
            // The label takes the remaining width. While the 18dp spinner shows, an equal 18dp end
            // padding keeps the text centred on the whole button rather than on the space after
            // the spinner.
            Text(
                text = textButton,
                modifier = Modifier.weight(1f).padding(end = if (enabled) 18.dp else 0.dp),
                textAlign = TextAlign.Center,
                style = when (state) {
                    // Only SELECTED colours the label with containerColor. DISABLE uses the same
                    // light grey as its border, and both of these states are bold.
                    ButtonState2.SELECTED -> MaterialTheme.typography.button.copy(
                        color = containerColor,
                        fontWeight = FontWeight.Bold
                    )
                    ButtonState2.UNSELECTED -> MaterialTheme.typography.body1
                    ButtonState2.DISABLE -> MaterialTheme.typography.button
                        .copy(color = colorResource(id = R.color.lightGrayButton))
                        .copy(fontWeight = FontWeight.Bold)
                }
            )
        }
    }

}
