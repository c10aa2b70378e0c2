package com.zalnerix.common.entities.api.shop

/**
 * Products recomended.
 */
data class ProductsRecomended(
    val productsRecommended: ArrayList<Product> = ArrayList()
)
