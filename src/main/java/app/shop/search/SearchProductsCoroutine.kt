/*
 * Builds a paged product search for the given query and feeds each PagingData snapshot into the
 * fragment's products adapter. The endpoint is the base URL followed by the search endpoint
 * string. Each Pager load creates a SearchProductsPagingSource with that URL, the repository and
 * the query, at 20 items per page. cachedIn ties the cached pages to the view model's scope.
 */
package app.shop.search

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.shop.data.SearchProductsPagingSource
import app.shop.data.ShopProduct
import app.util.getBaseUrl
import com.Zaltalin.TgApp.R
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.FlowCollector

class SearchProductsCoroutine(
    private val fragment: CategoriesShopFragment,
    private val query: String
) {

    suspend fun searchShopProducts() {
        val idCategory = fragment.categorySelected.category?.id
        val viewModel = fragment.viewModel
        val repository = viewModel.repository
        val context = repository.context
        val url = getBaseUrl(context, R.string.url_base_tg_center) +
            context.getString(R.string.endpoint_search_doofinder)
        Pager(PagingConfig(pageSize = 20)) {
            SearchProductsPagingSource(
                endpointSearchDoofinder = url,
                repository = repository, query = query
            )
        }.flow
            .cachedIn(viewModel.viewModelScope)
            .collect(SearchResultCollector(fragment))
    }

    class SearchResultCollector(
        private val fragment: CategoriesShopFragment
    ) : FlowCollector<PagingData<ShopProduct>> {
        override suspend fun emit(value: PagingData<ShopProduct>) {
            // If the adapter is null, the snapshot is dropped.
            fragment.productsAdapter?.submitData(value)
        }
    }
}
