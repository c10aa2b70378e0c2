package com.zalnerix.common.entities.api

/**
 * Currency.
 */
data class Currency(
    val symbol: String = ""
)
