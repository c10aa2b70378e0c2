/*
 * Lays out a week as a row of DayItem columns, centered in the full width, with a tappable arrow
 * on each side. The caller owns the week data and the selected position. This code only reports
 * taps: it passes the tapped list position to onClickDay and calls the arrow callbacks. It then
 * redraws from whatever state the caller passes back.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.Zaltalin.TgApp.R

@Composable
fun WeekSelector(modifier: Modifier = Modifier, backgroundColor: Int, textColor: Color,
                 weekDays: List<Pair<Int, String>>, selectedDay: Int,
                 listWeekResources: List<String>, onClickDay: (Int) -> Unit,
                 onPreviousWeekObserver: () -> Unit, onNextWeekObserver: () -> Unit) {
    ConstraintLayout(modifier.fillMaxWidth()
        .background(color = colorResource(id = backgroundColor))) {
        // content is the day row, and both arrows are placed relative to it.
        val (previous, next, content) = createRefs()
        Icon(painter = painterResource(id = R.drawable.ic_arrow_v5), contentDescription = null,
            modifier = Modifier.constrainAs(previous) {
                // The arrow's bottom sits 8 dp above the row's bottom, which matches the 8 dp
                // bottom padding under each day number.
                bottom.linkTo(content.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                // Linked between the parent start and the row start, the arrow is centered in the
                // free space to the left of the row.
                end.linkTo(content.start)
            }.width(24.dp).height(37.dp).clickable(onClick = onPreviousWeekObserver))
        Row(Modifier.constrainAs(content) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }) {
            // day.first indexes listWeekResources and must be in range. Selection and the click
            // callback use the list position instead. For example, with weekDays = [(0, "12"), (1,
            // "13")] and selectedDay = 1, "13" is highlighted and tapping "12" calls
            // onClickDay(0).
            weekDays.forEachIndexed { index, day ->
                DayItem(dayNumber = day.second, dayLetter = listWeekResources[day.first],
                    selected = index == selectedDay, textColor = textColor, backgroundColor =
                    backgroundColor
                ) { onClickDay(index) }
            }
        }
        // The same arrow drawable, rotated to point forward
        Icon(painter = painterResource(id = R.drawable.ic_arrow_v5), contentDescription = null,
            modifier = Modifier.constrainAs(next) {
                bottom.linkTo(content.bottom, margin = 8.dp)
                end.linkTo(parent.end)
                // Mirrors the previous arrow: it is centered in the free space to the right of the
                // row.
                start.linkTo(content.end)
            }.width(24.dp).height(37.dp).rotate(180f).clickable(onClick = onNextWeekObserver))
    }
}
