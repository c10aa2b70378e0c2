/*
 * Adapts a body-composition weighing to the shared WeightScreen. Its detail rows are mapped to
 * WeightDataDetails and paired with the health statuses, and both bars are computed from the
 * weighing. The selected ResultStep becomes a TabsWeightType by ordinal, so the two enums must
 * list their entries in the same order or the wrong tab shows as selected.
 */
package app.weight.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.health.HealthStatus
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.health.weight.TabsWeightType
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails

/**
 * The body-composition weighing's result, as the weighing screen shows a weighing: the weight,
 * the fat and muscle bars, then the obtained data or the physical state (the tabs follow
 * ResultStep's order).
 */
@Composable
fun WeightDataScreenContent(
    modifier: Modifier = Modifier,
    primaryColor: Color,
    onClickBack: () -> Unit,
    onClickSettings: () -> Unit,
    weightData: WeightDataPro,
    dateText: String,
    healthData: List<WeightDataProDetails>,
    healthStatus: List<HealthStatus>,
    settings: RegionalConfigurationDataSettings,
    subSections: List<Pair<String, Boolean>>,
    selectedSection: ResultStep,
    onSelectedSection: (Int) -> Unit,
) {
    // An empty detail list passes null data rather than an empty pair. Muscle is muscle mass as a
    // share of weight: 30 kg of 75 kg gives 40, and a weight of 0 or less gives 0. Fat is
    // truncated by toInt, so 24.9 shows as 24.
    WeightScreen(
        modifier = modifier,
        data = if (healthData.isEmpty()) null else
            Pair(healthData.map { WeightDataDetails(it.type, it.value, it.typeValue, it.description) }, healthStatus),
        greaseProgress = weightData.bodyFatPercentage.toInt(),
        muscleProgress = if (weightData.weight > 0) (weightData.muscleMass * 100 / weightData.weight).toInt() else 0,
        date = dateText,
        listTabs = subSections,
        tabSelected = TabsWeightType.values()[selectedSection.ordinal],
        color = primaryColor,
        onClickTab = onSelectedSection,
        onClickSettings = onClickSettings,
        onBackPressed = onClickBack,
    )
}
