package app.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shop.repository.ShopRepository
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import data.Result
import kotlinx.coroutines.launch

/**
 * A shop category's product list. Setting categoryId loads that category's highlights, shown in
 * the list's header; the products themselves are paged by the fragment's Pager.
 */
class CategoriesShopViewModel(
    val shopRepository: ShopRepository,
    val displayConfig: ShopDisplayConfig
) : ViewModel() {

    private val highlightsState = MutableLiveData<ShopHighlightsProducts>()
    val highlights: LiveData<ShopHighlightsProducts> = highlightsState

    var categoryId: Int? = null
        set(value) {
            field = value
            viewModelScope.launch {
                val params = value?.let { mapOf("idCategory" to it.toString()) } ?: emptyMap()
                val result = shopRepository.getHighlightsWithParams(params)
                highlightsState.value = (result as? Result.Success)?.data ?: ShopHighlightsProducts()
            }
        }
}
