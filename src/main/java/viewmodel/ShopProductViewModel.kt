package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shop.repository.ShopRepository
import app.shop.viewmodel.ProductDetails
import app.shop.viewmodel.ShopDisplayConfig
import com.zalnerix.common.entities.api.shop.Product
import data.Result

/**
 * A product's details with its related products (two to a row), and the web store page where the
 * member buys it: webUrl gets the page's address, or null when the store's token can't be had.
 */
class ShopProductViewModel(
    private val repository: ShopRepository,
    val settings: ShopDisplayConfig
) : ViewModel() {

    private val productStateData = MutableLiveData<ProductDetails?>()
    val productState: LiveData<ProductDetails?> = productStateData

    private val webUrlData = MutableLiveData<String?>()
    val webUrl: LiveData<String?> = webUrlData

    private var productId: Int? = null

    /** Null in productState when the details can't be loaded. */
    suspend fun fetchProductDetails(idProduct: Int) {
        productId = idProduct
        val details = (repository.getProductDetails(idProduct) as? Result.Success)?.data
        val product = details?.product
        productStateData.value = product?.let {
            val related = ArrayList(details.productsRelated.chunked(2).map { row -> row[0] to row.getOrNull(1) })
            ProductDetails(it, related)
        }
    }

    /** The web store page of the product shown, signed in with the member's token. */
    suspend fun fetchWebUrl() {
        val token = (repository.getCustomerAccessToken() as? Result.Success)?.data
        webUrlData.value = token?.let { "${it.urlShop}/products/${productId}?token=${it.accessToken}" }
    }

    suspend fun loadRetry() = fetchWebUrl()
}
