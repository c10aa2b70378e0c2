package com.zalnerix.common.entities.api.shop

/**
 * A product's details and the products related to it (same category).
 */
data class ShopProductDetails(
    val product: Product? = null,
    val productsRelated: List<Product> = emptyList()
)
