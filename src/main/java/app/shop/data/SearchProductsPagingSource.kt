package app.shop.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.shop.repository.ShopRepository
import com.zalnerix.common.entities.api.shop.Product
import data.Result
import livedata.OrderType

/**
 * The shop's products page by page (pages from 1), paired two to a row as the product list shows
 * them. With a query the products come from the search endpoint; without one they are the
 * products of the filter (category ids) in the given order.
 */
class SearchProductsPagingSource(
    private val endpointSearchDoofinder: String,
    private val repository: ShopRepository,
    private val query: String? = null,
    private val order: OrderType? = null,
    private val filter: List<Int>? = null
) : PagingSource<Int, Pair<Product, Product?>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<Product, Product?>> {
        val page = params.key ?: 1
        val result = if (!query.isNullOrBlank()) {
            when (val found = repository.searchProducts(query, page, endpointSearchDoofinder)) {
                is Result.Success -> Result.Success(found.data.results to found.data.total)
                is Result.Failure -> found
            }
        } else {
            val query = mapOf(
                "order" to (order ?: OrderType.PRICE_ASC).name,
                "page" to page.toString(),
                "size" to PAGE_SIZE.toString()
            )
            when (val found = repository.getShopProducts(query, filter.orEmpty())) {
                is Result.Success -> Result.Success(found.data.products to found.data.total)
                is Result.Failure -> found
            }
        }
        return when (result) {
            is Result.Success -> {
                val (products, total) = result.data
                val rows = products.chunked(2).map { it[0] to it.getOrNull(1) }
                val loaded = (page - 1) * PAGE_SIZE + products.size
                LoadResult.Page(
                    data = rows,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (products.isEmpty() || loaded >= total) null else page + 1
                )
            }
            is Result.Failure -> LoadResult.Error(result.exception ?: IllegalStateException())
        }
    }

    companion object {
        /** Products a page holds, as the server pages them (search pages too). */
        const val PAGE_SIZE = 24
    }

    override fun getRefreshKey(state: PagingState<Int, Pair<Product, Product?>>): Int? = null
}
