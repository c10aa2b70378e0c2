package com.zalnerix.common.entities.api.shop

/**
 * One page of the products found by a search, and how many were found in all.
 */
data class ShopProductsDooSearch(
    val results: List<Product> = emptyList(),
    val total: Int = 0,
    val page: Int = 1
)
