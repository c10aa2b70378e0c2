/*
 * Renders a schedule's details in Compose: an optional description section, then a card with level
 * and duration side by side, and a price row beneath when credits are charged. ScheduleDetailsBody
 * draws only the content and applies the caller's modifier to its outer Column.
 * ScheduleDetailsContent stacks a sheet header above the body and passes it a scrolling,
 * white-backed modifier. contentColor goes unchanged to every ScheduleInfoItem.
 */
package booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cards.RoundedCard
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.Schedule
import components.ScheduleInfoItem
import headers.SheetHeader
import lines.HorizontalLine

@Composable
fun ScheduleDetailsBody(
    modifier: Modifier = Modifier,
    schedule: Schedule,
    contentColor: Color
) {
    Column(modifier = modifier) {
        // The heading and text appear only for a non-null description; an empty string still shows
        // the heading above blank text.
        if (schedule.description != null) {
            Text(
                text = stringResource(R.string.txt_description),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
                style = TextAndPhotoHelpers.bold18().copy(fontWeight = FontWeight.Bold)
            )
            // The elvis fallback only keeps the argument a non-null String, because the branch
            // above already excludes null.
            Text(
                text = schedule.description ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp),
                style = TextAndPhotoHelpers.medium14()
            )
        }
        // The details heading is shown whether or not a description exists.
        Text(
            text = stringResource(R.string.txt_details),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
            style = TextAndPhotoHelpers.bold18().copy(fontWeight = FontWeight.Bold)
        )
        // The card gets 16dp on each side, 24dp above and 40dp below; the radius and elevation go
        // to RoundedCard as plain integers.
        RoundedCard(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 40.dp),
            backgroundColor = colorResource(R.color.white),
            cornerRadius = 10,
            elevation = 2
        ) {
            Column(Modifier.padding(vertical = 8.dp)) {
                // Both items take weight 1f, so after the divider's fixed width they split the
                // rest of the row evenly; the row is at least 52dp tall.
                Row(Modifier.defaultMinSize(minHeight = 52.dp).padding(horizontal = 16.dp)) {
                    ScheduleInfoItem(
                        Modifier.weight(1f),
                        stringResource(R.string.txt_level),
                        painterResource(R.drawable.ic_level_light),
                        schedule.level.toString(),
                        contentColor
                    )
                    // Padding comes before width and background, so the divider takes 33dp of the
                    // row (16 + 1 + 16) but only its central 1dp is painted gray.
                    Box(
                        Modifier.padding(horizontal = 16.dp)
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(colorResource(R.color.gray_3))
                    )
                    // For a duration of 45 the value reads 45, a space, then the localized minute
                    // abbreviation.
                    ScheduleInfoItem(
                        Modifier.weight(1f),
                        stringResource(R.string.txt_duration_title),
                        painterResource(R.drawable.ic_clock),
                        "${schedule.duration} ${stringResource(R.string.txt_abbreviation_minute)}",
                        contentColor
                    )
                }
                // A zero or negative credit amount omits both the separator line and the price
                // row.
                if (schedule.amountCredits > 0) {
                    Column {
                        HorizontalLine(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            color = colorResource(R.color.gray_3)
                        )
                        Row(
                            Modifier.fillMaxWidth()
                                .defaultMinSize(minHeight = 52.dp)
                                .padding(horizontal = 16.dp)
                        ) {
                            // The credit count is formatted into the txt_num_credits resource, so
                            // 10 credits passes the argument "10".
                            ScheduleInfoItem(
                                Modifier.weight(1f),
                                stringResource(R.string.txt_price),
                                painterResource(R.drawable.ic_wallet),
                                stringResource(R.string.txt_num_credits, schedule.amountCredits.toString()),
                                contentColor
                            )
                            // Repeats the first row's divider so the price item lines up with the
                            // level item above it.
                            Box(
                                Modifier.padding(horizontal = 16.dp)
                                    .fillMaxHeight()
                                    .width(1.dp)
                                    .background(colorResource(R.color.gray_3))
                            )
                            // Keeps the price item at half the row width
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The header sits outside the scrolling modifier, so only the body scrolls; the scroll state is
 * remembered across recompositions.
 */
@Composable
fun ScheduleDetailsContent(schedule: Schedule, contentColor: Color) {
    Column {
        SheetHeader()
        ScheduleDetailsBody(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .background(colorResource(R.color.white)),
            schedule = schedule,
            contentColor = contentColor
        )
    }
}
