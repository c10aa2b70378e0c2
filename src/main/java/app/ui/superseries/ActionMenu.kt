/*
 * Renders one selectable row: a gray bar with a narrow band on the leading edge, a name cut to two
 * lines, and a small trailing status icon, all inside a bordered, clickable surface. The
 * selection, expansion, highlight and loading flags together choose the icon, decide whether an
 * overlay covers the row, and route taps and long presses. A tap reaches onClickMenuActions only
 * while the row is unselected. A long press goes to onLongClick when the row is selected and
 * expanded, and to onClick otherwise. Loading passes enabled = false to the surface and shows a
 * lock icon in place of the others.
 */
package app.ui.superseries

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.timer.BorderedSurface
import com.Zaltalin.TgApp.R

/**
 * Here showLabel controls only the surface border; the name text is drawn in every case. The color
 * parameter tints the trailing icon, and showBadge only changes the shadow depth.
 */
@Composable
fun ActionMenu(
    modifier: Modifier = Modifier,
    color: Color,
    showIcon: Boolean = true,
    showLabel: Boolean = true,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    isHighlighted: Boolean = false,
    onClickMenuActions: () -> Unit,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit) = {},
    name: String,
    showBadge: Boolean = false,
    isLoading: Boolean = false
) {

    // Elevation animates between 3.dp and 16.dp whenever showBadge changes, so the badge state
    // shows as shadow depth and not as a drawn badge.
    val elevation = animateDpAsState(if (showBadge) 16.dp else 3.dp)

    val enabled = !isLoading
    // A tap on a selected row is dropped. For example, with isSelected = true and isExpanded =
    // false, nothing is called and only the overlay marks the row.
    val click: () -> Unit = { if (!isSelected) onClickMenuActions() }
    // When the row is both selected and expanded, a long press calls onLongClick, which defaults
    // to a no-op. In any other state it falls back to onClick, and nothing is called if that is
    // null.
    val longClick: () -> Unit = { if (isSelected && isExpanded) onLongClick() else onClick?.invoke() }

    BorderedSurface(
        modifier = modifier,
        enabled = enabled,
        onClick = click,
        onLongClick = longClick,
        showBorder = showLabel,
        borderWidth = 5f,
        elevation = elevation,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(1.dp, 46.dp)
                    .background(colorResource(R.color.gray))
            ) {
                // The band takes 6dp and the icon box takes 20dp plus 16dp of padding on each
                // side. The text gets whatever width is left, through weight(1f).
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Colored band on the leading edge
                    Box(
                        Modifier
                            .width(6.dp)
                            .fillMaxHeight()
                            .background(colorResource(R.color.block_band))
                    )
                    // Because of its weight, the name shrinks and ends in an ellipsis after two
                    // lines, so a long name cannot push the icon out of the row.
                    Text(
                        text = name,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.body1
                    )
                    // The 20dp box is clipped to a circle, so every icon drawn below is cut to
                    // that round area.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(20.dp)
                            .clip(CircleShape)
                    ) {
                        // The branches are checked in order, so loading takes priority. A
                        // selected, expanded row that is loading still shows the lock.
                        if (isLoading) {
                            Icon(
                                imageVector = Icons.Filled.Lock,
                                contentDescription = null,
                                tint = color
                            )
                        } else if (isSelected && isExpanded) {
                            // A highlighted row gets a filled check circle tinted with color on a
                            // white round background. Otherwise it shows a plain check in the gray
                            // icon tint.
                            if (isHighlighted) {
                                Image(
                                    imageVector = Icons.Filled.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .aspectRatio(1f)
                                        .align(Alignment.CenterEnd)
                                        .background(colorResource(R.color.white), CircleShape),
                                    colorFilter = ColorFilter.tint(color)
                                )
                            } else {
                                Image(
                                    imageVector = Icons.Filled.Check,
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon))
                                )
                            }
                        } else {
                            // This branch covers unselected rows and selected but collapsed ones.
                            // When showIcon is set, the icon is its own click target and calls
                            // onClickMenuActions directly, without the isSelected check used by
                            // the surface tap. When showIcon is false, the icon is not clickable
                            // and is drawn in gray.
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = null,
                                modifier = Modifier.clickable(enabled = showIcon) { onClickMenuActions() },
                                tint = if (showIcon) color else colorResource(R.color.gray_edit_parameters_active)
                            )
                        }
                    }
                }
                // Covers the whole item while it is selected but collapsed
                SelectionOverlay(Modifier.fillMaxSize(), isSelected && !isExpanded)
            }
        }
    )
}
