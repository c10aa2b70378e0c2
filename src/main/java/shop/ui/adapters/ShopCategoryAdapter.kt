/*
 * Shows a paged list of product pairs under one header row that holds search, category tabs,
 * highlights, filter labels and sort controls. Position 0 is always the header, so every paged
 * item sits one position later, and DiffUtil matches pairs by the ids of both products. The
 * adapter also receives the order and filter dialogs' results, writes them into the shared
 * filterState, and then tells the delegate. Each header bind reads that same filterState to decide
 * which header views to show. Setting itemSearchTrigger moves filterState into search mode.
 */
package shop.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import livedata.OrderType
import shop.databinding.HeaderCategoryShopBinding
import shop.filter.ui.FilterCategoryDialog
import shop.filter.ui.OrderByDialog
import shop.ui.viewholders.ProductRowViewHolder
import kotlin.NoWhenBranchMatchedException

/**
 * filterState is public and mutable, and the header reads it again on every bind, so a replaced or
 * changed filterState shows only after the header is rebound. marginStart and marginEnd reach only
 * the header binding and its filter card.
 */
class ShopCategoryAdapter(
        private val delegate: ShopCategoryListener,
        private val fragmentManager: FragmentManager,
        var filterState: CategorySelection,
        private val categories: ShopCategoriesDto,
        private val currency: Currency,
        private val marginStart: Int,
        private val marginEnd: Int
) :
        PagingDataAdapter<Pair<Product, Product?>, RecyclerView.ViewHolder>(ItemDiffCallback),
        OrderByDialog.OnOrderSelectedListener,
        FilterCategoryDialog.OnFilterChangedListener {

    /**
     * Set from outside and read only when the header binds. Null, or an empty product list, hides
     * both the highlights title and the carousel in PRODUCT_LIST mode.
     */
    var highlights: ShopHighlightsProducts? = null

    /** The text searched; setting it puts the list in search mode (empty text leaves it). */
    var itemSearchTrigger: String
        get() = filterState.searchMode.searchText
        set(value) {
            // The setter only writes inputCategories, while the getter reads
            // searchMode.searchText, so what the getter returns after a set depends on how
            // CategorySelection links the two.
            filterState.inputCategories = Pair(ModeShopAdapterTypeEnum.SEARCHER, value)
        }
    override fun onFiltersChanged(
            selectedFilters: LinkedHashMap<ShopCategoryItemDto, String>,
            selectedNames: ArrayList<String>
    ) {
        // Stores the dialog's choice in three forms: the full map, a copy keyed by id, and the
        // display names. If two keys share an id, mapKeys keeps the later value, so {A(id 7) to x,
        // B(id 7) to y} becomes {7 to y}.
        filterState.filterCategories = selectedFilters
        // The products are filtered by the checked sub-categories' ids.
        filterState.pricesList = LinkedHashMap(selectedFilters.mapKeys { it.key.id })
        filterState.filterLabelsList = selectedNames
        // The delegate is called only after all three fields are written, so a reload it starts
        // sees the new filters.
        delegate.onFilterCategory()
    }

    override fun onOrderSelected(order: OrderType) {
        filterState.order = order
        // Called after the order is stored, so the delegate's reload reads the new order.
        delegate.onOrderChange()
    }

    override fun getItemCount(): Int {
        // One extra slot is added for the header: 10 loaded pairs give a count of 11, and pair i
        // sits at position i + 1.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header at position 0 and type 1 is every product row; onCreateViewHolder
        // switches on these same numbers.
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    /**
     * Two pairs are the same item only when the first ids match and the second ids match, and two
     * null seconds count as a match. Content equality uses Product's equals on both halves.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<Pair<Product, Product?>>() {

        override fun areItemsTheSame(
                oldItem: Pair<Product, Product?>,
                newItem: Pair<Product, Product?>
        ): Boolean {
            return oldItem.first.id == newItem.first.id &&
                    oldItem.second?.id == newItem.second?.id
        }

        override fun areContentsTheSame(
                oldItem: Pair<Product, Product?>,
                newItem: Pair<Product, Product?>
        ): Boolean {
            return oldItem.first == newItem.first &&
                    oldItem.second == newItem.second
        }
    }

    /**
     * Header holders are filled from filterState and highlights, and product rows from the paged
     * item one position earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.apply {
                    // Despite its name, categoryId holds the adapter's whole current filterState,
                    // not an id.
                    val categoryId = this@ShopCategoryAdapter.filterState
                    val highlightsLocal = highlights
                    binding.etxtSearch.apply {
                        setHint(binding.root.context.getString(R.string.txt_search))
                        (binding.etxtSearch.input as TextInputEditText).removeTextChangedListener(
                            searchWatcher
                        )
                        // The watcher is removed before setText and added back after it, so
                        // writing the stored search text into the field does not go through
                        // searchWatcher.
                        setText(categoryId.searchMode.searchText)
                        (binding.etxtSearch.input as TextInputEditText).addTextChangedListener(
                            searchWatcher
                        )
                        setActionSearch(actionSearch)
                    }
                    binding.tabLayout.apply {
                        // The tab listener stays off while tabs are added and selected, so
                        // restoring the selection does not reach tabTypeListener. It is added back
                        // in the cardFilter block below.
                        removeOnTabSelectedListener(tabTypeListener)
                        // Tabs are added only while setupTabs is true. The flag is cleared right
                        // after, so later binds of this holder only reselect a tab.
                        if (holder.setupTabs) {
                            holder.categories.categories.forEach {
                                val tab = newTab()
                                tab.text = it.name
                                this.addTab(tab)
                            }
                        }
                        setupTabs = false
                        // position ends as the index of the first category whose id equals the
                        // selected category's id, or stays -1 if none matches. For example, ids
                        // [3, 8, 8] with selected id 8 give 1.
                        var position = -1
                        holder.categories.categories.forEachIndexed { index, shopCategoryItemDto ->
                            if (position == -1 && shopCategoryItemDto.id == categoryId.category?.id) {
                                position = index
                            }
                        }
                        // For -1, getTabAt returns null, as it does for any index out of range.
                        selectTab(getTabAt(position), true)
                    }

                    this.binding.cardFilter.apply {
                        card.visibility = View.VISIBLE
                        binding.tabLayout.addOnTabSelectedListener(tabTypeListener)
                        imgIcon.setImageResource(R.drawable.ic_filter)
                        txtLabel.text = binding.root.context.getString(R.string.btn_txt_filter_by)
                        card.setOnClickListener { showFilters() }
                    }
                    binding.imgOptions.setOnClickListener { showOptions() }
                    binding.txtSortBy.setOnClickListener { showOrders() }
                    // Only PRODUCT_LIST sets up the rest of the header. SEARCHER hands over to the
                    // holder's search(), and any other mode leaves the views as they are.
                    when (categoryId.searchMode.typeDisplay) {
                        ModeShopAdapterTypeEnum.PRODUCT_LIST -> {
                            binding.ctlHeader.requestFocus()
                            binding.tabLayout.visibility = View.VISIBLE
                            val txtHHighLights = binding.txtHHighLights
                            val rvHighlights = binding.rvHighlights
                            val txtFiltered = binding.txtFiltered
                            val cardFilter = binding.cardFilter
                            // The carousel shows only for non-null highlights with at least one
                            // product. Its title is the holder's category name.
                            if (highlightsLocal != null) {
                                if (highlightsLocal.products.isEmpty()) {
                                    txtHHighLights.visibility = View.GONE
                                    rvHighlights.visibility = View.GONE
                                } else {
                                    // A new LinearLayoutManager and a new HighlightsAdapter are
                                    // created on every bind that reaches this branch.
                                    rvHighlights.setHasFixedSize(true)
                                    rvHighlights.layoutManager = LinearLayoutManager(
                                        itemView.context,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )
                                    txtHHighLights.text = holder.filterState.category?.name
                                    rvHighlights.adapter = HighlightsAdapter(
                                        highlightsLocal,
                                        holder.listener,
                                        holder.currency
                                    )
                                    txtHHighLights.visibility = View.VISIBLE
                                    rvHighlights.visibility = View.VISIBLE
                                }
                            } else {
                                txtHHighLights.visibility = View.GONE
                                rvHighlights.visibility = View.GONE
                            }

                            val selectedOrderType = categoryId.order
                            val filterLabelsTvList = categoryId.filterLabelsList
                            // Filter labels are handled only when the holder's category has
                            // children. Without children, only the separator is hidden, and the
                            // label and card views keep the visibility they already had.
                            if (!holder.filterState.category?.children.isNullOrEmpty()) {
                                // With no labels, the filter card is shown instead of a label
                                // list.
                                if (filterLabelsTvList.isNullOrEmpty()) {
                                    txtFiltered.visibility = View.GONE
                                    cardFilter.card.visibility = View.VISIBLE
                                    binding.ctlSeparator.visibility = View.VISIBLE
                                } else {
                                    // Any labels hide the highlights and replace the filter card
                                    // with the labels joined one per line. For example, [Red,
                                    // Blue, Green] becomes three lines, and since that is more
                                    // than two, the see-more icon is shown.
                                    if (filterLabelsTvList.size > 2) {
                                        var txtFilteredSubList = ""
                                        txtHHighLights.visibility = View.GONE
                                        rvHighlights.visibility = View.GONE
                                        // isExpanded is local to this bind, so each rebind starts
                                        // it at false. The click lambda flips the captured value
                                        // before passing it to showFilterLabels.
                                        var isExpanded = false
                                        filterLabelsTvList.joinToString("\n")
                                            .also { txtFilteredSubList = it }
                                        txtFiltered.visibility = View.VISIBLE
                                        cardFilter.card.visibility = View.GONE
                                        binding.ctlSeparator.visibility = View.VISIBLE
                                        binding.tvTxtFiltered.text = txtFilteredSubList
                                        binding.imgSeeMore.visibility = View.VISIBLE
                                        binding.imgSeeMore.setOnClickListener {
                                            isExpanded = !isExpanded
                                            showFilterLabels(filterLabelsTvList, isExpanded)
                                        }
                                    } else if (filterLabelsTvList.size <= 2) {
                                        var txtFilteredSubList = ""
                                        txtHHighLights.visibility = View.GONE
                                        rvHighlights.visibility = View.GONE
                                        filterLabelsTvList.joinToString("\n")
                                            .also { txtFilteredSubList = it }
                                        txtFiltered.visibility = View.VISIBLE
                                        cardFilter.card.visibility = View.GONE
                                        binding.ctlSeparator.visibility = View.VISIBLE
                                        binding.tvTxtFiltered.text = txtFilteredSubList
                                        binding.imgSeeMore.visibility = View.GONE
                                    }
                                }
                            } else {
                                binding.ctlSeparator.visibility = View.GONE
                            }
                            // Labels follow the declaration order of OrderType; no order selected shows the first one.
                            val orderResId = when (selectedOrderType?.ordinal) {
                                // An ordinal above 3 throws NoWhenBranchMatchedException during
                                // bind, so binding fails for a fifth OrderType constant.
                                null, 0 -> R.string.txt_ascending_price
                                1 -> R.string.txt_descending_price
                                2 -> R.string.txt_order_az
                                3 -> R.string.txt_order_za
                                else -> throw NoWhenBranchMatchedException()
                            }
                            binding.txtOrderSelected.text = itemView.context.getString(orderResId)
                            binding.txtOrderSelected.visibility = View.VISIBLE
                            binding.txtOrderSelectedIcon.visibility = View.VISIBLE
                            // Builds the products label, a space, then the holder's category name.
                            binding.txtFilterResults.text = String.format(
                                "%s %s",
                                itemView.context.getString(R.string.txt_products),
                                holder.filterState.category?.name
                            )
                            // With no order chosen, the button shows the sort prompt; once an
                            // order is set, it shows the reset text.
                            binding.txtSortBy.text = itemView.context.getString(
                                if (categoryId.order == null) R.string.txt_sort_for else R.string.btn_txt_reset
                            )
                            binding.txtSortBy.visibility = View.VISIBLE
                        }
                        ModeShopAdapterTypeEnum.SEARCHER -> {
                            search()
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
            }
            is ProductRowViewHolder -> {
                goToDetail(holder, position)
            }
        }
    }

    /**
     * viewType 0 builds the header with the constructor margins applied to it and to its filter
     * card. The adapter is passed twice; it implements both the OrderByDialog and
     * FilterCategoryDialog listener interfaces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = HeaderCategoryShopBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    this.marginStart = this@ShopCategoryAdapter.marginStart
                    this.marginEnd = this@ShopCategoryAdapter.marginEnd
                }
                binding.cardFilter.apply {
                    marginStart = this@ShopCategoryAdapter.marginStart
                    marginEnd = this@ShopCategoryAdapter.marginEnd
                }
                HeaderViewHolder(
                    binding,
                    delegate,
                    filterState,
                    categories,
                    this@ShopCategoryAdapter,
                    this@ShopCategoryAdapter,
                    fragmentManager,
                    currency
                )
            }
            else -> {
                // RecyclerView passes itself as parent when it creates holders, which is what this
                // cast depends on.
                ProductRowViewHolder(
                    ProductShopRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    ), delegate, currency
                )
            }
        }
    }

    /**
     * Shifts by one for the header, so position 1 binds paged item 0. getItem returns null for a
     * placeholder, and the row is then left unbound. The call also tells Paging that this index
     * was reached, which can start the next page load.
     */
    private fun goToDetail(
            holder: ProductRowViewHolder,
            position: Int,
    ) {
        getItem(position - 1)?.let { product ->
            holder.bind(product)
        }
    }
}
