/*
 * Draws a card-like table in which each row shows an icon, a caption resource and a text value.
 * TableContent walks the config's rows, fills in placeholders for null fields and passes each row
 * to TableRow. It draws separators only between rows.
 */
package app.table

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSeparator
import com.Zaltalin.TgApp.R

@Composable
fun TableContent(tableConfig: TableInfoActivityConfig) {
    // Padding is applied before background, so the rounded card colour is inset 16dp from each
    // side and 20dp from the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
            .background(color = colorResource(id = R.color.background_card_details), shape = RoundedCornerShape(6.dp))
    ) {
        val content = tableConfig.tableContent
        // With an empty list, only the empty background column is drawn.
        if (content.isNotEmpty()) {
            // A null image falls back to R.drawable.nofoto. A null caption falls back to the
            // resource id R.string.txt_not_available, while a null subtitle uses that string
            // already resolved, because TableRow takes the value as text.
            content.forEachIndexed { i, row ->
                TableRow(
                    row.image ?: R.drawable.nofoto,
                    row.caption ?: R.string.txt_not_available,
                    row.subtitle ?: stringResource(R.string.txt_not_available),
                )
                // For three rows, separators follow indices 0 and 1 only, so nothing is drawn
                // under the last row.
                if (i < content.size - 1) HorizontalSeparator(thickness = 2.dp)
            }
        }
    }
}

@Composable
fun TableRow(@DrawableRes image: Int, @StringRes label: Int, value: String) {
    Row(Modifier) {
        Column(Modifier) {
            // The icon has no content description, so accessibility services skip it.
            Icon(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(35.dp)
            )
        }
        Column(Modifier) {
            Row(Modifier) {
                Text(
                    text = stringResource(id = label),
                    modifier = Modifier.padding(start = 32.dp, top = 14.dp),
                    style = TextAndPhotoHelpers.regular14()
                )
            }
            Row(Modifier) {
                Text(
                    text = value,
                    modifier = Modifier.padding(start = 32.dp, top = 3.dp, bottom = 8.dp),
                    style = TextAndPhotoHelpers.regular12()
                )
            }
        }
    }
}
