/*
 * Lists the navigation requests a shop screen can emit; only the category and product requests
 * carry data, the other three are singletons.
 */
package shop.navigation

import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

sealed class ShopAction {
    class OpenCategories(
        val selectedCategory: ShopCategoryItemDto,
        val categories: ShopCategoriesDto
    ) : ShopAction()

    class OpenProduct(val productId: Int) : ShopAction()

    object OpenSettings : ShopAction()

    object OpenQr : ShopAction()

    object OpenWebView : ShopAction()
}
