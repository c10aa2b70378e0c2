/*
 * Renders one super-series row in a ConstraintLayout: a padded column holding the title, a status
 * icon, an info line, a separator and caller-supplied trailing content, with a 6dp colored band
 * along the left edge that matches the column's height. The icon slot picks one look from the
 * flags: a filled check once completed, a checked or unchecked marker in selection mode, or
 * otherwise an outlined check that calls onCompleteClick. A selected but disabled row is dimmed by
 * DimmedOverlay. A selected enabled row is covered by a transparent box whose click calls onClick.
 */
package app.ui.superseries

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.drawSeparator
import app.util.formatDuration
import com.Zaltalin.TgApp.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircle
import icons.SelectionIcons
import androidx.compose.ui.draw.alpha
import androidx.compose.material.icons.filled.RadioButtonUnchecked

@Composable
fun SuperSeriesRowContent(
    title: String,
    onClick: () -> Unit,
    onCompleteClick: () -> Unit,
    cornerRadius: Float,
    isSelected: Boolean,
    enabled: Boolean,
    isChecked: Boolean,
    isCompleteEnabled: Boolean,
    showCompleteIcon: Boolean,
    completeColor: Color,
    showSeriesNumber: Boolean,
    seriesNumber: Int,
    duration: Int,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        val (column, band, overlay) = createRefs()

        // The column sits at the parent's top-start and sets the layout's height; the band is
        // stretched to match it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 16.dp)
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title whatever width the 20dp icon box leaves.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 13.dp, end = 16.dp),
                    style = androidx.compose.ui.platform.TextAndPhotoHelpers.medium16()
                )
                // Holds exactly one of the icons below; its top padding matches the title's so the
                // two line up.
                Box(
                    modifier = Modifier
                        .padding(top = 13.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                ) {
                    // Completion wins over selection: a completed row shows the filled check in
                    // completeColor whatever isSelected and enabled are.
                    if (showCompleteIcon) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            tint = completeColor
                        )
                    } else {
                        // Markers appear only when selected and enabled; a selected disabled row
                        // falls through to the outlined check, whose click is then off because
                        // isSelected is true.
                        if (isSelected && enabled) {
                            // Selection state: checked or unchecked marker
                            if (isChecked) {
                                // The white circular background behind the checked marker keeps it
                                // opaque against the row.
                                Image(
                                    imageVector = SelectionIcons.checked(),
                                    contentDescription = null,
                                    modifier = Modifier.alpha(1f)
                                        .align(Alignment.CenterEnd)
                                        .background(colorResource(R.color.white), CircleShape),
                                    colorFilter = ColorFilter.tint(completeColor)
                                )
                            } else {
                                Image(
                                    imageVector = Icons.Filled.RadioButtonUnchecked,
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon))
                                )
                            }
                        } else {
                            // Clickable only when isCompleteEnabled and not selected: with
                            // isCompleteEnabled true and isSelected false a tap calls
                            // onCompleteClick; with isCompleteEnabled false the icon turns gray
                            // and ignores taps.
                            Icon(
                                imageVector = Icons.Outlined.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.clickable(enabled = isCompleteEnabled && !isSelected) {
                                    onCompleteClick()
                                },
                                tint = if (isCompleteEnabled) completeColor else colorResource(R.color.gray_edit_parameters_active)
                            )
                        }
                    }
                }
            }
            Row(modifier = Modifier.padding(top = 4.dp, end = 16.dp, bottom = 4.dp)) {
                // With showSeriesNumber true and seriesNumber 3 this yields the laps header string
                // formatted with "3", then " | ", then the formatted duration; otherwise an empty
                // Text still keeps the row's padding.
                val info = if (showSeriesNumber) {
                    String.format(
                        String.format(
                            "%s | %s",
                            stringResource(R.string.txt_laps_super_series_head, seriesNumber.toString()),
                            formatDuration(duration)
                        )
                    )
                } else {
                    ""
                }
                Text(text = info, style = androidx.compose.ui.platform.TextAndPhotoHelpers.regular14())
            }
            // Trailing content sits inside the column, so the band and the overlays stretch over
            // it too.
            drawSeparator(modifier = Modifier.padding(top = 8.dp))
            trailing()
        }

        Box(
            modifier = Modifier
                .width(6.dp)
                .background(colorResource(R.color.superserie_band))
                .constrainAs(band) {
                    start.linkTo(parent.start)
                    top.linkTo(column.top)
                    bottom.linkTo(column.bottom)
                    // fillToConstraints sets the band's height to the distance between the
                    // column's top and bottom.
                    height = Dimension.fillToConstraints
                }
        )

        // Spans the whole layout and dims it only when the row is selected but disabled.
        DimmedOverlay(
            Modifier.constrainAs(overlay) {
                linkTo(parent.start, parent.top, parent.end, parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            isSelected && !enabled
        )

        // Composed after the column, so it sits on top and taps anywhere on the row call onClick;
        // clip comes before clickable so the ripple follows the rounded shape, whose cornerRadius
        // is in pixels.
        if (isSelected && enabled) {
            Box(
                modifier = Modifier
                    .constrainAs(overlay) {
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .clip(RoundedCornerShape(cornerRadius))
                    .clickable { onClick() }
            )
        }
    }
}
