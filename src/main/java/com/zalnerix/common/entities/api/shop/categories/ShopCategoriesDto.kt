package com.zalnerix.common.entities.api.shop.categories

/**
 * Shop categories dto as the server sends it.
 */
class ShopCategoriesDto
