package com.zalnerix.common.entities.api.shop

/**
 * Shop products.
 */
class ShopProducts
