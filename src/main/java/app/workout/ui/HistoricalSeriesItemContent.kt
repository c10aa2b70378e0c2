/*
 * Renders the historical-series header inside a centred column. It shows the title, an optional
 * record section and a date-range dropdown whose clicks go to onClickDateFilter. The record
 * section appears only when there is history, detailMaxSerie is present with series in its first
 * item, and recordSeries is non-null.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie

class HistoricalSeriesItemContent(
    private val title: String,
    private val historySeries: List<Map.Entry<WorkoutSeriesKey, Map<String, List<HistoricalSerie>>>>?,
    private val detailMaxSerie: ExerciseBlock?,
    private val recordSeries: SeriesSummary?,
    private val regionalConfiguration: RegionalConfigurationDataSettings,
    private val labelDateFilter: String,
    private val onClickDateFilter: (String, Pair<String, String>) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = historicalTitleStyle(),
            )
            // A null history list and an empty one both hide the record section.
            if (!historySeries.isNullOrEmpty()) {
                // Only the first item of detailMaxSerie's content is checked, so an empty items
                // list would throw here instead of hiding the section.
                if (detailMaxSerie != null &&
                    detailMaxSerie.content.items[0].series.isNotEmpty()
                ) {
                    recordSeries?.let {
                        RecordSection(
                            regionalConfiguration = regionalConfiguration,
                            recordSeries = it
                        )
                        // This 8dp gap is added only together with the record section, so without
                        // a record the title is followed directly by the 24dp spacer.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            // The spacer and dropdown sit outside the conditions, so the date filter shows even
            // when there is no history.
            Spacer(modifier = Modifier.height(24.dp))
            Row(modifier = Modifier) {
                DateRangeDropdown(
                    modifier = Modifier,
                    filterText = labelDateFilter,
                    onClick = onClickDateFilter
                )
            }
        }
    }
}
