/*
 * Lays out the weight screen as one LazyColumn: a top bar, a header with the latest value and the
 * date, two progress bars from a view binding, a tab row, a list that depends on the tab, and a
 * trailing spacer. The selected tab picks which half of the data pair feeds the list, so the two
 * lists never appear together. When data is null, the header value and the list are skipped, but
 * the date, progress bars and tabs are still shown.
 */
package app.weight.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.health.HealthStatus
import app.health.verticalSpace
import app.ui.TabRow
import app.ui.drawSeparator
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.health.weight.TabsWeightType
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails

@Composable
fun WeightScreen(
    modifier: Modifier = Modifier,
    data: Pair<List<WeightDataDetails>, List<HealthStatus>>? = null,
    greaseProgress: Int,
    muscleProgress: Int,
    date: String,
    listTabs: List<Pair<String, Boolean>>,
    tabSelected: TabsWeightType,
    color: Color,
    onClickTab: (Int) -> Unit,
    onClickSettings: () -> Unit,
    onBackPressed: () -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        item(content = WeightTopBarItem(onBackPressed, onClickSettings))
        item {
            // Only the first entry of the first list is shown. Nothing is shown when that list is
            // empty or data is null.
            data?.first?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 25.dp,
                        end = 16.dp
                    ),
                    text = "${it[0].value} ${it[0].typeValue}",
                    style = TextAndPhotoHelpers.medium18()
                )
            }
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
        }
        item {
            // The factory inflates the bars. The update block below runs again on recomposition,
            // so the bars follow greaseProgress and muscleProgress.
            androidx.compose.ui.viewinterop.AndroidViewBinding(
                factory = ProgressBarsBindingInflater,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            ) {
                progressbarGreaseWeightDetails.progress = greaseProgress
                progressbarMuscleWeightDetails.progress = muscleProgress
            }
            verticalSpace(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
            )
        }
        item {
            // The selected tab's id is used directly as the TabRow index, so ids must match tab
            // positions in listTabs.
            TabRow(
                modifier = Modifier.padding(
                    bottom = 16.dp
                ),
                listTabs = listTabs,
                selectedIndex = tabSelected.id,
                containerColor = color,
                onClickTab = onClickTab
            )
        }
        // Any tab value other than DATA or STATUS adds no list items.
        when (tabSelected) {
            // The data tab lists every entry of the first list. NullContentKeyProvider makes each
            // content type null, the same as in the status tab.
            TabsWeightType.DATA -> {
                data?.let { dataInfo ->
                    items(
                        count = dataInfo.first.size,
                        key = null,
                        contentType = { index -> NullContentKeyProvider(dataInfo.first[index]) },
                        itemContent = WeightDetailsItemContent(dataInfo.first)
                    )
                }
            }
            // The status tab lists every entry of the second list.
            TabsWeightType.STATUS -> {
                data?.let { dataInfo ->
                    items(
                        count = dataInfo.second.size,
                        key = null,
                        contentType = { null },
                        itemContent = WeightDetailsItemAlt(dataInfo.second)
                    )
                }
            }

            else -> {}
        }
        // This item is added last in every case, after whichever list was chosen.
        item(content = WeightComposableSingletons.spacerItem24)
    }
}
