package repository

import app.shop.data.SearchProductsPagingSource
import app.shop.repository.ShopRepository
import livedata.OrderType

/**
 * Makes the Pager's paging source afresh on each invalidation, with the same url, order, filter
 * and query.
 */
class SearchProductsPagingSourceFactory(
    private val url: String,
    private val repository: ShopRepository,
    private val order: OrderType?,
    private val filter: List<Int>?,
    private val query: String? = null
) : () -> SearchProductsPagingSource {
    override fun invoke() = SearchProductsPagingSource(url, repository, query, order, filter)
}
