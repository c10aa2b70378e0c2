/*
 * Watches the products adapter's paging load states and reacts each time a refresh settles. The
 * state flow is deduplicated on the refresh state and then filtered to NotLoading refreshes. Each
 * surviving value goes to ScrollToTopCoroutine through collectLatest. The fragment's firstLoad
 * flag picks the reaction: the first settled refresh scrolls to the top and later updates the
 * selected category, while later refreshes update the pagination states.
 */
package app.shop.search

import android.os.Handler
import android.os.Looper
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class InitSearchCoroutine(
    private val fragment: CategoriesShopFragment
) {

    /**
     * Suspends while the flow is collected; if the adapter is null the chain short-circuits and it
     * returns at once.
     */
    suspend fun initSearch() {
        fragment.productsAdapter
            ?.loadStateFlow
            ?.distinctUntilChangedBy(LoadStateSourceSelector)
            ?.let(::FilteredLoadStateFlow)
            ?.collectLatest(ScrollToTopCoroutine(fragment)::invoke)
    }

    /**
     * Keys deduplication on refresh alone, so changes only in append or prepend never pass
     * downstream.
     */
    object LoadStateSourceSelector : (CombinedLoadStates) -> LoadState {
        override fun invoke(loadStates: CombinedLoadStates): LoadState {
            return loadStates.refresh
        }
    }

    class FilteredLoadStateFlow(
        private val flow: Flow<CombinedLoadStates>
    ) : Flow<CombinedLoadStates> {
        override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
            flow.collect(FilteredLoadStateCollector(collector))
        }

        class FilteredLoadStateCollector(
            private val collector: FlowCollector<CombinedLoadStates>
        ) : FlowCollector<CombinedLoadStates> {
            override suspend fun emit(value: CombinedLoadStates) {
                val state = value.refresh
                // Loading and Error refreshes are dropped, so the scroll and model updates only
                // follow a completed refresh.
                val isRefreshNotLoading = state is LoadState.NotLoading
                if (isRefreshNotLoading) {
                    collector.emit(value)
                }
            }
        }
    }

    class ScrollToTopCoroutine(
        private val fragment: CategoriesShopFragment
    ) {
        suspend fun invoke(loadStates: CombinedLoadStates) {
            // firstLoad is cleared after the first pass, so only one settled refresh scrolls to
            // the top and schedules the category update.
            if (fragment.firstLoad.get()) {
                fragment.binding.rvProductsList.scrollToPosition(0)
                // Posting to the main looper runs the update on the main thread after 900 ms,
                // whatever dispatcher the collector runs on.
                Handler(Looper.getMainLooper()).postDelayed(
                    fragment::updateCategorySelectedModel,
                    900L
                )
                fragment.firstLoad.set(false)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    fragment::updatePaginationStatesModel,
                    700L
                )
            }
        }
    }
}
