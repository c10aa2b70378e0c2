package com.zalnerix.common.entities.api.shop

/**
 * Product.
 */
data class Product(
    val id: Int = 0
)
