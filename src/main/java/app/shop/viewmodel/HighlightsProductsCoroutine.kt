/*
 * Fetches highlighted products on the IO dispatcher and writes them to the view model's
 * highlightsState. A result that is not a Success overwrites the state with null.
 */
package app.shop.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HighlightsProductsCoroutine(private val viewModel: MainShopViewModel) {

    suspend operator fun invoke() {
        val message = withContext(Dispatchers.IO) {
            viewModel.shopRepository.getHighlightsProducts()
        }.let {
            when (it) {
                is Result.Success -> it.value
                else -> null
            }
        }
        viewModel.highlightsState.value = message
    }
}
