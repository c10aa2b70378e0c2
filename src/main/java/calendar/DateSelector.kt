/*
 * Draws a horizontal strip of day cards and reports taps as the day's yyyy-MM-dd date. The chosen
 * card is held as an index in remembered state, set once from selected. Later changes to selected
 * or to dates don't reset it.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** One day of a date strip: its yyyy-MM-dd date and the labels its card shows. */
data class DateSelectorDay(
    val date: String,
    val dayName: String,
    val dayNumber: String
)

/**
 * A strip of day cards; the chosen one takes the card colour. Tapping a day hands its yyyy-MM-dd
 * date to [onDateSelect]. With [selected] the first day starts chosen.
 */
@Composable
fun DateSelector(
    selected: Boolean,
    cardColor: Color,
    textColorId: Int,
    calendarVisible: Boolean,
    dates: List<DateSelectorDay>,
    onDateSelect: (String) -> Unit
) {
    /**
     * Returning early drops the remembered index. When the strip shows again, the choice starts
     * fresh from selected.
     */
    if (!calendarVisible) return
    /**
     * -1 matches no index, so with selected false no card starts chosen; with selected true,
     * dates[0] does.
     */
    val chosen = remember { mutableIntStateOf(if (selected) 0 else -1) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The choice is tracked by position, not by date. If a new list is passed, the same index
        // stays highlighted even when it now holds another day.
        itemsIndexed(dates) { index, day ->
            val isChosen = index == chosen.intValue
            Column(
                modifier = Modifier
                    .width(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isChosen) cardColor else colorResource(R.color.gray_2))
                    .clickable {
                        // The index is set before onDateSelect, so the card recolours even if the
                        // caller passes the same list again.
                        chosen.intValue = index
                        onDateSelect(day.date)
                    }
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The chosen card shows textColorId on cardColor, and every other card shows
                // gray_7 on gray_2.
                val textColor = if (isChosen) colorResource(textColorId) else colorResource(R.color.gray_7)
                Text(text = day.dayName, color = textColor)
                Text(text = day.dayNumber, color = textColor)
            }
        }
    }
}
