/*
 * Draws a bottom sheet's grab bar: a centered, rounded bar on a white, full-width strip.
 */
package headers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/** The grab bar at the top of a bottom sheet. */
@Composable
fun SheetHeader() {
    // The 8 dp of padding above and below the 4 dp bar make the strip 20 dp tall.
    Box(Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(vertical = 8.dp)) {
        // The 2 dp corner radius is half the bar's height, so both ends are fully round.
        Box(
            Modifier.align(Alignment.Center).size(width = 40.dp, height = 4.dp)
                .background(colorResource(R.color.gray_3), RoundedCornerShape(2.dp))
        )
    }
}
