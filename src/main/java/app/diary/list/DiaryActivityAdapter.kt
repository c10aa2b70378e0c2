/*
 * Fills a RecyclerView with diary activities from listActivities, one row per entry.
 * onCreateViewHolder inflates item_diary_activity, finds its five child views by id and wraps them
 * with the FrameLayout root in a ButtonToolbarBinding, giving each holder the shared
 * navController. onBindViewHolder then writes the entry's title, date, hour, image and action text
 * into those views and picks the row's click listener from the entry's action id. Binding needs a
 * non-null timeZone, since its IANA zone feeds both the date and the hour formatting.
 */
package app.diary.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonToolbarBinding
import app.dialog.MultiActionClickListener
import app.holders.PrimaryClickListener
import app.holders.SecondaryClickListener
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import livedata.LocaleUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class DiaryActivityAdapter(
    val listActivities: DiaryActivityData,
    val navController: NavController,
    val timeZone: TimeZoneData?,
    val formatString: String
) : RecyclerView.Adapter<DiaryActivityViewHolder>() {

    override fun getItemCount(): Int {
        return listActivities.size
    }

    override fun onBindViewHolder(holder: DiaryActivityViewHolder, position: Int) {

        // getItemCount returns listActivities.size, so the positions the RecyclerView passes here
        // stay within the list.
        val targetItem = listActivities[position]

        with(holder.binding){

            (thirdView as TextView).text = targetItem.name

            // The !! throws a NullPointerException when the adapter was built without a time zone;
            // after it, timeZone is smart-cast, so the hour line below needs no second check.
            textView.text =  ViewUtilsBase.formatLocalizedDate(
                targetItem.date, holder.itemView.context.getString(R.string.txt_format_date), timeZone!!.zoneIana, LocaleUtils.localeNames(rootView.context))

            (firstView as TextView).text = ViewUtilsBase.formatTime(
                targetItem.date, holder.itemView.context.getString(R.string.txt_format_hour), timeZone.zoneIana)

            // Each row sets its image on both branches, so a recycled holder never keeps the
            // previous entry's picture: null or empty urls show the bundled nofoto drawable, and
            // others load the url with both source and result cached on disk.
            if (targetItem.urlImage.isNullOrEmpty()) {
                Glide.with(imageView).load(R.drawable.nofoto).into(imageView)
            } else {
                Glide.with(imageView)
                    .load(targetItem.urlImage)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

            (secondView as TextView).text =
                if (targetItem.action == DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id) {
                    // Only wait-queue entries reach this check; a null wait text falls back to the
                    // txt_in_wait_queue string, while an empty one is shown as it is.
                    if (targetItem.orderBookingWaitText == null) {
                        holder.itemView.context.getString(R.string.txt_in_wait_queue)
                    } else {
                        targetItem.orderBookingWaitText
                    }
                } else {
                    holder.itemView.context.getString(R.string.txt_show_reservation)
                }

            // Each branch replaces the row's listener, which matters because holders are reused;
            // an action id that matches none of the branches sets nothing, so the row keeps
            // whatever listener it had before.
            when (targetItem.action) {

                DiaryActivityActions.ACTIVITY.id,
                DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id -> {
                    rootView.apply {
                        // An empty listener still makes the row clickable but discards any
                        // listener left from a previous entry.
                        setOnClickListener { }
                    }
                }

                DiaryActivityActions.INDUCTION_TASK.id -> {

                    rootView.apply {
                        setOnClickListener(
                            MultiActionClickListener(targetItem, 4, holder)
                        )
                    }

                }

                DiaryActivityActions.SERVICE.id -> {

                    // Replaces any listener left from a previous row; tapping this row does nothing.
                    rootView.setOnClickListener { }

                    // PENDING (MessageClickListener's (item, type, holder) form, which FitQuestAdapter (8) and WeightHistoryAdapter (9) call too, is in no file; the written MessageClickListener is the chat's (holder, message)): the call below is restored when it is.
                    //rootView.apply {
                    //    setOnClickListener(
                    //        MessageClickListener(targetItem, 3, holder)
                    //    )
                    //}

                }

                DiaryActivityActions.ACTIVITY_TO_WEB.id -> {

                    // holder.itemView is the binding's rootView, because the holder passes
                    // binding.rootView to RecyclerView.ViewHolder, so this targets the same view
                    // as the other branches.
                    holder.itemView.apply {
                        setOnClickListener(
                            PrimaryClickListener(targetItem, 3, holder)
                        )
                    }
                }

                DiaryActivityActions.VIDEO_CALL_DIARY.id -> {
                    holder.itemView.setOnClickListener(
                        SecondaryClickListener(targetItem, 5, holder)
                    )
                }


            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryActivityViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_diary_activity, parent, false)

        // Tracks the id of the first child view that could not be found
        var missingId = R.id.iv_diary_item_diary_activity_image
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_diary_item_diary_activity_image) as AppCompatImageView?
        if (imageView != null) {
            // Each successful lookup moves missingId to the next id before searching, so when a
            // lookup fails missingId names that view; with image and date found but hour absent,
            // for example, the error reports tv_diary_item_diary_activity_hour.
            missingId = R.id.tv_diary_item_diary_activity_date
            val titleView = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_diary_activity_date) as TextView?
            if (titleView != null) {
                missingId = R.id.tv_diary_item_diary_activity_hour
                val firstView = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_diary_activity_hour) as TextView?
                if (firstView != null) {
                    missingId = R.id.tv_diary_item_diary_activity_text_action
                    val secondView = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_diary_activity_text_action) as TextView?
                    if (secondView != null) {
                        missingId = R.id.tv_diary_item_diary_activity_title
                        val thirdView = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_diary_activity_title) as TextView?
                        if (thirdView != null) {

                            // The cast throws a ClassCastException if the layout's root is not a
                            // FrameLayout.
                            val rootView = view as FrameLayout

                            return DiaryActivityViewHolder(
                                ButtonToolbarBinding(rootView, imageView, titleView, firstView, secondView, thirdView),
                                navController
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
