/*
 * Fills an empty schedule list with one full-width, centred bold line. The text chosen depends on
 * whether the favourites filter is on.
 */
package booking.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

internal class EmptySchedulesItem(
    private val hasFavorites: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // true picks the favourites message and false the per-day message, so the same empty list
        // is explained by whichever filter caused it.
        val message = stringResource(
            if (hasFavorites) {
                R.string.txt_not_shedules_favorites
            } else {
                R.string.txt_not_shedules_on_day
            }
        )
        val textStyle = TextAndPhotoHelpers.bold16()
        val modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
        Text(
            text = message,
            modifier = modifier,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
