package com.zalnerix.common.entities.api.shop

/**
 * Shop product details.
 */
class ShopProductDetails
