/*
 * Shows one series of an exercise as a RecyclerView row: a title chosen by exercise type and a
 * stack of parameter editors. bindSerie clears lyContents, picks a parameter list by type, and
 * creates one EditParameter per entry, each binding its view into lyContents with the theme tint.
 * The list order sets the order of the editors on screen.
 */
package app.training

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SeriesItemBinding
import app.brarovia.EditParameter
import app.brarovia.EditParameterType
import app.workout.callbacks.SerieEditListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.BraroVia

class SerieTypesViewHolder(
    val binding: SeriesItemBinding,
    private val fragmentManager: FragmentManager?,
    val editable: Boolean,
    val themeColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    private val strengthTypes = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.WEIGHT,
        EditParameterType.LOAD,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    private val cardioTypes = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.DISTANCE,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    private val durationDistanceTypes = listOf(
        EditParameterType.DURATION,
        EditParameterType.DISTANCE
    )

    private val durationTypes = listOf(EditParameterType.DURATION)

    /**
     * Types 5 to 7 show the numbered serie title, so type 6 with serieCount 2 formats
     * txt_serie_count with 2; type 13 shows txt_sport; any other type, such as 1, shows
     * txt_activity.
     */
    fun setSerieTitle(exerciseType: Int, serieCount: Int) {
        when {
            exerciseType in 5..7 -> {
                binding.seriesNameText.text =
                    itemView.context.getString(R.string.txt_serie_count, serieCount)
            }
            exerciseType == 13 -> {
                binding.seriesNameText.text = itemView.context.getString(R.string.txt_sport)
            }
            else -> {
                binding.seriesNameText.text = itemView.context.getString(R.string.txt_activity)
            }
        }
    }

    fun bindSerie(
        exerciseType: Int,
        serie: BraroVia,
        editable: Boolean,
        regionalSettings: RegionalConfigurationDataSettings,
        timeZone: TimeZoneData?,
        listener: SerieEditListener
    ) {
        // Cleared first because the row is recycled; without it, editors from an earlier bind
        // would stay and the new ones would be appended after them.
        binding.lyContents.removeAllViews()

        // Types 5 and 7 get the five strength parameters, type 6 the four cardio ones, type 13
        // duration and distance, and any other type only duration; the title treats 6 like 5 and
        // 7, but its parameters differ.
        when(exerciseType){
            5, 7 -> {
                bindSerieItems(strengthTypes, serie, editable, regionalSettings, timeZone, listener)
            }
            6 -> {
                bindSerieItems(cardioTypes, serie, editable, regionalSettings, timeZone, listener)
            }
            13 -> {
                bindSerieItems(durationDistanceTypes, serie, editable, regionalSettings, timeZone, listener)
            }
            else -> {
                bindSerieItems(durationTypes, serie, editable, regionalSettings, timeZone, listener)
            }
        }
    }

    private fun bindSerieItems(
        serieTypes: List<EditParameterType>,
        serie: BraroVia,
        editable: Boolean,
        regionalSettings: RegionalConfigurationDataSettings,
        timeZone: TimeZoneData?,
        listener: SerieEditListener
    ) {
        // Both the bind-time editable and the constructor's editable reach each EditParameter, and
        // fragmentManager is passed even when it is null.
        serieTypes.forEach { type ->
            EditParameter(
                serie,
                editable,
                regionalSettings,
                timeZone,
                type,
                listener,
                fragmentManager,
                this.editable,
                tintColor = themeColor
            ).bindView(binding.root.context, binding.lyContents)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
