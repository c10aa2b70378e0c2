/*
 * Shows a reorderable list of workout items under a header row at position 0, with every view
 * built in code. Adapter position p above 0 maps to visibleItems[p - 1]. items is a getter over
 * that same list, so it reflects any swaps made on visibleItems. The header's close button calls
 * finish, and what that does is left to the caller.
 */
package workout.reorder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/**
 * The rows of a reorder screen: a header (the screen's hint and a close button) and then one row
 * a workout item, in visibleItems' order. The activity's ItemTouchHelper swaps visibleItems and
 * moves the rows; items is the same list, read when the new order is kept.
 */
class WorkoutReorderAdapter(
    private val title: String,
    dataList: List<WorkoutItem>,
    val regionalConfig: RegionalConfigurationDataSettings,
    private val defaultSpan: Int,
    private val finish: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A new list copied from dataList, so reordering here never changes the caller's list.
     */
    val visibleItems: MutableList<WorkoutItem> = ArrayList(dataList)
    /**
     * A getter rather than a snapshot: each read returns the current order.
     */
    val items: List<WorkoutItem> get() = visibleItems

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * One extra row for the header, so an empty dataList still shows the header.
     */
    override fun getItemCount(): Int = visibleItems.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 16 dp turned into pixels with the screen density; for example, a density of 3.0 gives 48
        // px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        if (viewType == HEADER) {
            val header = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Width 0 with weight 1 lets the title take all the space the close button leaves.
            header.addView(TextView(context).apply { text = title }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(ImageButton(context).apply {
                setImageResource(R.drawable.ic_close)
                contentDescription = context.getString(R.string.btn_txt_cancel)
                setOnClickListener { finish() }
            })
            return HeaderViewHolder(header)
        }
        return ItemViewHolder(TextView(context).apply {
            // defaultSpan caps the number of text lines in each item row.
            maxLines = defaultSpan
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ItemViewHolder) return
        // Position 0 is the header, so item rows are shifted by one: position 1 shows
        // visibleItems[0].
        val item = visibleItems[position - 1]
        // An item that is a WorkoutExerciseItem shows its title; any other item falls back to
        // name.
        holder.text.text = (item as? WorkoutExerciseItem)?.title ?: item.name
    }

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
