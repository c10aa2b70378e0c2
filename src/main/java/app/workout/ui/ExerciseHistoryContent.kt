/*
 * Each composable here draws one part of the screen from its parameters alone and keeps no state.
 * Only ExerciseFooterContent reports back, passing each new month header it writes to
 * onLastHeaderChange. HistoryLineChart scales its points to the canvas size. ExerciseListContent
 * draws that chart, with the x-axis labels underneath, only when there is both history and chart
 * data.
 */
package app.workout.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chart.ChartData
import app.timer.YourSeriesRecord
import app.ui.drawSeparator
import app.workout.coroutines2.SessionKey
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import theme.sectionTitleTextStyle

// The parts of an exercise's history screen (ExerciseScreen.kt): header, loading, the chart of
// volume x weight per session, the sessions with their series, and the best series.

@Composable
fun ExerciseHeaderContent(onBackClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The back arrow has no content description, so only the title text is announced.
        IconButton(onClick = onBackClick) {
            Icon(painter = painterResource(R.drawable.ic_arrow_left_back), contentDescription = null)
        }
        Text(text = stringResource(R.string.txt_historical), style = sectionTitleTextStyle())
    }
}

/**
 * Shows only a centred spinner in a fixed 300 dp area, coloured from primaryColor read as an ARGB
 * Long.
 */
@Composable
fun EmptyExerciseContent(primaryColor: Long) {
    Column(modifier = Modifier.fillMaxWidth().height(300.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = Color(primaryColor))
    }
}

/** The exercise's name, the chosen period and the chart of its sessions. */
@Composable
fun ExerciseListContent(
    titleExercise: String,
    historicalList: List<Map.Entry<SessionKey, Map<String, List<HistoricalSerie>>>>,
    chartData: ChartData?,
    xAxisLabels: List<String>,
    settings: RegionalConfigurationDataSettings,
    title: String,
    onOptionSelected: (selectedOption: String, rangeDate: Pair<String, String>) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = titleExercise, style = sectionTitleTextStyle())
        // The subtitle is drawn only when title is non-empty.
        if (title.isNotEmpty()) Text(text = title)
        // The chart and labels need both a non-empty history and non-null chart data; otherwise
        // only the name and subtitle show.
        if (historicalList.isNotEmpty() && chartData != null) {
            HistoryLineChart(chartData)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // SpaceBetween puts the first label at the left edge and the last at the right,
                // which lines up with chart x positions 0 and count. The labels take the chart's
                // text colour resource.
                xAxisLabels.forEach { Text(text = it, textAlign = TextAlign.Center, color = colorResource(chartData.colorText)) }
            }
        }
    }
}

/** One line through the points of each data set, scaled to the highest value. */
@Composable
fun HistoryLineChart(chartData: ChartData) {
    // Colours are resolved here because colorResource is composable and cannot be called inside
    // the Canvas draw lambda.
    val lines = chartData.dataSets.map { colorResource(it.color) to it.chartEntryData }
    Canvas(modifier = Modifier.fillMaxWidth().height(160.dp).padding(vertical = 8.dp)) {
        // The highest y across all data sets sets the top of the chart. With no points, or a
        // highest value of zero or less, it falls back to 1, so the division below never divides
        // by zero.
        val maxY = lines.flatMap { it.second }.maxOfOrNull { it.y }?.takeIf { it > 0f } ?: 1f
        // The x values are spread over labels-minus-one gaps, with at least one gap. With 5 labels
        // count is 4, so an entry at x 2 lands at half the width, and y 30 with maxY 60 lands
        // halfway up.
        val count = (chartData.labels.size - 1).coerceAtLeast(1)
        lines.forEach { (color, entries) ->
            val points = entries.map { Offset(size.width * it.x / count, size.height * (1f - it.y / maxY)) }
            // Segments join consecutive entries in list order, so entries must be sorted by x for
            // the line to run left to right.
            points.zipWithNext { a, b -> drawLine(color, a, b, strokeWidth = 4f) }
            // Dots are drawn after the lines, so they sit on top of them.
            points.forEach { drawCircle(color, radius = 6f, center = it) }
        }
    }
}

@Composable
fun ExerciseEmptyListContent() {
    // Uses emptyStateTextStyle from SelfAssignedSections.kt, which is in the same package.
    Text(
        text = stringResource(R.string.txt_search_without_results),
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        textAlign = TextAlign.Center,
        style = emptyStateTextStyle(),
    )
}

/**
 * The best series, then each session (newest first) under its month's header, with its series
 * as "volume x weight". lastHeader is the month header written last, so a month is headed once.
 */
@Composable
fun ExerciseFooterContent(
    chartData: ChartData?,
    historicalList: List<Map.Entry<SessionKey, Map<String, List<HistoricalSerie>>>>,
    record: YourSeriesRecord?,
    lastHeader: Any?,
    onLastHeaderChange: (Any?) -> Unit,
    settings: RegionalConfigurationDataSettings,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The record shows only when present and its volume is non-empty; its intensity is printed
        // as is, even when empty.
        if (record != null && record.volumeValue.isNotEmpty()) {
            Text(text = stringResource(R.string.txt_your_record), style = sectionTitleTextStyle())
            Text(text = "${record.volumeValue} x ${record.intensityValue} ${settings.kilogramsText}", fontWeight = FontWeight.Bold)
        }
        // This local copy starts from the caller's lastHeader, so a month headed earlier is not
        // repeated. It is updated inside the loop, so consecutive sessions of the same month share
        // one header.
        var header = lastHeader
        historicalList.forEach { (key, sessions) ->
            val monthHeader = "${key.monthName} ${key.year}"
            // Example: with lastHeader null and keys in months A, A, B, two headers are written,
            // and onLastHeaderChange is called with A and then with B.
            if (monthHeader != header) {
                header = monthHeader
                onLastHeaderChange(monthHeader)
                Text(text = monthHeader, modifier = Modifier.padding(top = 16.dp), style = sectionTitleTextStyle())
                drawSeparator(modifier = Modifier.padding(vertical = 4.dp))
            }
            // Each session maps a date label to its series. The series are numbered from 1 within
            // each session.
            sessions.forEach { (date, series) ->
                Text(text = date, fontWeight = FontWeight.Bold)
                series.forEachIndexed { index, serie ->
                    Text(text = stringResource(R.string.txt_serie_count, index + 1) + ": ${serie.volumeValue} x ${serie.intensityValue} ${settings.kilogramsText}")
                }
            }
        }
    }
}
