package com.zalnerix.common.entities.api.shop

/**
 * A shop product: its name, descriptions, image and price.
 */
data class Product(
    val id: Int = 0,
    val name: String = "",
    val descriptionShort: String? = null,
    val description: String? = null,
    val urlDefaultImage: ProductImage? = null,
    val priceProduct: ProductPrice? = null
)

/** A product image as the server sends it. */
data class ProductImage(
    val url: String? = null
)
