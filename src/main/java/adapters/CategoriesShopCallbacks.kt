package adapters

import shop.ui.adapters.ShopCategoryListener

/**
 * The category product screen's callbacks: a new filter or order reloads the products.
 */
interface CategoriesShopCallbacks : ShopCategoryListener {
    fun reloadCategories()
    fun onRetry()

    override fun onFilterCategory() = reloadCategories()
    override fun onOrderChange() = reloadCategories()
}
