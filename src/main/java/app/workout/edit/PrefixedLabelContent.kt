/*
 * Composable item content that draws, for each index, a clipped, borderless TextChip labeled "+
 * index", such as "+ 3". It uses superSetSeriesVisible as the background colour, emptyStateIcon as
 * the border colour and SuperSerieItemsContent2 as the click handler.
 */
package app.workout.edit

import androidx.compose.runtime.Composer
import chip.TextChip
import kotlin.jvm.internal.Lambda

internal class PrefixedLabelContent(
    private val superSetSeriesVisible: Long,
    private val emptyStateIcon: Long,
    private val textRes: Int,
) : Lambda<Unit>(3),
    Function3<Int, Composer, Int, Unit> {
    override fun invoke(
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        TextChip(
            txt = "+ $index",
            showClip = true,
            showBorder = false,
            bgColor = superSetSeriesVisible,
            borderColor = emptyStateIcon,
            onClick = SuperSerieItemsContent2,
        )
    }
}
