package com.zalnerix.common.entities.api.shop

/**
 * Shop highlights products.
 */
data class ShopHighlightsProducts(
    val products: List<Product> = emptyList()
)
