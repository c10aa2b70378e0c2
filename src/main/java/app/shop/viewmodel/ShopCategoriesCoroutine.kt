/*
 * Loads shop categories on the IO dispatcher and stores them in categoriesState. A result that is
 * not a Success writes an empty list rather than null.
 */
package app.shop.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopCategoriesCoroutine(private val viewModel: MainShopViewModel) {

    suspend operator fun invoke() {
        val message = withContext(Dispatchers.IO) {
            viewModel.shopRepository.getShopCategories()
        }.let {
            when (it) {
                is Result.Success -> it.value
                else -> emptyList()
            }
        }
        viewModel.categoriesState.value = message
    }
}
