package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.shop.repository.ShopRepository
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopCategories
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * shopRepository is public so the coroutine classes can call it through this view model.
 */
class MainShopViewModel(
    private val settingsRepository: SettingsRepository,
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    val shopRepository: ShopRepository
): ViewModel() {

    /**
     * Each mutable flow is written by its coroutine class; collectors get the read-only view. Null
     * means not loaded, or a failed load for recommended and highlights.
     */
    val categoriesState = MutableStateFlow<List<ShopCategories>?>(null)
    val categories = categoriesState.asStateFlow()

    val recommendedProductsState = MutableStateFlow<ProductsRecomended?>(null)
    val recommendedProducts = recommendedProductsState.asStateFlow()

    val highlightsState = MutableStateFlow<ShopHighlightsProducts?>(null)
    val highlights = highlightsState.asStateFlow()
}
