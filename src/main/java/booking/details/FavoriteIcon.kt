/*
 * Draws the schedule's favorite heart as a Compose icon, tinted with the given color. The drawable
 * is picked from the schedule's favorite flag at each composition.
 */
package booking.details

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.booking.Schedule

class FavoriteIcon(
    private val schedule: Schedule,
    private val firstColor: Long,
    private val secondColor: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the incoming change flags match the skip pattern and the composer may skip, the
        // earlier output is kept and nothing is redrawn.
        if ((changed and 0x0B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A favorited schedule gets the filled heart and any other gets the outlined one. The icon
        // has no content description.
        val iconId = if (schedule.isFavorite) {
            R.drawable.ic_filled_heart
        } else {
            R.drawable.ic_outlined_heart
        }
        Icon(
            painter = painterResource(iconId, composer),
            contentDescription = null,
            tint = firstColor,
            composer = composer,
            changed = ((secondColor shl 3) and 0x1C00) or 0x38
        )
    }
}
