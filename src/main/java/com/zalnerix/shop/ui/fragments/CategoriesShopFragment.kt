/*
 * Shows a category's products as a paged list whose first row is a highlights header. The category
 * and the full category data come from the fragment arguments, and without category data no
 * adapter is built. Every load goes through getShopProduts, which cancels the previous paging job
 * and starts a new Pager. That Pager's URL, order and filter come from the shared categorySelected
 * object. The highlights observer is attached between resume and pause, and the loading indicator
 * is shown at each load start and hidden only in updateCategorySelectedModel or
 * updatePaginationStatesModel.
 */
package com.zalnerix.shop.ui.fragments

import adapters.CategoriesShopCallbacks
import shop.ui.adapters.CategorySelection
import shop.ui.adapters.ShopCategoryAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import app.shop.binding.FragmentCategoriesShopBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.OrderType
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SearchProductsPagingSourceFactory
import app.shop.data.SearchProductsPagingSource
import app.shop.search.InitSearchCoroutine
import app.shop.search.LoadStateErrorDialog
import extensions.resolveString
import app.shop.viewmodel.CategoriesShopViewModel
import java.util.concurrent.atomic.AtomicBoolean

class CategoriesShopFragment : Fragment(), CategoriesShopCallbacks {

    companion object {
        @JvmField
        val ZERO_VALUE = 0
    }

    //ViewModel
    private val viewModel: CategoriesShopViewModel by viewModel()

    //Binding property
    lateinit var binding: FragmentCategoriesShopBinding

    //Adapter & Categorias
    var productsAdapter: ShopCategoryAdapter? = null
    /**
     * Handle to the running paging collection; it is replaced on each load so only one Pager feeds
     * the adapter.
     */
    private var loadJob: Job? = null
    /**
     * Scroll state saved by reloadCategories and onRetry and restored by
     * updatePaginationStatesModel; onCategoryClick does not refresh it.
     */
    private var recyclerState: Parcelable? = null
    /**
     * Shared mutable filter state. The adapter receives this same object and the highlights
     * observer assigns it as filterState, while getShopProduts reads category, order, prices and
     * search text from it on each load.
     */
    private lateinit var categorySelected: CategorySelection
    private var categoriesData: ShopCategoriesDto? = null

    //Navigation
    private lateinit var navController: NavController

    /**
     * AtomicBoolean, so a value set here is seen at once from any thread; onCategoryClick sets it
     * back to true for a new category.
     */
    val firstLoad = AtomicBoolean(true)

    /**
     * Taken when the fragment object is built, not when its view appears, so onPause measures time
     * from creation.
     */
    private val createdTime = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCategoriesShopBinding.inflate(layoutInflater)
        binding.dimens = viewModel.displayConfig.dimens.primary()
        return binding.root
    }

    /**
     * Rebinds only the header at position 0, with a payload, leaving the product rows alone; it
     * does nothing when no adapter exists.
     */
    private val highlightsObserver = Observer<ShopHighlightsProducts> {
        productsAdapter?.let { adapter ->
            adapter.highlights = it
            adapter.filterState = categorySelected
            adapter.notifyItemChanged(0, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding the observer again after onPause removed it makes LiveData deliver the latest
        // highlights, so the header catches up with values set while paused.
        viewModel.highlights.observe(viewLifecycleOwner, highlightsObserver)
    }

    override fun onPause() {
        // Detached here; it is attached again in onResume.
        viewModel.highlights.removeObserver(highlightsObserver)
        // Integer division drops the fraction: 125,400 ms since creation logs 125 seconds.
        val timeInView = (System.currentTimeMillis() - createdTime) / 1000
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "TimeView_Marketplace_Screen",
            bundleOf("timeInSeconds" to timeInView)
        )
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // The category is null if the argument is absent, and the input starts as GETPRODUCTS with
        // no text.
        categorySelected = CategorySelection(
            arguments?.getParcelable("CATEGORY_SELECTED"),
            Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, null)
        )

        categoriesData = arguments?.getParcelable("CATEGORIES_DATA")
        binding.pbLoading.visibility = View.VISIBLE
        // This is null when CATEGORIES_DATA is missing, and every later productsAdapter call is
        // then skipped.
        productsAdapter = categoriesData?.let {
            ShopCategoryAdapter(
                this,
                childFragmentManager,
                categorySelected,
                it,
                viewModel.displayConfig.currency(),
                viewModel.displayConfig.dimens.primary(),
                viewModel.displayConfig.dimens.secondary()
            )
        }

        productsAdapter?.addLoadStateListener(LoadStateErrorDialog(this))

        // Configure RecyclerView
        binding.rvProductsList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProductsList.setHasFixedSize(true)
        binding.rvProductsList.adapter = productsAdapter

        viewModel.highlights.observe(viewLifecycleOwner, highlightsObserver)
        // Set before the first load so the view model holds the category being shown.
        viewModel.categoryId = categorySelected.category?.id

        //Changes in query
        lifecycleScope.launch { InitSearchCoroutine(this@CategoriesShopFragment).initSearch() }
        getShopProduts()
    }

    override fun onQueryChanged(newSearch: String) {
        // Posting moves the update onto the main thread whichever thread calls this; even on the
        // main thread it runs after the current message.
        Handler(Looper.getMainLooper()).post { updateProductList(newSearch) }
    }

    private fun updateProductList(search: String) {
        productsAdapter?.itemSearchTrigger = search
        reloadCategories()
    }

    override fun reloadCategories() {
        binding.pbLoading.visibility = View.VISIBLE
        // Saved before the new load replaces the pages, so updatePaginationStatesModel can return
        // to the same scroll position.
        recyclerState = binding.rvProductsList.layoutManager?.onSaveInstanceState()
        viewModel.categoryId = categorySelected.category?.id
        getShopProduts()
    }

    override fun onRetry() {
        binding.pbLoading.visibility = View.VISIBLE
        recyclerState = binding.rvProductsList.layoutManager?.onSaveInstanceState()
        viewModel.categoryId = categorySelected.category?.id
        getShopProduts()
    }

    private fun getShopProduts() {
        // Cancelling the old job stops its collection, and because cachedIn uses that job's scope,
        // its cached pages end with it.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val categoryId = categorySelected.category?.id
            // Price ascending applies when no order was chosen, for example right after
            // onCategoryClick clears it.
            val order = categorySelected.order ?: OrderType.PRICE_ASC
            // Filter by the selected price keys, or else by the selected category
            val filterPrice = categorySelected.pricesList
                ?.map { it.key }
                ?: categorySelected.category?.let { arrayListOf(it.id) }
            val repository = viewModel.shopRepository
            val context = repository.context
            // A search goes to the search endpoint; else the category's products.
            val query = categorySelected.searchMode.searchText
            // Empty search text selects endpoint_search_products and any other text selects
            // endpoint_search_doofinder, each appended to the base URL.
            val url = context.resolveString(R.string.url_base_tg_center) + context.getString(
                if (query.isEmpty()) R.string.endpoint_search_products else R.string.endpoint_search_doofinder
            )
            Pager(
                PagingConfig(SearchProductsPagingSource.PAGE_SIZE),
                pagingSourceFactory = SearchProductsPagingSourceFactory(url, repository, order, filterPrice, query)
            ).flow
                .cachedIn(this).collect { pagingData ->
                    productsAdapter?.submitData(pagingData)
                }
        }
    }

    /** After a category's first page: the list is shown and its header rebound for the category. */
    fun updateCategorySelectedModel() {
        binding.pbLoading.visibility = View.GONE
        productsAdapter?.notifyItemChanged(0)
    }

    /** After a reload (filter, order, search, retry): the list is shown where it was scrolled. */
    fun updatePaginationStatesModel() {
        binding.pbLoading.visibility = View.GONE
        recyclerState?.let { binding.rvProductsList.layoutManager?.onRestoreInstanceState(it) }
    }

    /**
     * Clears order, price, delivery and input filters so the new category starts unfiltered, and
     * unlike a reload it saves no scroll state.
     */
    override fun onCategoryClick(category: ShopCategoryItemDto) {
        binding.pbLoading.visibility = View.VISIBLE
        firstLoad.set(true)
        categorySelected.category = category
        categorySelected.order = null
        categorySelected.pricesList = null
        categorySelected.idDeliveries = null
        categorySelected.inputCategories =
            Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")
        viewModel.categoryId = category.id
        getShopProduts()
    }

    override fun onProductClick(product: Product) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Evnt_Btn_Product_Marketplace", null)

        // The bundle is built only when the current destination has the detail action; otherwise
        // directions stays null and no navigation happens.
        val directions = navController.currentDestination?.let {
            if (it.getAction(R.id.action_nav_to_shop_product_detail) != null) {
                Bundle().apply {
                    // Same "idProduct" key that ShopProductActivity passes on.
                    putInt("idProduct", product.id)
                }
            } else null
        }

        directions?.let {
            navController.navigate(
                R.id.action_nav_to_shop_product_detail,
                it
            )
        }

    }
}
