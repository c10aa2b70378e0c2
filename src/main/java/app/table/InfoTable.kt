/*
 * Draws label/value rows inside one full-width, rounded card, with a separator between
 * neighbouring rows.
 */
package app.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSeparator
import com.Zaltalin.TgApp.R

/** A card of label/value rows, as TableContent draws them but from plain texts. */
@Composable
fun InfoTable(modifier: Modifier = Modifier, listValues: List<TableSimpleInfo>) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.background_card_details), shape = RoundedCornerShape(6.dp))
    ) {
        // The separator goes after every row but the last, so three rows get two separators. An
        // empty list draws the card with no rows.
        listValues.forEachIndexed { i, row ->
            Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                // The label's weight gives it the width the value leaves, which pushes the value
                // to the right edge. A long label wraps instead of squeezing the value.
                Text(text = row.label, modifier = Modifier.weight(1f), style = TextAndPhotoHelpers.regular14())
                Text(text = row.value, style = TextAndPhotoHelpers.regular12())
            }
            if (i < listValues.size - 1) HorizontalSeparator(thickness = 2.dp)
        }
    }
}
