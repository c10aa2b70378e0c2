package app.utils

import android.content.Context
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/**
 * An exercise's prescription on one line, in the center's units: its sets and repetitions, load,
 * distance and duration, leaving out what it doesn't set. Empty when it sets none.
 */
fun Exercise.getClearStringExerciseForEdit(context: Context, regionalConfig: RegionalConfigurationDataSettings): String {
    val parts = mutableListOf<String>()
    if (numberSerie > 0) {
        val sets = if (numberSerie == 1) R.string.txt_series_singular_label else R.string.txt_series_plural_label
        parts += context.getString(sets, numberSerie.toString()) +
                if (numberRepetition > 0) " x $numberRepetition ${context.getString(R.string.txt_repetitions_legend)}" else ""
    }
    if (weightKg > 0) parts += "${weightKg.toBigDecimal().stripTrailingZeros().toPlainString()} ${regionalConfig.kilogramsText}".trim()
    if (distance > 0) parts += "$distance ${regionalConfig.metersText}".trim()
    if (timeDuration > 0) parts += "%d:%02d".format(timeDuration / 60, timeDuration % 60)
    return parts.joinToString(" · ")
}
