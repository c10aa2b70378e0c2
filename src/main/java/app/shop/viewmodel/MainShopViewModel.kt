/*
 * Keeps shop screen data in three MutableStateFlows, each exposed read-only through asStateFlow.
 * The fetch methods hand off to per-request coroutine classes, which call shopRepository and write
 * straight into the mutable flows. Highlights and recommended products fall back to null on
 * failure, while categories fall back to an empty list.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.shop.repository.ShopRepository
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * shopRepository is public so the coroutine classes can call it through this view model; the
 * other repositories are read by the shop screen and its nav host.
 */
class MainShopViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val shopRepository: ShopRepository
): ViewModel() {

    /**
     * Null means categories have not been fetched yet. A failed fetch stores an empty list
     * instead, so the two cases stay distinct.
     */
    val categoriesState = MutableStateFlow<List<ShopCategoryItemDto>?>(null)
    val categories = categoriesState.asStateFlow()

    val recommendedProductsState = MutableStateFlow<ProductsRecomended?>(null)
    val recommendedProducts = recommendedProductsState.asStateFlow()

    val highlightsState = MutableStateFlow<ShopHighlightsProducts?>(null)
    val highlights = highlightsState.asStateFlow()

    /**
     * Each call builds a fresh coroutine object and suspends until its state write is done. The
     * caller's scope decides cancellation.
     */
    suspend fun fetchHighlightsProducts() = HighlightsProductsCoroutine(this)()

    suspend fun fetchProductsRecommended() = ProductRecommendedCoroutine(this)()

    suspend fun fetchShopCategories() = ShopCategoriesCoroutine(this)()
}
