/*
 * Draws one program week as a tappable header card, followed by a collapsible list of its days.
 * The header shows the week label, the total item count and a rotating arrow. Whether the week is
 * open is read only from weekInProgram.isVisibleProgram. A header tap just hands the week to
 * onClickVisibility, so the caller must flip that flag and pass the week back before the list
 * opens or closes. Each day shows either a muted "no events" row or a heading and separator
 * followed by one ProgramItemCard per item.
 */
package app.workout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDexWeeks
import com.Zaltalin.TgApp.R
import app.cardui.ClickableCard
import app.ui.drawSeparator
import androidx.compose.ui.platform.TextAndPhotoHelpers

/**
 * timeZoneData and formatDate play no part in the header; they are only passed through unchanged
 * to every ProgramItemCard.
 */
@Composable
fun WeekInProgramContent(
    modifier: Modifier = Modifier,
    weekInProgram: ZenvoDexWeeks,
    timeZoneData: TimeZoneData,
    formatDate: String,
    onClickVisibility: (ZenvoDexWeeks) -> Unit,
    onClickEvent: (WorkoutItemInProgram) -> Unit,
    onClickInWorkout: (WorkoutItemInProgram.WorkoutInProgram) -> Unit
) {

    // The drop-down arrow turns upside down while the week is expanded
    val angle by animateFloatAsState(
        targetValue = if (weekInProgram.isVisibleProgram) 180f else 0f,
        animationSpec = tween(400, easing = LinearEasing)
    )

    Column {
        val weekText = stringResource(R.string.txt_week_label, weekInProgram.week)
        // The count adds up items across all days, not days: days holding 2, 0 and 3 items give 5,
        // and a week with no items gives 0.
        val eventText = stringResource(R.string.txt_events_label, weekInProgram.days.sumOf { it.itemsInDay.size })
        ClickableCard(
            modifier = modifier.fillMaxWidth(),
            onClick = { onClickVisibility(weekInProgram) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.gray)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = weekText,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    style = TextAndPhotoHelpers.medium14()
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = eventText, style = TextAndPhotoHelpers.regular14())
                    // The arrow has a null contentDescription, so accessibility services skip it.
                    // Its angle moves linearly over 400 ms toward 0 or 180, and a toggle during
                    // the animation reverses from the current angle rather than jumping.
                    Icon(
                        painter = painterResource(R.drawable.ic_drop_down_arrow),
                        modifier = Modifier
                            .padding(16.dp)
                            .rotate(angle),
                        contentDescription = null
                    )
                }
            }
        }
        // While hidden, the day list leaves composition once its exit animation ends, so the cards
        // below are built only for an open week.
        AnimatedVisibility(
            visible = weekInProgram.isVisibleProgram,
        ) {
            Column {
                weekInProgram.days.forEach { day ->
                    if (day.itemsInDay.isEmpty()) {
                        // For an empty day, the label and the grayed note share one row, then a
                        // separator closes the day.
                        Row(
                            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.txt_day_label, day.day),
                                modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                                style = TextAndPhotoHelpers.bold16()
                            )

                            // The parentheses are added here around the resource text, so the
                            // resource itself should not contain them.
                            Text(
                                text = "(${stringResource(R.string.txt_no_events_programmed)})",
                                modifier = Modifier.padding(end = 16.dp),
                                style = TextAndPhotoHelpers.medium14().copy(color = colorResource(R.color.gray_tint_icon))
                            )
                        }
                        drawSeparator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 8.dp)
                        )
                    } else {
                        // A day with items puts its label on a line of its own, with bottom
                        // padding because the separator and cards follow beneath it.
                        Text(
                            text = stringResource(R.string.txt_day_label, day.day),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                            style = TextAndPhotoHelpers.bold16()
                        )
                        drawSeparator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 8.dp)
                        )
                        // Items render in list order inside a plain Column, so every item of an
                        // open week is composed at once, with no lazy loading.
                        day.itemsInDay.forEach {
                            // remember keyed on both callbacks keeps one handler across
                            // recompositions while the caller passes the same callback instances,
                            // which gives ProgramItemCard a stable onClickEvent; a new lambda from
                            // the caller rebuilds it.
                            ProgramItemCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 4.dp),
                                data = it,
                                onClickEvent = remember(onClickEvent, onClickInWorkout) {
                                    WorkoutItemClickHandler(
                                        onClickEvent,
                                        onClickInWorkout
                                    )
                                },
                                timeZoneData = timeZoneData,
                                formatDate = formatDate
                            )
                        }
                    }
                }
                // The spacer sits inside the animated Column, so the 24 dp gap below the last day
                // appears and disappears with the list.
                Spacer(Modifier.height(24.dp))
            }
        }
    }

}
