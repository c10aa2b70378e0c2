/*
 * Shows a workout resume as a list. Position 0 is a header with the routine's name, its goal image
 * loaded through Glide and a back button. Every later position shows one session from listSessions
 * with a status icon, a duration in minutes, its session number and its completion date. A back
 * press calls actions.onReset, and a tap on a session row calls actions.onProgress with that
 * session's list index. Constructing the adapter also records in firstActiveIndex the row of the
 * first session that is not completed.
 */
package app.addreplace.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import com.zalnerix.common.ui.ToolbarComponent

import app.ui.bindings.SessionBinding
import app.workout.callbacks.ProgressTracker
import holders.ResumeHeaderHolder
import holders.SessionItemHolder

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

class WorkoutResumeAdapter(
    private val resume: MemberWorkoutResume,
    private val listSessions: List<MemberWorkoutSession>,
    actions: ProgressTracker,
    private val formatDate: String,
    private val fallbackImageUrl: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val actions: ProgressTracker = actions

    /**
     * Adapter position (list index plus one) of the first session whose sessionState is not 0;
     * states 0, 0, 2 give 3, and the value stays 0 if every session is completed or the list is
     * empty.
     */
    internal var firstActiveIndex = 0

    init {
        for (i in listSessions.indices) {
            if (listSessions[i].sessionState != 0) {
                firstActiveIndex = i + 1
                break
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ResumeHeaderHolder) {
            val binding = holder.binding
            with(binding) {
                (header as ToolbarComponent).toolbarBinding.backButton.setOnClickListener { actions.onReset() }
                val context = root.context
                subtitle.text = context.getString(R.string.txt_my_routine)
                val goalFile: String? = resume.urlImageGoal
                val image = container as AppCompatImageView
                val bgPhoto: String? = resume.urlImageGoalBackground
                // The background image, or the holder's fallbackImageUrl when it is null, loads as
                // a thumbnail shown until goalFile arrives; DiskCacheStrategy.ALL keeps both
                // original and transformed images on disk.
                Glide.with(image)
                    .load(goalFile)
                    .thumbnail(
                        Glide.with(image).load(
                            bgPhoto ?: holder.fallbackImageUrl
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image)
                val goal = resume.nameWorkout
                title.text = goal
                title.visibility = View.VISIBLE
            }
        } else {
            holder as SessionItemHolder
            // Row positions start at 1 because of the header, so position 1 is listSessions[0].
            val session = listSessions[position - 1]
            val status = session.sessionState
            val itemView = holder.itemView
            with(holder.binding) {
                // Completed sessions show totalTimeSessionMade and all others show
                // totalTimeSession, both converted to minutes.
                if (status == 0) { //Completed
                    (header as ImageView).setImageResource(R.drawable.ic_check_circle)
                    // mutate gives this drawable its own state, so the green tint does not reach
                    // other uses of ic_check_circle.
                    val drawable = (header as ImageView).drawable.mutate()
                    DrawableCompat.setTint(
                        drawable, ContextCompat.getColor(root.context, R.color.status_green)
                    )
                    val text = itemView.context.getString(
                        R.string.txt_session_training_duration,
                        parseCrudTime(session.totalTimeSessionMade)
                    )
                    title.text = text
                } else {
                    (header as ImageView).setImageResource(R.drawable.ic_round)
                    val text = itemView.context.getString(
                        R.string.txt_session_training_duration,
                        parseCrudTime(session.totalTimeSession)
                    )
                    title.text = text
                }
                val value = root.context.getString(R.string.txt_sessions_enumerator, session.numberSession)
                subtitle.text = value
                val dateComplete = session.dateCompleted
                if (dateComplete != null) {
                    // dateCompleted must start with the yyyy-MM-dd'T'HH:mm:ss pattern; parse
                    // ignores any trailing text, such as fractional seconds, and a mismatch throws
                    // ParseException out of this bind.
                    val srcDf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    val df = SimpleDateFormat(formatDate)
                    val formattedDate = df.format(srcDf.parse(dateComplete))
                    val dateText =
                        root.context.getString(R.string.txt_validate_to_date, formattedDate)
                    (container as TextView).text = dateText
                } else {
                    (container as TextView).text = null
                }
                // The captured position becomes a listSessions index for onProgress.
                itemView.setOnClickListener {
                    actions.onProgress(position - 1)
                }
            }
        }
    }

    // Converts an "HH:mm:ss" duration into whole minutes, 0 when it can't be read
    private fun parseCrudTime(time: String): Int {
        // Seconds are dropped, so 01:25:40 gives 85. Parsing and Calendar both use the default
        // time zone, so the hour read back is the one written; lenient parsing wraps 25:00:00 to
        // hour 1, which gives 60.
        val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return try {
            val date = format.parse(time)
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            } else {
                0
            }
        } catch (e: ParseException) {
            0
        }
    }

    override fun getItemCount(): Int {
        // One row per session plus the header row.
        return listSessions.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the header holder receives fallbackImageUrl, which onBindViewHolder reads back for
        // the thumbnail.
        return if (viewType == TYPE_HEADER) {
            val binding = SessionBinding.inflateSessions(LayoutInflater.from(parent.context), parent)
            ResumeHeaderHolder(binding, fallbackImageUrl)
        } else {
            val binding = SessionBinding.inflateCardSession(LayoutInflater.from(parent.context), parent)
            SessionItemHolder(binding)
        }
    }

    companion object {
        /**
         * Header rows are type 0 and session rows are type 1.
         */
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

}
