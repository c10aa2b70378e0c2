/*
 * Lists one exercise's session history. Position 0 is a header showing the exercise name, and each
 * later position shows one entry of sessionHistoryList: a month name followed by one clickable row
 * per group of that month's sessions. Within a month, sessions are grouped by idDetail, each group
 * is labelled with the formatted date of its newest session, and groups are ordered newest first.
 * Tapping a row hands the exercise and that group's sessions to the listener. View holders are
 * bound by hand in onCreateViewHolder, and the item color passes from the constructor through
 * SessionViewHolder.variableId into every row.
 */
package app.addreplace.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.training.trainingsession.fragment.ExerciseHistoryListener

import app.binding.IconButtonBinding
import app.shop.binding.IncludeHolderBinding
import utils.getMonthNames
import app.view.compat.ViewUtilsBase
import app.databinding.BaseDateHeaderBinding
import android.view.View
import androidx.viewbinding.ViewBindings

class SessionHistoryAdapter(
    private val context: Context,
    private val sessionHistoryList: HistoricalSessionsList,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val exercise: Exercise,
    listener: ExerciseHistoryListener,
    private val timeZoneData: TimeZoneData,
    private val itemColor: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor takes an ExerciseHistoryListener, which must be a SessionGroupListener for
     * this assignment to compile; only onGroupClick is used.
     */
    private val listener: SessionGroupListener = listener

    /**
     * Row 0 is the header; every other row maps to sessionHistoryList[position - 1], matching the
     * extra row counted in getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_DATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null exercise name shows as empty text.
        if (holder is BindingViewHolder) {
            (holder.binding.divider as TextView).text = exercise.exercise.orEmpty()
        } else if (holder is SessionViewHolder) {
            val monthSessions = sessionHistoryList[position - 1]
            val months: ArrayList<String> = ArrayList()
            // month is 1-based: month 1 shows the first name returned by getMonthNames, and month
            // 12 the twelfth.
            months.addAll(getMonthNames(holder.context))
            (holder.binding.card as TextView).text = months[monthSessions.month - 1]

            val containerView = holder.binding.icon as LinearLayout
            // Recycled holders still carry the previous month's group rows, which would pile up
            // without clearing.
            containerView.removeAllViews()
            // Sessions of the same exercise detail are grouped together
            val groups =
                ArrayList<Pair<Long?, ArrayList<HistoricalSession>>>()
            // Sorting before grouping keeps each group's list newest first, so first() is its
            // latest session for both the label and SessionGroupComparator.
            val sessions = monthSessions.sessions.sortedWith(SessionDateComparator())
            sessions.forEach {
                // Sessions with the same idDetail join one group in first-seen order; for idDetail
                // values 7, 3, 7 the result is group 7 with two sessions, then group 3 with one.
                val group = groups.find { (id) -> id == it.idDetail.toLong() }
                if (group == null) {
                    groups.add(Pair(it.idDetail.toLong(), arrayListOf(it)))
                } else {
                    group.second.add(it)
                }
            }
            // Each group is created with one session, so first() in the comparator never sees an
            // empty list.
            groups.sortedWith(SessionGroupComparator()).forEach {
                val date = ViewUtilsBase.parseDate(it.second.first().dateCompleted)
                val formattedDate = ViewUtilsBase.formatDate(date, regionalConfig.date, timeZoneData.timeZoneByIana)
                val data = SessionGroup(
                    date = formattedDate,
                    exercise = exercise,
                    sessionsGroup = it,
                    listener = listener,
                    itemColor = holder.variableId
                )
                // Inflated without a parent; addView below attaches it to the container.
                val groupView = BaseDateHeaderBinding.inflate(
                    LayoutInflater.from(holder.binding.root.context),
                    null,
                    false
                )
                // The click hands over the whole group, newest session first.
                groupView.root.setOnClickListener {
                    data.listener.onGroupClick(data.exercise, data.sessionsGroup.second)
                }
                groupView.setTextColor(holder.variableId)
                groupView.dateText.text = formattedDate
                containerView.addView(groupView.root)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields the header row alone.
        return sessionHistoryList.size + 1 // Header row
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than TYPE_HEADER builds a month row.
        if (viewType != TYPE_HEADER) {
            val view = inflater.inflate(R.layout.itemview_header_session_history, parent, false)
            // missingId advances before each lookup, so the exception names the first child view
            // that was not found.
            var missingId = R.id.container_header
            val containerHeader = ViewBindings.findChildViewById<View>(view, R.id.container_header) as ConstraintLayout?
            if (containerHeader != null) {
                missingId = R.id.ly_contents
                val lyContents = ViewBindings.findChildViewById<View>(view, R.id.ly_contents) as LinearLayout?
                if (lyContents != null) {
                    missingId = R.id.tv_series_name
                    val tvSeriesName = ViewBindings.findChildViewById<View>(view, R.id.tv_series_name) as TextView?
                    if (tvSeriesName != null) {
                        val binding: IconButtonBinding =
                            IconButtonBinding(view as FrameLayout, containerHeader, lyContents, tvSeriesName)
                        return SessionViewHolder(binding, context, itemColor)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Header rows need only the exercise name view.
        val view = inflater.inflate(R.layout.session_history_header, parent, false)
        val tvExerciseName = ViewBindings.findChildViewById<View>(view, R.id.tv_exercise_name) as TextView?
        if (tvExerciseName == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_exercise_name)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding: IncludeHolderBinding = IncludeHolderBinding(view as FrameLayout, tvExerciseName, 1)
        return BindingViewHolder(binding, context)
    }

    companion object {
        /**
         * Only distinctness matters here, since getItemViewType returns one of these two values.
         */
        const val TYPE_HEADER = 1
        const val TYPE_DATE = 2
    }
}
