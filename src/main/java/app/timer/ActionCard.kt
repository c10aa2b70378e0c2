/*
 * Draws a full-width rounded card whose header row holds a title and, at the trailing edge, either
 * a caller-supplied icon or a default selection circle; a separator and the caller's content
 * follow below. A tap on the card calls onClickCard and a long press calls onClickActionSection,
 * both only while enabled is true. Tapping the custom icon also calls onClickActionSection under
 * the same condition. The default circle instead calls onClickCard, and it does so whatever
 * enabled is. isIconHighlighted picks between the filled check and the empty circle.
 */
package app.timer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSeparator
import com.Zaltalin.TgApp.R

object ActionCard {

    /**
     * enabled defaults to false, so callers must pass true for any card, long-press or custom-icon
     * click to fire. The modifier chain is applied outer to inner. The gray background comes
     * before the clipping shadow, so it fills the rectangular bounds behind the rounded corners.
     * The clickable and its ripple come after the clip and stay inside the 3dp rounded shape.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        color: Color,
        titleSection: String,
        icon: Painter? = null,
        enabled: Boolean = false,
        showDefaultIcon: Boolean = false,
        isIconHighlighted: Boolean = false,
        onClickCard: () -> Unit,
        onClickActionSection: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // combinedClickable gives a single gesture target for both callbacks, and its enabled flag
        // turns off tap and long press together.
        Card(
            modifier = modifier
                .background(colorResource(R.color.gray))
                .shadow(3.dp, RoundedCornerShape(3.dp), clip = true)
                .fillMaxWidth()
                .combinedClickable(
                    enabled = enabled,
                    onLongClick = onClickActionSection,
                    onClick = onClickCard
                ),
            shape = RoundedCornerShape(3.dp),
            elevation = 3.dp
        ) {
            // The 16dp padding here applies to the header, the separator and the caller's content
            // alike.
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.gray), RectangleShape)
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.gray), RectangleShape)
                        .padding(bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = titleSection, style = TextAndPhotoHelpers.medium16())
                    // The weighted spacer takes all free width in the row, which pushes the icon
                    // box to the trailing edge.
                    Spacer(Modifier.weight(1f))
                    Box {
                        // The action section only reacts when a custom icon is shown and the card is enabled
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(CornerSize(10)))
                                .clickable(enabled = icon != null && enabled) { onClickActionSection() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A non-null icon wins over showDefaultIcon. If icon is null and
                            // showDefaultIcon is false, nothing is drawn and the clickable row is
                            // empty. For example, icon = null, showDefaultIcon = true and
                            // isIconHighlighted = false gives the gray unchecked circle.
                            when {
                                icon != null -> {
                                    // A disabled card shows the icon in the inactive gray tint; an
                                    // enabled card uses the caller's color.
                                    Icon(
                                        painter = icon,
                                        contentDescription = "",
                                        modifier = Modifier.padding(end = 8.dp),
                                        tint = if (!enabled) colorResource(R.color.gray_edit_parameters_active) else color
                                    )
                                }

                                // These images carry their own clickable that calls onClickCard
                                // with no enabled check, so they respond even when the card itself
                                // does not.
                                showDefaultIcon -> {
                                    // SrcIn keeps each image's own alpha shape and replaces its
                                    // pixels with the tint. The highlighted check is drawn in the
                                    // caller's color on a white circle, squared by
                                    // aspectRatio(1f).
                                    if (isIconHighlighted) {
                                        Image(
                                            imageVector = TitleHeaderIcons.checkCircle,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .aspectRatio(1f)
                                                .background(colorResource(R.color.white), CircleShape)
                                                .clickable { onClickCard() },
                                            colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
                                        )
                                    } else {
                                        // The unhighlighted state ignores the caller's color and
                                        // always uses the gray icon tint.
                                        Image(
                                            imageVector = Icons.Filled.RadioButtonUnchecked,
                                            contentDescription = null,
                                            modifier = Modifier.clickable { onClickCard() },
                                            colorFilter = ColorFilter.tint(
                                                colorResource(R.color.gray_tint_icon),
                                                BlendMode.SrcIn
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The 4dp bottom padding sets the gap between the separator and the caller's
                // content.
                HorizontalSeparator(modifier = Modifier.padding(bottom = 4.dp))
                content()
            }
        }
    }
}
