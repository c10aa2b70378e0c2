/*
 * Lays out the weight screen as one lazy column: a summary header with the tab bar, a 16 dp gap,
 * the rows for the selected tab, and a 120 dp gap at the end. Tab clicks go out through
 * onClickTab. This function keeps no state of its own, so the caller must pass back the new
 * tabSelected before the rows change.
 */
package app.weight.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import app.health.HealthStatus

@Composable
fun Content(
    modifier: Modifier = Modifier,
    iconColor: Color,
    onClickBack: () -> Unit,
    onClickSettings: () -> Unit,
    weightData: WeightDataPro,
    date: String?,
    healthStatus: List<HealthStatus>,
    healthData: List<WeightDataProDetails>,
    regionalConfig: RegionalConfigurationDataSettings,
    listTabs: List<Pair<String, Boolean>>,
    tabSelected: ResultStep,
    onClickTab: (Int) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        item {
            WeightSummaryItem(
                onClickBack = onClickBack,
                onClickSettings = onClickSettings,
                regionalConfig = regionalConfig,
                weightData = weightData,
                date = date,
                iconColor = iconColor,
                listTabs = listTabs,
                tabSelected = tabSelected,
                onClickTab = onClickTab
            )
        }
        item(content = WeightSpacerComposables.spacerItem16)
        // Only DETAILS and STATUS add rows. Any other step leaves the two spacers next to each
        // other.
        when(tabSelected) {
            ResultStep.DETAILS -> {
                // With key = null, each row is keyed by its position. NullKeySelector makes
                // ItemMapper return null for every index, so all rows share one content type. The
                // count matches the list given to the content lambda, so every index is in range.
                items(
                    count = healthData.size,
                    key = null,
                    contentType = ItemMapper(healthData, NullKeySelector),
                    itemContent = WeightProDetailsItemContent(
                        items = healthData
                    )
                )
            }

            ResultStep.STATUS -> {
                // Follows the same pattern as DETAILS, with HealthStatusItemContent drawing each
                // status as a range bar.
                items(
                    count = healthStatus.size,
                    key = null,
                    contentType = ItemMapper(healthStatus, NullKeySelector),
                    itemContent = HealthStatusItemContent(
                        items = healthStatus
                    )
                )
            }

            else -> Unit
        }
        // Adds 120 dp of space after the last row, whichever tab is selected.
        item(content = WeightSpacerComposables.spacerItem120)
    }
}
