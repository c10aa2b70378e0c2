/*
 * Builds the rows for editing one exercise's series: a header, one row per series in braroViaData,
 * an optional add button and a footer. getItemCount and getItemViewType both derive this layout
 * from the series count and from whether idTypeWorkout is in 5..7. onBindViewHolder dispatches on
 * the holder class that onCreateViewHolder made for each type. Every listener reports to the same
 * SerieEditListener, each with its own code, and the most recently created header holder stays
 * reachable through headerHolder.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddNewElementBinding
import app.databinding.SeriesItemBinding
import databinding.ContentWorkoutDetailsFooterBinding
import databinding.ContentWorkoutDetailsHeaderBinding
import app.fragments.OnClickListener
import app.training.BraroViaViewHolder
import app.training.ExerciseViewHolder
import app.training.SerieTypesViewHolder
import workoutdetails.SerieEditViewHolder
import app.workout.callbacks.SerieEditListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment
import shop.filter.ui.AddSerieClickListener
import androidx.core.content.ContextCompat

/**
 * Adapter for the header, the series and the footer of an exercise whose series are being edited.
 */
class WorkoutDetailsAdapter(
    private val title: String,
    private val braroViaData: BraroViaData?,
    private val exercise: Exercise,
    actions: ObsaLinExerciseDetailsFragment,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData,
    private val bindingVariable: Int,
    @ColorInt private val accentColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
        private const val TYPE_BUTTON_ADD = 3
        private const val TYPE_SERIE = 4
    }

    /**
     * The fragment passed in is kept only as a SerieEditListener.
     */
    private val actions: SerieEditListener = actions

    /**
     * Null until a header holder is created, and each new creation replaces it.
     */
    var headerHolder: SerieEditViewHolder? = null

    override fun getItemCount(): Int {
        // The plus one counts the header. A null braroViaData or a null member list gives no
        // header count at all.
        val countExercises = braroViaData?.memberWorkoutDetails?.let { it.size + 1 } ?: 0
        // Types 5 to 7 add an add-button row before the footer. Example: 3 series with type 6 give
        // 4 + 2 = 6 rows (header 0, series 1 to 3, add button 4, footer 5), while with type 2 they
        // give 5 rows and no add button.
        val countFooter = if (exercise.idTypeWorkout !in 5..7) 1 else 2
        return countExercises + countFooter
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is matched first. So with braroViaData null and a type outside 5..7, the only
        // row is the header and no footer appears. With a type in 5..7 the two rows are the header
        // and the footer, since position 0 wins over itemCount - 2.
        return when (position) {
            0 -> TYPE_HEADER

            itemCount - 1 -> TYPE_FOOTER

            // Only workout types 5 to 7 show the add button, right above the footer
            (if (exercise.idTypeWorkout in 5..7) itemCount - 2 else -1) -> TYPE_BUTTON_ADD

            else -> TYPE_SERIE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branches test the holder classes that onCreateViewHolder makes for the header,
        // footer, add button and series rows, in that order.
        if (holder is SerieEditViewHolder) {
            holder.bindHeader(
                title = title,
                exercise = exercise,
                actions = actions,
                isCustomTitle = false,
                customTitle = "",
                timeZoneData = timeZoneData,
                regionalConfig = regionalConfig
            )
        } else if (holder is ExerciseViewHolder) {
            holder.bindExercise(exercise = exercise)
            holder.binding.apply {
                defaultFlag.isGone = true
                subtitleText.isVisible = true
                // Tab 1 is selected, and tab 0's view is hidden but still takes up its space.
                tabLayoutTabsFragment.selectTab(tabLayoutTabsFragment.getTabAt(1), true)
                tabLayoutTabsFragment.getTabAt(0)?.view?.isInvisible = true
                exerciseImage.visibility = View.VISIBLE
            }
        } else if (holder is BraroViaViewHolder) {
            holder.binding.apply {
                addText.text = holder.itemView.context.getString(R.string.btn_txt_add_series)
                // This local accentColor hides the constructor's. The gray tint set here replaces
                // the background tint from bindingVariable that was set at creation.
                val accentColor = ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.gray_edit_parameters_active
                )
                val colorStateList = ColorStateList.valueOf(accentColor)
                addButton.backgroundTintList = colorStateList
                // Add taps report code 8 to the actions.
                addButton.setOnClickListener(AddSerieClickListener(8, actions))
            }
        } else if (holder is SerieTypesViewHolder) {
            // Series rows exist only when braroViaData is non-null, since getItemCount counts
            // none otherwise.
            braroViaData?.let {
                val idTypeWorkout = exercise.idTypeWorkout
                // Minus one skips the header row. The cast throws if the entry is not an
                // BraroVia.
                val braroVia = it.memberWorkoutDetails[position - 1] as BraroVia

                // Position equals the 1-based series number because the header sits at 0, so the
                // first series, at position 1, gets serieCount 1.
                holder.setSerieTitle(
                    exerciseType = idTypeWorkout,
                    serieCount = position
                )

                holder.binding.apply {
                    val accentColor = ContextCompat.getColor(
                        root.context,
                        R.color.gray_edit_parameters_active
                    )
                    val colorStateList = ColorStateList.valueOf(accentColor)
                    deleteIcon.imageTintList = colorStateList
                    deleteLabel.setTextColor(accentColor)
                    // Delete taps report code 15; the same gray accent tints the icon and the
                    // label.
                    deleteButton.setOnClickListener(OnClickListener(15, actions))
                }

                // Series are bound read-only, with editable set to false.
                holder.bindSerie(
                    exerciseType = idTypeWorkout,
                    serie = braroVia,
                    editable = false,
                    regionalSettings = regionalConfig,
                    timeZone = timeZoneData,
                    listener = actions
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_HEADER -> {
                val binding = DataBindingUtil.inflate<ContentWorkoutDetailsHeaderBinding>(
                    inflater,
                    R.layout.content_workout_details_header,
                    parent,
                    false
                )
                // bindingVariable feeds both the layout's themeColor and the holder.
                binding.themeColor = bindingVariable
                SerieEditViewHolder(
                    binding = binding,
                    showDelete = false,
                    isTextButton = false,
                    themeColor = bindingVariable
                )
                    .also { headerHolder = it }
            }

            TYPE_FOOTER -> {
                val binding = DataBindingUtil.inflate<ContentWorkoutDetailsFooterBinding>(
                    inflater,
                    R.layout.content_workout_details_footer,
                    parent,
                    false
                )
                binding.themeColor = bindingVariable
                // The footer's observation is null when braroViaData is null.
                ExerciseViewHolder(
                    observation = braroViaData?.observation,
                    binding = binding,
                    isEnabled = false
                )
            }

            TYPE_BUTTON_ADD -> {
                val binding = AddNewElementBinding.inflate(
                    inflater,
                    parent as RecyclerView
                )
                // bindingVariable is used as the button's background tint and accentColor as its
                // icon tint; onBindViewHolder later replaces the background tint.
                binding.addButton.backgroundTintList = ColorStateList.valueOf(bindingVariable)
                binding.addButton.imageTintList = ColorStateList.valueOf(accentColor)
                BraroViaViewHolder(
                    serieData = braroViaData,
                    binding = binding,
                    isEditable = false,
                    themeColor = bindingVariable,
                    colorAccent = accentColor
                )
            }

            else -> {
                val binding = DataBindingUtil.inflate<SeriesItemBinding>(
                    inflater,
                    R.layout.itemview_edit_serie,
                    parent,
                    false
                )
                binding.themeColor = bindingVariable
                // Passes null as the second argument and bindingVariable as the theme color.
                SerieTypesViewHolder(
                    binding,
                    null,
                    false,
                    bindingVariable
                )
            }
        }
    }
}
