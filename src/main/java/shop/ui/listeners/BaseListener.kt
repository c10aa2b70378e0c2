package shop.ui.listeners

import com.zalnerix.common.entities.api.shop.Product

/**
 * What a shop product row reports: the product the member tapped.
 */
interface BaseListener {
    fun showProduct(product: Product)
}
