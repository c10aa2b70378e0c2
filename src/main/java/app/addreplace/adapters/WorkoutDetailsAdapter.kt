/*
 * Feeds a RecyclerView that shows one exercise's workout details. The rows are a header with the
 * exercise data and execution controls, then one row per entry of
 * braroViaData.memberWorkoutDetails, then an add-series row for workout types 5..7, and finally an
 * observations footer. getItemCount and getItemViewType fix the layout by position, and
 * onCreateViewHolder builds the matching holder and remembers the latest header and footer.
 * onBindViewHolder styles each row and attaches click listeners that report to the
 * WorkoutDetailsFragment passed as actions. The editable, hideControls and showDelete flags decide
 * which buttons are shown, tinted gray or routed to locked listeners.
 */
package app.addreplace.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import blocking.BlockingClickListener
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import app.databinding.AddNewElementBinding
import databinding.ContentWorkoutDetailsFooterBinding
import databinding.ContentWorkoutDetailsHeaderBinding
import app.databinding.SeriesItemBinding
import dispatch.ClickDispatcher
import filters.FilterClickListener
import locked.LockedActionClickListener
import app.dialog.MultiActionClickListener
import app.training.SearchTextWatcher
import workoutdetails.SerieActionClickListener
import workoutdetails.SerieEditListenerHelper
import workoutdetails.SerieEditViewHolder
import app.training.BraroViaViewHolder
import app.training.SerieTypesViewHolder
import app.training.ExerciseViewHolder
import app.training.TabSelectionListener

/**
 * Rows are laid out by position: 0 is the header, 1..n are the n member workout details, then the
 * add-series row for workout types 5..7, and the observations footer last. Every bind reads
 * braroViaData, executions and exercise as they are at that moment.
 */
class WorkoutDetailsAdapter(
    private val editable: Boolean,
    private val title: String,
    private val exercise: Exercise,
    private val executions: Array<Execution>,
    private val series: Array<HistoricalSession>,
    val braroViaData: BraroViaData?,
    private val actions: WorkoutDetailsFragment,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData?,
    private val childFragmentManager: FragmentManager,
    private val hideControls: Boolean,
    private val showDelete: Boolean,
    @param:ColorInt @field:ColorInt private val themeColor: Int,
    private val seriesLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * headerHolder always holds the most recent header created. footerHolder
     * always holds the most recent footer created.
     */
    private var headerHolder: SerieEditViewHolder? = null
    private var footerHolder: ExerciseViewHolder? = null
    /**
     * Holds one TabSelectionListener per footer holder, created and registered only on that
     * holder's first bind, so rebinding a recycled footer never stacks a second tab listener.
     */
    private val footerTabListeners = mutableMapOf<ExerciseViewHolder, TabSelectionListener>()
    /**
     * Holds one SearchTextWatcher per footer holder and reuses it across binds, so the same
     * instance that was added to the text field can later be removed from it.
     */
    private val footerSearchWatchers = mutableMapOf<ExerciseViewHolder, SearchTextWatcher>()

    // What the series editor reads back: the exercise and its executions, the observation's
    // footer and the header with the video.
    val itemDetail: Exercise get() = exercise
    val detailExecutions: Array<Execution> get() = executions
    /**
     * Both are null until the adapter has created a footer or a header, so readers must handle
     * null.
     */
    val observationHolder: ExerciseViewHolder? get() = footerHolder
    val videoHolder: SerieEditViewHolder? get() = headerHolder
    /**
     * The order of checks matters: position 0 is always the header, even when it is also the last
     * row. That happens with a single row, when braroViaData is null and the type is outside 5..7.
     */
    override fun getItemViewType(position: Int): Int {
        var type = TYPE_SERIE
        if (position == 0) {
            type = TYPE_HEADER
        } else if (position == itemCount - 1) {
            type = TYPE_FOOTER_REGISTRY
        } else {
            exercise.let {
                // The add-series row sits just before the footer, at itemCount - 2; for other
                // workout types -1 makes the comparison never match. Example: type 6 with 3
                // details gives itemCount 6, so position 4 is the add row and position 5 the
                // footer.
                if (position ==(if (it.idTypeWorkout in 5..7) itemCount - 2 else -1)){
                    type = TYPE_FOOTER_ADDITION
                }
            }

        }
        return type
    }

    override fun getItemCount(): Int {
        // Header, series and footers; the add-series row only for workout types 5..7
        return (if ((exercise.idTypeWorkout in 5..7).xor(true).xor(true)) 1 else 0) + 1 + (braroViaData?.let {
            it.memberWorkoutDetails?.size?.plus(
                1
            ) ?: 0
        } ?: run {
            0
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // hideGif mirrors showDelete and is passed to the header, footer and series holders alike.
        val hideGif = showDelete

        return when (viewType) {
            TYPE_HEADER -> {
                SerieEditViewHolder(
                    ContentWorkoutDetailsHeaderBinding.inflate(inflater, parent, false)
                        .apply { this.themeColor = this@WorkoutDetailsAdapter.themeColor },
                    hideGif, false, themeColor
                ).also {
                    headerHolder = it
                }
            }
            TYPE_FOOTER_REGISTRY -> ContentWorkoutDetailsFooterBinding.inflate(
                inflater, parent, false
            ).apply { this.themeColor = this@WorkoutDetailsAdapter.themeColor }.let { footerBinding ->
                ExerciseViewHolder(
                    braroViaData?.observation, footerBinding, hideGif
                ).also {
                    footerHolder = it
                }
            }
            TYPE_FOOTER_ADDITION -> {
                BraroViaViewHolder(
                    braroViaData,
                    AddNewElementBinding.inflate(inflater, parent, false),
                    showDelete, themeColor, seriesLimit
                )
            }
            else -> {
                SerieTypesViewHolder(
                    SeriesItemBinding.inflate(inflater, parent, false).apply {
                        this.themeColor = this@WorkoutDetailsAdapter.themeColor
                    },
                    childFragmentManager, hideGif, themeColor
                )
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on position, so each branch trusts
     * onCreateViewHolder to have paired the class with the right row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serieData = braroViaData

        if (holder is SerieEditViewHolder) {
            // Nothing is bound without series data. The header date comes from the first detail,
            // and is empty while memberWorkoutDetails is.
            if (serieData == null) return
            holder.bindSerieItems(
                title,
                exercise,
                actions,
                hideControls,
                serieData.memberWorkoutDetails.firstOrNull()?.datePerformed.orEmpty(),
                timeZoneData,
                regionalConfig,
                series,
                executions,
                false
            )
            val binding = holder.binding
            val addSerie = binding.intervalButton
            // The interval button is shown only when controls are not hidden and the workout type
            // is 5..7. INVISIBLE, rather than GONE, keeps its space in the header layout.
            if (!hideControls) {
                if (exercise.idTypeWorkout in 5..7) {
                    addSerie.visibility = View.VISIBLE
                    addSerie.setOnClickListener(ClickDispatcher(16, actions))
                } else {
                    addSerie.visibility = View.INVISIBLE
                }
            } else {
                addSerie.visibility = View.INVISIBLE
            }
            val listSeries = executions
            // The execution button is configured only when there are executions. With an empty
            // array its tint, listener and visibility stay as they were.
            if (listSeries.isNotEmpty()) {
                // When editable, the button gets the corporate tint and the series edit helper.
                // Otherwise it gets a gray tint and a FilterClickListener with code 9.
                if (editable) {
                    binding.executionsButton.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.corporate_color
                        )
                    )
                    binding.executionsButton.setOnClickListener(
                        SerieEditListenerHelper(
                            holder,
                            childFragmentManager,
                            listSeries,
                            actions
                        )
                    )
                } else {
                    binding.executionsButton.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.gray_edit_parameters_active
                        )
                    )
                    binding.executionsButton.setOnClickListener(FilterClickListener(9, actions))
                }
                // The holder's showDelete flag removes the button from the layout entirely.
                binding.executionsButton.visibility = if (holder.showDelete) View.GONE else View.VISIBLE
            }
        } else if (holder is ExerciseViewHolder) {
            holder.bindExercise(exercise)

            val sportsBinding = holder.binding
            // Falls back to a placeholder string when exercise.observations is null or empty.
            sportsBinding.tvObservations.text = if (!exercise.observations.isNullOrEmpty()) {
                exercise.observations ?: ""
            } else {
                holder.itemView.context.getString(R.string.txt_not_observations_exercise)
            }
            val tabs: TabLayout = sportsBinding.tabLayoutTabsFragment
            // The watcher is fetched before the enabled check so that both branches can detach the
            // same instance.
            val searchListener = footerSearchWatchers.getOrPut(holder) { SearchTextWatcher(holder, actions) }
            footerTabListeners.getOrPut(holder) {
                TabSelectionListener(holder).also { tabs.addOnTabSelectedListener(it) }
            }
            val filterNote = sportsBinding.etBraroViaObserver
            val filterNoteContainer = sportsBinding.observerOverlay

            // An enabled footer shows the overlay, which takes clicks through
            // BlockingClickListener(2). It also detaches the watcher, hides the observer footer
            // and clears the hint.
            if (holder.isEnabled) {
                filterNoteContainer.visibility = View.VISIBLE
                filterNoteContainer.setOnClickListener(BlockingClickListener(2))
                filterNote.removeTextChangedListener(searchListener)

                sportsBinding.observerFooter.visibility = View.GONE
                filterNote.hint = ""
            } else {
                filterNoteContainer.visibility = View.GONE
                filterNoteContainer.setOnClickListener(null)
                // Removing the watcher before adding it keeps exactly one registration, however
                // often the row is rebound.
                filterNote.removeTextChangedListener(searchListener)
                filterNote.addTextChangedListener(searchListener)
            }


        } else if (holder is BraroViaViewHolder) {
            val layout = holder.binding
            layout.label.text = holder.itemView.context.getString(R.string.btn_txt_add_series)

            val addSerie = layout.addButton
            // When editable, the add button uses the holder's theme and accent colors and a
            // MultiActionClickListener with code 10. Otherwise it gets a gray background and a
            // LockedActionClickListener with code 7, and its image tint is left as set before.
            if (editable) {
                addSerie.backgroundTintList = ColorStateList.valueOf(holder.themeColor)
                addSerie.imageTintList = ColorStateList.valueOf(holder.colorAccent)
                addSerie.setOnClickListener(MultiActionClickListener(holder, 10, actions))
            } else {
                addSerie.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )
                )
                addSerie.setOnClickListener(LockedActionClickListener(7, actions))
            }
            // When holder.isEditable is true, the label, the button and the whole row are hidden.
            val editableView = if (holder.isEditable) View.GONE else View.VISIBLE
            layout.label.visibility = editableView
            addSerie.visibility = editableView
            holder.itemView.visibility = editableView
        } else if (holder is SerieTypesViewHolder) {
            // Series rows also need data; returning early leaves the row as it was last bound.
            if (serieData == null) return
            val type = exercise.idTypeWorkout
            val readOnlyMode = editable
            // Position 1 maps to detail index 0 because the header takes position 0.
            val serie = serieData.memberWorkoutDetails[position - 1]
            val lastPosition = itemCount - 2
            // Negating the xor(true) undoes it, so isTimedMode is simply the 5..7 test.
            val isTimedMode = !(exercise.idTypeWorkout in 5..7).xor(true)
            // For types 5..7, lastTimedPosition works out to the number of details n: itemCount is
            // n + 3, minus 2, minus 1. For other types it is -2.
            val lastTimedPosition = if (isTimedMode) lastPosition - 1 else -2



            holder.setSerieTitle(type, position)
            val isRestTime = type in 5..7
            val layout = holder.binding
             // The action button appears only for types 5..7, on holders whose editable is false,
             // and with at least two details. With 1 detail lastTimedPosition is 1 and the button
             // stays hidden; with 2 details it is 2 and the button is shown.
             if (!isRestTime || holder.editable){
                layout.actionButton.visibility = View.GONE
            } else if (lastTimedPosition < 2) {
                layout.actionButton.visibility = View.GONE
            } else {
                layout.actionButton.visibility = View.VISIBLE
                // readOnlyMode is taken from editable, so true picks the holder's theme color and
                // false picks gray. The same flag goes to the click listener and to bindSerie.
                val iconColor = if (readOnlyMode) holder.themeColor else ContextCompat.getColor(
                    layout.root.context,
                    R.color.gray_edit_parameters_active
                )
                layout.actionIcon.imageTintList = ColorStateList.valueOf(iconColor)
                layout.actionText.setTextColor(iconColor)
                layout.actionButton.setOnClickListener(SerieActionClickListener(readOnlyMode, actions, serie))
            }
            // Runs for every series row, whichever branch set the action button.
            holder.bindSerie(
                type,
                serie, readOnlyMode, regionalConfig, timeZoneData, actions
            )
        }
    }

    /**
     * The codes only need to be distinct. onCreateViewHolder sends TYPE_SERIE, and any other
     * unlisted code, to the series holder.
     */
    companion object {
        const val TYPE_HEADER: Int = 1
        const val TYPE_SERIE: Int = 4
        const val TYPE_FOOTER_REGISTRY: Int = 2
        const val TYPE_FOOTER_ADDITION: Int = 3
    }
}
