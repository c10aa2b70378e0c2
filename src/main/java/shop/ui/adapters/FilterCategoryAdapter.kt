/*
 * Lists a category's sub-categories as plain CheckBoxes built in code. The adapter keeps the
 * checked ones in its own set and reports each check or uncheck to a FilterAdapterListener.
 */
package shop.ui.adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

/** What the filter list reports: a sub-category checked (with its name) or unchecked. */
interface FilterAdapterListener {
    fun onFilterRemoved(filter: ShopCategoryItemDto)
    fun onFilterAdded(e: Pair<ShopCategoryItemDto, String>)
}

/**
 * The sub-categories of a shop category, one check box each.
 */
class FilterCategoryAdapter(
    private val filters: List<ShopCategoryItemDto>,
    private val listener: FilterAdapterListener
) : RecyclerView.Adapter<FilterCategoryAdapter.FilterViewHolder>() {

    class FilterViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * Checked state lives here rather than in the recycled views, so a rebound row shows whether
     * its filter was ticked; the set starts empty.
     */
    private val selected = mutableSetOf<ShopCategoryItemDto>()

    override fun getItemCount() = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        // The old listener is removed before isChecked is set; otherwise restoring a recycled
        // box's state would fire the previous row's callback and report a change the member did
        // not make.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = filter.name
        holder.checkBox.isChecked = filter in selected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(filter) else selected.remove(filter)
            if (checked) listener.onFilterAdded(filter to filter.name) else listener.onFilterRemoved(filter)
        }
    }
}
