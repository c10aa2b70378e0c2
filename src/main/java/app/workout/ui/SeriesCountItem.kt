/*
 * Lazy-list item that shows a title for the selected lap or series, followed by a card. The card's
 * heading is a count string filled with the series number, and its body is text from AppHelpers.G
 * for this series and the regional settings. isLap picks the lap or series wording for both the
 * title and the count string.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import app.timer.TitleBodyCardKt

class SeriesCountItem(
    private val isLap: Boolean,
    private val series: WorkoutSeries,
    private val settings: RegionalConfigurationDataSettings,
    private val flags: Int,
    private val textColor: Long
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, composer: Composer, modifier: Int) {
        val titleModifier = ax.b_2.I(Modifier, 16f, 16f, 16f, 0f, 8)
        g0.l8_2.b(ax.b_2.R(if (isLap) R.string.txt_selected_lap else R.string.txt_selected_serie, composer), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, androidx.compose.ui.platform.TextAndPhotoHelpers.medium16(), composer, 48, 0, 32764)
        val bodyModifier = ax.b_2.E(Modifier, 16f)
        val unitRes = if (isLap) R.string.txt_lap_count else R.string.txt_serie_count
        val unitText = ax.b_2.R(unitRes, composer)
        // The count resource is used as a format string. Example: numberSerie 2 fills its
        // placeholder with 2.
        val formatted = String.format(unitText, series.numberSerie)
        val formattedData = androidx.fragment.app.AppHelpers.G(
            series,
            settings,
            composer,
            (flags shr 6 and 0xe) or
                (flags shr 12 and 0x70)
        )
        // The card gets textColor, the formatted heading and body, and two fixed callbacks. The
        // second of these, EmptyAction3, does nothing.
        TitleBodyCardKt.TitleBodyCard(bodyModifier, textColor, formatted, formattedData, null, true, false, false, TitleBodyCardAction, EmptyAction3, composer, flags shr 24 and 0x70 or 0x36036006, 192)
    }
}
