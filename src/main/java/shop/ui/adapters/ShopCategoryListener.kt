package shop.ui.adapters

import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import shop.ui.listeners.BaseListener

/**
 * What the category product list reports: a category tab, a product, a search, a change of filters
 * or order. A tapped product row is an opened product.
 */
interface ShopCategoryListener : BaseListener {
    fun onCategoryClick(category: ShopCategoryItemDto)
    fun onProductClick(product: Product)
    fun onQueryChanged(newSearch: String)
    fun onFilterCategory()
    fun onOrderChange()

    override fun showProduct(product: Product) = onProductClick(product)
}
