package com.zalnerix.common.entities.api.shop.categories

/**
 * Shop category item dto as the server sends it.
 */
data class ShopCategoryItemDto(
    val name: String = "",
    val children: String = "",
    val id: Int = 0
)
