package app.shop.viewmodel

import com.zalnerix.common.entities.api.shop.Product
import java.util.ArrayList

/**
 * Related products are held two to an entry, as Pair values (the second is null on an odd count).
 */
data class ProductDetails(
    val productDetails: Product,
    val productsHighlights: ArrayList<Pair<Product, Product?>>
)
