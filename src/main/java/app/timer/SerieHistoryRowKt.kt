/*
 * Renders one history entry as a tappable block: a header with the entry's date and an arrow,
 * which expands into a table of its series. One remembered flag, flipped by a tap, drives the
 * arrow's rotation, the header separator and the table's visibility. Each series row formats its
 * volume, intensity and effort through formatNumber, and adds unit or effort labels from
 * AppHelpers, the regional settings and string resources.
 */
package app.timer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

import app.ui.SeparatorComponents

@Composable
fun SerieRow(
    modifier: Modifier = Modifier,
    itemData: ItemHistoricalSessionData,
    settings: RegionalConfigurationDataSettings
) {
    // The block starts collapsed; remember keeps the flag across recompositions but not after the
    // block leaves the composition.
    var showDetailedStatistics by remember { mutableStateOf(false) }
    // Animates the arrow between 0 and 180 degrees over 400 ms; a tap mid-animation retargets it
    // from its current angle.
    val openOrCloseStatisticsDetailIcon by animateFloatAsState(
        targetValue = if (showDetailedStatistics) 180f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            easing = FastOutSlowInEasing
        )
    )
    Column(
        modifier
            .clickable {
                // The whole column, expanded table included, is the click target, so tapping a
                // series row also collapses the block.
                showDetailedStatistics = !showDetailedStatistics
            }
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows only the first ten characters of the date; a date string shorter than ten
            // characters makes substring throw.
            Text(
                text = itemData.date.substring(0, 10),
                style = TextAndPhotoHelpers.regular14()
            )
            Icon(
                painter = painterResource(R.drawable.ic_drop_down_arrow),
                contentDescription = null,
                modifier = Modifier
                    .rotate(openOrCloseStatisticsDetailIcon)
            )
        }
        // The header separator appears only while collapsed; when expanded, each series row draws
        // its own separator instead.
        if (!showDetailedStatistics) {
            SeparatorComponents(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
        // Inside a Column this resolves to the column-scoped overload, whose default transition
        // expands and fades the table in and shrinks and fades it out.
        AnimatedVisibility(
            visible = showDetailedStatistics
        ) {
            Column(Modifier.padding(end = 8.dp)) {
                Row(
                    Modifier
                        .padding(bottom = 4.dp)
                ) {
                    // Header cells and series cells all use weight 1f, so the four columns split
                    // the width equally and line up.
                    Text(
                        text = stringResource(id = R.string.txt_serie),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular14()
                    )

                    Text(
                        text = stringResource(id = R.string.txt_volumen_dialog_title),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular14()
                    )

                    Text(
                        text = stringResource(id = R.string.txt_intensity),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular14()
                    )

                    Text(
                        text = stringResource(id = R.string.txt_effort_abbreviation),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        textAlign = TextAlign.Center,
                        style = TextAndPhotoHelpers.regular14()
                    )
                }
                // One row plus separator per series, in list order; an empty list leaves only the
                // header row when expanded.
                itemData.listSeries.forEach { serie ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = serie.numberSerie.toString(),
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = TextAndPhotoHelpers.regular14()
                        )

                        // The volume string goes through trimTrailingZeros and then formatNumber,
                        // and the text from AppHelpers.A for the volume type and settings is
                        // appended after a space.
                        Text(
                            text = "${AppHelpers.trimTrailingZeros(serie.volumeValue).formatNumber()} ${
                                AppHelpers.A(
                                    serie.volumeType,
                                    settings
                                )
                            }",
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = TextAndPhotoHelpers.regular14()
                        )

                        // Same pattern as volume, with the appended text coming from AppHelpers.z.
                        Text(
                            text = "${AppHelpers.trimTrailingZeros(serie.intensityValue).formatNumber()} ${
                                AppHelpers.z(
                                    serie.intensityType,
                                    settings
                                )
                            }",
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = TextAndPhotoHelpers.regular14()
                        )

                        // Label placement depends on effort type: OTHER shows only the value, reps
                        // in reserve and perceived effort put their label before the value, and
                        // every other type puts it after.
                        Text(
                            text = when (serie.effortType) {
                                WorkoutEffortType.OTHER -> "${serie.effortValue.formatNumber()} "
                                WorkoutEffortType.REPS_IN_RESERVE, WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> "${
                                    stringResource(
                                        id = serie.effortType.resourceString
                                    )
                                } ${serie.effortValue.formatNumber()}"
                                else -> "${serie.effortValue.formatNumber()} " +
                                        stringResource(id = serie.effortType.resourceString)
                            },
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center,
                            style = TextAndPhotoHelpers.regular14()
                        )
                    }
                    // Indented 24dp at the start and 16dp at the end, unlike the 16dp indent of
                    // the header separator.
                    SeparatorComponents(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 4.dp, end = 16.dp)
                    )
                }
            }
        }
    }
}

// Null becomes "-", numeric text is rounded to two decimals, anything else is returned unchanged.
fun String?.formatNumber(): String = when {
    // Checked first so later branches can use the receiver as a non-null String through smart
    // casting.
    this == null -> "-"
    // A try expression serves as the branch condition: a successful parse yields true and
    // NumberFormatException yields false, so text like abc falls to the else branch.
    try {
        toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    } -> {
        // The string is parsed again here because the first parse only served as a test.
        AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(this.toDouble(), 2))
    }
    else -> {
        // Non-numeric text is shown untouched, so labels or placeholders pass straight through.
        this
    }
}
