package com.zalnerix.common.entities.api.shop

/**
 * The token that signs the member in on the center's web store, and the store's address.
 */
data class CustomerAccessToken(
    val accessToken: String = "",
    val urlShop: String = ""
)
