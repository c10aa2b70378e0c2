/*
 * Renders one health measurement block. A header row shows an icon and a name chosen by type, with
 * the formatted label value and unit symbol pushed to the far end. Below the header, a range
 * slider shows value against totalRange and the ranges list.
 */
package app.health

import androidx.appcompat.widget.MeasureTypeResources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.slider.SliderRange
import app.slider.drawRangeSlider
import com.Zaltalin.TgApp.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun HealthBlockContent(
    value: Float,
    labelValue: Float,
    type: Int,
    symbol: String,
    ranges: List<SliderRange>,
    totalRange: ClosedFloatingPointRange<Float>,
) {
    // The same type value also selects the icon resource below, so the header name and icon always
    // follow one type.
    val message = stringResource(id = MeasureTypeResources.nameRes(type))
    // The text shows labelValue, not value. It goes through roundHalfUp with 1, then
    // trimTrailingZeros, and the symbol is appended after a single space. Only value positions the
    // slider, so the label and the slider can differ.
    val mensaje = StringBuilder(AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, labelValue)))
        .append(" ")
        .append(symbol).toString()
    Column (modifier = Modifier){
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon uses the block_band tint, the same color resource as the name text next to
            // it.
            Icon(
                painter = painterResource(id = MeasureTypeResources.iconRes(type)),
                contentDescription = "",
                tint = colorResource(id = R.color.block_band)
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 8.dp),
                style = TextAndPhotoHelpers.medium16().copy(
                    color = colorResource(id = R.color.block_band),
                    textAlign = TextAlign.Center
                )
            )
            // Pushes the value label to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            // Because this text comes after the weighted Spacer, it stays right-aligned whatever
            // the width of the name.
            Text(
                text = mensaje,
                style = TextAndPhotoHelpers.medium14().copy(color = Color.LightGray, fontWeight = FontWeight.Bold)
            )
        }
        // Placed under the header row in the Column. It takes value, totalRange and ranges
        // unchanged; the rounding used for the label does not apply here.
        drawRangeSlider(
            value = value,
            totalRange = totalRange,
            ranges = ranges
        )
    }
}
