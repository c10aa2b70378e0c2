/*
 * Shows a routine as a header row followed by one card per session. The view type is 0 for
 * position 0 and 1 for every other position, and onBindViewHolder dispatches on the holder class
 * created for each type. The header loads the routine's background picture and wires the back
 * button. Session rows show their number and report taps with their adapter position.
 */
package app.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.OnClickListener
import app.ui.bindings.SessionBinding
import app.workout.callbacks.ProgressTracker
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.obsalin.fragment.RoutineSessionCallbacks
import session.SessionHeaderViewHolder
import session.SessionViewHolder
import ui.adapters.AdapterClickListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class RoutineSessionAdapter(
    actions: RoutineSessionCallbacks,
    private val workoutSession: RoutineSession,
    private val title: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callbacks are held as a ProgressTracker, which is the type the header's back-button
     * listener receives.
     */
    internal val actions: ProgressTracker = actions

    override fun getItemCount(): Int {
        // One header row plus the sessions: 4 sessions give 5 rows, with positions 1 to 4 showing
        // sessions[0] to sessions[3].
        return workoutSession.sessions.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SessionHeaderViewHolder -> holder.binding.apply {
                (leadingView as ToolbarComponent).toolbarBinding.backButton.setOnClickListener(
                    OnClickListener(19, actions)
                )
                subtitle.text = (rootLayout as LinearLayout).context.getString(R.string.txt_routine)
                // imageGoalBackground is the main image. The thumbnail uses
                // urlImageGoalBackground, or the holder's defaultImage when that is null, and
                // onCreateViewHolder sets defaultImage to the adapter's title.
                workoutSession.imageGoalBackground.let {
                    with(imageTraining as AppCompatImageView) {
                        Glide.with(this)
                            .load(it)
                            .thumbnail(
                                Glide.with(this)
                                    .load(
                                        workoutSession.urlImageGoalBackground
                                            ?: holder.defaultImage
                                    )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(this)
                    }
                }
                // Inside apply, title resolves to the binding's view, not to the adapter's title
                // string.
                title.text = workoutSession.objetiveDescription
            }

            is SessionViewHolder -> holder.binding.apply {
                // Minus one skips the header row.
                val session = workoutSession.sessions[position - 1]
                subtitle.text = holder.itemView.context.getString(
                    R.string.txt_sessions_enumerator,
                    session.numberSession
                )
                (leadingView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable((rootLayout as CardView).context, R.drawable.ic_round)
                )
                // The listener gets the adapter, the adapter position and code 3.
                holder.itemView.setOnClickListener(
                    AdapterClickListener(
                        this@RoutineSessionAdapter, position, 3
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // The adapter's title becomes defaultImage, the fallback thumbnail model used on
                // bind.
                SessionHeaderViewHolder(
                    binding = SessionBinding.inflateSessions(inflater, parent),
                    defaultImage = title
                )
            }

            else -> {
                SessionViewHolder(
                    binding = SessionBinding.inflateCardSession(inflater, parent)
                )
            }
        }
    }
}
