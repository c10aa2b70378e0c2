/*
 * Draws a single fixed-size grey handle centred in a full-width row.
 */
package app.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

// Small rounded bar centred horizontally, shown at the top of a sheet.
@Composable
fun Divider(
    modifier: Modifier = Modifier
) {
    // The row fills the width so that Arrangement.Center can centre the bar; the caller's modifier
    // is applied before that.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before size, so the grey fill covers only the 36 by 5 dp bar while the box
        // takes 19 dp of height. RoundedCornerShape(20) is a percentage, which gives 1 dp corners
        // on the 5 dp side.
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 8.dp)
                .width(36.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(20))
                .background(colorResource(R.color.gray_5))
        )
    }
}
