/*
 * Extension on ShopDiaryViewModel that fetches recommended products off the main thread and then
 * publishes them to productsRecommended; any non-success result publishes null.
 */
package app.diary.legacy

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShopDiaryViewModel.getProductRecommendedRequest() {
    val result = withContext(Dispatchers.IO) {
        shopRepository.getProductRecommended()
    }
    productsRecommended.value = if (result is Result.Success) result.data else null
}
