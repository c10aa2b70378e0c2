package com.zalnerix.common.entities.uimodel.shop

/**
 * The mode shop adapter type enum values the app tells apart.
 */
enum class ModeShopAdapterTypeEnum {
    GETPRODUCTS,
    PRODUCT_LIST,
    SEARCHER
}
