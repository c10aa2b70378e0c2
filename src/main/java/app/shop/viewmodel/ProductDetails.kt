package app.shop.viewmodel

import com.zalnerix.common.entities.api.shop.Product
import java.util.ArrayList

/**
 * Highlighted products are held two to an entry, as Pair values.
 */
data class ProductDetails(
    val productDetails: Product,
    val productsHighlights: ArrayList<Pair<Product, Product>>
)
