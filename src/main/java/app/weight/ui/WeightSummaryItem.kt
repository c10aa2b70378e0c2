/*
 * Builds a lazy-list item that draws a weight summary: header icons, the formatted weight and
 * date, a separator, a body graph chosen by gender, and a tab row. Clicks on the header icons and
 * the tabs go straight to the callbacks passed in.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.health.PersonManWeightGraph
import app.health.PersonWomanWeightGraph
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import app.ui.TabRow
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro

/**
 * The weight goes through kilogramsToPounds unless centimetersText equals "cm" exactly. It then
 * passes through roundHalfUp with 1 and trimTrailingZeros. The unit label always comes from
 * kilogramsText, whatever that check decided.
 */
fun WeightSummaryItem(
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit,
    regionalSettings: RegionalConfigurationDataSettings,
    weightPro: WeightDataPro,
    date: String,
    iconColor: Long,
    tab: BookingResumeViewModel,
    tabs: List<Pair<String, Boolean>>,
    onTabClick: (Int) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    HeaderAssistant(
        HeaderAssistantConfig(
            iconLeft = R.drawable.ic_arrow_left_back,
            iconRight = R.drawable.ic_configuration,
            onClickLeftIcon = onBackClick,
            onClickRightIcon = onSettingsClick
        )
    )
    Text(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 25.dp,
            end = 16.dp
        ),
        text = "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, if (regionalSettings.centimetersText != "cm") {
            AppHelpers.kilogramsToPounds(weightPro.weight).toFloat()
        } else {
            weightPro.weight
        }))} ${regionalSettings.kilogramsText}",
        style = TextAndPhotoHelpers.medium18()
    )
    Text(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp
        ),
        text = "${stringResource(R.string.txt_date_label)} $date",
        style = TextAndPhotoHelpers.regular14()
    )
    drawSeparator(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        )
    )
    Spacer(Modifier.height(8.dp))
    if (weightPro.gender == 0) {
        // A gender of 0 selects the man graph. Every other value, not only 1, goes to the woman
        // graph.
        PersonManWeightGraph(
            color = iconColor,
            weightData = weightPro,
            regionalSettings = regionalSettings
        )
    } else {
        // Both graphs get the same color, data and settings. After them, the TabRow takes the
        // ordinal of tab as its selected index and iconColor as its color.
        PersonWomanWeightGraph(
            color = iconColor,
            weightData = weightPro,
            regionalSettings = regionalSettings
        )
    }
    TabRow(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        tabs = tabs,
        selectedTab = tab.ordinal,
        color = iconColor,
        onTabClick = onTabClick
    )
}
