/*
 * Draws one drawable resource, chosen by its id, centered horizontally in a row that uses the
 * caller's modifier.
 */
package app.timer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun IconLabel(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int
) {
    // Center arrangement only shows when the modifier gives the row more width than the image
    // needs.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
        )
    }
}
