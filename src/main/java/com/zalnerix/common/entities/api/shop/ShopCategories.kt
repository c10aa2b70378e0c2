package com.zalnerix.common.entities.api.shop

/**
 * Shop categories.
 */
class ShopCategories
