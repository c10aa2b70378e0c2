/*
 * Draws a read-only segmented indicator: one equal-width colored bar per SliderRange, with
 * boundary labels above and a one-line description under each bar. A thumb appears only in the
 * columns whose closed range contains value. It is a Material3 Slider with every track and tick
 * color transparent and NoOpFloatCallback as its change handler, so its position follows only the
 * value argument. The label row and the bar row use matching weights, which lines each label up
 * with the joint between two bars.
 */
package app.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.Zaltalin.TgApp.R

/**
 * Ranges are drawn in list order, and each gets the same width whatever its numeric span, so the
 * thumb's placement is proportional only within its own range.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawRangeSlider(
    modifier: Modifier = Modifier,
    value: Float,
    totalRange: ClosedFloatingPointRange<Float>,
    ranges: List<SliderRange>,
) {
    // Stacks the label row and the bar row in one Box, so both start at the same top edge.
    Box(modifier = modifier.padding(horizontal = 8.dp, vertical = 12.dp).fillMaxWidth()) {

        // Row containing the boundary labels between consecutive ranges
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The half-weight spacers at each end plus one weight-1 label per boundary give n-1
            // labels a total weight of n, matching the n columns below. For example, 3 ranges give
            // 0.5+1+1+0.5 = 3, so the two labels centre at 1 and 2 column widths, on the joints.
            Spacer(modifier = Modifier.weight(0.5f))
            // The first range is skipped because only joints are labelled; each label is its
            // range's start cut to an Int, so 12.7 shows as 12.
            ranges.forEachIndexed { index, range ->
                if (index != 0) Text(
                    modifier = Modifier
                        .weight(1f),
                    text = "${range.valueRange.start.toInt()}",
                    textAlign = TextAlign.Center,
                    style = TextAndPhotoHelpers.regular14()
                )
            }
            Spacer(modifier = Modifier.weight(0.5f))
        }

        // Row containing color bars
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Each range gets a weight-1 column, and the 1dp side padding leaves a 2dp gap between
            // neighbouring bars.
            ranges.forEach { range ->
                Column(modifier = Modifier.weight(1f).padding(horizontal = 1.dp)) {
                    // Centre alignment overlays the bar, the slider and the description in one
                    // cell, with the slider's thumb on the bar's middle line.
                    Box(contentAlignment = Alignment.Center) {
                        // The bar uses the range color, or R.color.gray when it is null, at 40%
                        // alpha, while the thumb border uses the same color at full opacity.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(
                                    colorResource(id = range.color ?: R.color.gray).copy(alpha = 0.4f)
                                )
                        )
                        // Ranges are closed, so a value equal to a boundary shared by two ranges,
                        // such as 10 for 0..10 and 10..20, draws a thumb in both columns.
                        if (value in range.valueRange) {
                            // Maps the value inside this range to an offset between -10 and 10
                            val progressValue =
                                (((value - range.valueRange.start) * 20F) / (range.valueRange.endInclusive - range.valueRange.start)) - 10F
                            // Shifts the whole slider by -10 to +10 dp. For range 0..10, value 0
                            // moves it 10dp left, 5 leaves it unmoved, and 10 moves it 10dp right.
                            val offset = Modifier.fillMaxWidth().absoluteOffset(x = progressValue.dp)
                            // The no-op callback ignores drags, so the thumb stays where value
                            // puts it.
                            Slider(
                                value = value,
                                onValueChange = NoOpFloatCallback,
                                valueRange = range.valueRange,
                                colors = SliderDefaults.colors(
                                    thumbColor = Color.Transparent,
                                    activeTrackColor = Color.Transparent,
                                    activeTickColor = Color.Transparent,
                                    inactiveTickColor = Color.Transparent,
                                    inactiveTrackColor = Color.Transparent,
                                    disabledThumbColor = Color.Transparent,
                                    disabledActiveTickColor = Color.Transparent,
                                    disabledActiveTrackColor = Color.Transparent,
                                    disabledInactiveTickColor = Color.Transparent,
                                    disabledInactiveTrackColor = Color.Transparent
                                ),
                                modifier = offset,
                                thumb = {

                                    Box(
                                        modifier = Modifier
                                            .size(24.dp)
                                    ) {

                                        // A 12dp white circle with a 2dp ring in the range color,
                                        // centred in a 24dp thumb box.
                                        Box(
                                            modifier = Modifier
                                                .size(12.dp)
                                                .clip(CircleShape)
                                                .border(
                                                    width = 2.dp,
                                                    color = colorResource(id = range.color ?: R.color.gray),
                                                    shape = CircleShape
                                                )
                                                .background(Color.White)
                                                .align(Alignment.Center)
                                        )
                                    }
                                }
                            )

                        }
                        // The 40dp top padding puts the text below the bar and thumb, on one
                        // ellipsized line; a null description falls back to
                        // R.string.app_zalnerix.
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                            text = stringResource(
                                id = range.description ?: R.string.app_zalnerix
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextAndPhotoHelpers.regular14()
                        )
                    }
                }
            }
        }
    }
}
