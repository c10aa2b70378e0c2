/*
 * Renders a card with a title row above one line of body text, where the title row can end in an
 * icon or a check control. A given icon takes precedence; without one, showActionIcon chooses
 * between a checked and an unchecked circle depending on useCheckIcon. Taps reach
 * onClickActionSection or onClickCard through three paths: the card's conditionalClickable, the
 * icon row, and the circle images.
 */
package app.timer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.icons.getCheckCircleIcon
import app.modifiers.conditionalClickable
import com.Zaltalin.TgApp.R
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * Which callback a tap on the card body fires is decided by conditionalClickable from
 * isIconEnabled and both callbacks, while the icon row and circle images below attach their own
 * handlers.
 */
@Composable
fun TitleBodyCard(
    modifier: Modifier = Modifier,
    color: Color,
    titleSection: String,
    bodyString: String,
    icon: ImageVector? = null,
    isIconEnabled: Boolean = false,
    showActionIcon: Boolean = false,
    useCheckIcon: Boolean = false,
    onClickCard: () -> Unit,
    onClickActionSection: () -> Unit,
) = Card(
    modifier = modifier
        .background(colorResource(id = R.color.gray))
        .shadow(3.dp, RoundedCornerShape(3.dp), clip = true)
        .fillMaxWidth()
        .conditionalClickable(isIconEnabled, onClickActionSection, onClickCard),
    shape = RoundedCornerShape(3.dp),
    elevation = 3.dp,
) {
    // The same gray is set on the card, column and row, so every layer shows one color, with 16.dp
    // side and 8.dp vertical padding.
    Column(
        Modifier
            .background(colorResource(id = R.color.gray), RectangleShape)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
    ) {
        // The title and the trailing control are centred on one line, and the 6.dp bottom padding
        // separates the row from the body text.
        Row(
            Modifier
                .background(colorResource(id = R.color.gray), RectangleShape)
                .padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = titleSection, style = TextAndPhotoHelpers.medium16())
            // The weighted spacer takes all leftover width, pushing the control area to the right
            // edge however short the title is.
            Spacer(Modifier.weight(1f))
            Box {
                // This row reacts to taps only when an icon exists and isIconEnabled is true.
                // Clipping to 10 percent corners before clickable keeps the press ripple rounded.
                Row(
                    Modifier
                        .clip(RoundedCornerShape(10))
                        .clickable(enabled = (icon != null && isIconEnabled), onClick = onClickActionSection),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A disabled icon is still drawn, but in the gray tint rather than the card's
                    // color, and its row ignores taps.
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = "",
                            modifier = Modifier.padding(end = 8.dp),
                            tint = if (!isIconEnabled) colorResource(id = R.color.gray_edit_parameters_active)
                            else color
                        )
                    } else if (showActionIcon) {
                        // Both circles call onClickCard, not onClickActionSection, and stay
                        // clickable whatever isIconEnabled is. The checked one is tinted with
                        // color on a white disc, and the unchecked one uses the gray tint.
                        if (useCheckIcon)
                            Image(
                                modifier = Modifier
                                    .alpha(1f)
                                    .background(colorResource(id = R.color.white), CircleShape)
                                    .clickable(onClick = onClickCard),
                                painter = getCheckCircleIcon(),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(color)
                            )
                        else
                            Image(
                                modifier = Modifier.clickable(onClick = onClickCard),
                                painter = rememberVectorPainter(Icons.Filled.RadioButtonUnchecked),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_tint_icon))
                            )
                    }
                }
            }
        }
        // The body text sits below the title row with no limit on lines.
        Text(text = bodyString, style = TextAndPhotoHelpers.regular14())
    }
}
