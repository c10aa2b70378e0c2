package com.zalnerix.common.entities.api.shop

/**
 * A product's current price and, when discounted, the price before the discount (0 when none).
 */
data class ProductPrice(
    val price: Double = 0.0,
    val priceBeforeDiscount: Double = 0.0
)
