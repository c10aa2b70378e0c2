package com.zalnerix.common.entities.api.shop

/**
 * One page of a category's products: the products of the page and how many there are in all.
 */
data class ShopProducts(
    val products: List<Product> = emptyList(),
    val total: Int = 0,
    val page: Int = 1
)
