/*
 * Draws the service date block: a label, a date selector and a divider below, on a white
 * background. Selection state, card colour and the date callback come in through the constructor,
 * and picks are only passed on through onDateSelect. The date list is built again each time invoke
 * runs, since it is not remembered.
 */
package booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import calendar.DateSelector
import com.Zaltalin.TgApp.R
import components.SectionDivider
import dates.calendarDates

internal class ServiceDateSection(
    private val selected: Boolean,
    private val backgroundColor: Color,
    private val onDateSelect: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .background(
                colorResource(R.color.white),
                RectangleShape
            )
        Column(modifier = modifier) {
            Text(
                text = input(
                    stringResource(R.string.txt_book_service_date),
                    ':'
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 12.dp),
                style = TextAndPhotoHelpers.medium14()
            )
            // The dates come from calendarDates() and are not cached here.
            val data = calendarDates()
            // The card colour is passed as a Color, while the text colour is passed as a resource
            // id. The calendar is always shown from this section.
            DateSelector(
                selected = selected,
                cardColor = backgroundColor,
                textColorId = R.color.white,
                calendarVisible = true,
                dates = data,
                onDateSelect = onDateSelect
            )
            SectionDivider(
                Modifier.padding(top = 24.dp)
            )
        }
    }

    private fun input(text: String, char: Char): String {
        return "$text$char"
    }

}
