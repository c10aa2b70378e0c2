package shop.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import shop.databinding.HeaderCategoryShopBinding
import shop.filter.ui.FilterCategoryDialog
import shop.filter.ui.OrderByDialog

/**
 * The header row of a category's product list: the search field, the category tabs, the filter
 * card and labels, and the sort order. ShopCategoryAdapter binds it; this holds its listeners and
 * opens the filter and order dialogs.
 */
class HeaderViewHolder(
    val binding: HeaderCategoryShopBinding,
    val listener: ShopCategoryListener,
    val filterState: CategorySelection,
    val categories: ShopCategoriesDto,
    private val orderListener: OrderByDialog.OnOrderSelectedListener,
    private val filterListener: FilterCategoryDialog.OnFilterChangedListener,
    private val fragmentManager: FragmentManager,
    val currency: Currency
) : RecyclerView.ViewHolder(binding.root) {

    /** Tabs are added on the first bind only. */
    var setupTabs = true

    /** Clearing the search field leaves the search. */
    val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty() && filterState.searchMode.searchText.isNotEmpty()) listener.onQueryChanged("")
        }
    }

    /** The keyboard's search action searches the text typed. */
    val actionSearch = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            listener.onQueryChanged(view.text.toString())
            true
        } else false
    }

    /** A tab picks its category. */
    val tabTypeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            categories.categories.getOrNull(tab.position)?.let(listener::onCategoryClick)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /** The sub-categories of the category shown, to filter by; nothing without a category. */
    fun showFilters() {
        val category = filterState.category ?: return
        FilterCategoryDialog().apply {
            categorySelected = category
            listener = filterListener
        }.show(fragmentManager, "FILTER_CATEGORY_DIALOG")
    }

    fun showOptions() = showFilters()

    /** The order dialog; once an order is chosen the same button resets it. */
    fun showOrders() {
        if (filterState.order != null) {
            filterState.order = null
            listener.onOrderChange()
        } else {
            OrderByDialog().apply { listener = orderListener }.show(fragmentManager, "ORDER_BY_DIALOG")
        }
    }

    /** All the filter labels, or the first two while collapsed. */
    fun showFilterLabels(labels: List<String>, expanded: Boolean) {
        binding.tvTxtFiltered.text = (if (expanded) labels else labels.take(2)).joinToString("\n")
        binding.imgSeeMore.rotation = if (expanded) 180f else 0f
    }

    /** While searching, the header shows the search field and the results' title only. */
    fun search() {
        binding.tabLayout.visibility = View.GONE
        binding.cardFilter.card.visibility = View.GONE
        binding.txtFiltered.visibility = View.GONE
        binding.txtHHighLights.visibility = View.GONE
        binding.rvHighlights.visibility = View.GONE
        binding.txtSortBy.visibility = View.GONE
        binding.txtOrderSelected.visibility = View.GONE
        binding.txtOrderSelectedIcon.visibility = View.GONE
        binding.txtFilterResults.text = filterState.searchMode.searchText
    }
}
