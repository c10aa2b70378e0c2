/*
 * Draws one column of a day strip: a small day letter above a tappable day number. The selected
 * flag gives the column a white background and darkens the letter. It also bolds the number,
 * colors it with textColor and puts it inside a rounded gray highlight. Only the number area calls
 * onClick.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Zaltalin.TgApp.R

/**
 * backgroundColor is a color resource id, not a Color, and it only applies when the day is not
 * selected.
 */
@Composable
fun DayItem(dayNumber: String, dayLetter: String, selected: Boolean, textColor: Color,
            backgroundColor: Int, onClick: () -> Unit) {
    val weatherTommorowSansFamily = FontFamily(Font(R.font.roboto_regular))
    // The width comes from a dimension resource, so each day column in a row has the same width.
    Column(Modifier.width(dimensionResource(id = R.dimen.size_width_item_day_selector))
        .background(color = colorResource(id = if (selected) android.R.color.white
        else backgroundColor)), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = dayLetter, modifier = Modifier.padding(top = 8.dp),
            style = TextStyle(color = if (selected) Color.Black else Color.Gray,
                fontSize = 12.sp, fontFamily =
                weatherTommorowSansFamily, letterSpacing = 0.4.sp))
        // Clipping before clickable keeps the touch ripple inside the 8 dp rounded corners. The
        // letter sits outside this Box and does not react to taps.
        Box(modifier = Modifier.padding(vertical = 8.dp).clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)) {
            // The selected day number gets a rounded gray highlight
            val highlight = if (selected) Modifier.clip(RoundedCornerShape(8.dp))
                .background(color = colorResource(id = R.color.item_background_gray_color_v5))
            else Modifier
            // The highlight modifier comes before padding, so the gray background also covers the
            // 8 dp of padding around the number.
            Text(text = dayNumber, modifier = highlight.padding(8.dp),
                style = TextStyle(color = if (selected) textColor else Color.Gray,
                    fontSize = 16.sp, fontWeight = if (selected) FontWeight.Bold else null,
                    fontFamily = weatherTommorowSansFamily, letterSpacing = 0.4.sp))
        }
    }
}
