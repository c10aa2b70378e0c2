package com.zalnerix.common.entities.api.shop

/**
 * Shop products doo search.
 */
class ShopProductsDooSearch
