/*
 * Renders a record summary: a centered title above a row of three equal grey rounded boxes, each
 * with a number on top and a unit label below. The boxes show the model's recordValue, weight and
 * totalWeight, in that order. When isCentimeters is true, the two weight boxes take their unit
 * label from the regional settings' kilogramsText; otherwise they use the model's weightUnit
 * resource. The function keeps no state of its own and recomposes from the passed model and
 * settings.
 */
package app.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/**
 * The records section showing the user's record values
 */
@Composable
fun RecordSection(
    modifier: Modifier = Modifier,
    dataConfig: WorkoutActionsModel,
    settings: RegionalConfigurationDataSettings
) {

    // True when the user's regional units are not the metric "cm"/"kg" ones
    val isCentimeters = settings.centimetersText != "cm"

    // The caller's modifier applies only to this outer column. The inner boxes have fixed sizes,
    // so the modifier controls placement but not box dimensions.
    Column(
        modifier = modifier
    ) {
        // Section title
        Text(
            text = stringResource(R.string.txt_your_record),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = androidx.compose.ui.platform.M()
        )

        // Record values, one box each
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Each box is fixed at 97 by 88 dp, so the three boxes take 291 dp and SpaceBetween
            // splits the rest of the row into the two gaps; for example, a 331 dp row leaves 20 dp
            // on each side of the middle box. Clip comes before background so the grey fill
            // follows the 4 dp rounded corners.
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = androidx.fragment.app.y(androidx.fragment.app.w(dataConfig.recordValue.toDouble(), 2)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = androidx.compose.ui.platform.w()
                )
                // The record unit always comes from the model's recordUnit resource and ignores
                // the regional settings, unlike the two weight labels.
                Text(
                    text = stringResource(dataConfig.recordUnit.getResourceString()),
                    style = androidx.compose.ui.platform.n()
                )
            }
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = androidx.fragment.app.y(androidx.fragment.app.w(dataConfig.weight.toDouble(), 2)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = androidx.compose.ui.platform.w()
                )
                // For example, with centimetersText "in", isCentimeters is true and the label is
                // settings.kilogramsText; with "cm" it falls back to weightUnit's string resource.
                Text(
                    text = if (isCentimeters)
                        settings.kilogramsText
                    else
                        stringResource(dataConfig.weightUnit.getResourceString()),
                    style = androidx.compose.ui.platform.n()
                )
            }
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = androidx.fragment.app.y(androidx.fragment.app.w(dataConfig.totalWeight, 1)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = androidx.compose.ui.platform.w()
                )
                // The unit string is chosen by the same rule as in the weight box and inserted as
                // the format argument of txt_total_kg, so both weight boxes always show the same
                // unit.
                Text(
                    text = stringResource(
                        R.string.txt_total_kg,
                        if (isCentimeters)
                            settings.kilogramsText
                        else
                            stringResource(dataConfig.weightUnit.getResourceString())
                    ),
                    style = androidx.compose.ui.platform.n()
                )
            }
        }
    }
}
